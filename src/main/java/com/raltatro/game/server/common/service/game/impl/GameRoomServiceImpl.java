/*
 * Keeps game rooms in two places, an in-memory room list and a database table, and moves them
 * between the two. Room creation resolves and checks the channel, game, operator and user, checks
 * a game ticket for single-user rooms, fills in related objects, inserts the row and only then
 * registers the room in memory. State and data updates change the in-memory room first, persist it
 * and restore the old values if the database write fails. Database lookups are completed with
 * related objects, seat and user counts come from live WebSocket sessions, and a paged search
 * feeds a grid view.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.TicketExpiredException;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.manager.RoomListManagerV2;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.ExcludeVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;
import com.raltatro.game.server.common.service.ClearGameService;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.GameTicketService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GameRoomServiceImpl implements GameRoomService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * In-memory store of live rooms; every selectFromManager lookup, seat count and round or
     * transaction update works on the instances held here, so a room that is only in the database
     * is invisible to those methods until a create method or insertRoomToManager adds it.
     */
    @Autowired
    private RoomListManagerV2 roomListManager;

    /**
     * Database access for rooms; creates, state updates, round increments, exclusion flags and
     * paged searches go through it, and its boolean results are taken as success or failure.
     */
    @Autowired
    private GameRoomDao gameRoomDao;

    /**
     * Resolves operators by idx or operator id, both for the state checks and for filling
     * operatorVo on rooms.
     */
    @Autowired
    private OperatorService operatorService;

    @Autowired
    private GameInfoService gameInfoService;

    @Autowired
    private UserService userService;

    /**
     * Checked before a single-user room is built; a false result from useTicket becomes
     * TicketExpiredException.
     */
    @Autowired
    private GameTicketService gameTicketService;

    /**
     * Supplies the server tag that is stamped into createServer on every room this service
     * creates.
     */
    @Autowired
    private GameServerInfo gameServerInfo;

    /**
     * Source of channels, channel-game links, channel-operator links and channel user counts,
     * mostly read from its in-memory manager.
     */
    @Autowired
    private ChannelService channelService;

    /**
     * Used only by updateMissingDataForSingleUser to load the channel-game link.
     */
    @Autowired
    private ChannelGamesService channelGamesService;

    /**
     * Source of every user count in this class: a count is the number of live session entries that
     * match the channel, game, operator or room filter.
     */
    @Autowired
    WebSocketSessionManager webSocketSessionManager;

    @Override public Integer checkRoomCount()
    {
        // Counts only the rooms held in memory, not database rows, so closed rooms that were
        // removed from the manager are not included.
        return roomListManager.selectAll().size();
    }

    @Override public void printRoomInfo(boolean isIdxOnly)
    {
        logger.info("--- GameRoomService : printRoomInfo ---");
        // Logs one info line per in-memory room, the idx alone when isIdxOnly is set and the full
        // toString otherwise.
        for (GameRoomVO item : roomListManager.selectAll()) {
            if (isIdxOnly) {
                logger.info(item.getIdx().toString());
            } else {
                logger.info(item.toString());
            }
        }
        logger.info("-------------------------");
    }

    @Override public RoomListManagerV2 getRoomListManager()
    {
        // Hands out the live manager itself, so callers can add or remove rooms without the checks
        // in this service.
        return roomListManager;
    }

    /**
     * select Methods 
     * search on Manager
     */

    @Override public GameRoomVO selectFromManager(Integer roomIdx)
    {
        // Reads from the in-memory room list only; the selectFromManager methods below all
        // delegate to matching manager queries and never touch the database, so they see fields
        // such as transactionId that increaseTransactionId changes only in memory.
        return roomListManager.selectByRoom(roomIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByChannel(Integer channelIdx)
    {
        return roomListManager.selectByChannel(channelIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByChannelGame(Integer channelIdx, Integer gameIdx)
    {
        return roomListManager.selectByChannelGame(channelIdx, gameIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByChannelOperator(Integer channelIdx, Integer opIdx)
    {
        return roomListManager.selectByChannelOperator(channelIdx, opIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx)
    {
        return roomListManager.selectByChannelGameOperator(channelIdx, gameIdx, opIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByServerTagChannelName(String serverTag, String channelName)
    {
        return roomListManager.selectByServerTagChannelName(serverTag, channelName);
    }

    @Override public List<GameRoomVO> selectFromManagerByGameOperator(Integer gameIdx, Integer opIdx)
    {
        return roomListManager.selectByGameOperator(gameIdx, opIdx);
    }

    @Override public List<GameRoomVO> selectFromManagerByGame(Integer gameIdx)
    {
        return roomListManager.selectByGame(gameIdx);
    }

    @Override public GameRoomVO selectFromDatabaseByRoom(Integer roomIdx)
    {
        // The selectFromDatabase methods read stored rows through the DAO and return them as the
        // DAO gives them, without filling in related channel, game, operator or user objects.
        return gameRoomDao.selectByIndex(roomIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByOperator(Integer opIdx)
    {
        return gameRoomDao.selectByOperator(opIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByGame(Integer gameIdx)
    {
        return gameRoomDao.selectByGame(gameIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByGameOperator(Integer gameIdx, Integer opIdx)
    {
        return gameRoomDao.selectByGameOperator(gameIdx, opIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByUser(Integer userIdx)
    {
        return gameRoomDao.selectByUser(userIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByGameUser(Integer gameIdx, Integer userIdx)
    {
        return gameRoomDao.selectByGameUser(gameIdx, userIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByRoomUser(Integer roomIdx, Integer userIdx)
    {
        return gameRoomDao.selectByRoomUser(roomIdx, userIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByChannel(Integer channelIdx)
    {
        return gameRoomDao.selectByChannel(channelIdx);
    }

    @Override public List<GameRoomVO> selectFromDatabaseByChannelGame(Integer channelIdx, Integer gameIdx)
    {
        return gameRoomDao.selectByChannelGame(channelIdx, gameIdx);
    }

    /**
     * Searches open rooms by game type and creating server; a null DAO result becomes an empty
     * list, and each row is completed in place by the multi-user or single-user filler chosen by
     * isMultiUserGame. If any row cannot be completed, the filler throws and the whole call fails
     * with CommonServiceException.
     */
    @Override public List<GameRoomVO> selectOpenRoomFromDatabaseByGameType(String gameType, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("gameType", gameType);
        parameter.put("createServer", createServer);
        List<GameRoomVO> list = gameRoomDao.selectOpenMultiUserGameRoomBySearch(parameter);

        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    @Override public List<GameRoomVO> selectOpenRoomFromDatabaseByChannel(Integer channelIdx, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        // channelIdx is put into the map only when it is non-null, so a null channel leaves the
        // key absent instead of mapping it to null.
        if (channelIdx != null) {
            parameter.put("channelIdx", channelIdx);
        }
        parameter.put("createServer", createServer);
        List<GameRoomVO> list = gameRoomDao.selectOpenMultiUserGameRoomBySearch(parameter);

        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    @Override public List<GameRoomVO> selectOpenRoomFromDatabaseByChannelGame(Integer channelIdx, Integer gameIdx, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        if (channelIdx != null) {
            parameter.put("channelIdx", channelIdx);
        }
        // Unlike channelIdx, gameIdx is added even when it is null, so the key is present with a
        // null value.
        parameter.put("gameIdx", gameIdx);
        parameter.put("createServer", createServer);
        List<GameRoomVO> list = gameRoomDao.selectOpenMultiUserGameRoomBySearch(parameter);

        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    @Override public List<GameRoomVO> selectRoomFromDatabaseByGameTypeState(
            String gameType, GameRoomStateType gameRoomStateType, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("gameType", gameType);
        // gameRoomStateType must be non-null because its code is read here before any query runs;
        // these state searches use selectMultiUserGameRoomBySearch instead of the open-room query.
        parameter.put("roomState", gameRoomStateType.getCode());
        parameter.put("createServer", createServer);

        List<GameRoomVO> list = gameRoomDao.selectMultiUserGameRoomBySearch(parameter);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    @Override public List<GameRoomVO> selectRoomFromDatabaseByChannelState(
            Integer channelIdx, GameRoomStateType gameRoomStateType, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        if (channelIdx != null) {
            parameter.put("channelIdx", channelIdx);
        }
        parameter.put("roomState", gameRoomStateType.getCode());
        parameter.put("createServer", createServer);

        // The returned list holds the same objects the DAO returned, completed in place by the
        // filler below.
        List<GameRoomVO> list = gameRoomDao.selectMultiUserGameRoomBySearch(parameter);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    @Override public List<GameRoomVO> selectRoomFromDatabaseByChannelGameState(
            Integer channelIdx, Integer gameIdx, GameRoomStateType gameRoomStateType, String createServer, boolean isMultiUserGame)
    {
        Map<String, Object> parameter = new HashMap<>();
        if (channelIdx != null) {
            parameter.put("channelIdx", channelIdx);
        }
        parameter.put("gameIdx", gameIdx);
        parameter.put("roomState", gameRoomStateType.getCode());
        parameter.put("createServer", createServer);

        List<GameRoomVO> list = gameRoomDao.selectMultiUserGameRoomBySearch(parameter);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (GameRoomVO item : list) {
            if (isMultiUserGame) {
                updateMissingDataForMultiUser(item);
            } else {
                updateMissingDataForSingleUser(item);
            }
        }
        return list;
    }

    /**
     * select last matched room 
     * from Manager or from DB
     */

    @Override public GameRoomVO getLastRoomFromManager(Integer gameIdx, Integer userIdx)
    {
        // The database decides which room was last used and, unlike the other overloads, without
        // the channel, user and game state checks; the live instance is then taken from the
        // manager, so null is returned when there is none or it is no longer held in memory.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("gameIdx", gameIdx);
        parameter.put("userIdx", userIdx);
        // selectCount 1 with modifyDate in descending order asks the DAO for the most recently
        // modified matching room; only the first element of the result is used.
        parameter.put("selectCount", 1);
        parameter.put("orderColumn", "modifyDate");
        parameter.put("orderType", "DESC");
        List<GameRoomVO> list = gameRoomDao.selectBySearchOrderBy(parameter);

        if (list == null || list.size() == 0) {
            return null;
        }
        return selectFromManager(list.get(0).getIdx());
    }

    @Override public GameRoomVO getLastRoomFromManager(Integer channelIdx, Integer gameIdx, Integer userIdx, boolean isIgnoreChannel)
    {
        // Validation and the database pick happen in getLastRoomFromDatabase, so its channel, user
        // and game checks can throw CommonServiceException here; a row that is found is then
        // swapped for the manager's instance with the same idx.
        GameRoomVO selected = getLastRoomFromDatabase(channelIdx, gameIdx, userIdx, isIgnoreChannel);
        if (selected != null) {
            return selectFromManager(selected.getIdx());
        }
        return null;
    }

    @Override public GameRoomVO getLastRoomFromManager(Integer channelIdx, Integer gameIdx, Integer userIdx, String connectionId, boolean isIgnoreChannel)
    {
        // Same as the overload above, but the database pick is also narrowed by connectionId.
        GameRoomVO selected = getLastRoomFromDatabase(channelIdx, gameIdx, userIdx, connectionId, isIgnoreChannel);
        if (selected != null) {
            return selectFromManager(selected.getIdx());
        }
        return null;
    }

    @Override public GameRoomVO getLastRoomFromDatabase(Integer channelIdx, Integer gameIdx, Integer userIdx, boolean isIgnoreChannel)
    {
        // Each referenced entity must exist and be active before the search runs: the channel must
        // be in state O, the user AVAILABLE and the game in state U, otherwise
        // CommonServiceException carries the matching response message. The channel is looked up
        // even when isIgnoreChannel is true, so an unknown or restricted channel still fails.
        ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
        checkChannelState(channelVO);

        UserVO userVO = userService.select(userIdx);
        checkUserState(userVO);

        GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
        checkGameState(gameInfoVO);

        Map<String, Object> parameter = new HashMap<>();
        // With isIgnoreChannel true the channel key is left out, so the latest room for this game
        // and user may come from any channel; with false the search is limited to channelIdx.
        if (!isIgnoreChannel) {
            parameter.put("channelIdx", channelIdx);
        }
        parameter.put("gameIdx", gameIdx);
        parameter.put("userIdx", userIdx);
        parameter.put("selectCount", 1);
        parameter.put("orderColumn", "modifyDate");
        parameter.put("orderType", "DESC");
        List<GameRoomVO> list = gameRoomDao.selectBySearchOrderBy(parameter);

        // No matching room is reported as null, not as an exception.
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    @Override public GameRoomVO getLastRoomFromDatabase(Integer channelIdx, Integer gameIdx, Integer userIdx, String connectionId, boolean isIgnoreChannel)
    {
        ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
        checkChannelState(channelVO);

        UserVO userVO = userService.select(userIdx);
        checkUserState(userVO);

        GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
        checkGameState(gameInfoVO);

        Map<String, Object> parameter = new HashMap<>();
        if (!isIgnoreChannel) {
            parameter.put("channelIdx", channelIdx);
        }
        parameter.put("gameIdx", gameIdx);
        parameter.put("userIdx", userIdx);
        // connectionId is always put into the map, even when null, while channelIdx still depends
        // on isIgnoreChannel.
        parameter.put("connectionId", connectionId);
        parameter.put("selectCount", 1);
        parameter.put("orderColumn", "modifyDate");
        parameter.put("orderType", "DESC");
        List<GameRoomVO> list = gameRoomDao.selectBySearchOrderBy(parameter);

        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * check object state
     */

    private void checkChannelState(ChannelVO input)
    {
        // A missing channel and a channel in any state other than O fail with different response
        // messages; the exception carries only the message text.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_NOT_EXIST.getMessage());
        }
        if (input.getChannelState() != ChannelStateType.O) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_RESTRICTED.getMessage());
        }
    }

    private void checkChannelGameState(ChannelGamesVO input)
    {
        // A channel-game link in any state other than O is reported with the CHANNEL_RESTRICTED
        // message, the same one checkChannelState uses.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_GAME_NOT_EXIST.getMessage());
        }
        if (input.getState() != ChannelGamesStateType.O) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_RESTRICTED.getMessage());
        }
    }

    private void checkChannelOperatorState(ChannelOperatorsVO input)
    {
        // Requires the operator to be linked to the channel in state O; both failures throw before
        // any room is created or selected.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_OPERATOR_NOT_EXIST.getMessage());
        }
        if (input.getState() != ChannelOperatorStateType.O) {
            throw new CommonServiceException(ResponseStateCode.CHANNEL_OPERATOR_RESTRICTED.getMessage());
        }
    }

    private void checkGameState(GameInfoVO input)
    {
        // A missing game and a game whose info state is not U both produce the GAMEINFO_NOT_EXIST
        // message, so callers cannot tell the two apart from the message.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.GAMEINFO_NOT_EXIST.getMessage());
        }
        if (input.getInfoState() != GameInfoState.U) {
            throw new CommonServiceException(ResponseStateCode.GAMEINFO_NOT_EXIST.getMessage());
        }
    }

    private void checkOperatorState(OperatorVO input)
    {
        // Operators must be in state U; a null operator gets OPERATOR_NOT_EXIST and any other
        // state gets OPERATOR_RESTRICTED.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.OPERATOR_NOT_EXIST.getMessage());
        }
        if (input.getOpState() != OperatorState.U) {
            throw new CommonServiceException(ResponseStateCode.OPERATOR_RESTRICTED.getMessage());
        }
    }

    private void checkUserState(UserVO input)
    {
        // Only users in state AVAILABLE pass; a null user gets USER_NOT_EXIST and any other state
        // gets USER_RESTRICTED.
        if (input == null) {
            throw new CommonServiceException(ResponseStateCode.USER_NOT_EXIST.getMessage());
        }
        if (input.getUserState() != UserState.AVAILABLE) {
            throw new CommonServiceException(ResponseStateCode.USER_RESTRICTED.getMessage());
        }
    }

    /**
     * create game room
     */

    @Override public GameRoomVO createRoomForMultiUser(Integer channelIdx, Integer gameIdx)
    {
        // Resolves the channel from the channel manager and the game by idx, checks both, then
        // delegates to the object overload. TicketExpiredException is rethrown untouched so
        // callers can tell it apart; every other exception, including the CommonServiceException
        // from the checks, is wrapped in a new CommonServiceException whose message gains a Create
        // Room Error prefix.
        try {
            ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
            checkChannelState(channelVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            // A failure inside the delegate is wrapped twice, so a restricted channel-game link
            // surfaces as Create Room Error : Create Room Error : followed by the restriction
            // message.
            return createRoomForMultiUser(channelVO, gameInfoVO);

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForMultiUser(String serverTag, String channelName, String gameName)
    {
        try {
            // Same flow as the index overload, with the channel found by server tag and channel
            // name and the game by game name.
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            return createRoomForMultiUser(channelVO, gameInfoVO);

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForMultiUser(ChannelVO channelVO, GameInfoVO gameInfoVO)
    {
        try {
            // The channel-game link is read from the channel manager and must be in state O before
            // any room object is built.
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            checkChannelGameState(channelGamesVO);

            // A new room starts open with transactionId 0, round 0 and an empty black box list,
            // and createServer is set to this server's tag; multi-user rooms get no operator or
            // user.
            GameRoomVO gameRoomVO = new GameRoomVO();
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setChannelIdx(channelVO.getIdx());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);
            gameRoomVO.setBlackBoxData(new ArrayList<>());
            gameRoomVO.setGameInfoVo(gameInfoVO);
            gameRoomVO.setChannelVo(channelVO);
            // Only fields that are still null get filled; here that is the channel-game link, and
            // operatorVo stays unset because opIdx is null.
            updateMissingDataForMultiUser(gameRoomVO);
            // The row is inserted before the room goes into the manager, so a failed insert throws
            // and leaves memory untouched, and the manager only receives rooms whose insert
            // reported success.
            if (!gameRoomDao.insert(gameRoomVO)) {
                throw new CommonServiceException("failed to insert game");
            }
            roomListManager.addRoom(gameRoomVO);

            return gameRoomVO;

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForGostop(ChannelVO channelVO, GameInfoVO gameInfoVO, Integer userIdx, String room_desc)
    {
        try {
            // Builds a room like createRoomForMultiUser, but also records the creating user and a
            // room description; no game ticket is checked and no operator is set.
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            checkChannelGameState(channelGamesVO);

            GameRoomVO gameRoomVO = new GameRoomVO();
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setChannelIdx(channelVO.getIdx());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setUserIdx(userIdx);
            gameRoomVO.setRoomDesc(room_desc);
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);
            gameRoomVO.setBlackBoxData(new ArrayList<>());
            gameRoomVO.setGameInfoVo(gameInfoVO);
            gameRoomVO.setChannelVo(channelVO);
            updateMissingDataForMultiUser(gameRoomVO);
            if (!gameRoomDao.insert(gameRoomVO)) {
                throw new CommonServiceException("failed to insert game");
            }
            roomListManager.addRoom(gameRoomVO);

            return gameRoomVO;

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public boolean updateMissingDataForMultiUser(GameRoomVO gameRoomVO)
    {
        // Fills only fields that are null, so values a caller already set are kept; counters
        // default to 0 and black box data to an empty list. The channel comes from the database
        // and the channel-game link from the channel manager. The method returns true or throws:
        // any failure prints the stack trace and is rethrown as CommonServiceException, so false
        // is never returned.
        try {
            if (gameRoomVO.getTransactionId() == null) {
                gameRoomVO.setTransactionId(0);
            }
            if (gameRoomVO.getRoomCurrentRoundNumber() == null) {
                gameRoomVO.setRoomCurrentRoundNumber(0);
            }
            if (gameRoomVO.getBlackBoxData() == null) {
                gameRoomVO.setBlackBoxData(new ArrayList<>());
            }
            if (gameRoomVO.getGameInfoVo() == null) {
                gameRoomVO.setGameInfoVo(gameInfoService.select(gameRoomVO.getGameIdx()));
            }
            // A null opIdx, as on rooms from createRoomForMultiUser, skips the operator lookup.
            if (gameRoomVO.getOperatorVo() == null && gameRoomVO.getOpIdx() != null) {
                gameRoomVO.setOperatorVo(operatorService.select(gameRoomVO.getOpIdx()));
            }
            if (gameRoomVO.getChannelVo() == null) {
                gameRoomVO.setChannelVo(channelService.selectFromDatabaseByChannelIdx(gameRoomVO.getChannelIdx()));
            }
            if (gameRoomVO.getChannelGamesVO() == null) {
                gameRoomVO.setChannelGamesVO(channelService.selectChannelGameFromManager(gameRoomVO.getChannelIdx(), gameRoomVO.getGameIdx()));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Update Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForSingleUser(Integer gameIdx, Integer opIdx, Integer userIdx, String connectionId, String ticketKey)
    {
        try {
            // Operator, game and user are resolved and checked in that order, so the first failing
            // check decides the error message; this overload involves no channel.
            OperatorVO operatorVO = operatorService.select(opIdx);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.select(userIdx);
            checkUserState(userVO);

            return createRoomForSingleUser(gameInfoVO, operatorVO, userVO, connectionId, ticketKey);

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForSingleUser(GameInfoVO gameInfoVO, OperatorVO operatorVO, UserVO userVO, String connectionId, String ticketKey)
    {
        try {
            // The ticket is checked first, by user idx, game idx and ticket key; a false result
            // aborts with TicketExpiredException before anything is built, and that exception
            // passes through the catch unchanged.
            if (!gameTicketService.useTicket(userVO.getIdx(), gameInfoVO.getIdx(), ticketKey)) {
                throw new TicketExpiredException("Game ticket is expired. Please restart game.");
            }
            GameRoomVO gameRoomVO = new GameRoomVO();
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setOpIdx(operatorVO.getIdx());
            gameRoomVO.setUserIdx(userVO.getIdx());
            gameRoomVO.setConnectionId(connectionId);
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);
            gameRoomVO.setBlackBoxData(new ArrayList<>());
            gameRoomVO.setOperatorVo(operatorVO);
            gameRoomVO.setGameInfoVo(gameInfoVO);
            // Uses the multi-user filler, which does not fill userVo; the channel fields are
            // looked up from the room's channelIdx, which this overload does not set.
            updateMissingDataForMultiUser(gameRoomVO);
            if (!gameRoomDao.insert(gameRoomVO)) {
                throw new CommonServiceException("failed to insert room");
            }
            roomListManager.addRoom(gameRoomVO);

            return gameRoomVO;

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForSingleUser(Integer channelIdx, Integer gameIdx, Integer opIdx, Integer userIdx, String connectionId, String ticketKey)
    {
        try {
            // Channel, operator, game and user are resolved by idx and checked in this order
            // before the channel-aware overload runs.
            ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.select(opIdx);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.select(userIdx);
            checkUserState(userVO);

            return createRoomForSingleUser(channelVO, gameInfoVO, operatorVO, userVO, connectionId, ticketKey);

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForSingleUser(String serverTag, String channelName, String gameName, String opId, String userId, String connectionId, String ticketKey)
    {
        try {
            // Every entity is looked up by name or id; the user is found by the pair of user id
            // and operator id.
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.selectByUserIdOpId(userId, opId);
            checkUserState(userVO);

            return createRoomForSingleUser(channelVO, gameInfoVO, operatorVO, userVO, connectionId, ticketKey);

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO createRoomForSingleUser(ChannelVO channelVO, GameInfoVO gameInfoVO, OperatorVO operatorVO, UserVO userVO, String connectionId, String ticketKey)
    {
        try {
            // The ticket is checked before the channel-game and channel-operator links, so those
            // links are validated only after useTicket has returned true; a failure in them then
            // throws CommonServiceException.
            if (!gameTicketService.useTicket(userVO.getIdx(), gameInfoVO.getIdx(), ticketKey)) {
                throw new TicketExpiredException("Game ticket is expired. Please restart game.");
            }
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            checkChannelGameState(channelGamesVO);

            // Besides the operator's own state, which the calling overloads check, the operator
            // must be linked to this channel in state O.
            ChannelOperatorsVO channelOperatorsVO = channelService.selectChannelOperatorFromManager(channelVO.getIdx(), operatorVO.getIdx());
            checkChannelOperatorState(channelOperatorsVO);

            GameRoomVO gameRoomVO = new GameRoomVO();
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setChannelIdx(channelVO.getIdx());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setOpIdx(operatorVO.getIdx());
            gameRoomVO.setUserIdx(userVO.getIdx());
            // The room stores channel, game, operator and user indexes plus connectionId, which
            // the connectionId overload of getLastRoomFromDatabase can later match on.
            gameRoomVO.setConnectionId(connectionId);
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);
            gameRoomVO.setBlackBoxData(new ArrayList<>());
            gameRoomVO.setOperatorVo(operatorVO);
            gameRoomVO.setGameInfoVo(gameInfoVO);
            gameRoomVO.setChannelVo(channelVO);
            updateMissingDataForMultiUser(gameRoomVO);
            if (!gameRoomDao.insert(gameRoomVO)) {
                throw new CommonServiceException("failed to insert room");
            }
            roomListManager.addRoom(gameRoomVO);

            return gameRoomVO;

        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public boolean updateMissingDataForSingleUser(GameRoomVO gameRoomVO)
    {
        // Differs from the multi-user filler in three ways: the operator is loaded even when opIdx
        // is null, the channel-game link comes from channelGamesService instead of the channel
        // manager, and userVo is filled from userIdx. As there, it returns true or throws
        // CommonServiceException.
        try {
            if (gameRoomVO.getTransactionId() == null) {
                gameRoomVO.setTransactionId(0);
            }
            if (gameRoomVO.getRoomCurrentRoundNumber() == null) {
                gameRoomVO.setRoomCurrentRoundNumber(0);
            }
            if (gameRoomVO.getBlackBoxData() == null) {
                gameRoomVO.setBlackBoxData(new ArrayList<>());
            }
            if (gameRoomVO.getOperatorVo() == null) {
                gameRoomVO.setOperatorVo(operatorService.select(gameRoomVO.getOpIdx()));
            }
            if (gameRoomVO.getGameInfoVo() == null) {
                gameRoomVO.setGameInfoVo(gameInfoService.select(gameRoomVO.getGameIdx()));
            }
            if (gameRoomVO.getChannelVo() == null) {
                gameRoomVO.setChannelVo(channelService.selectFromDatabaseByChannelIdx(gameRoomVO.getChannelIdx()));
            }
            if (gameRoomVO.getChannelGamesVO() == null) {
                gameRoomVO.setChannelGamesVO(channelGamesService.selectByChannelGame(gameRoomVO.getChannelIdx(), gameRoomVO.getGameIdx()));
            }
            if (gameRoomVO.getUserVo() == null) {
                gameRoomVO.setUserVo(userService.select(gameRoomVO.getUserIdx()));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO userJoinRoomIfAvailable(String serverTag, String channelName, String gameName, String opId, String userId)
    {
        try {
            // Resolves and checks the channel, game and user by name and id, then looks for an
            // existing room with a free seat; no room is created. Every exception is printed and
            // wrapped into CommonServiceException.
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.selectByUserIdOpId(userId, opId);
            checkUserState(userVO);

            return userJoinRoomIfAvailable(channelVO, gameInfoVO, userVO);

        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO userJoinRoomIfAvailable(Integer channelIdx, Integer gameIdx, Integer userIdx)
    {
        try {
            // Index-based form of the same lookup; the checks run in the order channel, game,
            // user.
            ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
            checkChannelState(channelVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.select(userIdx);
            checkUserState(userVO);
            return userJoinRoomIfAvailable(channelVO, gameInfoVO, userVO);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override public GameRoomVO userJoinRoomIfAvailable(ChannelVO channelVO, GameInfoVO gameInfoVO, UserVO userVO)
    {
        try {
            // The channel-game link must be active, and the room search below is keyed by its
            // channel and game indexes.
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            checkChannelGameState(channelGamesVO);

            // The channel-operator link uses the user's own operator idx, so a user whose operator
            // is not active on the channel cannot join.
            ChannelOperatorsVO channelOperatorsVO = channelService.selectChannelOperatorFromManager(channelVO.getIdx(), userVO.getUserOpIdx());
            checkChannelOperatorState(channelOperatorsVO);

            // Channel capacity is checked before any room is looked at: with connectionLimit 200
            // and 200 live sessions on the channel the join fails with NO_SEAT_AVAILABLE, while at
            // 199 it goes on to the room search.
            int userCount = channelService.getUserCountOnChannel(channelVO.getIdx());

            if (channelVO.getConnectionLimit() <= userCount) {
                throw new Exception(ResponseStateCode.NO_SEAT_AVAILABLE.getMessage());
            }

            // Candidate rooms come from memory only and must match the channel, the game and the
            // user's operator.
            List<GameRoomVO> roomList = selectFromManagerByChannelGameOperator(channelGamesVO.getChannelIdx(), channelGamesVO.getGameIdx(), userVO.getUserOpIdx());

            if (roomList == null || roomList.size() == 0) {
                throw new Exception(ResponseStateCode.ROOM_NOT_EXIST.getMessage());
            }

            GameRoomVO selectedRoom = null;
            // Takes the first candidate in manager order whose free seat count is above zero; that
            // count is the smaller of the channel's and the room's free places, so a full channel
            // blocks every room.
            for (GameRoomVO item : roomList) {
                int emptySeatCount = getEmptySeatCount(item);
                if (0 < emptySeatCount) {
                    selectedRoom = item;
                    break;
                }
            }
            // Rooms exist but none has a free seat; this is reported with the same
            // NO_SEAT_AVAILABLE message as a full channel.
            if (selectedRoom == null) {
                throw new Exception(ResponseStateCode.NO_SEAT_AVAILABLE.getMessage());
            }
            return selectedRoom;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    /**
     * update game room state 
     * on manager and on database
     */

    @Override public boolean updateRoomState(Integer roomIdx, GameRoomStateType gameRoomState, Boolean isRemoveFromManager)
    {
        try {
            // Only rooms held by the manager can change state; an unknown idx is logged and
            // reported as false without touching the database.
            GameRoomVO gameRoomVO = roomListManager.selectByRoom(roomIdx);
            if (gameRoomVO == null) {
                logger.error("room is not exist on manager.  gameRoomIdx : " + roomIdx);
                return false;
            }
            // The old state is kept so the in-memory room can be put back if the database rejects
            // the update; for example, a room moved from O to C returns to O when update reports
            // false.
            GameRoomStateType beforeSate = gameRoomVO.getRoomState();
            gameRoomVO.setRoomState(gameRoomState);
            // The in-memory room object itself is passed to the update.
            boolean dbResult = gameRoomDao.update(gameRoomVO);
            if (!dbResult) {
                gameRoomVO.setRoomState(beforeSate);
            }

            // The room leaves the manager only when the database update succeeded, so a failed
            // update keeps it in memory with its state reverted.
            if (isRemoveFromManager && dbResult) {
                roomListManager.removeRoom(gameRoomVO);
            }
            return dbResult;
        } catch (Exception e) {
            // The original exception is kept as the cause here, while several other wrappers in
            // this class keep only its message.
            throw new CommonServiceException("Update Room State - " + e.getMessage(), e);
        }
    }

    @Override public boolean updateRoomDataForGostop(Integer roomIdx, Integer userIdx_nullable, String room_desc_nullable)
    {
        try {
            // Like updateRoomState, this works only on a room held in memory and returns false for
            // an unknown idx.
            GameRoomVO gameRoomVO = roomListManager.selectByRoom(roomIdx);
            if (gameRoomVO == null) {
                logger.error("room is not exist on manager.  gameRoomIdx : " + roomIdx);
                return false;
            }
            Integer beforeUserIdx = gameRoomVO.getUserIdx();
            String beforeRoomDesc = gameRoomVO.getRoomDesc();

            // Only non-null arguments replace the user idx and description; for example, a null
            // user idx with a description of table 1 changes only the description.
            if (userIdx_nullable != null) {
                gameRoomVO.setUserIdx(userIdx_nullable);
            }
            if (room_desc_nullable != null) {
                gameRoomVO.setRoomDesc(room_desc_nullable);
            }
            boolean dbResult = gameRoomDao.update(gameRoomVO);
            // On a failed update both old values are restored, which returns the in-memory room to
            // what it was before the call.
            if (!dbResult) {
                gameRoomVO.setUserIdx(beforeUserIdx);
                gameRoomVO.setRoomDesc(beforeRoomDesc);
            }
            return dbResult;
        } catch (Exception e) {
            throw new CommonServiceException("Update Room State - " + e.getMessage(), e);
        }
    }

    @Override public boolean increaseGameRound(Integer roomIdx)
    {
        try {
            // The round is increased in the database first; only when roundIncreasing reports
            // success is the row read back and its round number and modify date copied onto the
            // in-memory room. The room must exist both in the database and in the manager,
            // otherwise the null dereference is caught and rethrown as CommonServiceException.
            if (gameRoomDao.roundIncreasing(roomIdx)) {
                GameRoomVO resultData = gameRoomDao.selectByIndex(roomIdx);
                GameRoomVO roomData = roomListManager.selectByRoom(roomIdx);

                // The transaction counter restarts with each round: a room at transactionId 7
                // returns to 0 and takes whatever round number the database now holds.
                roomData.setTransactionId(0);
                roomData.setRoomCurrentRoundNumber(resultData.getRoomCurrentRoundNumber());
                roomData.setModifyDate(resultData.getModifyDate());
                return true;
            } else {
                logger.error("failed to increase round id");
                return false;
            }
        } catch (Exception e) {
            throw new CommonServiceException("Update Game Round Error - " + e.getMessage(), e);
        }
    }

    @Override public boolean increaseTransactionId(Integer roomIdx)
    {
        try {
            // Changes the counter in memory only; nothing is written to the database here. For
            // example, 4 becomes 5. A room missing from the manager or a null counter ends in
            // CommonServiceException.
            GameRoomVO room = roomListManager.selectByRoom(roomIdx);
            room.setTransactionId(room.getTransactionId() + 1);
            return true;
        } catch (Exception e) {
            throw new CommonServiceException("Update TransactionID Error - " + e.getMessage());
        }
    }

    @Override public boolean closeRoomOnManagerByIdx(Integer roomIdx, Boolean isRemoveFromManager)
    {
        try {
            // Closing is updateRoomState with state C, so the result is false when the room is not
            // in the manager or the database update fails.
            return updateRoomState(roomIdx, GameRoomStateType.C, isRemoveFromManager);
        } catch (Exception e) {
            throw new CommonServiceException("Update TransactionID Error - " + e.getMessage());
        }
    }

    @Override public boolean closeOldRoomOnManager(Integer intervalByMinute, Boolean isRemoveFromManager)
    {
        // Sweeps the in-memory rooms, closes those the database reports as timed out and logs a
        // summary; it returns true whenever the sweep finishes, so the counts reach callers only
        // through the log.
        long startTime = System.currentTimeMillis();
        int clearCount = 0;
        int failureCount = 0;
        int aliveSize = 0;
        try {
            GameRoomVO gameRoom;
            List<GameRoomVO> gameRoomList = roomListManager.selectAll();
            logger.info("% clearRoomForManager Start roomCount:" + gameRoomList.size());
            // Walks from the last index down, so if closing a room removes it from this same list,
            // the rooms still to be visited keep their positions.
            for (int roomIndex = gameRoomList.size() - 1; roomIndex >= 0; roomIndex--) {
                gameRoom = gameRoomList.get(roomIndex);
                // A null slot is logged and skipped.
                if (gameRoom == null) {
                    logger.error("room is already removed. index from array:" + roomIndex);
                } else {
                    // A non-null timeoutCheck result for the interval in minutes marks the room as
                    // due; the check runs against the database once for each room.
                    if (gameRoomDao.timeoutCheck(gameRoom.getIdx(), intervalByMinute) != null) {
                        ClearGameService clearService = gameRoom.getClearService();
                        // rooms without a clear service are left open
                        if (clearService != null && clearService.clearGame(gameRoom)) {
                            // The state change runs only after the room's own clear service
                            // reports success, and the counters count only rooms that reached this
                            // update, so a clearGame returning false is counted in neither.
                            // Example: five rooms, two due, one clears and closes and one
                            // clearGame returns false: cleared 1, failed 0.
                            if (updateRoomState(gameRoom.getIdx(), GameRoomStateType.C, isRemoveFromManager)) {
                                clearCount++;
                            } else {
                                failureCount++;
                            }
                        }
                    }
                }
            }
            // Read after the loop, so the alive count reflects any rooms removed from this list
            // during the sweep.
            aliveSize = gameRoomList.size();
        } catch (Exception e) {
            throw new CommonServiceException("Clear Room Error - " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        // Elapsed time is logged in seconds; for example, 1500 ms is logged as 1.5.
        logger.info("% closeOldRoomOnManager Executed  -  cleared : " + clearCount + ",  failed : " + failureCount + ",  alive   : " + aliveSize + ",  elapsed : " + (endTime - startTime) / 1000f
                + " sec");
        return true;
    }

    @Override public boolean addBlackBoxData(GameRoomBlackBoxVO gameRoomBlackBoxVO)
    {
        try {
            // Black box entries are stored through the manager, that is in memory;
            // insertBlackBoxDataToManager makes the same call.
            return roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
        } catch (Exception e) {
            throw new CommonServiceException("Insert BlackBox Error Error - " + e.getMessage(), e);
        }
    }

    @Override public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx)
    {
        try {
            // Returns the manager's latest black box entry for the room.
            return roomListManager.getLastBlackBoxData(roomIdx);
        } catch (Exception e) {
            throw new CommonServiceException("Get BlackBox Error - " + e.getMessage(), e);
        }
    }

    @Override public List<GameRoomBlackBoxVO> getBlackBoxData(Integer roomIdx)
    {
        try {
            // Returns the manager's black box list for the room; nothing is read from the
            // database.
            return roomListManager.getBlackBoxDataList(roomIdx);
        } catch (Exception e) {
            throw new CommonServiceException("Get BlackBox Error - " + e.getMessage(), e);
        }
    }

    @Override public boolean insertRoomToManager(GameRoomVO gameRoomVO)
    {
        try {
            // Registers the given room in memory with no state check and no database insert.
            return roomListManager.addRoom(gameRoomVO);
        } catch (Exception e) {
            throw new CommonServiceException("Insert Room Error - " + e.getMessage(), e);
        }
    }

    @Override public void removeRoomFromManager(Integer roomIdx)
    {
        try {
            // Removes the room by index value through the int overload of removeRoom; a null
            // roomIdx fails on intValue and becomes CommonServiceException.
            roomListManager.removeRoom(roomIdx.intValue());
        } catch (Exception e) {
            throw new CommonServiceException("Remove Room Error - " + e.getMessage(), e);
        }
    }

    @Override public boolean insertBlackBoxDataToManager(GameRoomBlackBoxVO gameRoomBlackBoxVO)
    {
        try {
            return roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
        } catch (Exception e) {
            throw new CommonServiceException("Remove Room Error - " + e.getMessage(), e);
        }
    }

    /**
     * utility methods
     */

    @Override public boolean isRoomOpened(Integer roomIdx)
    {
        // Looks the room up in memory, so a room that exists only in the database counts as not
        // opened.
        return isRoomOpened(roomListManager.selectByRoom(roomIdx));
    }

    @Override public boolean isRoomOpened(GameRoomVO gameRoomVO)
    {
        try {
            if (gameRoomVO == null) {
                return false;
            }
            // Open means present and in state O; a null state throws a NullPointerException here,
            // which the catch turns into false.
            if (!gameRoomVO.getRoomState().equals(GameRoomStateType.O)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override public Integer getEmptySeatCount(Integer roomIdx)
    {
        // Looks the room up in memory; a miss passes null on and yields 0 free seats.
        return getEmptySeatCount(roomListManager.selectByRoom(roomIdx));
    }

    @Override public Integer getEmptySeatCount(GameRoomVO gameRoomVO)
    {
        try {
            if (gameRoomVO == null) {
                return 0;
            }

            // The channel's free places are its connection limit minus the live sessions on the
            // channel; the room's free places are the per-room limit from the channel-game link
            // minus the sessions in this room.
            int channelSeat = gameRoomVO.getChannelVo().getConnectionLimit() - getUserCountOnChannel(gameRoomVO.getChannelIdx());

            int roomSeat = gameRoomVO.getChannelGamesVO().getConnectionPerRoom() - getUserCountOnRoom(gameRoomVO.getIdx());

            // Returns the smaller of the two. Example: limit 100 with 97 on the channel gives 3,
            // and a per-room limit of 4 with 2 in the room gives 2, so 2 is returned; a channel
            // above its limit makes the result negative. A missing channel or channel-game object
            // ends in the catch and returns 0.
            if (channelSeat > roomSeat) {
                return roomSeat;
            } else {
                return channelSeat;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override public Integer getRoomCountOnChannel(Integer channelIdx)
    {
        // Counts rooms in memory and treats a null list from the manager as empty; the other room
        // count methods follow the same pattern with narrower filters.
        List<GameRoomVO> list = roomListManager.selectByChannel(channelIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getRoomCountOnChannelGame(Integer channelIdx, Integer gameIdx)
    {
        List<GameRoomVO> list = roomListManager.selectByChannelGame(channelIdx, gameIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getRoomCountOnChannelOperator(Integer channelIdx, Integer opIdx)
    {
        List<GameRoomVO> list = roomListManager.selectByChannelOperator(channelIdx, opIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getRoomCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx)
    {
        List<GameRoomVO> list = roomListManager.selectByChannelGameOperator(channelIdx, gameIdx, opIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getUserCountOnChannel(Integer channelIdx)
    {
        // User counts are the number of live WebSocket sessions matching the filter, not database
        // rows; a null list counts as zero, and the methods below apply the same rule.
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannel(channelIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getUserCountOnChannelGame(Integer channelIdx, Integer gameIdx)
    {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelGame(channelIdx, gameIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getUserCountOnRoom(Integer roomIdx)
    {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByRoom(roomIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getUserCountOnChannelOperator(Integer channelIdx, Integer opIdx)
    {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelOperator(channelIdx, opIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override public Integer getUserCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx)
    {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelGameOperator(channelIdx, gameIdx, opIdx);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * updates exclude state all matched data
     */

    @Override public boolean updateRoomStateExcludedByGame(boolean isExclude, Integer gameIdx)
    {
        // Sets the exclude state on the stored rooms matched by the given game; isExclude selects
        // STATE_EXCLUDED and otherwise STATE_ENABLED. Only the database is changed; rooms already
        // held in memory are not touched by these methods.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("gameIdx", gameIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByOperator(boolean isExclude, Integer opIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("opIdx", opIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByUser(boolean isExclude, Integer userIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("userIdx", userIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByRoom(boolean isExclude, Integer idx)
    {
        Map<String, Object> parameter = new HashMap<>();
        // The room's own index goes into the map under the key idx.
        parameter.put("idx", idx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByChannel(boolean isExclude, Integer channelIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("channelIdx", channelIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByChannelGame(boolean isExclude, Integer channelIdx, Integer gameIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("channelIdx", channelIdx);
        parameter.put("gameIdx", gameIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByOperatorGame(boolean isExclude, Integer opIdx, Integer gameIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("opIdx", opIdx);
        parameter.put("gameIdx", gameIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    @Override public boolean updateRoomStateExcludedByRoomUser(boolean isExclude, Integer roomIdx, Integer userIdx)
    {
        Map<String, Object> parameter = new HashMap<>();
        // Both the room idx under the key idx and the user idx are put into the map before the
        // update.
        parameter.put("idx", roomIdx);
        parameter.put("userIdx", userIdx);
        if (isExclude) {
            parameter.put("excludeState", ExcludeVO.STATE_EXCLUDED);
        } else {
            parameter.put("excludeState", ExcludeVO.STATE_ENABLED);
        }
        return gameRoomDao.updateRoomBy(parameter);
    }

    /**
     * select with paging
     */

    @Override public AxisjGridData getListToAxisjGrid(Map<String, Object> params)
    {
        try {
            // Forces descending order by idx on the caller's map, overwriting any orderColumn or
            // order the caller passed, before paging.
            params.put("orderColumn", "idx");
            params.put("order", "desc");
            PagingData pagingData = this.selectPagingBySearch(params);
            // Converts the paging result into the data shape used by the grid.
            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public List<GameRoomVO> selectBySearch(Map<String, Object> parameter)
    {
        // The search map is logged at debug level before the query runs.
        logger.debug("select Search : " + parameter);
        try {
            return gameRoomDao.selectBySearch(parameter);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public PagingData selectPagingBySearch(Map<String, Object> parameter)
    {
        try {
            // The total is counted with the map as the caller passed it, before the paging keys
            // are added.
            int totalRecode = gameRoomDao.countBySearch(parameter);
            // pageNo and pageSize must be present as numeric strings; a missing key, a non-String
            // value or non-numeric text throws and is rethrown as CommonServiceException.
            int pageNumber = Integer.valueOf((String) parameter.get("pageNo")).intValue();
            int pageSize = Integer.valueOf((String) parameter.get("pageSize")).intValue();

            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            // The row window is written into the caller's map, with startRow from the paging data
            // and endRow set to the page size, and the same map then drives the row query.
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow", pagingData.getPageSize());

            List<GameRoomVO> list = gameRoomDao.selectBySearch(parameter);
            pagingData.setObject(list);
            // The current page's row count is the number of rows actually returned, which can be
            // less than pageSize on the last page.
            pagingData.setCurrentPageRowCount(list.size());

            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }
}
