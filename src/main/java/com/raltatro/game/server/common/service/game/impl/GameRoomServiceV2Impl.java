/*
 * Manages game rooms for this server. It builds new rooms after checking that the channel,
 * operator and game (plus the user and a game ticket for single-user rooms) exist and are open. It
 * writes each room to the database before adding it to the in-memory room list. It finds a room
 * with a free seat for a joining user, moves rooms between states, and advances round and
 * transaction counters. A periodic sweep closes timed-out rooms, and helper methods count rooms
 * through the room list manager and connected users through the WebSocket session manager. The
 * room list manager holds the working copy of each room, which several methods change in place.
 */
package com.raltatro.game.server.common.service.game.impl;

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
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;
import com.raltatro.game.server.common.service.ClearGameService;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomServiceV2;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.GameTicketService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GameRoomServiceV2Impl implements GameRoomServiceV2 {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * In-memory store of live rooms, keyed by room index and by channel, game and operator. Every
     * selectFromManager, count and black-box method reads it. updateGameRound, updateTransactionId
     * and updateRoomState change the room objects it returns in place.
     */
    @Autowired
    private RoomListManagerV2 roomListManager;

    /**
     * Persistent store of rooms. Only creation, state changes, round increments and the timeout
     * check touch it. Transaction ids and black-box data are not written through it here.
     */
    @Autowired
    private GameRoomDao gameRoomDao;

    @Autowired
    private OperatorService operatorService;


    @Autowired
    private GameInfoService gameInfoService;


    @Autowired
    private UserService userService;

    @Autowired
    private GameTicketService gameTicketService;

    /**
     * Supplies the server tag that is stamped on every room created here as its create server.
     */
    @Autowired
    private GameServerInfo gameServerInfo;

    @Autowired
    private ChannelService channelService;

    @Autowired
    private ChannelGamesService channelGamesService;

    /**
     * Source of every user count in this class. Users are counted from open WebSocket sessions,
     * not from data kept on the rooms.
     */
    @Autowired
    WebSocketSessionManager webSocketSessionManager;




    /**
     * Hands callers the same manager instance this service uses, so changes made through it are
     * seen by every method here.
     */
    @Override
    public RoomListManagerV2 getRoomListManager() {
        return roomListManager;
    }


    /**
     * Reads only the in-memory copy. A room that was closed and removed from the manager yields
     * whatever the manager returns for a missing index, which updateRoomState treats as null.
     */
    @Override
    public GameRoomVO selectFromManager(Integer roomIdx){
        return roomListManager.selectByRoom(roomIdx);
    }
    @Override
    public List<GameRoomVO> selectFromManagerByChannel(Integer channelIdx) {
        return roomListManager.selectByChannel(channelIdx);
    }

    @Override
    public List<GameRoomVO> selectFromManagerByChannelGame(Integer channelIdx, Integer gameIdx) {
        return roomListManager.selectByChannelGame(channelIdx, gameIdx);
    }

    @Override
    public List<GameRoomVO> selectFromManagerByChannelOperator(Integer channelIdx, Integer opIdx) {
        return roomListManager.selectByChannelOperator(channelIdx, opIdx);
    }

    @Override
    public List<GameRoomVO> selectFromManagerByChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx) {
        return roomListManager.selectByChannelGameOperator(channelIdx, gameIdx, opIdx);
    }

    @Override
    public List<GameRoomVO> selectFromManagerByServerTagChannelName(String serverTag, String channelName) {
        return roomListManager.selectByServerTagChannelName(serverTag, channelName);
    }

    /**
     * Reads the stored row, which can lag the in-memory copy. For example, updateTransactionId
     * changes only memory, so the transaction id here may be older.
     */
    @Override
    public GameRoomVO selectFromDatabaseByRoom(Integer roomIdx) {
        return gameRoomDao.selectByIndex(roomIdx);
    }

    @Override
    public List<GameRoomVO> selectFromDatabaseByChannel(Integer channelIdx) {
        return gameRoomDao.selectByChannel(channelIdx);
    }

    @Override
    public List<GameRoomVO> selectFromDatabaseByChannelGame(Integer channelIdx, Integer gameIdx) {
        return gameRoomDao.selectByChannelGame(channelIdx, gameIdx);
    }

    /**
     * The caller's catch blocks wrap these exceptions, so the final message is the response code
     * text prefixed with "Create Room Error : ".
     */
    private void checkChannelState(ChannelVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_NOT_EXIST.getMessage());
        }
        // Only state O passes. Any other channel state, including a null state, reports
        // CHANNEL_RESTRICTED.
        if(input.getChannelState() != ChannelStateType.O){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_RESTRICTED.getMessage());
        }
    }

    /**
     * A missing channel-game link reports CHANNEL_GAME_NOT_EXIST. Any state other than O reports
     * the channel-restricted message.
     */
    private void checkChannelGameState(ChannelGamesVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_GAME_NOT_EXIST.getMessage());
        }
        if(input.getState() != ChannelGamesStateType.O){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_RESTRICTED.getMessage());
        }
    }

    private void checkChannelOperatorState(ChannelOperatorsVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_OPERATOR_NOT_EXIST.getMessage());
        }
        if(input.getState() != ChannelOperatorStateType.O){
            throw new CommonServiceException(ResponseStateCode.CHANNEL_OPERATOR_RESTRICTED.getMessage());
        }
    }

    /**
     * Both a missing game and a game whose info state is not U report the same GAMEINFO_NOT_EXIST
     * message.
     */
    private void checkGameState(GameInfoVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.GAMEINFO_NOT_EXIST.getMessage());
        }
        if(input.getInfoState() != GameInfoState.U){
            throw new CommonServiceException(ResponseStateCode.GAMEINFO_NOT_EXIST.getMessage());
        }
    }

    /**
     * The operator must exist and have op state U. Otherwise it reports OPERATOR_NOT_EXIST or
     * OPERATOR_RESTRICTED.
     */
    private void checkOperatorState(OperatorVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.OPERATOR_NOT_EXIST.getMessage());
        }
        if(input.getOpState() != OperatorState.U){
            throw new CommonServiceException(ResponseStateCode.OPERATOR_RESTRICTED.getMessage());
        }
    }

    /**
     * Only UserState.AVAILABLE passes. Any other user state reports USER_RESTRICTED.
     */
    private void checkUserState(UserVO input) {
        if(input == null){
            throw new CommonServiceException(ResponseStateCode.USER_NOT_EXIST.getMessage());
        }
        if(input.getUserState() != UserState.AVAILABLE){
            throw new CommonServiceException(ResponseStateCode.USER_RESTRICTED.getMessage());
        }
    }


    @Override
    public GameRoomVO createRoomForMultiUser(Integer channelIdx, Integer gameIdx, Integer opIdx) {

        // Checks run in order: channel, then operator, then game, and the first failure stops the
        // call. The channel comes from the manager's cache, while the operator and game come from
        // their services.
        try {
            ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.select(opIdx);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            return createRoomForMultiUser(channelVO, gameInfoVO, operatorVO);

        }  catch(TicketExpiredException te){
            // A TicketExpiredException is rethrown unchanged so callers can tell it apart. Every
            // other failure, including ones already wrapped by the overload below, gets another
            // "Create Room Error : " prefix, for example "Create Room Error : Create Room Error :
            // failed to insert game".
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override
    public GameRoomVO createRoomForMultiUser(String serverTag, String channelName, String gameName, String opId) {

        // Same flow as the index overload, but the channel is found by server tag plus channel
        // name, the operator by opId and the game by name.
        try {
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            return createRoomForMultiUser(channelVO, gameInfoVO, operatorVO);

        }  catch(TicketExpiredException te){
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }

    }

    @Override
    public GameRoomVO createRoomForMultiUser(ChannelVO channelVO, GameInfoVO gameInfoVO, OperatorVO operatorVO) {
        // The caller must pass non-null channel, game and operator objects. This method checks
        // only the channel-game and channel-operator links; the entity states are checked by the
        // overloads above.
        try {

            // 06. channel / game
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            // The link is read from the channel service's cache, keyed by channel index and game
            // index.
            checkChannelGameState(channelGamesVO);

            // 07. channel / operator
            ChannelOperatorsVO channelOperatorsVO = channelService.selectChannelOperatorFromManager(channelVO.getIdx(), operatorVO.getIdx());
            // The operator must be linked to this channel with state O before a room can be made.
            checkChannelOperatorState(channelOperatorsVO);

            // 08. CREATE GAME ROOM
            GameRoomVO gameRoomVO = new GameRoomVO();
            // The room starts open (O) with transaction id 0 and round 0. updateTransactionId
            // later counts up from this 0, and updateGameRound sets it back to 0.
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setChannelIdx(channelVO.getIdx());
            gameRoomVO.setOpIdx(operatorVO.getIdx());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);

            // Starts with an empty black-box list, so getLastBlackBoxData and getBlackBoxData have
            // a list to work on before any entry is added.
            List<GameRoomBlackBoxVO> blackboxDataList = new ArrayList<>();
            gameRoomVO.setBlackBoxData(blackboxDataList);

            // Attaching the full objects lets getEmptySeatCount read the connection limits
            // straight from the room. It also makes the filler call below find nothing to load for
            // a room built here.
            gameRoomVO.setOperatorVo(operatorVO);
            gameRoomVO.setGameInfoVo(gameInfoVO);
            gameRoomVO.setChannelVo(channelVO);
            gameRoomVO.setChannelGamesVO(channelGamesVO);

            // update missing data if needed
            updateMissingDataForMultiUser(gameRoomVO);

            // DB ROOM INSERT
            if(!gameRoomDao.insert(gameRoomVO))
                throw new CommonServiceException("failed to insert game");

            // Reached only after the database insert returned true, so this path never puts an
            // unsaved room into the manager.
            roomListManager.addRoom(gameRoomVO);

            return gameRoomVO;

        } catch(TicketExpiredException te){
            // Kept for parity with the other creators, although nothing in this try block throws a
            // TicketExpiredException directly.
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override
    public boolean updateMissingDataForMultiUser(GameRoomVO gameRoomVO) {
        // Fills only fields that are null and keeps any value already set. It either returns true
        // or throws; it never returns false.
        try {
            if(gameRoomVO.getTransactionId() == null) gameRoomVO.setTransactionId(0);
            if(gameRoomVO.getRoomCurrentRoundNumber() == null) gameRoomVO.setRoomCurrentRoundNumber(0);
            if(gameRoomVO.getBlackBoxData() == null) gameRoomVO.setBlackBoxData(new ArrayList<>());

            // Each lookup uses a different source. The operator and game come from their services,
            // the channel is read from the database rather than the cache, and the channel-game
            // link comes from the channel service's cache.
            if(gameRoomVO.getOperatorVo() == null) gameRoomVO.setOperatorVo(operatorService.select(gameRoomVO.getOpIdx()));
            if(gameRoomVO.getGameInfoVo() == null) gameRoomVO.setGameInfoVo(gameInfoService.select(gameRoomVO.getGameIdx()));
            if(gameRoomVO.getChannelVo() == null) gameRoomVO.setChannelVo(channelService.selectFromDatabaseByChannelIdx(gameRoomVO.getChannelIdx()));
            if(gameRoomVO.getChannelGamesVO() == null) gameRoomVO.setChannelGamesVO(channelService.selectChannelGameFromManager(gameRoomVO.getChannelIdx(), gameRoomVO.getGameIdx()));
            return true;
        } catch (Exception e) {
            // Prints the stack trace before wrapping, so the cause is still visible even though
            // the wrapper keeps only its message.
            e.printStackTrace();
            throw new CommonServiceException("Update Room Error : " + e.getMessage());
        }
    }

    // FOR SINGLE USER ---------------------------------------------------------------------------------------------------
    @Override
    public GameRoomVO createRoomForSingleUser(Integer channelIdx, Integer gameIdx, Integer opIdx, Integer userIdx, String ticketKey) {
        // Same as the multi-user index overload, plus a user check by user index as the last step
        // before building the room.
        try {
            ChannelVO channelVO = channelService.selectFromManagerByChannelIdx(channelIdx);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.select(opIdx);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.select(userIdx);
            checkUserState(userVO);

            return createRoomForSingleUser(channelVO, gameInfoVO, operatorVO, userVO, ticketKey);

        }  catch(TicketExpiredException te){
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override
    public GameRoomVO createRoomForSingleUser(String serverTag, String channelName, String gameName, String opId, String userId, String ticketKey) {

        try {
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            OperatorVO operatorVO = operatorService.selectByOpId(opId);
            checkOperatorState(operatorVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            // The user is resolved by userId together with opId, so the same userId under two
            // operators maps to two different users.
            UserVO userVO = userService.selectByUserIdOpId(userId, opId);
            checkUserState(userVO);

            return createRoomForSingleUser(channelVO, gameInfoVO, operatorVO, userVO, ticketKey);

        }  catch(TicketExpiredException te){
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }

    }

    @Override
    public GameRoomVO createRoomForSingleUser(ChannelVO channelVO, GameInfoVO gameInfoVO, OperatorVO operatorVO, UserVO userVO, String ticketKey) {

        // The ticket is checked before any channel link. A false result becomes a
        // TicketExpiredException, which leaves this method and both outer overloads without the
        // "Create Room Error" wrapping.
        try {
            // 02. check using of ticket
            if(!gameTicketService.useTicket(userVO.getIdx(), gameInfoVO.getIdx(), ticketKey))
                throw new TicketExpiredException("Game ticket is expired. Please restart game.");

            // 06. channel / game
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            // Same link checks as the multi-user path, made only after the ticket call has
            // succeeded.
            checkChannelGameState(channelGamesVO);

            // 07. channel / operator
            ChannelOperatorsVO channelOperatorsVO = channelService.selectChannelOperatorFromManager(channelVO.getIdx(), operatorVO.getIdx());
            checkChannelOperatorState(channelOperatorsVO);

            // 08. CREATE GAME ROOM
            GameRoomVO gameRoomVO = new GameRoomVO();
            // Differs from the multi-user room only by the user index set below. The room is
            // stored in the same manager and table.
            gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            gameRoomVO.setChannelIdx(channelVO.getIdx());
            gameRoomVO.setOpIdx(operatorVO.getIdx());
            gameRoomVO.setGameIdx(gameInfoVO.getIdx());
            gameRoomVO.setUserIdx(userVO.getIdx());
            gameRoomVO.setRoomState(GameRoomStateType.O);
            gameRoomVO.setTransactionId(0);
            gameRoomVO.setRoomCurrentRoundNumber(0);

            List<GameRoomBlackBoxVO> blackboxDataList = new ArrayList<>();
            gameRoomVO.setBlackBoxData(blackboxDataList);

            gameRoomVO.setOperatorVo(operatorVO);
            gameRoomVO.setGameInfoVo(gameInfoVO);
            gameRoomVO.setChannelVo(channelVO);
            gameRoomVO.setChannelGamesVO(channelGamesVO);

            // The multi-user filler is used here as well. It does not fill the user object on the
            // room and never changes the room state.
            updateMissingDataForMultiUser(gameRoomVO);

            // DB ROOM INSERT
            if(!gameRoomDao.insert(gameRoomVO))
                throw new CommonServiceException("failed to insert room");

            // As in the multi-user path, the room reaches memory only after a successful database
            // insert.
            roomListManager.addRoom(gameRoomVO);
            return gameRoomVO;
        } catch(TicketExpiredException te){
            // Lets the ticket error reach the caller with its own type and message.
            throw te;
        } catch (Exception e) {
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override
    public boolean updateMissingDataForSingleUser(GameRoomVO gameRoomVO) {
        // Unlike the multi-user filler, this always sets the room state to O first. For example, a
        // room passed in with state C comes back reopened.
        try {
            gameRoomVO.setRoomState(GameRoomStateType.O);

            if(gameRoomVO.getTransactionId() == null) gameRoomVO.setTransactionId(0);
            if(gameRoomVO.getRoomCurrentRoundNumber() == null) gameRoomVO.setRoomCurrentRoundNumber(0);
            if(gameRoomVO.getBlackBoxData() == null) gameRoomVO.setBlackBoxData(new ArrayList<>());
            if(gameRoomVO.getOperatorVo() == null) gameRoomVO.setOperatorVo(operatorService.select(gameRoomVO.getOpIdx()));
            if(gameRoomVO.getGameInfoVo() == null) gameRoomVO.setGameInfoVo(gameInfoService.select(gameRoomVO.getGameIdx()));
            if(gameRoomVO.getChannelVo() == null) gameRoomVO.setChannelVo(channelService.selectFromDatabaseByChannelIdx(gameRoomVO.getChannelIdx()));
            // The channel-game link here comes from ChannelGamesService rather than the channel
            // service's cache, and the user object is also filled from the user index.
            if(gameRoomVO.getChannelGamesVO() == null) gameRoomVO.setChannelGamesVO(channelGamesService.selectByChannelGame(gameRoomVO.getChannelIdx(), gameRoomVO.getGameIdx()));
            if(gameRoomVO.getUserVo() == null) gameRoomVO.setUserVo(userService.select(gameRoomVO.getUserIdx()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }


    @Override
    public GameRoomVO userJoinRoomIfAvailable(String serverTag, String channelName, String gameName,String opId, String userId) {
        // No operator lookup is done here. The operator used for the link check and the room
        // search is the user's own operator index, after the user is found by userId and opId.
        try {
            ChannelVO channelVO = channelService.selectFromManagerByServerTagChannelName(serverTag, channelName);
            checkChannelState(channelVO);

            GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
            checkGameState(gameInfoVO);

            UserVO userVO = userService.selectByUserIdOpId(userId, opId);
            checkUserState(userVO);

            return userJoinRoomIfAvailable(channelVO, gameInfoVO, userVO);

        } catch (Exception e) {
            // Every failure, including the plain Exceptions thrown inside the core overload, is
            // wrapped again, so messages can carry the prefix twice.
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }

    @Override
    public GameRoomVO userJoinRoomIfAvailable(Integer channelIdx, Integer gameIdx, Integer userIdx) {

        // Index version of the join lookup. The channel comes from the cache, and the game and
        // user come from their services.
        try {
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


    @Override
    public GameRoomVO userJoinRoomIfAvailable(ChannelVO channelVO, GameInfoVO gameInfoVO, UserVO userVO) {
        // Only picks a room; it does not add the user to it or change any room. The returned room
        // is the caller's to join.
        try {
            // check channel game
            ChannelGamesVO channelGamesVO = channelService.selectChannelGameFromManager(channelVO.getIdx(), gameInfoVO.getIdx());
            checkChannelGameState(channelGamesVO);

            // check channel operator
            ChannelOperatorsVO channelOperatorsVO = channelService.selectChannelOperatorFromManager(channelVO.getIdx(), userVO.getUserOpIdx());
            checkChannelOperatorState(channelOperatorsVO);

            // check channel remain seat
            if(channelVO.getConnectionLimit() <= channelService.getUserCountOnChannel(channelVO.getIdx())){
                throw  new Exception(ResponseStateCode.NO_SEAT_AVAILABLE.getMessage());
            }

            // get room list
            List<GameRoomVO> roomList =  selectFromManagerByChannelGameOperator(channelGamesVO.getChannelIdx(), channelGamesVO.getGameIdx(), userVO.getUserOpIdx());
            // A null or empty list reports ROOM_NOT_EXIST. This method never creates a room;
            // callers must do that themselves.
            if(roomList == null || roomList.size() == 0) {
                throw  new Exception(ResponseStateCode.ROOM_NOT_EXIST.getMessage());
            }

            // select room in seat available
            GameRoomVO selectedRoom = null;
            // Takes the first room in the order the manager returns, with no attempt to balance
            // load. A room whose seat count cannot be computed counts as 0 seats and is skipped.
            for (GameRoomVO item : roomList) {
                if (getEmptySeatCount(item) > 0) {
                    selectedRoom = item;
                    break;
                }
            }

            // set return data if exist
            if(selectedRoom == null) {
                // Every room was full by channel or room limit, so the call fails with
                // NO_SEAT_AVAILABLE.
                throw  new Exception(ResponseStateCode.NO_SEAT_AVAILABLE.getMessage());
            }
            return selectedRoom;

        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonServiceException("Create Room Error : " + e.getMessage());
        }
    }


    // room State
    @Override
    public boolean updateRoomState(Integer roomIdx, GameRoomStateType gameRoomState, Boolean isRemoveFromManager) {
        // Works on the manager's object, not on a fresh database read. A room missing from the
        // manager is logged and returns false with no database write.
        try {

            GameRoomVO gameRoomVO = roomListManager.selectByRoom(roomIdx);
            if(gameRoomVO == null) {
                logger.error("room is not exist on manager.  gameRoomIdx : "+roomIdx);
                return false;
            }
            // The previous state is kept so a failed database update can put it back, which keeps
            // memory and storage in step.
            GameRoomStateType beforeSate = gameRoomVO.getRoomState();
            gameRoomVO.setRoomState(gameRoomState);
            boolean dbResult =  gameRoomDao.update(gameRoomVO);
            if(!dbResult) {
                gameRoomVO.setRoomState(beforeSate);
            }
            // A room whose update failed stays in memory, so the timeout sweep retries it.
            if(isRemoveFromManager && dbResult){
                roomListManager.removeRoom(gameRoomVO);
            }
            return dbResult;
        } catch(Exception e){
            throw new CommonServiceException("Update Room State - "+e.getMessage(), e);
        }
    }

    @Override
    public boolean updateGameRound(Integer roomIdx) {
        // The database does the increment, then the row is read back so memory takes the stored
        // round number and modify date. For example, round 4 with transaction id 7 becomes round 5
        // with transaction id 0.
        try {
            if (gameRoomDao.roundIncreasing(roomIdx)){
                GameRoomVO resultData = gameRoomDao.selectByIndex(roomIdx);

                GameRoomVO roomData = roomListManager.selectByRoom(roomIdx);
                // Throws a NullPointerException, which is then wrapped, if the room is not in the
                // manager, even though the database round has already been raised.
                roomData.setTransactionId(0);
                roomData.setRoomCurrentRoundNumber(resultData.getRoomCurrentRoundNumber());
                roomData.setModifyDate(resultData.getModifyDate());
                return true;
            }
            // A false result from roundIncreasing leaves the in-memory round and transaction id
            // unchanged.
            logger.error("failed to increase round id");
            return false;
        } catch(Exception e){
            throw new CommonServiceException("Update Game Round Error - "+e.getMessage(), e);
        }
    }

    @Override
    public boolean updateTransactionId(Integer roomIdx) {
        try {
            // Memory only: the counter is not written to the database. A missing room, or a null
            // transaction id, throws a NullPointerException that is then wrapped.
            GameRoomVO room = roomListManager.selectByRoom(roomIdx);
            room.setTransactionId(room.getTransactionId() + 1);
            return true;
        } catch(Exception e){
            throw  new CommonServiceException("Update TransactionID Error - "+e.getMessage());
        }
    }

    @Override
    public boolean closeRoomOnManagerByIdx(Integer roomIdx, Boolean isRemoveFromManager) {

        try {
            // Closing is updateRoomState with state C. It returns false when the room is not in
            // the manager or the database update fails.
            return updateRoomState(roomIdx, GameRoomStateType.C, isRemoveFromManager);
        } catch(Exception e){
            throw  new CommonServiceException("Update TransactionID Error - "+e.getMessage());
        }
    }

    @Override
    public boolean closeOldRoomOnManager(Integer intervalByMinute, Boolean isRemoveFromManager) {
        long startTime = System.currentTimeMillis();
        int clearCount = 0;
        int aliveSize  = 0;

        try {
            // The list comes from the manager in one call. Its size is logged at the start and
            // read again after the loop as the alive count.
            List<GameRoomVO> gameRoomList = roomListManager.selectAll();
            logger.info("% clearRoomForManager Start roomCount:" + gameRoomList.size() + ", "+ DateTime.now().toString());
            GameRoomVO gameRoom;
            ClearGameService clearService;

            // Walking from the last index down means that if removal shrinks this same list, the
            // indices still to be visited do not shift.
            for (int roomIndex = gameRoomList.size() -1; roomIndex >= 0; roomIndex--) {
                gameRoom = gameRoomList.get(roomIndex);
                if (gameRoom == null){
                    logger.error("room is already removed. index from array:"+roomIndex);
                } else if (gameRoomDao.timeoutCheck(gameRoom.getIdx(), intervalByMinute) != null){
                    // The room's own clear service, if it has one, runs before the state change.
                    // If the update then fails, the room stays and is cleared again on the next
                    // sweep.
                    clearService = gameRoom.getClearService();
                    if(clearService !=  null){
                        clearService.clearGame(gameRoom);
                    }
                    if(updateRoomState(gameRoom.getIdx(), GameRoomStateType.C, isRemoveFromManager)){
                        // Counts only rooms whose database update succeeded.
                        clearCount += 1;
                    }
                }
            }
            aliveSize = gameRoomList.size();
        } catch(Exception e){
            throw new CommonServiceException("Clear Room Error - "+e.getMessage());
        }
        long endTime = System.currentTimeMillis();

        // Elapsed time is milliseconds divided by 1000 as a float, for example 2350 ms is logged
        // as 2.35 sec. The method returns true whenever no exception escapes.
        logger.info("% closeOldRoomOnManager Executed  -  cleared : "+clearCount+",  still alive   : "+aliveSize+",  elapsed : " +  (endTime - startTime) / 1000.0f+" sec");
        return true;
    }

    @Override
    public boolean insertBlackBoxData(GameRoomBlackBoxVO gameRoomBlackBoxVO) {
        try{
            // Black-box entries are added only to the in-memory room list. Nothing here saves them
            // to the database.
            return  roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
        } catch (Exception e){
            throw new CommonServiceException("Insert BlackBox Error Error - "+e.getMessage(), e);
        }
    }

    @Override
    public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx) {
        try{
            // Reads from memory, so it reflects entries added through either insert method,
            // including ones not in the database.
            return roomListManager.getLastBlackBoxData(roomIdx);
        } catch (Exception e){
            throw new CommonServiceException("Get BlackBox Error - "+e.getMessage(), e);
        }
    }

    @Override
    public List<GameRoomBlackBoxVO> getBlackBoxData(Integer roomIdx) {
        try{
            return roomListManager.getBlackBoxDataList(roomIdx);
        } catch (Exception e){
            throw new CommonServiceException("Get BlackBox Error - "+e.getMessage(), e);
        }
    }

    @Override
    public boolean insertRoomToManager(GameRoomVO gameRoomVO) {
        try{
            // Adds to memory without any database insert or filler call, so the caller must supply
            // a complete room.
            return  roomListManager.addRoom(gameRoomVO);
        } catch (Exception e){
            throw new CommonServiceException("Insert Room Error - "+e.getMessage(), e);
        }
    }

    @Override
    public void  removeRoomFromManager(Integer roomIdx) {
        try{
            // Unboxing a null roomIdx throws a NullPointerException, which is wrapped. This uses
            // the index form of removeRoom, while updateRoomState passes the room object.
            roomListManager.removeRoom(roomIdx.intValue());
        } catch (Exception e){
            throw new CommonServiceException("Remove Room Error - "+e.getMessage(), e);
        }
    }

    @Override
    public boolean insertBlackBoxDataToManager(GameRoomBlackBoxVO gameRoomBlackBoxVO) {
        // Makes the same manager call as insertBlackBoxData.
        try{
            return  roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
        } catch (Exception e){
            throw new CommonServiceException("Remove Room Error - "+e.getMessage(), e);
        }
    }


    @Override
    public boolean isRoomOpened(Integer roomIdx) {
        // A room that is not in the manager is passed on as null and counts as not open.
        return  isRoomOpened(roomListManager.selectByRoom(roomIdx));
    }

    @Override
    public boolean isRoomOpened(GameRoomVO gameRoomVO) {
        try {
            // Only state O counts as open. A room with a null state throws inside equals, and the
            // catch turns that into false.
            if(gameRoomVO == null || !gameRoomVO.getRoomState().equals(GameRoomStateType.O)){
                return false;
            } else return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Integer getEmptySeatCount(Integer roomIdx) {
        // Resolves the room from memory. A missing room gives 0 seats.
        return getEmptySeatCount(roomListManager.selectByRoom(roomIdx));
    }

    @Override
    public Integer getEmptySeatCount(GameRoomVO gameRoomVO) {
        try {
            if(gameRoomVO != null){
                // The result is the smaller of the channel's free seats and the room's free seats.
                // For example, a limit of 100 with 95 on the channel leaves 5, and 6 per room with
                // 2 in the room leaves 4, so 4 is returned. The value can be negative once a limit
                // is exceeded.
                int channelSeat = gameRoomVO.getChannelVo().getConnectionLimit() - getUserCountOnChannel(gameRoomVO.getChannelIdx());
                int roomSeat = gameRoomVO.getChannelGamesVO().getConnectionPerRoom() - getUserCountOnRoom(gameRoomVO.getIdx());
                // When both values are equal, channelSeat is returned, which is the same number.
                if(channelSeat > roomSeat){
                    return roomSeat;
                } else {
                    return channelSeat;
                }
            }
        } catch (Exception e) {
            // A room without its channel or channel-game object throws here, and the method falls
            // through to return 0.
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public Integer getRoomCountOnChannel(Integer channelIdx) {
        // Counts rooms held in memory only. A null list from the manager counts as 0.
        List<GameRoomVO> list = roomListManager.selectByChannel(channelIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getRoomCountOnChannelGame(Integer channelIdx, Integer gameIdx) {
        List<GameRoomVO> list = roomListManager.selectByChannelGame(channelIdx, gameIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getRoomCountOnChannelOperator(Integer channelIdx, Integer opIdx) {
        List<GameRoomVO> list = roomListManager.selectByChannelOperator(channelIdx, opIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getRoomCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx) {
        List<GameRoomVO> list = roomListManager.selectByChannelGameOperator(channelIdx, gameIdx, opIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getUserCountOnChannel(Integer channelIdx) {
        // Counts open WebSocket sessions tagged with the channel, and this is the figure the seat
        // checks compare against the channel limit.
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannel(channelIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getUserCountOnChannelGame(Integer channelIdx, Integer gameIdx) {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelGame(channelIdx, gameIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getUserCountOnRoom(Integer roomIdx) {
        // Counts sessions attached to the room, which getEmptySeatCount subtracts from
        // connectionPerRoom.
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByRoom(roomIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getUserCountOnChannelOperator(Integer channelIdx, Integer opIdx) {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelOperator(channelIdx, opIdx);
        if(list == null) return 0;
        return list.size();
    }

    @Override
    public Integer getUserCountOnChannelGameOperator(Integer channelIdx, Integer gameIdx, Integer opIdx) {
        List<WebSocketSessionData> list = webSocketSessionManager.selectClientByChannelGameOperator(channelIdx, gameIdx, opIdx);
        if(list == null) return 0;
        return list.size();
    }

}
