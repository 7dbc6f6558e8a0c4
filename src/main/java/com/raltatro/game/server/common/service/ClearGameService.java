/*
 * Declares two boolean room operations, clearGame and retryWallet, both allowed to throw
 * Exception.
 */
package com.raltatro.game.server.common.service;

import com.raltatro.game.server.common.model.game.GameRoomVO;

/**
 * 서비스 종료가 발생한 게임을 처리하기 위한 서비스
 */
public interface ClearGameService {
	public boolean clearGame(GameRoomVO game) throws Exception;
	public boolean retryWallet(GameRoomVO game) throws Exception;
}
