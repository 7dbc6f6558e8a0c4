/*
 * Serves system log records through Spring by forwarding every call to the MyBatis mapper proxy
 * that the injected session builds for SystemLogDao. Apart from the standard create, read, count,
 * update and delete calls, it returns the distinct keyword values produced by a mapped query. No
 * filtering or transformation happens in Java.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.SystemLogDao;
import com.raltatro.game.server.common.model.system.SystemLogVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SystemLogDaoMybatis implements SystemLogDao {

    /**
     * Shared session template. Each method asks it for a mapper and runs one statement, so calls
     * here take part in any Spring transaction already open.
     */
    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(SystemLogVO entity)
    {
        return sqlSession.getMapper(SystemLogDao.class).insert(entity);
    }

    @Override
    public SystemLogVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemLogDao.class).selectByIndex(index);
    }

    @Override
    public List<SystemLogVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SystemLogDao.class).selectBySearch(parameter);
    }

    @Override
    public List<SystemLogVO> selectAll()
    {
        return sqlSession.getMapper(SystemLogDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SystemLogDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(SystemLogDao.class).countAll();
    }

    @Override
    public boolean update(SystemLogVO entity)
    {
        return sqlSession.getMapper(SystemLogDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemLogDao.class).deleteByIndex(index);
    }

    @Override
    public List<String> getDistinctKeyword()
    {
        return sqlSession.getMapper(SystemLogDao.class).getDistinctKeyword();
    }

}
