/*
 * Implements the external dealer operations with methods that ignore every argument and return
 * null. DealerServiceImpl hands out this type when called with isExternal set to true. Every
 * response a caller gets through that path is therefore null and must be checked before its fields
 * are read.
 */
package com.raltatro.game.server.common.service.dealer.impl;

import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.response.dealer.ResCreateBlackBox;
import com.raltatro.game.server.common.model.response.dealer.ResGetBlackBox;
import com.raltatro.game.server.common.model.response.dealer.ResGetResult;
import com.raltatro.game.server.common.model.response.dealer.ResGetStep;
import com.raltatro.game.server.common.model.response.dealer.ResInitializeGame;
import com.raltatro.game.server.common.model.response.dealer.ResProcessStep;
import com.raltatro.game.server.common.model.response.dealer.ResResultGame;
import com.raltatro.game.server.common.model.response.dealer.ResStartGame;
import com.raltatro.game.server.common.model.system.DealerVO;
import com.raltatro.game.server.common.service.dealer.ExternalDealerService;

import org.springframework.stereotype.Service;

@Service
public class ExternalDealerServiceImpl implements ExternalDealerService {
	
	/**
	 * Returns null for any game, room, round, id or content.
	 */
	@Override
	public ResCreateBlackBox createBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId,
			String blackBoxContent) {
		return null;
	}
	
	/**
	 * Returns null whatever dealer, game and room objects are passed, including null ones.
	 */
	@Override
	public ResCreateBlackBox createNewBlackBox(DealerVO dealerVO, GameInfoVO gameInfoVO, GameRoomVO gameRoomVO,
			String blackBoxId, String blackBoxContent) {
		return null;
	}
	
	@Override
	public ResGetBlackBox getBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId) {
		return null;
	}
	
	@Override
	public ResGetStep getStep(Integer gameIdx, Integer roomIdx, Integer roundId, Integer stepId) {
		return null;
	}
	
	/**
	 * Returns null for every user, so no per-user result is ever produced here.
	 */
	@Override
	public ResGetResult getResult(Integer gameIdx, Integer roomIdx, Integer roundId, Integer userIdx) {
		return null;
	}
	
	@Override
	public ResInitializeGame initializeGame(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId,
			String blackBoxContent) {
		return null;
	}
	
	/**
	 * startGame, processStep and resultGame all return null, so a caller that drives a round
	 * through these steps gets no response from any of them.
	 */
	@Override
	public ResStartGame startGame(Integer gameIdx, Integer roomIdx, Integer roundId) {
		return null;
	}
	
	@Override
	public ResProcessStep processStep(Integer gameIdx, Integer roomIdx, Integer roundId, Integer stepId) {
		return null;
	}
	
	@Override
	public ResResultGame resultGame(Integer gameIdx, Integer roomIdx, Integer roundId) {
		return null;
	}
}
