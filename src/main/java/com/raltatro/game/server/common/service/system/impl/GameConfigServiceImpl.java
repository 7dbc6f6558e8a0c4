/*
 * Serves game configuration records through GameConfigDao. They can be looked up by config id, by
 * game type and sub type, by index or by a search map, and insert, update and delete go straight
 * to the DAO. Paged search counts the matches, asks PagingManager for the page bounds, writes them
 * into the search map and then fetches that page. getListToAxisjGrid fixes the order to idx
 * descending and converts that page for an AxisjGrid. Every public method runs in a Spring
 * transaction.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.GameConfigDao;
import com.raltatro.game.server.common.model.system.GameConfigVO;
import com.raltatro.game.server.common.service.system.GameConfigService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GameConfigServiceImpl implements GameConfigService {
	
	private final Logger logger = LoggerFactory.getLogger(getClass());

	
	@Autowired
	private GameConfigDao gameConfigDao;

	
	@Override
	public GameConfigVO selectByConfigId(String configId) {
		return gameConfigDao.selectByConfigId(configId);
	}
	
	@Override
	public GameConfigVO selectBy(String configGameType, String configSubType) {
		return gameConfigDao.selectBy(configGameType, configSubType);
	}
	
	@Override
	public boolean insert(GameConfigVO gameConfigVO) {
		return gameConfigDao.insert(gameConfigVO);
	}
	
	@Override
	public GameConfigVO select(Integer index) {
		return gameConfigDao.selectByIndex(index);
	}
	
	public List<GameConfigVO> selectAll() {
		return gameConfigDao.selectAll();
	}
	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameConfigService#selectBySearch(java.util.Map)
	 */
	@Override
	public List<GameConfigVO> selectBySearch(Map<String, Object> map) {
		return gameConfigDao.selectBySearch(map);
	}
	
	public PagingData selectPagingBySearch(Map<String, Object> map) {
		try {
			
			// The total match count is taken before the page is fetched, because PagingManager
			// needs it to compute the bounds.
			int totalRecode = gameConfigDao.countBySearch(map);
			
			// pageNo and pageSize must be numeric strings in the map. Otherwise the exception is
			// wrapped in CommonServiceException and rethrown without being logged.
			int pageNumber = Integer.valueOf((String)map.get("pageNo"));
			int pageSize = Integer.valueOf((String)map.get("pageSize"));
			
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			
			// The bounds go into the caller's map so the search query below can use them.
			map.put("startRow", pagingData.getStartRow());
			map.put("endRow", pagingData.getPageSize());
			
			List<GameConfigVO> list = gameConfigDao.selectBySearch(map);
			
			pagingData.setObject(list);
			pagingData.setCurrentPageRowCount(list.size());
				
			return pagingData;
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameConfigService#update(com.raltatro.game.server.common.model.system.GameConfigVO)
	 */
	@Override
	public boolean update(GameConfigVO gameConfigVO) {
		return gameConfigDao.update(gameConfigVO);
	}
	
	public boolean delete(Integer index) {
			return gameConfigDao.deleteByIndex(index);
	}
	
	/**
	 * 검색 조건에 맞는 목록을 AxisjGrid 형식으로 반환한다.
	 * @return AxisjGridData
	 */
	@Override
	public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
		try {
			// Forces idx descending order, replacing any order given by the caller, before the
			// paged search runs on the same map.
			params.put("orderColumn", "idx");
			params.put("order", "desc");
			
			PagingData pagingData = selectPagingBySearch(params);
		
			AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
			return result;
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

}
