/*
 * MyBatis mapper for operators that adds a state change, a count by creation date and a distinct
 * currency list.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.OperatorVO;

import java.util.List;
import java.util.Map;

public interface OperatorDao extends GenericDao<OperatorVO>{
	/**
	 * The map's keys must match the names the mapped statement reads.
	 */
	public boolean changeOperatorState(Map<String, Object> param);
	public Integer countDataByCreateDate(String createDate);

	public List<OperatorVO> selectDistinctCurrency();
}
