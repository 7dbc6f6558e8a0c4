/*
 * Declares the channel and game-room operations. It lists the channels a user may use and the game
 * info for a channel, given either by channel index and user index or by a ChannelOperatorsVO
 * and a user. It also creates Gostop rooms and updates their room data.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.UserVO;

import java.util.List;

public interface P2PService {
    List<ChannelVO> getAvailableChannelListFromManagerByUser(UserVO userVO);
    List<GameInfoVO> getGameInfoListByChannelUser(int channelIdx, int userIdx);
    List<GameInfoVO> getGameInfoListByChannelUser(ChannelOperatorsVO entity, UserVO userVO);

    GameRoomVO createRoomForGostop(ChannelVO channelVO, GameInfoVO sourceGameInfoVO, int userIdx, String roomDesc);
    boolean updateRoomDataForGostop(GameRoomVO gameRoomVO, Integer userIdx, String roomDesc);
}
