/*
 * Lets MyBatis write a UserState as its string value and read a string column back through
 * UserState.getUserStateByValue, by column name, by column index or from a callable statement.
 */
package com.raltatro.game.server.common.model;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

public class UserStateHandler implements TypeHandler<UserState> {
    @Override
    public void setParameter(PreparedStatement preparedStatement, int index, UserState userState, JdbcType jdbcType) throws SQLException {
        // The jdbcType hint is ignored. A null userState throws NullPointerException here because
        // getValue is called on it.
        preparedStatement.setString(index, userState.getValue());
    }

    @Override
    public UserState getResult(ResultSet resultSet, String columnName) throws SQLException {
        // getString yields null for SQL NULL, and that null is passed on as is.
        return UserState.getUserStateByValue(resultSet.getString(columnName));
    }

    @Override
    public UserState getResult(ResultSet resultSet, int columnIndex) throws SQLException {
        return UserState.getUserStateByValue(resultSet.getString(columnIndex));
    }

    @Override
    public UserState getResult(CallableStatement callableStatement, int columnIndex) throws SQLException {
        return UserState.getUserStateByValue(callableStatement.getString(columnIndex));
    }
}
