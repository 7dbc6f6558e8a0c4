/*
 * Spring repository for room black-box records. It forwards each call unchanged to a
 * GameRoomBlackBoxDao mapper from the injected SqlSessionTemplate. Results and any data-access
 * exception reach the caller without handling here.
 */
package com.raltatro.game.server.common.dao.game.mybatis;

import com.raltatro.game.server.common.dao.game.GameRoomBlackBoxDao;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameRoomBlackBoxMybatis implements GameRoomBlackBoxDao {
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public boolean insert(GameRoomBlackBoxVO entity) {
		// Reports success as true when the statement affected at least one row.
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).insert(entity);
	}
	
	@Override
	public GameRoomBlackBoxVO selectByIndex(Integer index) {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).selectByIndex(index);
	}
	
	@Override
	public List<GameRoomBlackBoxVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomBlackBoxVO> selectAll() {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).selectAll();
	}
	
	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).countBySearch(parameter);
	}
	
	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).countAll();
	}
	
	@Override
	public boolean update(GameRoomBlackBoxVO entity) {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).update(entity);
	}
	
	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).deleteByIndex(index);
	}
	
	@Override
	public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx, Integer blackBoxRoundNumber) {
		// Both arguments reach the statement under their @Param names from the interface. No match
		// gives null, and several matching rows make MyBatis throw, so the mapped query has to
		// return at most one row.
		return sqlSession.getMapper(GameRoomBlackBoxDao.class).getLastBlackBoxData(roomIdx, blackBoxRoundNumber);
	}
}
