/*
 * Implements the game-detail service as a thin layer over GameDetailDao. Each method builds or
 * forwards a parameter map and calls the DAO. Any failure is logged and converted into
 * CommonServiceException with the cause attached, so callers see a single unchecked exception
 * type. Paging runs count-then-fetch on the same map, and the grid listing builds on the paging
 * method after fixing sort keys. Several methods write keys into the map the caller passes in, so
 * a reused map carries those keys into later calls.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.game.GameDetailDao;
import com.raltatro.game.server.common.model.game.GameDetailVO;
import com.raltatro.game.server.common.service.game.GameDetailService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameDetailServiceImpl implements GameDetailService {

	@Autowired
	GameDetailDao gameDetailDao;

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Override
	public boolean insert(GameDetailVO entity){
		boolean result = false;
		try {
			
			result = gameDetailDao.insert(entity);
			
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}

	@Override
	public GameDetailVO select(Integer index) {
		GameDetailVO result = null;
		try {
			
			result = gameDetailDao.selectByIndex(index);
			
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}

	@Override
	public List<GameDetailVO> selectAll() {
		List<GameDetailVO> result = null;
		try {
			
			result = gameDetailDao.selectAll();
			
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}

	@Override
	public List<GameDetailVO> selectBySearch(Map<String, Object> parameter) {
		List<GameDetailVO> result = null;
		try {
 
			result = gameDetailDao.selectBySearch(parameter);
			
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}
	
	/**
	 * Counts with the caller's filters before the paging keys are added, then stores startRow and
	 * endRow into the same map for the fetch. pageNo and pageSize must be numeric Strings: a
	 * non-String value fails the cast, and null or non-numeric text fails parsing, both surfacing
	 * as CommonServiceException. For pageNo "2" and pageSize "20", the ints 2 and 20 go to
	 * PagingManager along with the total.
	 */
	@Override
	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		
		List<GameDetailVO> gameDetails = null;
		
		PagingData pagingData = null;
		
		try {
			
			int totalRecode = gameDetailDao.countBySearch(parameter);
			
			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
			
			pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

			parameter.put("startRow", pagingData.getStartRow());
			// endRow is filled with the page size from PagingData rather than a row position.
			parameter.put("endRow", pagingData.getPageSize());
			
			gameDetails = gameDetailDao.selectBySearch(parameter);
			
			pagingData.setObject(gameDetails);
			pagingData.setCurrentPageRowCount(gameDetails.size());
			
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		
		return pagingData;
	}

	@Override
	public boolean update(GameDetailVO entity){
		boolean result = false;
		try {
			
			result = gameDetailDao.update(entity);
			
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}

	@Override
	public boolean delete(Integer index) {
		return false;
	}

	/**
	 * Reuses the generic search with the round bounds and with trnType fixed to WIN; a null bound
	 * is still put into the map as a null value.
	 */
	@Override
	public List<GameDetailVO> selectGameResultSearch(Integer startRoundNumber, Integer endRoundNumber) {
		List<GameDetailVO> result = null;
		
		try {
			
			Map<String, Object> searchParam = new HashMap<>();
			searchParam.put("startRound", startRoundNumber);
			searchParam.put("endRound", endRoundNumber);
			searchParam.put("trnType", "WIN");
			
			result = gameDetailDao.selectBySearch(searchParam);
			
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		return result;
	}

	@Override
	public boolean updateDetailResult(Integer roomIdx, Integer roundId, String detailType) {
		boolean result = false;
		
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("roomIdx", roomIdx);
			param.put("roundId", roundId);
			param.put("detailType", detailType);
			
			result = gameDetailDao.updateDetailResult(param);
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		
		return result;
		
	}

	/**
	 * Calls the same DAO update as the three-argument form, which leaves the trnIdx key out of the
	 * map entirely rather than setting it to null.
	 */
	@Override
	public boolean updateDetailResult(Integer roomIdx, Integer roundId, String detailType, Integer trnIdx) {
		boolean result = false;
		
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("roomIdx", roomIdx);
			param.put("roundId", roundId);
			param.put("detailType", detailType);
			param.put("trnIdx", trnIdx);
			
			result = gameDetailDao.updateDetailResult(param);
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		
		return result;
		
	}

	/**
	 * Forces descending order on idx by overwriting any oderColum and oder keys in the caller's
	 * map. A failure inside selectPagingBySearch is already a logged CommonServiceException, so it
	 * is logged again here and wrapped a second time.
	 */
	@Override
	public AxisjGridData getGameDetailListToAxisjGrid(Map<String, Object> params) {
		AxisjGridData result = null;
		
		try {
			
			params.put("oderColum", "idx");
			params.put("oder", "desc");
			
			PagingData pagingData = this.selectPagingBySearch(params);
			result = AxisjGridDataConverter.Convert(pagingData);
			
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);			
		}
		
		return result;
	}
	
}
