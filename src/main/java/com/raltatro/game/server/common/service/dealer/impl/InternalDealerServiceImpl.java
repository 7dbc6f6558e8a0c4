/*
 * Creates a black box for a game room's current round, after checking that the game, its dealer
 * and the room exist and that the dealer is in state O. createBlackBox runs those checks and
 * passes the checked objects to createNewBlackBox. createNewBlackBox stores the record through the
 * black box service and copies its content into the response. Both methods catch every exception
 * and log its message. They answer with a response whose state code and message come from a
 * ResponseStateCode, so callers get an error code rather than an exception.
 */
package com.raltatro.game.server.common.service.dealer.impl;

import com.raltatro.game.server.common.dao.system.DealerDao;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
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
import com.raltatro.game.server.common.model.type.DealerStateType;
import com.raltatro.game.server.common.service.dealer.InternalDealerService;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomBlackBoxService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InternalDealerServiceImpl implements InternalDealerService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Collaborators are set by Spring field injection, so they stay null if the class is built
     * with new outside the container.
     */
    @Autowired
    DealerDao dealerDao;
    @Autowired
    GameRoomService gameRoomService;
    @Autowired
    GameInfoService gameInfoService;
    @Autowired
    ChannelGamesService channelGamesService;
    @Autowired
    GameRoomBlackBoxService blackBoxService;

    @Override
    public ResCreateBlackBox createBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId, String blackBoxContent) {
        // Starts as INTERNAL_SERVER_ERROR, so an exception thrown by a service call before any
        // more specific code is set is reported with this code.
        ResponseStateCode responseStateCode = ResponseStateCode.INTERNAL_SERVER_ERROR;

        // blackBox 가 없는 경우만 생성
        try {
            // The lookup is by room and the room's current round, the round createNewBlackBox
            // writes, so at most one black box is created per room round through this path.
            GameRoomVO gameRoomVO = gameRoomService.selectFromManager(roomIdx);
            // When the room is missing, the black box lookup is skipped and the game and dealer
            // checks still run first. A missing room is therefore reported as ROOM_NOT_EXIST only
            // when the game and dealer both pass.
            GameRoomBlackBoxVO gameRoomBlackBoxVO = gameRoomVO == null ? null : blackBoxService.selectByRoomIdxRoundNumber(roomIdx, gameRoomVO.getRoomCurrentRoundNumber());
            if (gameRoomBlackBoxVO != null) {
                // An existing record is not treated as an exception: nothing is logged, and the
                // method falls through to the error response with this code.
                responseStateCode = ResponseStateCode.BLACK_BOX_ALREADY_EXIST;
            } else {
                GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
                if (gameInfoVO == null) {
                    responseStateCode = ResponseStateCode.GAMEINFO_NOT_EXIST;
                    // Each failed check sets its code before throwing, so the catch block leaves
                    // that code in place for the response built after it.
                    throw new Exception(responseStateCode.getMessage());
                }
                // The dealer is found through the dealer index stored on the game info, not
                // through any argument.
                DealerVO dealerVO = dealerDao.selectByIndex(gameInfoVO.getInfoDealerIdx());
                if (dealerVO == null) {
                    responseStateCode = ResponseStateCode.DEALER_NOT_EXIST;
                    throw new Exception(responseStateCode.getMessage());
                }
                // Any dealer state other than O is refused.
                if (dealerVO.getDealerState() != DealerStateType.O) {
                    responseStateCode = ResponseStateCode.DEALER_RESTRICTED;
                    throw new Exception(responseStateCode.getMessage());
                }

                if (gameRoomVO == null) {
                    responseStateCode = ResponseStateCode.ROOM_NOT_EXIST;
                    throw new Exception(responseStateCode.getMessage());
                }

                // 기존 블랙박스 없음
                return createNewBlackBox(dealerVO, gameInfoVO, gameRoomVO, blackBoxId, blackBoxContent);
            }
        } catch (Exception e) {
            // Only the message is logged, without the stack trace, and control continues to the
            // error response below.
            logger.error(e.getMessage());
        }

        // 오류 리턴
        ResCreateBlackBox resCreateBlackBox = new ResCreateBlackBox();
        // Reached on every path that does not return from createNewBlackBox: a duplicate black
        // box, a failed check or a thrown exception.
        resCreateBlackBox.setMessage(responseStateCode.getMessage());
        resCreateBlackBox.setStateCode(responseStateCode.getValue());
        return resCreateBlackBox;
    }
    @Override
    public ResCreateBlackBox createNewBlackBox(DealerVO dealerVO, GameInfoVO gameInfoVO, GameRoomVO gameRoomVO, String blackBoxId, String blackBoxContent) {
        ResCreateBlackBox resCreateBlackBox = new ResCreateBlackBox();
        ResponseStateCode responseStateCode = ResponseStateCode.INTERNAL_SERVER_ERROR;
        try {
            // The record is keyed by the dealer index from the game info and by the room's current
            // round number, so dealerVO itself is only checked by the caller.
            GameRoomBlackBoxVO gameRoomBlackBoxVO = blackBoxService.createNewBlackBox(
                    gameInfoVO.getInfoDealerIdx(), gameRoomVO.getIdx(), gameRoomVO.getRoomCurrentRoundNumber(), blackBoxId, blackBoxContent);
            // A null result leaves the state at INTERNAL_SERVER_ERROR, with no black box content
            // set.
            if (gameRoomBlackBoxVO != null) {
                responseStateCode = ResponseStateCode.SUCCESS;
                resCreateBlackBox.setBlackBox(gameRoomBlackBoxVO.getBlackBoxContent());
            }
        } catch (Exception e) {
            // A null game info or room, or a failure inside the black box service, ends here and
            // is reported as INTERNAL_SERVER_ERROR.
            logger.error(e.getMessage());
        }
        resCreateBlackBox.setMessage(responseStateCode.getMessage());
        resCreateBlackBox.setStateCode(responseStateCode.getValue());
        return resCreateBlackBox;
    }


    @Override
    public ResGetResult getResult(Integer gameIdx, Integer roomIdx, Integer roundId, Integer userIdx) {
        return null;
    }

    @Override
    public ResGetStep getStep(Integer gameIdx, Integer roomIdx, Integer roundId, Integer stepId) {
        return null;
    }

    @Override
    public ResGetBlackBox getBlackBox(Integer gameIdx, Integer roomIdx, Integer roundId) {
        return null;
    }

    @Override
    public ResInitializeGame initializeGame(Integer gameIdx, Integer roomIdx, Integer roundId, String blackBoxId, String blackBoxContent) {
        return null;
    }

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
