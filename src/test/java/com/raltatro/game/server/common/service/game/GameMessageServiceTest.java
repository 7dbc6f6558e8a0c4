/*
 * Checks that GameMessageService routes a message to exactly the sessions of one scope: room,
 * channel, channel game, operator, connection id, user or the whole server. Two
 * RecordingWebSocketSessions are registered through the join helper of GameClientServiceTest, one
 * text and one binary. They share a channel but differ in every other key, so each send can be
 * told apart by which session recorded it. Each message arrives as JSON with the type under t, the
 * state under s and the data under d.
 */
package com.raltatro.game.server.common.service.game;

import static com.raltatro.game.server.common.service.game.GameClientServiceTest.join;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.game.server.common.RecordingWebSocketSession;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.websocket.WebSocketChatMessage;
import com.raltatro.game.server.common.model.websocket.WebSocketCommunicationTypeDef;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.web.socket.BinaryMessage;
import org.springframework.web.socket.TextMessage;

@SpringJUnitConfig(CommonServerConfig.class)
class GameMessageServiceTest {

    @Autowired
    WebSocketSessionManager webSocketSessionManager;
    @Autowired
    GameMessageService gameMessageService;
    @Autowired
    UserService userService;

    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Per-instance offset for channel, room and operator numbers. For example, nanoTime
     * 5,000,123,456 leaves 123,456 and gives a base of 1,123,456.
     */
    private final int base = 1_000_000 + (int) (System.nanoTime() % 1_000_000_000);

    /**
     * Asserts that exactly one frame arrived, then clears the record so the next check starts from
     * nothing. Binary frames are read here too, which the binary check below relies on.
     */
    private JsonNode only(RecordingWebSocketSession session) throws Exception {
        List<String> texts = session.texts();
        assertEquals(1, texts.size(), texts.toString());
        session.sent.clear();
        return objectMapper.readTree(texts.get(0));
    }

    @Test
    void sendsToEachScope() throws Exception {
        UserVO userVO = new UserVO();
        userVO.setUserOpIdx(base);
        userVO.setUserId("msg" + System.nanoTime());
        userVO.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(userVO));
        int ch = base, room = base + 1, op = base + 2, user = userVO.getIdx();
        // a joins as a text client and b as a binary one. b's room, operator and user are each one
        // higher, and the value after the channel is 1 for a and 2 for b, which the channel-game
        // send targets.
        RecordingWebSocketSession a = join(webSocketSessionManager, false, ch, 1, room, op, user);
        RecordingWebSocketSession b = join(webSocketSessionManager, true, ch, 2, room + 1, op + 1, user + 1);

        // a room's clients get the JSON of type, state and data; the others nothing
        assertTrue(gameMessageService.sendMessageToRoom(WebSocketCommunicationTypeDef.SYSTEM_MESSAGE, Map.of("n", 1), room));
        JsonNode json = only(a);
        assertEquals("SYSTEM", json.get("t").asText());
        // The state is read as the text 0 for a plain room message.
        assertEquals("0", json.get("s").asText());
        assertEquals(1, json.get("d").get("n").asInt());
        assertTrue(b.sent.isEmpty());

        // a binary client gets a binary frame
        assertTrue(gameMessageService.sendMessageToChannelGame("x", "g", ch, 2));
        assertTrue(b.sent.get(0) instanceof BinaryMessage);
        assertEquals("g", only(b).get("d").asText());
        assertTrue(a.sent.isEmpty());

        // Channel and whole-server sends reach both sessions, so each is drained separately.
        assertTrue(gameMessageService.sendMessageToChannel("x", "c", ch));
        assertEquals("c", only(a).get("d").asText());
        assertEquals("c", only(b).get("d").asText());
        assertTrue(gameMessageService.sendMessageByOperator("x", "o", op + 1));
        assertEquals("o", only(b).get("d").asText());
        // The connection id is expected to be room, user and 0 joined by underscores, and a text
        // client gets a TextMessage.
        assertTrue(gameMessageService.sendMessageByConnectionId("x", "k", room + "_" + user + "_0"));
        assertTrue(a.sent.get(0) instanceof TextMessage);
        assertEquals("k", only(a).get("d").asText());
        assertTrue(gameMessageService.sendMessageByUserIdx("x", "u", user));
        assertEquals("u", only(a).get("d").asText());
        // No session belongs to user -1, so the send reports false; the later send to a room no
        // client is in does the same.
        assertFalse(gameMessageService.sendMessageByUserIdx("x", "u", -1));
        assertTrue(gameMessageService.sendMessageToServer("x", "all"));
        assertEquals("all", only(a).get("d").asText());
        assertEquals("all", only(b).get("d").asText());
        assertFalse(gameMessageService.sendMessageToRoom("x", "none", base - 1));

        WebSocketChatMessage chat = new WebSocketChatMessage();
        chat.setUserId("u" + user);
        chat.setMessage("hello");
        // A chat object goes out under the CHAT type with its message field inside d, and only to
        // the room's client.
        assertTrue(gameMessageService.sendChatMessageToRoom(chat, room));
        json = only(a);
        assertEquals(WebSocketCommunicationTypeDef.CHAT, json.get("t").asText());
        assertEquals("hello", json.get("d").get("message").asText());
        assertTrue(b.sent.isEmpty());

        // a closed client is not sent to
        a.close();
        // Once a's socket is closed, both a direct send and a room chat report false and record
        // nothing.
        assertFalse(gameMessageService.sendMessageByConnectionId("x", "late", room + "_" + user + "_0"));
        assertFalse(gameMessageService.sendChatMessageToRoom(chat, room));
        assertTrue(a.sent.isEmpty());

        // The sessions are removed so the shared manager does not carry them into other tests.
        webSocketSessionManager.removeSession(a.getId());
        webSocketSessionManager.removeSession(b.getId());
    }
}
