/*
 * Adds to generic CRUD for room black-box records: creation from dealer, room, round, id and
 * content, a lookup by room and round, and the latest record of a room.
 */
package com.raltatro.game.server.common.service.game;

import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;

public interface GameRoomBlackBoxService extends GenericService<GameRoomBlackBoxVO> {
	GameRoomBlackBoxVO createNewBlackBox(int dealerIdx, int roomIdx, int roundId, String blackBoxId, String blackBoxContent);
	GameRoomBlackBoxVO selectByRoomIdxRoundNumber(int roomIdx, int roundNumber);
	/**
	 * Takes a boxed Integer, unlike the int lookup above.
	 */
	GameRoomBlackBoxVO selectLastBlackBoxDataByRoomIdx(Integer roomIdx);
}
