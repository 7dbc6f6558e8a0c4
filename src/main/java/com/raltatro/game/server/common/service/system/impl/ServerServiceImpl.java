/*
 * Serves a paged list of server records for an AxisJ grid. getListToAxisjGrid writes newest-first
 * ordering into the caller's map and calls selectPagingBySearch. That method counts the matching
 * rows, computes the page bounds, fetches one page through ServerDao and wraps it in PagingData.
 * The same map carries the filters to both DAO queries, and any failure is logged and rethrown as
 * CommonServiceException.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ServerDao;
import com.raltatro.game.server.common.model.system.ServerVO;
import com.raltatro.game.server.common.service.system.ServerService;
import com.raltatro.game.server.common.service.system.SystemLogService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional // Transaction 설정
public class ServerServiceImpl implements ServerService{

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Autowired
	SystemLogService systemLogService;
	
	@Autowired
	ServerDao   serverDao;
	
	// common method
	@Override
	public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
		try {
			// These keys overwrite any ordering already in params, so the grid lists rows by idx
			// descending.
			params.put("orderColumn", "idx");
			params.put("order"      , "desc");
			
			PagingData pagingData = this.selectPagingBySearch(params);
			AxisjGridData result  = AxisjGridDataConverter.Convert(pagingData);
					
			return result;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public PagingData selectPagingBySearch(
			Map<String, Object> parameter) {
		try {
			int totalRecode = serverDao.countBySearch(parameter);
			// pageNo and pageSize must be present as Strings; if either is missing or not numeric,
			// Integer.valueOf throws and the catch below rethrows it as CommonServiceException.
			int pageNumber  = Integer.valueOf(   (String)parameter.get("pageNo"));
			int pageSize    = Integer.valueOf(   (String)parameter.get("pageSize"));
			PagingData pagingData   = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			parameter.put("startRow", pagingData.getStartRow());
			// The page query reads these keys from the same map, so they must be set before
			// selectBySearch.
			parameter.put("endRow"  , pagingData.getPageSize());
			List<ServerVO> list  = serverDao.selectBySearch(parameter);
			pagingData.setObject(list);
			pagingData.setCurrentPageRowCount(list.size());
			return pagingData;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
}
