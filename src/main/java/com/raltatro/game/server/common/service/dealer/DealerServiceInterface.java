/*
 * Declares the dealer operations for one round of a room: creating or fetching a black box,
 * initializing, starting, processing a step, producing the result, and reading one step or one
 * user's result. Each method returns its own response type. Most calls name the round by gameIdx,
 * roomIdx and roundId, and stepId or userIdx narrow it further.
 */
package com.raltatro.game.server.common.service.dealer;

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

public interface DealerServiceInterface {
	public ResCreateBlackBox createBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId, String blackBoxContent);
	/**
	 * Unlike createBlackBox, this one takes the dealer, game and room objects instead of index
	 * numbers.
	 */
	public ResCreateBlackBox createNewBlackBox(DealerVO dealerVO, GameInfoVO gameInfoVO, GameRoomVO gameRoomVO, String blackBoxId, String blackBoxContent);
	public ResGetBlackBox getBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId);
	public ResGetStep getStep(Integer gameIdx, Integer roomIdx, Integer roundId, Integer stepId);
	public ResGetResult getResult(Integer gameIdx, Integer roomIdx, Integer roundId, Integer userIdx);
	/**
	 * Takes the same black-box id and content as createBlackBox.
	 */
	public ResInitializeGame initializeGame(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId, String blackBoxContent);
	public ResStartGame startGame(Integer gameIdx, Integer roomIdx, Integer roundId);
	public ResProcessStep processStep(Integer gameIdx, Integer roomIdx, Integer roundId, Integer stepId);
	public ResResultGame resultGame(Integer gameIdx, Integer roomIdx, Integer roundId);
}
