/*
 * Session service whose two operations do nothing and always return false, whatever user, session
 * id or description they receive.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.game.server.common.service.game.GameSessionService;

public class GameSessionServiceImpl implements GameSessionService {
	@Override
	public boolean generateSession(Integer userIdx, String sessionId, String sessionDesc) {
		return false;
	}

	@Override
	public boolean expireSession(Integer userIdx, String sessionDesc) {
		return false;
	}
}
