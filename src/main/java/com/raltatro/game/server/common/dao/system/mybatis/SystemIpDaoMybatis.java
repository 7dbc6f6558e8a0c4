/*
 * Serves system IP records to Spring as a repository bean that only forwards each call to the
 * MyBatis mapper proxy for SystemIpDao, obtained from the injected session template. Lookups by
 * index return null on no match, and searches and selectAll return lists that are empty rather
 * than null. Counts come back as the query's Integer, and writes return true when one or more rows
 * changed.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.SystemIpDao;
import com.raltatro.game.server.common.model.system.SystemIpVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SystemIpDaoMybatis implements SystemIpDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(SystemIpVO entity)
    {
        return sqlSession.getMapper(SystemIpDao.class).insert(entity);
    }

    @Override
    public SystemIpVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemIpDao.class).selectByIndex(index);
    }

    @Override
    public List<SystemIpVO> selectBySearch(Map<String, Object> parameter)
    {
        return sqlSession.getMapper(SystemIpDao.class).selectBySearch(parameter);
    }

    @Override
    public List<SystemIpVO> selectAll()
    {
        return sqlSession.getMapper(SystemIpDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String, Object> parameter)
    {
        return sqlSession.getMapper(SystemIpDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(SystemIpDao.class).countAll();
    }

    @Override
    public boolean update(SystemIpVO entity)
    {
        return sqlSession.getMapper(SystemIpDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemIpDao.class).deleteByIndex(index);
    }

}
