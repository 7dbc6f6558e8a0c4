package com.raltatro.game.server.common.service.game;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;

/**
 * Black-box records keyed by room and round number.
 */
public interface GameRoomBlackBoxService extends GenericService<GameRoomBlackBoxVO> {
	GameRoomBlackBoxVO createNewBlackBox(int roomIdx, int roundNumber, String detailId);
	GameRoomBlackBoxVO selectByRoomIdxRoundNumber(int roomIdx, int roundNumber);
	/**
	 * Takes boxed Integers, unlike the int lookup above.
	 */
	GameRoomBlackBoxVO selectLastBlackBoxDataByRoomIdxRoundNumber(Integer roomIdx, Integer roundNumber);
}
