/*
 * Serves ChannelGameVO data access by forwarding each call to a MyBatis mapper proxy for
 * ChannelGameDao, obtained from the injected SqlSessionTemplate. Every method passes its argument
 * through unchanged and returns the mapper's result, so the SQL comes from the MyBatis mapping
 * bound to ChannelGameDao rather than from this class.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ChannelGameDao;
import com.raltatro.game.server.common.model.system.ChannelGameVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelGameDaoMybatis implements ChannelGameDao {

    /**
     * Spring injects this template; every method depends on it being set.
     */
    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(ChannelGameVO entity) {
        // A mapper proxy is requested on each call instead of being cached in a field.
        return sqlSession.getMapper(ChannelGameDao.class).insert(entity);
    }

    @Override
    public ChannelGameVO selectByIndex(Integer index) {
        return sqlSession.getMapper(ChannelGameDao.class).selectByIndex(index);
    }

    @Override
    public List<ChannelGameVO> selectBySearch(Map<String, Object> parameter) {
        // The map goes to the mapping unchanged, so its keys must match the names that mapping
        // expects.
        return sqlSession.getMapper(ChannelGameDao.class).selectBySearch(parameter);
    }

    @Override
    public List<ChannelGameVO> selectAll() {
        return sqlSession.getMapper(ChannelGameDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String, Object> parameter) {
        return sqlSession.getMapper(ChannelGameDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll() {
        return sqlSession.getMapper(ChannelGameDao.class).countAll();
    }

    @Override
    public boolean update(ChannelGameVO entity) {
        return sqlSession.getMapper(ChannelGameDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index) {
        return sqlSession.getMapper(ChannelGameDao.class).deleteByIndex(index);
    }

}
