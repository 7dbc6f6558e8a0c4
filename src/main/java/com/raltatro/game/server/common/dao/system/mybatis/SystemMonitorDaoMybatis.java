/*
 * Serves system monitor records to Spring as a repository bean. Every method fetches the MyBatis
 * mapper for SystemMonitorDao from the shared session and returns its result unchanged, so all
 * table access lives in the mapped statements. No method depends on another or on call order.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.SystemMonitorDao;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SystemMonitorDaoMybatis implements SystemMonitorDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(SystemMonitorVO entity)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).insert(entity);
    }

    /**
     * Returns null when no record has this index.
     */
    @Override
    public SystemMonitorVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).selectByIndex(index);
    }

    @Override
    public List<SystemMonitorVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).selectBySearch(parameter);
    }

    @Override
    public List<SystemMonitorVO> selectAll()
    {
        return sqlSession.getMapper(SystemMonitorDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(SystemMonitorDao.class).countAll();
    }

    @Override
    public boolean update(SystemMonitorVO entity)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).update(entity);
    }

    /**
     * Returns true when the statement affected at least one row, so updating or deleting an index
     * that no longer exists yields false instead of throwing.
     */
    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(SystemMonitorDao.class).deleteByIndex(index);
    }

}
