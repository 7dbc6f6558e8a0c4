/*
 * Gives Spring a ServerDao bean with no logic of its own: each create, read, count, update and
 * delete call fetches the MyBatis mapper for ServerDao from the shared session and returns its
 * result unchanged. Single-row lookups yield null when nothing matches, list queries yield an
 * empty list, and the boolean writes are true only when the statement changed at least one row.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ServerDao;
import com.raltatro.game.server.common.model.system.ServerVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ServerDaoMybatis implements ServerDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(ServerVO entity)
    {
        return sqlSession.getMapper(ServerDao.class).insert(entity);
    }

    @Override
    public ServerVO selectByIndex(Integer index)
    {
        // MyBatis throws, rather than picking one, if the statement returns more than one row.
        return sqlSession.getMapper(ServerDao.class).selectByIndex(index);
    }

    @Override
    public List<ServerVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(ServerDao.class).selectBySearch(parameter);
    }

    @Override
    public List<ServerVO> selectAll()
    {
        return sqlSession.getMapper(ServerDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(ServerDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(ServerDao.class).countAll();
    }

    @Override
    public boolean update(ServerVO entity)
    {
        return sqlSession.getMapper(ServerDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(ServerDao.class).deleteByIndex(index);
    }

}
