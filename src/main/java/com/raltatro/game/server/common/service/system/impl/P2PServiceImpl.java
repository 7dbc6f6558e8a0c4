/*
 * Acts as a thin facade: each method here forwards its arguments to ChannelService or
 * GameRoomService and returns the result unchanged, without catching or wrapping exceptions.
 * Channel lists and game-info lists come from ChannelService. Creating and updating gostop rooms
 * goes to GameRoomService.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.OperatorGamesService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.P2PService;
import com.raltatro.game.server.common.service.system.SystemLogService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class P2PServiceImpl implements P2PService {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	SystemLogService systemLogService;

	@Autowired
	GameRoomService gameRoomService;

	@Autowired private GameInfoService gameInfoService;
	@Autowired private OperatorService operatorService;
	@Autowired private UserService userService;
	@Autowired ChannelOperatorsService channelOperatorsService;
	@Autowired ChannelGamesService channelGamesService;
	@Autowired OperatorGamesService operatorGamesService;
	@Autowired ChannelDao channelDao;
	@Autowired WebSocketSessionManager webSocketSessionManager;
	@Autowired private ChannelService channelService;

	@Override
	public List<ChannelVO> getAvailableChannelListFromManagerByUser(UserVO userVO) {
		// The list of channels available to the user is whatever
		// ChannelService.selectFromManagerByUser returns for this user.
		return channelService.selectFromManagerByUser(userVO);
	}

	@Override
	public List<GameInfoVO> getGameInfoListByChannelUser(int channelIdx, int userIdx) {
		// Overloaded by identifiers: it passes the channel and user indexes as given.
		return channelService.getGameInfoListByChannelUser(channelIdx, userIdx);
	}
	@Override
	public List<GameInfoVO> getGameInfoListByChannelUser(ChannelOperatorsVO channelOperatorsVO, UserVO userVO) {
		// Overloaded by objects: it passes the channel-operator and user VOs to ChannelService
		// unchanged.
		return channelService.getGameInfoListByChannelUser(channelOperatorsVO, userVO);
	}



	@Override
	public GameRoomVO createRoomForGostop(ChannelVO channelVO, GameInfoVO gameInfoVO, int userIdx,String room_desc) {
		// All four arguments, including room_desc, reach GameRoomService unchanged, and the room
		// it returns is passed back as is.
		return gameRoomService.createRoomForGostop(channelVO,gameInfoVO,userIdx,room_desc);
	}

	@Override
	public boolean updateRoomDataForGostop(GameRoomVO gameRoomVO, Integer userIdx_nullable, String room_desc_nullable) {
		// Only the room's idx is taken from the VO, so gameRoomVO must not be null. The two
		// nullable arguments are forwarded as given, leaving the handling of null to
		// GameRoomService.
		return gameRoomService.updateRoomDataForGostop(gameRoomVO.getIdx(),userIdx_nullable,room_desc_nullable);
	}

}
