/*
 * Exercises the WebSocket session manager and the client lookup service together, using
 * RecordingWebSocketSession objects that keep what is sent to them. A client joins in two steps:
 * addSession registers the socket, then initializeConnectionId attaches a connection id of the
 * form room_user_n. That id comes with the channel, game, room, operator and user indexes that
 * later select and close calls filter on. The tests read the manager's integer codes, check
 * lookups by each combination of indexes and close connections in several ways. They also send a
 * room broadcast while clients leave mid-send. All indexes are offset from a base taken per test
 * instance, so clients from other tests sharing the context are not counted.
 */
package com.raltatro.game.server.common.service.game;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.RecordingWebSocketSession;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.websocket.GameInfoForSessionManager;
import com.raltatro.game.server.common.model.websocket.WebSocketSessionData;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.web.socket.WebSocketMessage;
import org.springframework.web.socket.WebSocketSession;

@SpringJUnitConfig(CommonServerConfig.class)
class GameClientServiceTest {

    @Autowired
    WebSocketSessionManager webSocketSessionManager;
    @Autowired
    GameClientService gameClientService;

    /** indexes no other test's clients use */
    private final int base = 1_000_000 + (int) (System.nanoTime() % 1_000_000_000);

    /** a client joining a room, as a game server's socket handler does it */
    static RecordingWebSocketSession join(WebSocketSessionManager manager, boolean binary, int channelIdx, int gameIdx, int roomIdx, int opIdx, int userIdx) {
        RecordingWebSocketSession session = new RecordingWebSocketSession();
        assertTrue(manager.addSession(session, binary));
        // true asks for the next free suffix, so a second join by the same user in the same room
        // gets _1 instead of _0.
        String connectionId = manager.generateUniqueConnectionIdForRoom(roomIdx, userIdx, true);
        // 0 means success; the second test shows 1 for an unknown session and 2 for a taken id.
        assertEquals(0, manager.initializeConnectionId(session.getId(), connectionId, gameInfo(channelIdx, gameIdx, roomIdx, opIdx, userIdx)));
        return session;
    }

    static GameInfoForSessionManager gameInfo(int channelIdx, int gameIdx, int roomIdx, int opIdx, int userIdx) {
        GameInfoForSessionManager info = new GameInfoForSessionManager();
        info.setChannelIdx(channelIdx);
        info.setGameIdx(gameIdx);
        info.setRoomIdx(roomIdx);
        info.setOpIdx(opIdx);
        info.setUserIdx(userIdx);
        return info;
    }

    private static Set<WebSocketSession> sockets(List<WebSocketSessionData> list) {
        // Sets make the comparisons ignore order and the session data wrappers.
        return list.stream().map(WebSocketSessionData::getWebSocketSession).collect(Collectors.toSet());
    }

    @Test
    void registersFindsListsAndClosesClients() {
        // Every index is an offset from base; for example, nanoTime 5,123,456,789 leaves
        // 123,456,789, so base is 124,456,789.
        int ch = base, room = base + 1, otherRoom = base + 2, user = base + 3, otherUser = base + 4, op = base + 5;
        RecordingWebSocketSession a = join(webSocketSessionManager, false, ch, 1, room, op, user);
        // The same user joins the same room with a second socket.
        RecordingWebSocketSession a2 = join(webSocketSessionManager, false, ch, 1, room, op, user);
        RecordingWebSocketSession b = join(webSocketSessionManager, true, ch, 1, room, op, otherUser);
        // c shares the channel and user but has another game, room and operator.
        RecordingWebSocketSession c = join(webSocketSessionManager, false, ch, 2, otherRoom, op + 1, user);

        assertSame(a, webSocketSessionManager.getSession(a.getId()).getWebSocketSession());
        assertSame(a, gameClientService.selectClientByConnectionId(room + "_" + user + "_0").getWebSocketSession());
        // The second join of the user in the room holds suffix _1.
        assertSame(a2, gameClientService.selectClientByConnectionId(room + "_" + user + "_1").getWebSocketSession());
        // b joined asking for binary replies.
        assertTrue(webSocketSessionManager.getSession(b.getId()).isReturnBinaryMessage());

        assertEquals(Set.of(a, a2, b, c), sockets(gameClientService.selectClientByChannel(ch)));
        assertEquals(Set.of(a, a2, b), sockets(gameClientService.selectClientByChannelGame(ch, 1)));
        assertEquals(Set.of(a, a2, b), sockets(gameClientService.selectClientByRoom(room)));
        assertEquals(Set.of(c), sockets(gameClientService.selectClientByChannelGameOperator(ch, 2, op + 1)));
        // User lookups span rooms and games, so c is included.
        assertEquals(Set.of(a, a2, c), sockets(gameClientService.selectClientByUser(user)));
        assertEquals(Set.of(a, a2, c), sockets(gameClientService.selectClientByChannelUser(ch, user)));
        assertEquals(Set.of(c), sockets(gameClientService.selectClientByChannelGameUser(ch, 2, user)));
        assertEquals(Set.of(a, a2), sockets(gameClientService.selectClientByRoomUser(room, user)));

        // Closing by connection id closes the socket and removes its session from the manager.
        assertTrue(gameClientService.closeClientConnectionByConnectionId(room + "_" + otherUser + "_0"));
        assertFalse(b.isOpen());
        assertNull(webSocketSessionManager.getSession(b.getId()));

        // every connection of the user in that room is closed, the one in the other room stays
        assertTrue(gameClientService.closeClientConnectionByRoomUser(room, user));
        assertFalse(a.isOpen() || a2.isOpen());
        assertTrue(c.isOpen());
        // With no connection left for that user in the room, the call reports false.
        assertFalse(gameClientService.closeClientConnectionByRoomUser(room, user));

        assertTrue(gameClientService.closeClientConnectionByUserId(user));
        assertFalse(c.isOpen());
        assertTrue(gameClientService.selectClientByChannel(ch).isEmpty());
        // Closing by user id also reports false once nothing is left.
        assertFalse(gameClientService.closeClientConnectionByUserId(user));
    }

