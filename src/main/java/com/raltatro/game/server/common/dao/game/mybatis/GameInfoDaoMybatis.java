/*
 * Spring repository that serves the game info contract by forwarding each call to a GameInfoDao
 * mapper from the shared SqlSessionTemplate. Besides generic CRUD, it offers a usage-count
 * increment and a count of rows by creation date.
 */
package com.raltatro.game.server.common.dao.game.mybatis;

import com.raltatro.game.server.common.dao.game.GameInfoDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameInfoDaoMybatis implements GameInfoDao {
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public boolean insert(GameInfoVO entity) {
		return sqlSession.getMapper(GameInfoDao.class).insert(entity);
	}
	
	@Override
	public GameInfoVO selectByIndex(Integer index) {
		return sqlSession.getMapper(GameInfoDao.class).selectByIndex(index);
	}
	
	@Override
	public List<GameInfoVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameInfoDao.class).selectBySearch(parameter);
	}
	
	@Override
	public List<GameInfoVO> selectAll() {
		return sqlSession.getMapper(GameInfoDao.class).selectAll();
	}
	
	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameInfoDao.class).countBySearch(parameter);
	}
	
	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameInfoDao.class).countAll();
	}
	
	@Override
	public boolean update(GameInfoVO entity) {
		return sqlSession.getMapper(GameInfoDao.class).update(entity);
	}
	
	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(GameInfoDao.class).deleteByIndex(index);
	}
	
	@Override
	public boolean increaseUseGameCount(Integer gameIdx) {
		// Returns true when at least one row was changed, so a gameIdx that matches no row gives
		// false rather than an error.
		return sqlSession.getMapper(GameInfoDao.class).increaseUseGameCount(gameIdx);
	}
	
	@Override
	public Integer countGameDataByCreateDate(String date) {
		// The date string is handed to the statement as is. Its expected format is fixed by the
		// mapped SQL and is not checked here.
		return sqlSession.getMapper(GameInfoDao.class).countGameDataByCreateDate(date);
	}
}
