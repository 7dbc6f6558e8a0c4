/*
 * Spring repository that serves the game detail contract through the injected SqlSessionTemplate.
 * On each call it asks the template for a GameDetailDao mapper proxy and returns that proxy's
 * result unchanged. It keeps no state beyond the template, so one bean can serve concurrent
 * callers. Calls join any Spring-managed transaction the template is bound to.
 */
package com.raltatro.game.server.common.dao.game.mybatis;

import com.raltatro.game.server.common.dao.game.GameDetailDao;
import com.raltatro.game.server.common.model.game.GameDetailForGameHistoryVO;
import com.raltatro.game.server.common.model.game.GameDetailVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameDetailDaoMybatis implements GameDetailDao {
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public boolean insert(GameDetailVO entity) {
		// Boolean results come from MyBatis row counts: one or more affected rows gives true, and
		// zero rows gives false.
		return sqlSession.getMapper(GameDetailDao.class).insert(entity);
	}
	
	@Override
	public GameDetailVO selectByIndex(Integer index) {
		// A missing index yields null. More than one matching row makes MyBatis throw instead of
		// picking one.
		return sqlSession.getMapper(GameDetailDao.class).selectByIndex(index);
	}
	
	@Override
	public List<GameDetailVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).selectBySearch(parameter);
	}
	
	@Override
	public List<GameDetailVO> selectAll() {
		return sqlSession.getMapper(GameDetailDao.class).selectAll();
	}
	
	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).countBySearch(parameter);
	}
	
	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameDetailDao.class).countAll();
	}
	
	@Override
	public boolean update(GameDetailVO entity) {
		// An entity whose key matches no row updates nothing and returns false rather than
		// throwing.
		return sqlSession.getMapper(GameDetailDao.class).update(entity);
	}
	
	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(GameDetailDao.class).deleteByIndex(index);
	}
	
	@Override
	public boolean updateDetailResult(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).updateDetailResult(parameter);
	}
	
	@Override
	public List<GameDetailVO> selectRoundResult(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).selectRoundResult(parameter);
	}
	
	@Override
	public List<GameDetailForGameHistoryVO> selectForGameHistory(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).selectForGameHistory(parameter);
	}
	
	@Override
	public List<GameDetailVO> selectBySearchUnfinished(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).selectBySearchUnfinished(parameter);
	}
	
	@Override
	public boolean dbInsertTest(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameDetailDao.class).dbInsertTest(parameter);
	}
}
