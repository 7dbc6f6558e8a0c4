/*
 * Declares five sales report queries, each taking a map of search parameters; ReportDaoMybatis
 * also uses this interface as its MyBatis mapper type.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.game.server.common.model.system.SalesReportByGameVO;
import com.raltatro.game.server.common.model.system.SalesReportByRoomVO;
import com.raltatro.game.server.common.model.system.SalesReportVO;
import com.raltatro.game.server.common.model.system.TotalSalesReportVO;

import java.util.List;
import java.util.Map;

public interface ReportDao {

	public List<SalesReportVO> selectSaleReportBySearch(Map<String, Object> params);

	/**
	 * Boxed result; the service unboxes it to int, so a null here ends in its catch block.
	 */
	public Integer countSaleReportBySearch(Map<String, Object> params); 
	
	public TotalSalesReportVO selectTotalDataBySearch(Map<String, Object> params);

	public List<SalesReportByGameVO> selectSaleReportByGame(Map<String, Object> params);

	public List<SalesReportByRoomVO> selectSaleReportByRoom(Map<String, Object> params);

}
