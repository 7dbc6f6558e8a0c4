/*
 * Declares transaction operations. Two methods record a wallet API status code against a
 * transaction, found either by operator, user, room, round and transaction ids or by transaction
 * index. Others look up a transaction by description and return revenue statistics, overall or per
 * hour.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.GamesRevenueStatistics;
import com.raltatro.game.server.common.model.system.TransactionsVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TransactionsService extends GenericService<TransactionsVO> {
    Boolean updateWalletApiResponse(@Param("opIdx") int operatorIdx, @Param("userIdx") int userIdx, @Param("roomIdx") int roomIdx, @Param("roundId") int roundId, @Param("trnId") int transactionId, @Param("stateCode") int apiStatus);
    Boolean updateWalletApiResponseByTransactionIdx(@Param("transaction_idx") int idx, @Param("stateCode") int apiStatus);
    TransactionsVO selectByOpIdxUserIdxTrnDesc(@Param("opIdx") int operatorIdx, @Param("userIdx") int userIdx, @Param("trnDesc") String trnDesc);

    List<GamesRevenueStatistics> selectRevenueStatistics(Map<String, Object> parameter);

    /**
     * 시간별 Transaction 통계
     */
    List<GamesRevenueStatistics> selectRevenueStatisticsPerHour(Map<String, Object> parameter);

}
