/*
 * A thin service over TransactionsDao covering insert, lookup, search, paged search, setting a
 * wallet API state code, and revenue statistics. Every method makes one DAO call, except paged
 * search, which makes two. Any exception is logged as its toString and rethrown as
 * CommonServiceException with the same message and cause. Because that exception is unchecked, the
 * class-level @Transactional rolls back the failing method's transaction by Spring's default rule.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.TransactionsDao;
import com.raltatro.game.server.common.model.system.GamesRevenueStatistics;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.service.system.TransactionsService;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 사용자 입출금 로그 서비스
 */
@Service
@Transactional
public class TransactionsServiceImpl implements TransactionsService {

	/**
	 * Every catch block logs here before rethrowing, so failures are recorded at this layer before
	 * callers see them.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	TransactionsDao transactionsDao;

	@Override
	public boolean insert(TransactionsVO entity) {
		try {
			return this.transactionsDao.insert(entity);

		} catch (Exception e) {
			this.logger.error(e.toString());

			throw new CommonServiceException(e.getMessage(), e);
		}

	}

	@Override
	public TransactionsVO select(Integer index) {
		try {
			TransactionsVO result = this.transactionsDao.selectByIndex(index);
			return result;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<TransactionsVO> selectAll() {
		try {
			List<TransactionsVO> result = this.transactionsDao.selectAll();
			return result;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<TransactionsVO> selectBySearch(Map<String, Object> parameter) {
		try {
			List<TransactionsVO> result = this.transactionsDao.selectBySearch(parameter);
			return result;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		try {
			// Same paging sequence as the other services: count with the caller's filters, parse
			// pageNo and pageSize from Strings, build PagingData with 10 as the fourth argument,
			// then add startRow and endRow to the caller's map before fetching the page.
			int totalRecode = this.transactionsDao.countBySearch(parameter);
			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow", pagingData.getPageSize());
			List<TransactionsVO> transactionsList = this.transactionsDao.selectBySearch(parameter);
			// The fetched list becomes the page payload and its size becomes the current row
			// count.
			pagingData.setObject(transactionsList);
			pagingData.setCurrentPageRowCount(transactionsList.size());
			return pagingData;
		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(TransactionsVO entity) {
		return false;
	}

	public boolean delete(Integer index) {
		return false;
	}

	@Override
	public Boolean updateWalletApiResponse(@Param("opIdx") int opIdx, @Param("userIdx") int userIdx,
			@Param("roomIdx") int roomIdx, @Param("roundId") int roundId, @Param("trnId") int trnId,
			@Param("stateCode") int stateCode) {

		try {
			// The six ids and the state code are forwarded in the order they arrive, and the DAO's
			// Boolean wrapper is returned unchanged.
			Boolean result = this.transactionsDao.updateWalletApiResponse(opIdx, userIdx, roomIdx, roundId, trnId,
					stateCode);
			return result;
		} catch (Exception ex) {
			this.logger.error(ex.toString());
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}

	@Override
	public Boolean updateWalletApiResponseByTransactionIdx(int transaction_idx, int stateCode) {
		try {
			// An alternative to the method above that passes only a transaction index and the
			// state code.
			return this.transactionsDao.updateWalletApiResponseByTransactionIdx(transaction_idx, stateCode);
		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public TransactionsVO selectByOpIdxUserIdxTrnDesc(int opIdx, int userIdx, String trnDesc) {
		try {
			// Returns the DAO's result for the operator, user and trnDesc combination as is; this
			// layer adds no handling for no match or several.
			return this.transactionsDao.selectByOpIdxUserIdxTrnDesc(opIdx, userIdx, trnDesc);
		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<GamesRevenueStatistics> selectRevenueStatistics(Map<String, Object> params) {
		try {
			// The params map goes to the DAO untouched; the per-hour variant below differs only in
			// which DAO query it calls.
			return this.transactionsDao.selectRevenueStatistics(params);
		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<GamesRevenueStatistics> selectRevenueStatisticsPerHour(Map<String, Object> params) {
		try {
			return this.transactionsDao.selectRevenueStatisticsPerHour(params);
		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

}
