/*
 * Gives Spring code access to the exclude records by delegating each of the eight generic
 * operations to the ExcludeDao mapper proxy obtained from the injected SqlSessionTemplate. No
 * logic sits between caller and statement, so results, nulls and errors are exactly those of the
 * mapped SQL.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ExcludeDao;
import com.raltatro.game.server.common.model.system.ExcludeVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ExcludeDaoMybatis implements ExcludeDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(ExcludeVO entity) {
		return sqlSession.getMapper(ExcludeDao.class).insert(entity);
	}

	@Override
	public ExcludeVO selectByIndex(Integer index) {
		return sqlSession.getMapper(ExcludeDao.class).selectByIndex(index);
	}

	@Override
	public List<ExcludeVO> selectBySearch(Map<String, Object> parameter) {
		// The map's keys are handed to the dynamic search statement as named parameters.
		// countBySearch accepts the same map shape.
		return sqlSession.getMapper(ExcludeDao.class).selectBySearch(parameter);
	}

	@Override
	public List<ExcludeVO> selectAll() {
		return sqlSession.getMapper(ExcludeDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ExcludeDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(ExcludeDao.class).countAll();
	}

	@Override
	public boolean update(ExcludeVO entity) {
		return sqlSession.getMapper(ExcludeDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(ExcludeDao.class).deleteByIndex(index);
	}

}
