/*
 * Exposes operator–game link records through Spring by forwarding every call to the MyBatis mapper
 * proxy that sqlSession builds for the OperatorGamesDao interface, so the SQL that runs is
 * whatever statement that interface's mapping binds to the same method name. Only selectByOp and
 * selectByOpGroup do any work here: they pack their arguments into a map and reuse selectBySearch,
 * so their filtering depends on that search statement. Boolean writes report whether any row was
 * affected, because MyBatis turns a row count above zero into true.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.OperatorGamesDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OperatorGamesDaoMybatis implements OperatorGamesDao {

    /**
     * Each getMapper call below builds a proxy over this shared session. The proxy, not this bean,
     * runs the statement, so delegating through the same interface does not recurse into these
     * methods.
     */
    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(OperatorGamesVO entity)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).insert(entity);
    }

    @Override
    public OperatorGamesVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).selectByIndex(index);
    }

    @Override
    public List<OperatorGamesVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).selectBySearch(parameter);
    }

    @Override
    public List<OperatorGamesVO> selectAll()
    {
        return sqlSession.getMapper(OperatorGamesDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(OperatorGamesDao.class).countAll();
    }

    @Override
    public boolean update(OperatorGamesVO entity)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).deleteByIndex(index);
    }

    @Override
    public List<GameInfoVO> getOperatorGameList(String opId)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).getOperatorGameList(opId);
    }

    @Override
    public boolean deleteOperatorGame(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).deleteOperatorGame(parameter);
    }

    @Override
    public OperatorGamesVO selectByOpGame(@Param("opIdx")Integer opIdx, @Param("gameIdx")Integer gameIdx)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).selectByOpGame(opIdx, gameIdx);
    }

    @Override
    public List<OperatorGamesVO> selectByOp(@Param("opIdx")Integer opIdx)
    {
        // The key must read exactly opIdx to reach the search statement. No other filter is set,
        // so the result is whatever selectBySearch returns for that single criterion.
        Map<String,Object> parameter = new HashMap<>();
        parameter.put("opIdx", opIdx);
        return this.selectBySearch(parameter);
    }

    @Override
    public List<OperatorGamesVO> selectByOpGroup(@Param("opIdx")Integer opIdx, @Param("groupIdx")Integer groupIdx)
    {
        // For example, opIdx 3 and groupIdx 7 give the map {opIdx=3, groupIdx=7}, which is passed
        // to selectBySearch; a null argument is still put into the map as a null value.
        Map<String,Object> parameter = new HashMap<>();
        parameter.put("opIdx", opIdx);
        parameter.put("groupIdx", groupIdx);
        return this.selectBySearch(parameter);
    }

    @Override
    public boolean updateGroupIdxByOpChannelGame(@Param("opIdx")Integer opIdx, @Param("idx")Integer idx, @Param("groupIdx")Integer groupIdx)
    {
        return sqlSession.getMapper(OperatorGamesDao.class).updateGroupIdxByOpChannelGame(opIdx, idx, groupIdx);
    }

}
