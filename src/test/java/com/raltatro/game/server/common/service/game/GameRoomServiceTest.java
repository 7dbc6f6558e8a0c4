/*
 * Tests room handling in GameRoomService and GameRoomServiceV2 against a real database and the
 * shared WebSocketSessionManager. Before each test, setUp stores a fresh channel, game, operator
 * and player under a nanoTime tag, offers the game on the channel and links the operator to it, so
 * every test starts with its own rows. Rooms live both in an in-memory manager, checked with
 * assertSame, and in the game_room table, checked through database selects. Helpers issue unused
 * tickets, seat client sockets in a room and age a room's row directly with JDBC for the sweep
 * test.
 */
package com.raltatro.game.server.common.service.game;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.RecordingWebSocketSession;
import com.raltatro.game.server.common.TicketExpiredException;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.model.type.GameTicketUsedType;
import com.raltatro.game.server.common.model.websocket.GameInfoForSessionManager;
import com.raltatro.game.server.common.service.ClearGameService;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.GameTicketService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class GameRoomServiceTest {

    @Autowired GameRoomService gameRoomService;
    @Autowired GameRoomServiceV2 gameRoomServiceV2;
    @Autowired ChannelService channelService;
    @Autowired ChannelGamesService channelGamesService;
    @Autowired ChannelOperatorsService channelOperatorsService;
    @Autowired GameInfoService gameInfoService;
    @Autowired OperatorService operatorService;
    @Autowired UserService userService;
    @Autowired GameTicketService gameTicketService;
    @Autowired WebSocketSessionManager webSocketSessionManager;
    @Autowired GameServerInfo gameServerInfo;
    @Autowired DataSource dataSource;

    /**
     * Set again by setUp before every test. The tag also serves as game name, game type, operator
     * id and user id, which the lookups by type and name rely on.
     */
    String tag;
    ChannelVO channel;
    GameInfoVO game;
    OperatorVO op;
    UserVO user;

    /** a channel (limit 2) offering a game (one seat a room) to an operator with one player */
    @BeforeEach
    void setUp() {
        tag = "rm" + System.nanoTime();
        // The last argument is the channel's limit of 2, which the full-channel test fills with
        // two sockets.
        channel = channelService.createChannel(gameServerInfo.getServerTag(), tag, "rooms", 2);
        game = new GameInfoVO();
        game.setInfoName(tag);
        game.setInfoType(tag);
        game.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.insert(game));
        op = new OperatorVO();
        op.setOpId(tag);
        op.setOpName(tag);
        op.setOpState(OperatorState.U);
        assertTrue(operatorService.insert(op));
        user = new UserVO();
        user.setUserOpIdx(op.getIdx());
        user.setUserId(tag);
        user.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(user));
        // The last value is read back as the room's connections per room, giving each room one
        // seat.
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 5, 1));
        assertTrue(channelOperatorsService.insertChannelOperator(channel.getIdx(), op.getIdx(), ChannelOperatorStateType.O));
    }

    /**
     * Each call stores a new ticket in state N under a fresh key, so no test reuses a spent one by
     * accident.
     */
    String ticket() {
        GameTicketVO ticket = new GameTicketVO();
        ticket.setOpIdx(op.getIdx());
        ticket.setGameIdx(game.getIdx());
        ticket.setUserIdx(user.getIdx());
        ticket.setTicketKey("tk" + System.nanoTime());
        ticket.setTicketUsed(GameTicketUsedType.N);
        assertTrue(gameTicketService.insert(ticket));
        return ticket.getTicketKey();
    }

    /** a client socket of this channel and game, seated in the given room */
    RecordingWebSocketSession seat(Integer roomIdx) {
        RecordingWebSocketSession session = new RecordingWebSocketSession();
        // The session is added as a text client, and the test treats 0 from initializeConnectionId
        // as success.
        assertTrue(webSocketSessionManager.addSession(session, false));
        GameInfoForSessionManager info = new GameInfoForSessionManager();
        info.setChannelIdx(channel.getIdx());
        info.setGameIdx(game.getIdx());
        // A null room leaves the socket in the channel and game but in no room, which the
        // full-channel test uses.
        info.setRoomIdx(roomIdx);
        assertEquals(0, webSocketSessionManager.initializeConnectionId(session.getId(), session.getId(), info));
        return session;
    }

    /**
     * Moves modify_date back one hour so closeOldRoomOnManager sees the room as old. Rooms not
     * aged keep their recent time.
     */
    void ageRoom(Integer roomIdx) {
        new JdbcTemplate(dataSource).update("UPDATE game_room SET modify_date = NOW() - INTERVAL 1 HOUR WHERE idx = ?", roomIdx);
    }

    @Test
    void multiUserRoomIsStoredRegisteredLookedUpAndJoinedUntilFull() {
        GameRoomVO room = gameRoomService.createRoomForMultiUser(gameServerInfo.getServerTag(), tag, tag);
        // assertSame shows the manager hands back the very object createRoomForMultiUser returned,
        // not a copy.
        assertSame(room, gameRoomService.selectFromManager(room.getIdx()));
        assertEquals(GameRoomStateType.O, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getRoomState());
        assertEquals(1, gameRoomService.getRoomCountOnChannelGame(channel.getIdx(), game.getIdx()));
        assertEquals(1, gameRoomService.getRoomCountOnChannelOperator(channel.getIdx(), op.getIdx()));
        assertEquals(1, gameRoomService.selectOpenRoomFromDatabaseByChannelGame(channel.getIdx(), game.getIdx(), gameServerInfo.getServerTag(), true).size());
        assertEquals(room.getIdx(), gameRoomService.selectRoomFromDatabaseByGameTypeState(tag, GameRoomStateType.O, gameServerInfo.getServerTag(), true).get(0).getIdx());
        assertTrue(gameRoomService.isRoomOpened(room.getIdx()));
        // With one seat per room and no socket seated yet, exactly one seat is free.
        assertEquals(1, gameRoomService.getEmptySeatCount(room.getIdx()));

        // a room without an operator is open to the player's operator
        assertSame(room, gameRoomService.userJoinRoomIfAvailable(channel.getIdx(), game.getIdx(), user.getIdx()));

        // the room's only seat taken: no room is offered
        RecordingWebSocketSession session = seat(room.getIdx());
        // The try/finally removes the seated socket even on failure, so the shared manager does
        // not leak it into other tests.
        try {
            assertEquals(1, gameRoomService.getUserCountOnRoom(room.getIdx()));
            assertEquals(0, gameRoomService.getEmptySeatCount(room.getIdx()));
            // A full room is refused with No seat available, and the grid below still counts one
            // room, so no new room is made either.
            CommonServiceException e = assertThrows(CommonServiceException.class,
                    () -> gameRoomService.userJoinRoomIfAvailable(channel.getIdx(), game.getIdx(), user.getIdx()));
            assertTrue(e.getMessage().contains("No seat available"));
        } finally {
            webSocketSessionManager.removeSessionOnManager(session.getId());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("channelIdx", channel.getIdx());
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = gameRoomService.getListToAxisjGrid(params);
        assertEquals(room.getIdx(), ((GameRoomVO) grid.getList().get(0)).getIdx());
        assertEquals(1, grid.getPage().get("listCount"));
    }

    @Test
    void roomsOfTheOtherRoomServiceKeepTheirChannelAndSeats() {
        // The V2 forms take idxs instead of names, and the single-user room spends a ticket from
        // ticket().
        GameRoomVO multi = gameRoomServiceV2.createRoomForMultiUser(channel.getIdx(), game.getIdx(), op.getIdx());
        GameRoomVO single = gameRoomServiceV2.createRoomForSingleUser(channel.getIdx(), game.getIdx(), op.getIdx(), user.getIdx(), ticket());
        for (GameRoomVO room : List.of(multi, single)) {
            assertEquals(channel.getIdx(), room.getChannelIdx());
            assertEquals(channel.getIdx(), gameRoomServiceV2.selectFromDatabaseByRoom(room.getIdx()).getChannelIdx());
            // Both rooms carry the channel-game row, whose connections per room is the 1 set in
            // setUp.
            assertEquals(1, room.getChannelGamesVO().getConnectionPerRoom());
            assertEquals(1, gameRoomServiceV2.getEmptySeatCount(room.getIdx()));
        }
        assertEquals(user.getIdx(), gameRoomServiceV2.selectFromDatabaseByRoom(single.getIdx()).getUserIdx());
        // The channel-game count includes the single-user room as well as the multi-user one.
        assertEquals(2, gameRoomServiceV2.getRoomCountOnChannelGame(channel.getIdx(), game.getIdx()));
    }

    @Test
    void aFullChannelIsRefusedBeforeAnyRoomIsSought() {
        // Two room-less sockets reach the channel limit of 2, so the join is refused as full.
        // After they leave, the same call fails with Room not exists, since no room was ever
        // created.
        RecordingWebSocketSession first = seat(null);
        RecordingWebSocketSession second = seat(null);
        try {
            CommonServiceException e = assertThrows(CommonServiceException.class,
                    () -> gameRoomService.userJoinRoomIfAvailable(channel.getIdx(), game.getIdx(), user.getIdx()));
            assertTrue(e.getMessage().contains("No seat available"));
        } finally {
            webSocketSessionManager.removeSessionOnManager(first.getId());
            webSocketSessionManager.removeSessionOnManager(second.getId());
        }
        CommonServiceException e = assertThrows(CommonServiceException.class,
                () -> gameRoomService.userJoinRoomIfAvailable(channel.getIdx(), game.getIdx(), user.getIdx()));
        assertTrue(e.getMessage().contains("Room not exists"));
    }

    @Test
    void singleUserRoomSpendsItsTicketOnceAndIsThePlayersLastRoom() {
        String key = ticket();
        // Spending the ticket marks it U, and a second room with the same key throws
        // TicketExpiredException.
        GameRoomVO room = gameRoomService.createRoomForSingleUser(channel.getIdx(), game.getIdx(), op.getIdx(), user.getIdx(), "c" + tag, key);
        assertEquals(op.getIdx(), room.getOpIdx());
        assertEquals(GameTicketUsedType.U, gameTicketService.selectGameTicket(key).getTicketUsed());
        assertThrows(TicketExpiredException.class,
                () -> gameRoomService.createRoomForSingleUser(channel.getIdx(), game.getIdx(), op.getIdx(), user.getIdx(), "c" + tag, key));

        // The database lookup is keyed by the client string c plus the tag, as well as by channel,
        // game and user.
        assertEquals(room.getIdx(), gameRoomService.getLastRoomFromDatabase(channel.getIdx(), game.getIdx(), user.getIdx(), "c" + tag, false).getIdx());
        assertSame(room, gameRoomService.getLastRoomFromManager(channel.getIdx(), game.getIdx(), user.getIdx(), false));

        // a room made without a channel is found for its player and leaves the channel lookups whole
        GameRoomVO noChannel = gameRoomService.createRoomForSingleUser(game.getIdx(), op.getIdx(), user.getIdx(), "n" + tag, ticket());
        assertNull(noChannel.getChannelIdx());
        assertEquals(noChannel.getIdx(), gameRoomService.getLastRoomFromManager(game.getIdx(), user.getIdx()).getIdx());
        // List.of(room) shows the channel lookup leaves out the channel-less room, while the
        // lookups by game and operator and by user count both rooms.
        assertEquals(List.of(room), gameRoomService.selectFromManagerByChannel(channel.getIdx()));
        assertEquals(2, gameRoomService.selectFromManagerByGameOperator(game.getIdx(), op.getIdx()).size());
        assertEquals(2, gameRoomService.selectFromDatabaseByUser(user.getIdx()).size());
    }

    @Test
    void roomsAreRefusedWhenChannelGameOperatorOrPlayerIsClosed() {
        // Each restriction is undone before the next one, so every refusal names a single cause.
        assertTrue(channelService.updateChannelState(channel.getIdx(), ChannelStateType.C, false));
        assertRefused("Channel restricted");
        assertTrue(channelService.updateChannelState(channel.getIdx(), ChannelStateType.O, false));

        assertTrue(operatorService.changeOperatorState(op.getOpId(), OperatorState.B));
        assertRefused("Operator restricted");
        assertTrue(operatorService.changeOperatorState(op.getOpId(), OperatorState.U));

        game.setInfoState(GameInfoState.B);
        assertTrue(gameInfoService.update(game));
        assertRefused("GameInfo not exists");
        game.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.update(game));

        assertTrue(userService.changeUserStateByUserIdx(user.getIdx(), UserState.BLOCKED));
        assertRefused("User restricted");
        // None of the refused calls stored a room for the player.
        assertTrue(gameRoomService.selectFromDatabaseByUser(user.getIdx()).isEmpty());
    }

    /**
     * Uses a fresh ticket each time, so a spent ticket can never be the reason for the refusal.
     */
    void assertRefused(String reason) {
        CommonServiceException e = assertThrows(CommonServiceException.class,
                () -> gameRoomService.createRoomForSingleUser(channel.getIdx(), game.getIdx(), op.getIdx(), user.getIdx(), "c" + tag, ticket()));
        assertTrue(e.getMessage().contains(reason), e.getMessage());
    }

    @Test
    void roomLifeRoundsStatesExclusionsAndGostopData() {
        // The gostop room is made from the channel and game objects, with the player and the
        // description first.
        GameRoomVO room = gameRoomService.createRoomForGostop(channel, game, user.getIdx(), "first");
        // Raising the transaction id makes it 1. Raising the round then sets the round to 1 and
        // resets the transaction id to 0, and the new round reaches the database.
        assertTrue(gameRoomService.increaseTransactionId(room.getIdx()));
        assertEquals(1, room.getTransactionId());
        assertTrue(gameRoomService.increaseGameRound(room.getIdx()));
        assertEquals(1, room.getRoomCurrentRoundNumber());
        assertEquals(0, room.getTransactionId());
        assertEquals(1, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getRoomCurrentRoundNumber());

        // A null second argument leaves the stored player untouched while the description becomes
        // second.
        assertTrue(gameRoomService.updateRoomDataForGostop(room.getIdx(), null, "second"));
        assertEquals("second", gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getRoomDesc());
        assertEquals(user.getIdx(), gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getUserIdx());

        // Each exclusion update reaches the room through a different key and writes 1 for true and
        // 0 for false. The last one applied is false by room, which leaves 0.
        assertTrue(gameRoomService.updateRoomStateExcludedByChannelGame(true, channel.getIdx(), game.getIdx()));
        assertEquals(1, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getExcludeState());
        assertTrue(gameRoomService.updateRoomStateExcludedByRoomUser(false, room.getIdx(), user.getIdx()));
        assertEquals(0, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getExcludeState());
        assertTrue(gameRoomService.updateRoomStateExcludedByGame(true, game.getIdx()));
        assertTrue(gameRoomService.updateRoomStateExcludedByUser(false, user.getIdx()));
        assertTrue(gameRoomService.updateRoomStateExcludedByChannel(true, channel.getIdx()));
        assertTrue(gameRoomService.updateRoomStateExcludedByRoom(false, room.getIdx()));
        // a gostop room has no operator
        assertFalse(gameRoomService.updateRoomStateExcludedByOperator(true, op.getIdx()));
        assertFalse(gameRoomService.updateRoomStateExcludedByOperatorGame(true, op.getIdx(), game.getIdx()));
        assertEquals(0, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getExcludeState());

        // Closing removes the room from memory and stores state C, and reopening it afterwards
        // returns false.
        assertTrue(gameRoomService.closeRoomOnManagerByIdx(room.getIdx(), true));
        assertNull(gameRoomService.selectFromManager(room.getIdx()));
        assertEquals(GameRoomStateType.C, gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getRoomState());
        assertFalse(gameRoomService.updateRoomState(room.getIdx(), GameRoomStateType.O, true));

        // a room the database does not hold keeps its state and its place in memory
        GameRoomVO ghost = new GameRoomVO();
        ghost.setIdx(-room.getIdx());
        ghost.setChannelIdx(channel.getIdx());
        ghost.setGameIdx(game.getIdx());
        ghost.setRoomState(GameRoomStateType.O);
        assertTrue(gameRoomService.insertRoomToManager(ghost));
        try {
            // updateRoomState returns false and the object in memory keeps state O, so a failed
            // database write leaves the manager's copy as it was.
            assertFalse(gameRoomService.updateRoomState(ghost.getIdx(), GameRoomStateType.C, true));
            assertSame(ghost, gameRoomService.selectFromManager(ghost.getIdx()));
            assertEquals(GameRoomStateType.O, ghost.getRoomState());
        } finally {
            // Removed in finally, since insertRoomToManager put it into the shared manager.
            gameRoomService.removeRoomFromManager(ghost.getIdx());
        }
    }

    @Test
    void oldRoomsAreSweptThroughTheirClearService() {
        List<Integer> cleared = new ArrayList<>();
        // Stub clear service that records each room it is asked to clear and reports success.
        ClearGameService clearService = new ClearGameService() {
            public boolean clearGame(GameRoomVO game) {
                cleared.add(game.getIdx());
                return true;
            }
            public boolean retryWallet(GameRoomVO game) {
                return true;
            }
        };
        // Three rooms: old is aged and has the stub, fresh has the stub but keeps its recent
        // modify_date, and unhandled is aged without a clear service.
        GameRoomVO old = gameRoomService.createRoomForMultiUser(channel.getIdx(), game.getIdx());
        GameRoomVO fresh = gameRoomService.createRoomForMultiUser(channel.getIdx(), game.getIdx());
        GameRoomVO unhandled = gameRoomService.createRoomForMultiUser(channel.getIdx(), game.getIdx());
        old.setClearService(clearService);
        fresh.setClearService(clearService);
        ageRoom(old.getIdx());
        ageRoom(unhandled.getIdx());

        // Only old is both aged and handled, so cleared holds just its idx, and it leaves memory
        // with state C in the database.
        assertTrue(gameRoomService.closeOldRoomOnManager(30, true));
        assertEquals(List.of(old.getIdx()), cleared);
        assertNull(gameRoomService.selectFromManager(old.getIdx()));
        assertEquals(GameRoomStateType.C, gameRoomService.selectFromDatabaseByRoom(old.getIdx()).getRoomState());
        // fresh was never aged, so the sweep leaves it in memory.
        assertSame(fresh, gameRoomService.selectFromManager(fresh.getIdx()));
        // a room its game server gave no clear service stays open
        assertSame(unhandled, gameRoomService.selectFromManager(unhandled.getIdx()));
    }
}
