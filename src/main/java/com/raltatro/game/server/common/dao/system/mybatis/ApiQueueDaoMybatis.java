/*
 * Delegates every queue DAO operation to the MyBatis mapper bound to the ApiQueueDao interface.
 * The mapper is fetched from the shared SqlSessionTemplate on each call, and the SQL itself lives
 * in that mapper.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ApiQueueDao;
import com.raltatro.game.server.common.model.system.ApiQueueVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ApiQueueDaoMybatis implements ApiQueueDao {

    /**
     * SqlSessionTemplate binds each mapper call to the current Spring-managed transaction, so
     * these calls join the service layer's transaction.
     */
    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public ApiQueueVO selectBy(String serverTag,Integer opIdx, Integer roomIdx, Integer transactionIdx, String apiName,String apiParam) {
        // getMapper returns a MyBatis proxy for the interface rather than this bean, so the call
        // runs the mapped statement instead of recursing into this class.
        return sqlSession.getMapper(ApiQueueDao.class).selectBy(serverTag, opIdx, roomIdx, transactionIdx, apiName, apiParam);
    }

    @Override
    public boolean insert(ApiQueueVO entity) {
        return sqlSession.getMapper(ApiQueueDao.class).insert(entity);
    }

    @Override
    public ApiQueueVO selectByIndex(Integer idx) {
        return sqlSession.getMapper(ApiQueueDao.class).selectByIndex(idx);
    }

    @Override
    public List<ApiQueueVO> selectBySearch(Map<String, Object> map) {
        return sqlSession.getMapper(ApiQueueDao.class).selectBySearch(map);
    }

    @Override
    public List<ApiQueueVO> selectAll() {
        return sqlSession.getMapper(ApiQueueDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String, Object> map) {
        return sqlSession.getMapper(ApiQueueDao.class).countBySearch(map);
    }

    @Override
    public Integer countAll() {
        return sqlSession.getMapper(ApiQueueDao.class).countAll();
    }

    @Override
    public boolean update(ApiQueueVO entity) {
        return sqlSession.getMapper(ApiQueueDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer idx) {
        return false;
    }

}
