/*
 * Implements the report queries by passing each call, unchanged, to the MyBatis mapper that the
 * injected SqlSessionTemplate creates for the ReportDao interface, so the SQL itself lives in
 * mapper statements bound to that interface.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ReportDao;
import com.raltatro.game.server.common.model.system.SalesReportByGameVO;
import com.raltatro.game.server.common.model.system.SalesReportByRoomVO;
import com.raltatro.game.server.common.model.system.SalesReportVO;
import com.raltatro.game.server.common.model.system.TotalSalesReportVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ReportDaoMybatis implements ReportDao{

	/**
	 * Spring-injected template; it binds each mapper call to the current Spring transaction, such
	 * as the one ReportServiceImpl opens.
	 */
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public List<SalesReportVO> selectSaleReportBySearch(Map<String, Object> params) {
		// A mapper proxy is fetched on every call and not cached; the parameter map goes through
		// as the statement parameter.
		return sqlSession.getMapper(ReportDao.class).selectSaleReportBySearch(params);
	}
	
	@Override
	public Integer countSaleReportBySearch(Map<String, Object> params) {
		return sqlSession.getMapper(ReportDao.class).countSaleReportBySearch(params);
	}

	@Override
	public TotalSalesReportVO selectTotalDataBySearch(Map<String, Object> params) {
		return sqlSession.getMapper(ReportDao.class).selectTotalDataBySearch(params);
	}

	@Override
	public List<SalesReportByGameVO> selectSaleReportByGame(Map<String, Object> params) {
		return sqlSession.getMapper(ReportDao.class).selectSaleReportByGame(params);
	}

	@Override
	public List<SalesReportByRoomVO> selectSaleReportByRoom(Map<String, Object> params) {
		return sqlSession.getMapper(ReportDao.class).selectSaleReportByRoom(params);
	}
}
