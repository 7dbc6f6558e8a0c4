/*
 * Declares the channel jobs: the channel cache (ChannelManagerV2) and the database behind it,
 * creating and editing channels, whether a game or an operator is registered and available on a
 * channel, keeping the cache in step with channel-game and channel-operator links, room and user
 * counts per channel, paged grid data, and the games a channel offers a user.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.manager.ChannelManagerV2;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelStateType;

import java.util.List;
import java.util.Map;

public interface ChannelService {

    /**
     * Exposes the in-memory channel cache that the FromManager and ToManager methods below read
     * and write.
     */
    ChannelManagerV2 getChannelManager();

    /**
     * Reads come from the in-memory cache, unlike the FromDatabase group, which queries stored
     * rows.
     */
    ChannelVO selectFromManagerByChannelIdx(Integer channelIdx);
    ChannelVO selectFromManagerByServerTagChannelName(String serverTag, String channelName);
    List<ChannelVO> selectFromManagerByServerTag(String serverTag);
    /**
     * Picks channels for a given user rather than by channel key.
     */
    List<ChannelVO> selectFromManagerByUser(UserVO userVO);

    ChannelVO selectFromDatabaseByChannelIdx(Integer channelIdx);
    ChannelVO selectFromDatabaseByServerTagChannelName(String serverTag, String channelName);
    List<ChannelVO> selectFromDatabaseByServerTag(String serverTag);

    /**
     * Takes a filled object and reports success; the overload below builds the channel from its
     * parts and returns the created object instead.
     */
    boolean createChannel(ChannelVO channelVO);
    ChannelVO createChannel(String serverTag, String channelName, String channelDesc, Integer connectionLimit);

    boolean insertChannelToManager(ChannelVO channelVO);
    void removeChannelFromManager(Integer channelIdx);
    /**
     * Reloads one server tag's channels from the database into the cache.
     */
    boolean synchronizeChannelByDatabase(String serverTag);

    /**
     * The flag decides whether the change is also written to the database or stays in the cache.
     */
    boolean updateChannel(ChannelVO channelVO, boolean isUpdateToDatabase);
    boolean updateChannelState(Integer channelIdx, ChannelStateType channelStateType, boolean isUpdateToDatabase);
    /**
     * Addresses the channel by server tag and name instead of by index.
     */
    boolean updateChannelState(String serverTag, String channelName, ChannelStateType channelStateType, boolean isUpdateToDatabase);
    boolean updateChannelConnectionLimit(Integer channelIdx, Integer connectionLimit, boolean isUpdateToDatabase);

    /**
     * Each registration and availability check exists in two forms: one by indexes, and one by
     * server tag, channel name and game name or operator id. Registration and availability are
     * separate queries.
     */
    boolean isGameRegistered(String serverTag, String channelName, String gameName);
    boolean isGameRegistered(Integer channelIdx, Integer gameIdx);
    boolean isGameAvailable(String serverTag, String channelName, String gameName);
    boolean isGameAvailable(Integer channelIdx, Integer gameIdx);
    boolean isOperatorRegistered(Integer channelIdx, Integer opIdx);
    boolean isOperatorRegistered(String serverTag, String channelName, String opId);
    boolean isOperatorAvailable(String serverTag, String channelName, String opId);
    boolean isOperatorAvailable(Integer channelIdx, Integer opIdx);

    /**
     * Channel-game links kept in the cache; after editing links in the database, these keep the
     * cache in step.
     */
    boolean addChannelGameToManager(ChannelGamesVO input);
    boolean updateChannelGameToManager(ChannelGamesVO input);
    ChannelGamesVO selectChannelGameFromManager(Integer channelIdx, Integer gameIdx);
    List<ChannelGamesVO> selectChannelGamesFromManagerByChannelIdx(Integer channelIdx);
    List<ChannelGamesVO> selectChannelGamesFromManagerByGameIdx(Integer gameIdx);

    /**
     * Same pattern for channel-operator links.
     */
    boolean addChannelOperatorToManager(ChannelOperatorsVO input);
    boolean updateChannelOperatorToManager(ChannelOperatorsVO input);
    ChannelOperatorsVO selectChannelOperatorFromManager(Integer channelIdx, Integer opIdx);
    List<ChannelOperatorsVO> selectChannelOperatorFromManagerByChannelIdx(Integer channelIdx);
    List<ChannelOperatorsVO> selectChannelOperatorFromManagerByOpIdx(Integer opIdx);

    /**
     * Room and user counts per channel; the overloads taking gameIdx narrow the count to one game
     * on the channel.
     */
    Integer getRoomCountOnChannel(Integer channelIdx);
    Integer getRoomCountOnChannelGame(Integer channelIdx, Integer gameIdx);
    Integer getUserCountOnChannel(Integer channelIdx);
    Integer getUserCountOnChannel(Integer channelIdx, Integer gameIdx);

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> params);

    /**
     * Three entry points for the games a channel offers a user: by user index, by user object, or
     * by an existing channel-operator link with the user.
     */
    List<GameInfoVO> getGameInfoListByChannelUser(Integer channelIdx, Integer userIdx);
    List<GameInfoVO> getGameInfoListByChannelUser(Integer channelIdx, UserVO userVO);
    List<GameInfoVO> getGameInfoListByChannelUser(ChannelOperatorsVO channelOperatorsVO, UserVO userVO);
}
