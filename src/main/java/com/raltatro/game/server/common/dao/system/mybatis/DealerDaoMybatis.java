/*
 * Dealer records are reached only through this thin Spring repository, which asks the
 * SqlSessionTemplate for the DealerDao mapper proxy on every call and returns its result
 * unchanged. The template joins an active Spring transaction if one exists and translates MyBatis
 * failures into Spring DataAccessException types.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.DealerDao;
import com.raltatro.game.server.common.model.system.DealerVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DealerDaoMybatis implements DealerDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(DealerVO entity) {
		return sqlSession.getMapper(DealerDao.class).insert(entity);
	}

	@Override
	public DealerVO selectByIndex(Integer index) {
		// Single-row lookup: null when no row has this index, and an exception if the statement
		// returns more than one.
		return sqlSession.getMapper(DealerDao.class).selectByIndex(index);
	}

	@Override
	public List<DealerVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(DealerDao.class).selectBySearch(parameter);
	}

	@Override
	public List<DealerVO> selectAll() {
		return sqlSession.getMapper(DealerDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(DealerDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(DealerDao.class).countAll();
	}

	@Override
	public boolean update(DealerVO entity) {
		return sqlSession.getMapper(DealerDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(DealerDao.class).deleteByIndex(index);
	}
}
