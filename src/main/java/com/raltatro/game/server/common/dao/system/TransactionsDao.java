/*
 * MyBatis mapper for transaction rows that stores wallet API state codes, finds one transaction by
 * operator, user and description, and returns revenue statistics overall or per hour.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.GamesRevenueStatistics;
import com.raltatro.game.server.common.model.system.TransactionsVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface TransactionsDao extends GenericDao<TransactionsVO>{
	/**
	 * The row is picked by five int keys (operator, user, room, round and transaction), and
	 * primitive ints mean none of them can be null.
	 */
	public Boolean updateWalletApiResponse(@Param(value="op_idx") int op_idx, @Param(value="user_idx") int user_idx, @Param(value="room_idx") int room_idx, @Param(value="round_id") int round_id, @Param(value="trn_id") int trn_id, @Param(value="state_code") int state_code);
	/**
	 * Same as updateWalletApiResponse, but it matches the row by its transaction idx alone.
	 */
	public Boolean updateWalletApiResponseByTransactionIdx(@Param(value="transaction_idx") int transaction_idx, @Param(value="state_code") int state_code);
	/**
	 * The return type is one object, so MyBatis fails when several rows share this operator, user
	 * and description.
	 */
	public TransactionsVO selectByOpIdxUserIdxTrnDesc(@Param(value="op_idx") int op_idx, @Param(value="user_idx") int user_idx, @Param(value="trn_desc") String trn_desc);
	/**
	 * Filters come from an untyped map whose keys must match the mapped SQL, and the per-hour
	 * variant takes the same kind of map.
	 */
	public List<GamesRevenueStatistics> selectRevenueStatistics(Map<String,Object> param);
	public List<GamesRevenueStatistics> selectRevenueStatisticsPerHour(Map<String,Object> param);
}
