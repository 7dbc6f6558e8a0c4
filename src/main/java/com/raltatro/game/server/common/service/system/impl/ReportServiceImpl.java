/*
 * Turns report queries into results for callers: two methods wrap rows in paged AxisjGridData, and
 * the other two return the DAO result directly. Searched sales are counted first, then paged using
 * pageNo and pageSize from the map; the per-game report shows every row on one page. The grid
 * methods report failure by setting result to "false", while the total and per-room methods
 * rethrow as CommonServiceException.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ReportDao;
import com.raltatro.game.server.common.model.system.SalesReportByGameVO;
import com.raltatro.game.server.common.model.system.SalesReportByRoomVO;
import com.raltatro.game.server.common.model.system.SalesReportVO;
import com.raltatro.game.server.common.model.system.TotalSalesReportVO;
import com.raltatro.game.server.common.service.system.ReportService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReportServiceImpl implements ReportService{

	@Autowired
	private ReportDao reportDao;
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Override
	public AxisjGridData selectSalesReportBySearch(Map<String, Object> params) {
		AxisjGridData result = new AxisjGridData();
		try {
			// Counted before the page query so PagingManager can work out the page window from the
			// total.
			int totalRecode = reportDao.countSaleReportBySearch(params);

			// Both paging values must be String entries; a missing, non-String or non-numeric
			// value throws and ends in the catch block.
			int pageNumber = Integer.parseInt((String)params.get("pageNo"));
			int pageSize = Integer.valueOf((String)params.get("pageSize"));
			
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			
			// These puts write into the caller's map, so the caller sees startRow and endRow
			// afterwards.
			params.put("startRow", pagingData.getStartRow());
			params.put("endRow", pagingData.getPageSize());
			List<SalesReportVO> salesReports = reportDao.selectSaleReportBySearch(params);
			pagingData.setObject(salesReports);
			pagingData.setCurrentPageRowCount(salesReports.size());
			result = AxisjGridDataConverter.Convert(pagingData);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is only printed; callers get the grid object with result "false" instead
			// of an exception.
			result.setResult("false");
		}
		return result;
	}

	@Override
	public TotalSalesReportVO selectTotalSalesReportBySearch(Map<String, Object> prams) {
		TotalSalesReportVO result = null;
		try {
			result = reportDao.selectTotalDataBySearch(prams);
			if(result == null) {
				result = new TotalSalesReportVO();
			}
		} catch (Exception e) {
			// A failure is rethrown, so it is not mistaken for an empty result.
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public AxisjGridData selectSaleReportByGame(Map<String, Object> params) {
		AxisjGridData result = new AxisjGridData();
		try {
			List<SalesReportByGameVO> salesReports = reportDao.selectSaleReportByGame(params);
			int totalRecode = salesReports.size();
			
			// all rows are shown on a single page
			int pageNumber = 1;
			// Page size equals the row count, so for 25 rows the call is getPagingList(1, 25, 25,
			// 10).
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, totalRecode, 10);
			
			pagingData.setObject(salesReports);
			pagingData.setCurrentPageRowCount(salesReports.size());
			result = AxisjGridDataConverter.Convert(pagingData);
		} catch (Exception e) {
			e.printStackTrace();
			result.setResult("false");
		}
		return result;
	}

	@Override
	public List<SalesReportByRoomVO> selectSaleReportByRoom(Map<String, Object> params) {
		List<SalesReportByRoomVO> result = null;
		try {
			// The list is returned as the DAO gives it, with no paging applied.
			result = reportDao.selectSaleReportByRoom(params);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommonServiceException(e.getMessage(), e);
		}
		return result;
	}
}
