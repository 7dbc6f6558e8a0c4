package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.model.system.SalesReportByRoomVO;
import com.raltatro.game.server.common.model.system.TotalSalesReportVO;

import java.util.List;
import java.util.Map;

/**
 * Report queries for the admin grids; params carries search filters and, for the paged search,
 * pageNo and pageSize as strings.
 */
public interface ReportService {

	public AxisjGridData selectSalesReportBySearch(Map<String, Object> params);

	/**
	 * Returns an empty VO when nothing matches; a failing query throws CommonServiceException.
	 */
	public TotalSalesReportVO selectTotalSalesReportBySearch(Map<String, Object> prams);

	public AxisjGridData selectSaleReportByGame(Map<String, Object> params);

	/**
	 * A failing query throws CommonServiceException.
	 */
	public List<SalesReportByRoomVO> selectSaleReportByRoom(Map<String, Object> params);

}
