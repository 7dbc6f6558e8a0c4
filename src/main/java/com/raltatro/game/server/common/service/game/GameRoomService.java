package com.raltatro.game.server.common.service.game;

import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;

import java.util.List;

/**
 * Operations on game rooms and their black-box data, covering both the in-memory manager and the
 * database.
 */
public interface GameRoomService {
	GameRoomVO createGameRoom(String userIdx, String gameIdx, String opIdx, String detailId);
	boolean updateGameRoom(GameRoomVO gameRoom);
	boolean updateGameRound(Integer gameRound);
	boolean updateTransactionId(Integer trnIdx);
	boolean updateGameRoomState(Integer roomIdx, GameRoomStateType gameRoomStateType);
	boolean insertBlackBoxData(GameRoomBlackBoxVO blackBoxVO);
	GameRoomVO getGameRoomData(Integer roomIdx);
	GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx);
	List<GameRoomBlackBoxVO> getBlackBoxDatas(Integer roomIdx);
	/**
	 * Two clear methods: one for the in-memory manager, one for database state.
	 */
	boolean clearRoomForManager();
	boolean clearRoomForDatabase();
}