    @Test
    void connectionIdsAreUniqueAndCarryTheirGameInfo() {
        int room = base, user = base + 1, nextRoom = base + 2;
        RecordingWebSocketSession first = join(webSocketSessionManager, false, base, 1, room, base, user);
        RecordingWebSocketSession second = new RecordingWebSocketSession();
        assertTrue(webSocketSessionManager.addSession(second, false));
        // A session already registered is refused, whatever binary flag is given.
        assertFalse(webSocketSessionManager.addSession(second, true));

        // one connection a user a room: the id is the taken one and is refused
        String single = webSocketSessionManager.generateUniqueConnectionIdForRoom(room, user, false);
        // false gives the base id _0 even though first holds it, and that id is refused with code
        // 2.
        assertEquals(room + "_" + user + "_0", single);
        assertEquals(2, webSocketSessionManager.checkConnectionIdUnique(second, single));
        assertEquals(2, webSocketSessionManager.initializeConnectionId(second.getId(), single, gameInfo(base, 1, room, base, user)));
        // addConnectionId refuses the taken id with false.
        assertFalse(webSocketSessionManager.addConnectionId(webSocketSessionManager.getSession(second.getId()), single, gameInfo(base, 1, room, base, user)));
        // An unknown session id gives code 1.
        assertEquals(1, webSocketSessionManager.initializeConnectionId("no-such-session", room + "_" + user + "_9", null));
        // With true, the next free suffix is _1.
        assertEquals(room + "_" + user + "_1", webSocketSessionManager.generateUniqueConnectionIdForRoom(room, user, true));

        // a session that moves on to another room is found there
        WebSocketSessionData data = webSocketSessionManager.getSession(first.getId());
        // A session can hold more than one connection id, and this one carries the next room's
        // info.
        assertTrue(webSocketSessionManager.addConnectionId(data, nextRoom + "_" + user + "_0", gameInfo(base, 1, nextRoom, base, user)));
        assertEquals(Set.of(first), sockets(gameClientService.selectClientByRoom(nextRoom)));
        // Removing the old id leaves the session reachable only through the new room.
        assertTrue(webSocketSessionManager.removeConnectionId(first.getId(), room + "_" + user + "_0"));
        assertNull(gameClientService.selectClientByConnectionId(room + "_" + user + "_0"));

        // removeSession closes the socket, and a second removal of the same session gives false.
        assertTrue(webSocketSessionManager.removeSession(first.getId()));
        assertTrue(webSocketSessionManager.removeSession(second.getId()));
        assertFalse(first.isOpen());
        assertNull(webSocketSessionManager.getSession(second.getId()));
        assertFalse(webSocketSessionManager.removeSession(second.getId()));
    }

    @Test
    void aBroadcastReachesEveryClientWhileClientsDisconnect() {
        int room = base;
        List<RecordingWebSocketSession> clients = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // each client leaves as the message reaches it, as a socket closed on another thread would
            RecordingWebSocketSession client = new RecordingWebSocketSession() {
                @Override public void sendMessage(WebSocketMessage<?> message) {
                    super.sendMessage(message);
                    // The session leaves the manager while the broadcast is still looping over the
                    // room.
                    webSocketSessionManager.removeSessionOnManager(getId());
                }
            };
            assertTrue(webSocketSessionManager.addSession(client, false));
            String connectionId = webSocketSessionManager.generateUniqueConnectionIdForRoom(room, base + i, true);
            assertEquals(0, webSocketSessionManager.initializeConnectionId(client.getId(), connectionId, gameInfo(base, 1, room, base, base + i)));
            clients.add(client);
        }

        // Every client still gets the message, and the call reports success.
        assertTrue(webSocketSessionManager.sendMessageToRoom(room, "closing"));
        for (RecordingWebSocketSession client : clients) {
            assertEquals(List.of("closing"), client.texts());
        }
        // Each client removed itself, so the room is empty.
        assertTrue(gameClientService.selectClientByRoom(room).isEmpty());
    }
}
