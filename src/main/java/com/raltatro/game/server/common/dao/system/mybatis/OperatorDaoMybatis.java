/*
 * Operator persistence that forwards each call to the OperatorDao mapper proxy obtained from the
 * SqlSessionTemplate. Next to the generic operations, it passes through a state change driven by a
 * parameter map, a count of rows created on a given date, and a list of distinct currencies.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.system.OperatorVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OperatorDaoMybatis implements OperatorDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(OperatorVO entity) {
		return sqlSession.getMapper(OperatorDao.class).insert(entity);
	}

	@Override
	public OperatorVO selectByIndex(Integer idx) {
		return sqlSession.getMapper(OperatorDao.class).selectByIndex(idx);
	}

	@Override
	public List<OperatorVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(OperatorDao.class).selectBySearch(parameter);
	}

	@Override
	public List<OperatorVO> selectAll() {
		return sqlSession.getMapper(OperatorDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(OperatorDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(OperatorDao.class).countAll();
	}

	@Override
	public boolean update(OperatorVO entity) {
		return sqlSession.getMapper(OperatorDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer idx) {
		return sqlSession.getMapper(OperatorDao.class).deleteByIndex(idx);
	}

	@Override
	public boolean changeOperatorState(Map<String, Object> parameter) {
		return sqlSession.getMapper(OperatorDao.class).changeOperatorState(parameter);
	}

	@Override
	public Integer countDataByCreateDate(String date) {
		return sqlSession.getMapper(OperatorDao.class).countDataByCreateDate(date);
	}

	@Override
	public List<OperatorVO> selectDistinctCurrency() {
		return sqlSession.getMapper(OperatorDao.class).selectDistinctCurrency();
	}
}
