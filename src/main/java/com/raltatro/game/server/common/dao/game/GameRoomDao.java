/*
 * Mapper contract for game room rows: generic CRUD plus a round increment, open-room and
 * multi-user searches, a timeout check, lookups by operator, game, user, channel and state, and a
 * map-driven room update. GameRoomDaoMybatis sends some of these lookups to their own mapper
 * statements. It builds the others as parameter maps and routes them through selectBySearch.
 */
package com.raltatro.game.server.common.dao.game;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.game.GameRoomVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface GameRoomDao extends GenericDao<GameRoomVO> {
	public boolean roundIncreasing(Integer gameRoomIdx);
	public List<GameRoomVO> selectOpenSingleUserGameRoom(@Param("gameType") String gameType, @Param("createServer") String createServer);
	public List<GameRoomVO> selectOpenMultiUserGameRoomBySearch(Map<String, Object> parameter);
	public List<GameRoomVO> selectMultiUserGameRoomBySearch(Map<String, Object> parameter);
	public GameRoomVO timeoutCheck(@Param("gameRoomIdx") Integer gameRoomIdx, @Param("timeOut") Integer timeOut);
	public List<GameRoomVO> selectByOperator(Integer opIdx);
	public List<GameRoomVO> selectByGame(Integer gameIdx);
	public List<GameRoomVO> selectByGameOperator(Integer gameIdx, Integer opIdx);
	public List<GameRoomVO> selectByUser(Integer userIdx);
	public List<GameRoomVO> selectByGameUser(Integer gameIdx, Integer userIdx);
	public List<GameRoomVO> selectByRoomUser(Integer roomIdx, Integer userIdx);
	public List<GameRoomVO> selectByGameUserOpened(@Param("gameIdx") Integer gameIdx, @Param("userIdx") Integer userIdx);
	public List<GameRoomVO> selectByGameUserState(@Param("gameIdx") Integer gameIdx, @Param("userIdx") Integer userIdx, @Param("roomState") String roomState);
	public List<GameRoomVO> selectByChannel(@Param("channelIdx") Integer channelIdx);
	public List<GameRoomVO> selectByChannelGame(@Param("channelIdx") Integer channelIdx, @Param("gameIdx") Integer gameIdx);
	public List<GameRoomVO> selectBySearchOrderBy(Map<String, Object> parameter);
	public boolean updateRoomBy(Map<String, Object> parameter);
}
