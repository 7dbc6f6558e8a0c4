/*
 * Implements the game-info service over GameInfoDao in the same wrap-and-rethrow style: DAO
 * failures are logged and rethrown as CommonServiceException with the cause attached. Most calls
 * log their input at debug level first. Name lookup and the recent-game count build their own
 * search inputs. The grid listing fixes sort keys in the caller's map and delegates to the
 * count-then-fetch paging method.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.game.GameInfoDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.service.game.GameInfoService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameInfoImplService implements GameInfoService {

	@Autowired
	private GameInfoDao gameInfoDao;

	private Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * entity.toString() runs before the try block, so a null entity raises NullPointerException
	 * directly instead of CommonServiceException; update behaves the same way.
	 */
	@Override
	public boolean insert(GameInfoVO entity) {

		logger.debug(entity.toString());
		boolean result = false;

		try {
			result = gameInfoDao.insert(entity);
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

		return result;
	}

	@Override
	public GameInfoVO select(Integer index) {

		logger.debug("select Index : " + index);
		GameInfoVO result = null;

		try {
			result = gameInfoDao.selectByIndex(index);
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

		return result;
	}

	@Override
	public List<GameInfoVO> selectAll() {

		logger.debug("selectAll");
		List<GameInfoVO> result = null;

		try {
			result = gameInfoDao.selectAll();
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public List<GameInfoVO> selectBySearch(Map<String, Object> parameter) {

		logger.debug("select Search : " + parameter);
		List<GameInfoVO> result = null;

		try {
			result = gameInfoDao.selectBySearch(parameter);
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

		return result;
	}

	/**
	 * Follows the same count-then-fetch flow as the detail service. The count sees only the
	 * caller's filters, then startRow and endRow (the page size) are written into that map for the
	 * fetch. pageNo and pageSize must be numeric Strings.
	 */
	@Override
	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		
		List<GameInfoVO> gameInfos = null;
		
		PagingData pagingData = null;
		
		try {
			
			int totalRecode = gameInfoDao.countBySearch(parameter);
			
			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
			
			pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow", pagingData.getPageSize());
			
			gameInfos = gameInfoDao.selectBySearch(parameter);
			
			pagingData.setObject(gameInfos);
			pagingData.setCurrentPageRowCount(gameInfos.size());
			
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		
		return pagingData;
	}

	@Override
	public boolean update(GameInfoVO entity) {

		logger.debug("update : " + entity.toString());
		boolean result = false;

		try {
			result = gameInfoDao.update(entity);
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

		return result;
	}

	/**
	 * Unlike the detail service, this delete reaches the DAO and returns its result.
	 */
	@Override
	public boolean delete(Integer index) {

		logger.debug("delete Index : " + index);
		boolean result = false;

		try {
			result = gameInfoDao.deleteByIndex(index);
		} catch (Exception e) {

			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

		return result;
	}

	/**
	 * Searches on the info_name key and returns the first row, or null when nothing matches; if
	 * several rows share the name, which one comes first depends on the DAO's ordering.
	 */
	@Override
	public GameInfoVO selectByGameName(String gameName) {
		GameInfoVO result = null;
		
		try {
			
			Map<String, Object> searchMap = new HashMap<>();
			searchMap.put("info_name", gameName);
			
			List<GameInfoVO> selectResult = gameInfoDao.selectBySearch(searchMap);
			
			if(!selectResult.isEmpty()) {
				result = selectResult.get(0);
			}
			
		} catch(Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		
		return result;
	}
	
	/**
	 * Overwrites any oderColum and oder values the caller supplied so rows come in descending idx
	 * order; a paging failure is logged twice and wrapped in a second CommonServiceException.
	 */
	@Override
	public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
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

	/**
	 * Counts games against a cutoff three calendar days before now in the JVM default time zone.
	 * The cutoff is formatted as yyyy-MM-dd, so the time of day is dropped, and Calendar.add
	 * carries across month and year boundaries. The formatter is built per call, so no
	 * SimpleDateFormat instance is shared between threads of this singleton bean.
	 */
	@Override
	public Integer getNewInsertGameCount() {
		Integer result = 0;
		
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -3);
			
			String requestDate = fmt.format(cal.getTime());
			
			result = gameInfoDao.countGameDataByCreateDate(requestDate);
		} catch(Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		
		return result;
	}

}
