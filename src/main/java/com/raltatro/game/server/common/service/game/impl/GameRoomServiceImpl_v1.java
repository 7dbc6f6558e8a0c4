/*
 * Manages the game rooms hosted on this server by keeping database rows (through GameRoomDao and
 * GameRoomBlackBoxDao) alongside cached room objects held in one RoomListManager. createGameRoom
 * validates its inputs, looks up the operator, game, user and ticket, consumes the ticket, inserts
 * the room row, re-reads it and registers it in the manager. Later calls for the round, state,
 * transaction id and black box read or change that cached object, and some of them also write to
 * the database. The cleanup methods walk the cached list, run each room's ClearGameService, mark
 * the room closed and drop it from the manager. Most failures are rethrown as
 * CommonServiceException, while TicketExpiredException passes through unchanged.
 */
package com.raltatro.game.server.common.service.game.impl;

import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.TicketExpiredException;
import com.raltatro.game.server.common.dao.game.GameRoomBlackBoxDao;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.ClearGameService;
import com.raltatro.game.server.common.service.RoomListManager;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService_v1;
import com.raltatro.game.server.common.service.system.GameTicketService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GameRoomServiceImpl_v1 implements GameRoomService_v1 {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());


    /**
     * Created here rather than injected; every cached-room read and write in this class goes
     * through this one instance.
     */
    private RoomListManager roomListManager = new RoomListManager();


    /**
     * Timeout in minutes that the no-argument clearRoomForManager passes to timeoutCheck.
     */
    private static Integer ROOM_TIME_OUT = 60;//minutes


    /**
     * Room rows: insert, re-read by index, round increment, full update, timeout check and
     * open-room query all go through this DAO.
     */
    @Autowired
    private GameRoomDao gameRoomDao;
    @Autowired
    private GameRoomBlackBoxDao gameRoomBlackBoxDao;
    @Autowired
    private OperatorService operatorService;
    @Autowired
    private GameInfoService gameInfoService;
    @Autowired
    private UserService userService;

    @Autowired
    private GameTicketService gameTicketService;
    /**
     * Its server tag is stamped on each room as createServer and filters the open-room query, so
     * rooms are tied to the server that created them.
     */
    @Autowired
    private GameServerInfo gameServerInfo;


    /**
     * Validates, resolves and checks every input before it calls useTicket, so a request rejected
     * for any other reason does not consume the ticket.
     */
    @Override
    public GameRoomVO createGameRoom(String opId, String userId, String gameName, String ticketKey) {
        try {
            // Each required argument is checked for null or empty in this order, and only the
            // first missing one is reported.
            if (MStringUtils.isNullOrEmpty(opId)) {
                throw new CommonServiceException("Required field missing - operator ID");
            }

            if (MStringUtils.isNullOrEmpty(gameName)) {
                throw new CommonServiceException("Required field missing - Game Name");
            }

            if (MStringUtils.isNullOrEmpty(userId)) {
                throw new CommonServiceException("Required field missing - User ID");
            }

            if (MStringUtils.isNullOrEmpty(ticketKey)) {
                throw new CommonServiceException("Required field missing - Ticket Key");
            }

            // All four lookups run before any null check, so a missing operator is still reported
            // first even if the user is also missing.
            OperatorVO operator = operatorService.selectByOpId(opId);
            GameInfoVO gameInfo = gameInfoService.selectByGameName(gameName);
            UserVO user = userService.selectByUserIdOpId(userId, opId);

            GameTicketVO gameTicket = gameTicketService.selectGameTicket(ticketKey);


            if (operator == null) {
                throw new CommonServiceException("Cannot select operator - " + opId);
            }

            if (gameInfo == null) {
                throw new CommonServiceException("Cannot select gameInfo - " + gameName);
            }

            if (user == null) {
                throw new CommonServiceException("Cannot select user - " + userId);
            }

            if (gameTicket == null) {
                throw new CommonServiceException("Cannot select GameTicket - ticketKey : " + ticketKey);
            }

            // Operators and games in state B and users in state BLOCKED are rejected; the messages
            // call these excluded states.
            if (operator.getOpState() == OperatorState.B) {
                throw new CommonServiceException("Operator is on excluded state.  - " + opId);
            }

            if (gameInfo.getInfoState() == GameInfoState.B) {
                throw new CommonServiceException("Game is on excluded state.  - " + gameName);
            }

            if (user.getUserState() == UserState.BLOCKED) {
                throw new CommonServiceException("User is on excluded state.  - " + userId);
            }


            // A false return from useTicket becomes TicketExpiredException, which the catch below
            // rethrows untouched so callers can tell it apart from other errors.
            if (!gameTicketService.useTicket(user.getIdx(), gameName, ticketKey)) {
                throw new TicketExpiredException("Game ticket is expired. Please restart game.");
            }

            // The indexes are what the database row stores; the full objects ride along so they
            // can be attached to the cached room after the re-read.
            GameRoomVO request = new GameRoomVO();
            request.setOpIdx(operator.getIdx());
            request.setUserIdx(user.getIdx());
            request.setGameIdx(gameInfo.getIdx());
            request.setOperatorVo(operator);
            request.setGameTicketVo(gameTicket);
            request.setUserVo(user);
            request.setGameInfoVo(gameInfo);

            GameRoomVO result = createGameRoom(request);


            return result;
        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new CommonServiceException(e.getMessage(), e);

        }
    }


    /**
     * Persists the prepared room, then builds the cached copy from the stored row. This makes
     * database-filled columns visible, and the lookup objects are copied back onto it.
     */
    private GameRoomVO createGameRoom(GameRoomVO gameRoomVO) {
        try {
            if (gameRoomVO == null) {
                throw new CommonServiceException("Create GameRoomInfo is Null Data");
            }

            // If reading the server tag throws, the room is still created with the tag "A" rather
            // than failing.
            try {
                gameRoomVO.setCreateServer(gameServerInfo.getServerTag());
            } catch (Exception ex) {
                logger.error("gameRoomVO.setCreateServer : " + ex.getMessage());
                gameRoomVO.setCreateServer("A");
            }
            if (!gameRoomDao.insert(gameRoomVO)) {
                throw new CommonServiceException("Failed to insert to DataBase - " + gameRoomVO);
            }

            //Get Data from GameRoomDao
            GameRoomVO result = gameRoomDao.selectByIndex(gameRoomVO.getIdx());
            // Every new room starts at transaction id 0. updateTransactionId counts up from here
            // and updateGameRound resets it.
            result.setTransactionId(0);
            result.setOperatorVo(gameRoomVO.getOperatorVo());
            result.setGameTicketVo(gameRoomVO.getGameTicketVo());
            result.setUserVo(gameRoomVO.getUserVo());
            result.setGameInfoVo(gameRoomVO.getGameInfoVo());

            // The room enters the cache only after the insert and re-read succeed; the boolean
            // returned by addRoomData is ignored.
            roomListManager.addRoomData(result);


            return result;
        } catch (Exception e) {
            // Failures get a prefix here and are wrapped a second time by the public
            // createGameRoom.
            throw new CommonServiceException("Create Game Room Error - " + e.getMessage(), e);
        }
    }

    /**
     * Fills indexes, lookup objects and server tag onto the given room in place and returns that
     * same object. It performs no ticket check, database write or cache registration. A null
     * result fails at the first setter and surfaces as CommonServiceException.
     */
    @Override
    public GameRoomVO updateMissingFieldOnGameRoom(GameRoomVO result, String opId, String userId, String gameName) {
        try {
            if (MStringUtils.isNullOrEmpty(opId)) {
                throw new CommonServiceException("Required field missing - operator ID");
            }

            if (MStringUtils.isNullOrEmpty(gameName)) {
                throw new CommonServiceException("Required field missing - Game Name");
            }

            if (MStringUtils.isNullOrEmpty(userId)) {
                throw new CommonServiceException("Required field missing - User ID");
            }


            OperatorVO operator = operatorService.selectByOpId(opId);
            GameInfoVO gameInfo = gameInfoService.selectByGameName(gameName);
            UserVO user = userService.selectByUserIdOpId(userId, opId);


            if (operator == null) {
                throw new CommonServiceException("Cannot select operator - " + opId);
            }

            if (gameInfo == null) {
                throw new CommonServiceException("Cannot select gameInfo - " + gameName);
            }

            if (user == null) {
                throw new CommonServiceException("Cannot select user - " + userId);
            }


            result.setOpIdx(operator.getIdx());
            result.setUserIdx(user.getIdx());
            result.setGameIdx(gameInfo.getIdx());
            result.setOperatorVo(operator);
            result.setUserVo(user);
            result.setGameInfoVo(gameInfo);
            try {
                result.setCreateServer(gameServerInfo.getServerTag());
            } catch (Exception ex) {
                logger.error("gameRoomVO.setCreateServer : " + ex.getMessage());
                result.setCreateServer("A");
            }


            return result;
        } catch (TicketExpiredException te) {
            throw te;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new CommonServiceException(e.getMessage(), e);

        }
    }

    /**
     * The round is incremented in the database first. Only on success is the row re-read and its
     * round number and modify date copied onto the cached room, and the transaction id reset.
     * Example: a room at round 3 with transaction id 5 ends at round 4 with transaction id 0. If
     * the room is not cached, the error is wrapped after the database increment has already
     * happened.
     */
    @Override
    public boolean updateGameRound(Integer gameRoomIdx) {
        try {
            boolean result = gameRoomDao.roundIncreasing(gameRoomIdx);
            if (result) {
                GameRoomVO resultData = gameRoomDao.selectByIndex(gameRoomIdx);

                GameRoomVO roomData = roomListManager.getRoomData(gameRoomIdx);
                roomData.setTransactionId(0);
                roomData.setRoomCurrentRoundNumber(resultData.getRoomCurrentRoundNumber());
                roomData.setModifyDate(resultData.getModifyDate());
            }
            return result;
        } catch (Exception e) {
            throw new CommonServiceException("Update Game Error - " + e.getMessage(), e);
        }

	}

	/**
	 * Changes the cached room's state and then writes the whole cached object to the database. A
	 * room that is not cached returns false and nothing is written.
	 */
	@Override
    public boolean updateGameRoomState(Integer gameRoomIdx, GameRoomStateType gameRoomState) {
        boolean result = false;
        try {
            GameRoomVO room = roomListManager.getRoomData(gameRoomIdx);
            if (room == null) {
                logger.info("room is already closed.  gameRoomIdx : " + gameRoomIdx);
            } else {

                // Kept so the cached state can be rolled back, keeping cache and database in
                // agreement when the update returns false.
                GameRoomStateType beforeSate = room.getRoomState();
                room.setRoomState(gameRoomState);

                result = gameRoomDao.update(room);

                // restore the previous state when the database update failed
                if (!result) {
                    room.setRoomState(beforeSate);
                }
            }

            return result;
        } catch (Exception e) {
            throw new CommonServiceException("Update GameRoomState - " + e.getMessage(), e);
        }
    }


    /**
     * The database insert comes first and the cache is touched only if it succeeds, so the result
     * is false on a database failure and otherwise whatever addBlackBoxData returns.
     */
    @Override
    public boolean insertBlackBoxData(GameRoomBlackBoxVO gameRoomBlackBoxVO) {
        try {
            boolean result = gameRoomBlackBoxDao.insert(gameRoomBlackBoxVO);
            if (result) {
                result = roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
            } else {
                logger.error("failed to insert BlackBoxData.  idx" + gameRoomBlackBoxVO.getIdx());
            }
            return result;
        } catch (Exception e) {
            throw new CommonServiceException("Insert BlackBox Data Error - " + e.getMessage(), e);
        }
    }

    /**
     * Reads from the cache only; black-box rows that exist solely in the database are not
     * consulted.
     */
    @Override
    public GameRoomBlackBoxVO getLastBlackBoxData(Integer roomIdx) {
        try {
            return roomListManager.getLastBlackBoxData(roomIdx);
        } catch (Exception e) {
            throw new CommonServiceException("Get Last BlackBox Data Error- " + e.getMessage(), e);
        }
    }

    @Override
    public List<GameRoomBlackBoxVO> getBlackBoxDatas(Integer roomIdx) {
        try {
            return roomListManager.getBlackBoxDataList(roomIdx);
        } catch (Exception e) {
            throw new CommonServiceException("Get BlackBoxDatas - " + e.getMessage(), e);
        }
    }

    /**
     * Clears rooms idle past ROOM_TIME_OUT (60 minutes). It returns true whenever the loop
     * completes, and on failure it carries only the message, not the cause.
     */
    @Override
    public boolean clearRoomForManager() {
        long startTime = System.currentTimeMillis();
        List<GameRoomVO> gameRoomList = null;
        int clearCount = 0;
        int aliveSize = 0;
        try {
            gameRoomList = roomListManager.getRoomList();

            logger.info("% clearRoomForManager Start roomCount:" + roomListManager.getRoomList().size() + ", " + DateTime.now().toString());
            // Walking from the end keeps the not-yet-visited indexes valid if removals shrink this
            // same list.
            for (int roomIndex = gameRoomList.size() - 1; roomIndex >= 0; roomIndex--) {
                GameRoomVO gameRoom = gameRoomList.get(roomIndex);

                if (gameRoom == null) {
                    logger.error("room is already removed. index from array:" + roomIndex);
                } else {

                    // A non-null result from timeoutCheck is taken to mean the room has passed the
                    // timeout.
                    if ((gameRoomDao.timeoutCheck(gameRoom.getIdx(), ROOM_TIME_OUT)) != null) {
                        // A room without a clear service is skipped and stays in the list.
                        ClearGameService clearService = gameRoom.getClearService();
                        if (clearService != null) {
                            clearService.clearGame(gameRoom);

                            // set room state to closed
                            if (updateGameRoomState(gameRoom.getIdx(), GameRoomStateType.C) && roomListManager.removeRoomData(gameRoom)) {
                                clearCount++;
                            }
                        }
                    }
                }
            }
            // The list's size after the loop, reported as the rooms still alive.
            aliveSize = gameRoomList.size();
        } catch (Exception e) {
            throw new CommonServiceException("Clear Room Error - " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        logger.info("% clearRoomForManager Executed" +
                " -  cleared : " + clearCount +
                ",  still alive   : " + aliveSize +
                ",  elapsed : " + ((endTime - startTime) / 1000.0f) + " sec");
        return true;
    }

    /**
     * Same sweep as the no-argument version, but the caller supplies the timeout. Passing false
     * for isUpdateCloseStateOnDatabase only drops timed-out rooms from the cache and leaves their
     * database state unchanged.
     */
    @Override
    public boolean clearRoomForManager(int intervalByMinute, boolean isUpdateCloseStateOnDatabase) {
        long startTime = System.currentTimeMillis();
        List<GameRoomVO> gameRoomList = null;
        int clearCount = 0;
        int aliveSize = 0;
        try {
            gameRoomList = roomListManager.getRoomList();

            logger.info("% clearRoomForManager Start roomCount:" + roomListManager.getRoomList().size() + ", " + DateTime.now().toString());
            for (int roomIndex = gameRoomList.size() - 1; roomIndex >= 0; roomIndex--) {
                GameRoomVO gameRoom = gameRoomList.get(roomIndex);

                if (gameRoom == null) {
                    logger.error("room is already removed. index from array:" + roomIndex);
                } else {

                    if ((gameRoomDao.timeoutCheck(gameRoom.getIdx(), intervalByMinute)) != null) {
                        ClearGameService clearService = gameRoom.getClearService();
                        if (clearService != null) {
                            clearService.clearGame(gameRoom);

                            // set room state to closed
                            if (isUpdateCloseStateOnDatabase) {
                                if (updateGameRoomState(gameRoom.getIdx(), GameRoomStateType.C) && roomListManager.removeRoomData(gameRoom)) {
                                    clearCount++;
                                }
                            } else {
                                // Without the database update, a room counts as cleared as soon as
                                // it leaves the cache.
                                if (roomListManager.removeRoomData(gameRoom)) {
                                    clearCount++;
                                }
                            }
                        }
                    }
                }
            }
            aliveSize = gameRoomList.size();
        } catch (Exception e) {
            throw new CommonServiceException("Clear Room Error - " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        logger.info("% clearRoomForManager Executed " +
                " -  cleared : " + clearCount +
                ",  still alive   : " + aliveSize +
                ",  elapsed : " + ((endTime - startTime) / 1000.0f) + " sec");
        return true;
    }


    /**
     * Same close-and-remove steps as the sweeps but with no timeout check, so every cached room
     * that has a clear service is closed. Rooms without one stay in the list and are counted as
     * alive.
     */
    @Override
    public boolean closeAllRoomOnThisServer() {
        long startTime = System.currentTimeMillis();
        List<GameRoomVO> gameRoomList = null;
        int clearCount = 0;
        int alive = 0;
        try {
            gameRoomList = roomListManager.getRoomList();

            logger.info("% closeAllRoomOnThisServer Start roomCount:" + roomListManager.getRoomList().size() + ", " + DateTime.now().toString());
            for (int roomIndex = gameRoomList.size() - 1; roomIndex >= 0; roomIndex--) {
                GameRoomVO gameRoom = gameRoomList.get(roomIndex);

                if (gameRoom == null) {
                    logger.error("room is already removed. index from array:" + roomIndex);
                } else {
                    ClearGameService clearService = gameRoom.getClearService();
                    if (clearService != null) {
                        clearService.clearGame(gameRoom);

                        // set room state to closed
                        if (updateGameRoomState(gameRoom.getIdx(), GameRoomStateType.C) && roomListManager.removeRoomData(gameRoom)) {
                            clearCount++;
                        }
                    }
                }
            }
            logger.info("% closeAllRoomOnThisServer Executed ");
            alive = gameRoomList.size();
        } catch (Exception e) {
            throw new CommonServiceException("Clear Room Error - " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        logger.info("##  cleared : " + clearCount);
        logger.info("##  elapsed : " + ((endTime - startTime) / 1000.0f) + " sec");
        logger.info("##  still alive   : " + alive);

        return true;
    }

	/**
	 * Counts cached rooms only; the database is not queried.
	 */
	@Override
	public Integer checkRoomCount() {
		return roomListManager.getRoomList().size();
	}

	@Override
	public GameRoomVO getGameRoomDataFromManager(Integer roomIdx) {

		try {
			return roomListManager.getRoomData(roomIdx);
			
		} catch (Exception e) {
			throw new CommonServiceException("Get Room Data Error - " + e.getMessage(), e);
		}
	}

	/**
	 * Unlike the other getters, this reads the row directly, does not touch the cache and does not
	 * wrap errors.
	 */
	@Override
	public GameRoomVO getGameRoomDataFromDatabase(Integer roomIdx) {

		return gameRoomDao.selectByIndex(roomIdx);
	}

	/**
	 * Increments the cached room's counter in memory only. Example: from 0, two calls give 2, and
	 * the next successful updateGameRound sets it back to 0. A missing room surfaces as
	 * CommonServiceException without the cause attached.
	 */
	@Override
	public boolean updateTransactionId(Integer gameRoomIdx) {
		try {	
			
			GameRoomVO room = roomListManager.getRoomData(gameRoomIdx);
			room.setTransactionId(room.getTransactionId() + 1);

			return true;
		}catch (Exception e) {
			throw new CommonServiceException("Update TransactionID Error - " + e.getMessage());
		}
	}

	/**
	 * Passes the manager's result straight through, with no exception wrapping.
	 */
	@Override
	public GameRoomVO getGameRoomDataFromRoomListManagerIfExist(Integer roomIdx) {
		return roomListManager.getRoomDataIfExist(roomIdx);
	}

	@Override
	public boolean removeRoomFromRoomListManager(Integer roomIdx) {
		
		try {
			// A null roomIdx fails during unboxing and is reported through the wrap below.
			boolean result = roomListManager.removeRoomData(roomIdx.intValue());
			return result;
		} catch (Exception e) {
			throw new CommonServiceException("Remove Room from Room List Manager Error - " + e.getMessage(), e);
		}
	}

	/**
	 * Adds to the cache only and writes nothing to the database, unlike createGameRoom.
	 */
	@Override
	public boolean insertRoomToRoomListManager(GameRoomVO gameRoomVO) {
		try {
			boolean result = roomListManager.addRoomData(gameRoomVO);
			return result;
		} catch (Exception e) {
			throw new CommonServiceException("Insert Room to Room List Manager Error - " + e.getMessage(), e);
		}
	}

	/**
	 * Cache-only counterpart of insertBlackBoxData; no database insert is made.
	 */
	@Override
	public boolean insertBlackBoxDataToRoomListManager(GameRoomBlackBoxVO gameRoomBlackBoxVO) {
		try {
			boolean result = roomListManager.addBlackBoxData(gameRoomBlackBoxVO);
			return result;
		} catch (Exception e) {
			throw new CommonServiceException("insertBlackBoxDataToRoomListManager Error - " + e.getMessage(), e);
		}
	}

	/**
	 * Returns the open single-user rooms of the given game type created under this server's tag.
	 * They are not added to the cache here.
	 */
	@Override
	public List<GameRoomVO> selectOpenRoomFromDatabaseByGameType(String gameType) {
		return gameRoomDao.selectOpenSingleUserGameRoom(gameType, gameServerInfo.getServerTag());
	}
}
