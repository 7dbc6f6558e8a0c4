/*
 * Stores and queries wallet transaction records by forwarding every call to the MyBatis mapper
 * proxy that the shared session builds for TransactionsDao. On top of the standard create, read,
 * count, update and delete calls, it can set a wallet API state code in two ways: by a combination
 * of operator, user, room, round and transaction ids, or directly by transaction idx. It can also
 * look up one transaction by operator, user and description, and produce revenue statistics
 * overall or per hour. All filtering and aggregation happen in the mapped SQL.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.TransactionsDao;
import com.raltatro.game.server.common.model.system.GamesRevenueStatistics;
import com.raltatro.game.server.common.model.system.TransactionsVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TransactionsDaoMybatis implements TransactionsDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(TransactionsVO entity)
    {
        return sqlSession.getMapper(TransactionsDao.class).insert(entity);
    }

    @Override
    public TransactionsVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(TransactionsDao.class).selectByIndex(index);
    }

    @Override
    public List<TransactionsVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(TransactionsDao.class).selectBySearch(parameter);
    }

    @Override
    public List<TransactionsVO> selectAll()
    {
        return sqlSession.getMapper(TransactionsDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(TransactionsDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(TransactionsDao.class).countAll();
    }

    @Override
    public boolean update(TransactionsVO entity)
    {
        return sqlSession.getMapper(TransactionsDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(TransactionsDao.class).deleteByIndex(index);
    }

    /**
     * Returns a boxed Boolean that MyBatis sets from the affected row count, true when it is above
     * zero. For example, a statement that updates two rows gives true, and one that updates none
     * gives false.
     */
    @Override
    public Boolean updateWalletApiResponse(@Param("opIdx")int opIdx, @Param("userIdx")int userIdx,
            @Param("roomIdx")int roomIdx, @Param("roundId")int roundId,
            @Param("trnId")int trnId, @Param("stateCode")int stateCode) {
        return sqlSession.getMapper(TransactionsDao.class).updateWalletApiResponse(opIdx, userIdx, roomIdx, roundId, trnId, stateCode);
    }

    @Override
    public Boolean updateWalletApiResponseByTransactionIdx(@Param("idx")int idx, @Param("stateCode")int stateCode) {
        return sqlSession.getMapper(TransactionsDao.class).updateWalletApiResponseByTransactionIdx(idx, stateCode);
    }

    @Override
    public TransactionsVO selectByOpIdxUserIdxTrnDesc(@Param("opIdx")int opIdx, @Param("userIdx")int userIdx, @Param("trnDesc")String trnDesc) {
        return sqlSession.getMapper(TransactionsDao.class).selectByOpIdxUserIdxTrnDesc(opIdx, userIdx, trnDesc);
    }

    @Override
    public List<GamesRevenueStatistics> selectRevenueStatistics(Map<String,Object> params) {
        return sqlSession.getMapper(TransactionsDao.class).selectRevenueStatistics(params);
    }

    @Override
    public List<GamesRevenueStatistics> selectRevenueStatisticsPerHour(Map<String,Object> params) {
        return sqlSession.getMapper(TransactionsDao.class).selectRevenueStatisticsPerHour(params);
    }
}
