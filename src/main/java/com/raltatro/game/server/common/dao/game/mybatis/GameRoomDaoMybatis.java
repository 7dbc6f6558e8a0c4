/*
 * Spring repository for game rooms. It serves part of the contract by forwarding to a GameRoomDao
 * mapper from the SqlSessionTemplate. It serves the rest by building a parameter map and reusing
 * selectBySearch. Those map-based lookups depend on the key names the search statement reads:
 * opIdx, gameIdx, userIdx, channelIdx and idx.
 */
package com.raltatro.game.server.common.dao.game.mybatis;

import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.model.game.GameRoomVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameRoomDaoMybatis implements GameRoomDao {
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public boolean insert(GameRoomVO entity) {
		return sqlSession.getMapper(GameRoomDao.class).insert(entity);
	}
	
	@Override
	public GameRoomVO selectByIndex(Integer index) {
		return sqlSession.getMapper(GameRoomDao.class).selectByIndex(index);
	}
	
	@Override
	public List<GameRoomVO> selectByChannel(@Param("channelIdx") Integer channelIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("channelIdx", channelIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByChannelGame(@Param("channelIdx") Integer channelIdx, @Param("gameIdx") Integer gameIdx) {
		// Example: channelIdx 3 and gameIdx 7 produce the map {channelIdx=3, gameIdx=7}, which
		// goes to selectBySearch.
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("channelIdx", channelIdx);
		parameter.put("gameIdx", gameIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectBySearch(Map<String, Object> parameter) {
		// Every map-building lookup in this class ends here, so a change to the search statement's
		// keys affects each of them.
		return sqlSession.getMapper(GameRoomDao.class).selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectAll() {
		return sqlSession.getMapper(GameRoomDao.class).selectAll();
	}
	
	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomDao.class).countBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectBySearchOrderBy(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomDao.class).selectBySearchOrderBy(parameter);
	}
	
	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameRoomDao.class).countAll();
	}
	
	@Override
	public boolean update(GameRoomVO entity) {
		return sqlSession.getMapper(GameRoomDao.class).update(entity);
	}
	
	@Override
	public boolean deleteByIndex(Integer index) {
		return false;
	}
	
	@Override
	public boolean roundIncreasing(Integer gameRoomIdx) {
		// True when the statement touched at least one row, so a gameRoomIdx with no room gives
		// false.
		return sqlSession.getMapper(GameRoomDao.class).roundIncreasing(gameRoomIdx);
	}
	
	@Override
	public List<GameRoomVO> selectOpenSingleUserGameRoom(String gameType, String createServer) {
		// The two strings are bound by the @Param names gameType and createServer declared on the
		// interface.
		return sqlSession.getMapper(GameRoomDao.class).selectOpenSingleUserGameRoom(gameType, createServer);
	}
	
	@Override
	public List<GameRoomVO> selectOpenMultiUserGameRoomBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomDao.class).selectOpenMultiUserGameRoomBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectMultiUserGameRoomBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameRoomDao.class).selectMultiUserGameRoomBySearch(parameter);
	}
	
	@Override
	public GameRoomVO timeoutCheck(Integer gameRoomIdx, Integer timeOut) {
		// Returns a single room, or null when the statement matches nothing. Several matches make
		// MyBatis throw.
		return sqlSession.getMapper(GameRoomDao.class).timeoutCheck(gameRoomIdx, timeOut);
	}
	
	@Override
	public List<GameRoomVO> selectByOperator(Integer opIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// Example: opIdx 5 becomes {opIdx=5}, so the operator index is the only key passed to the
		// search.
		parameter.put("opIdx", opIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByGame(Integer gameIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("gameIdx", gameIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByGameOperator(Integer gameIdx, Integer opIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("gameIdx", gameIdx);
		parameter.put("opIdx", opIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByUser(Integer userIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("userIdx", userIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByGameUser(Integer gameIdx, Integer userIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("gameIdx", gameIdx);
		parameter.put("userIdx", userIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByRoomUser(Integer roomIdx, Integer userIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// The room index goes under key idx, not roomIdx, so it must match the key the search
		// statement reads. Example: roomIdx 12 and userIdx 40 give {idx=12, userIdx=40}.
		parameter.put("idx", roomIdx);
		parameter.put("userIdx", userIdx);
		return selectBySearch(parameter);
	}
	
	@Override
	public List<GameRoomVO> selectByGameUserOpened(Integer gameIdx, Integer userIdx) {
		// Unlike selectByGameUser, this goes to its own mapper statement with @Param-named
		// arguments instead of through selectBySearch.
		return sqlSession.getMapper(GameRoomDao.class).selectByGameUserOpened(gameIdx, userIdx);
	}
	
	@Override
	public List<GameRoomVO> selectByGameUserState(Integer gameIdx, Integer userIdx, String roomState) {
		// roomState is bound as a plain string alongside gameIdx and userIdx under their @Param
		// names.
		return sqlSession.getMapper(GameRoomDao.class).selectByGameUserState(gameIdx, userIdx, roomState);
	}
	
	@Override
	public boolean updateRoomBy(Map<String, Object> parameter) {
		// Returns true only when at least one row was updated, so a map matching no room gives
		// false.
		return sqlSession.getMapper(GameRoomDao.class).updateRoomBy(parameter);
	}
}
