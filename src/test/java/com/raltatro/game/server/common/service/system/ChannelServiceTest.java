/*
 * Checks the channel services against both the channel manager's in-memory cache and the database.
 * A boolean argument chooses whether an update reaches only the cache or the database as well.
 * setUp gives each test a fresh server tag, used as the game's name and type and as the operator's
 * id and name, so that lookups find only that test's rows. The tests cover channel creation,
 * editing and the unique name on a server. They also cover game and operator links with their open
 * and closed states, a resync after rows are changed directly through JDBC, which channels and
 * games a player may see through his operator, and room and user counts that include a WebSocket
 * session.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.RecordingWebSocketSession;
import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.manager.WebSocketSessionManager;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelGamesStateType;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.websocket.GameInfoForSessionManager;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;

import java.util.Arrays;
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
class ChannelServiceTest {

    @Autowired ChannelService channelService;
    @Autowired ChannelGamesService channelGamesService;
    @Autowired ChannelOperatorsService channelOperatorsService;
    @Autowired P2PService p2pService;
    @Autowired GameRoomService gameRoomService;
    @Autowired GameInfoService gameInfoService;
    @Autowired OperatorService operatorService;
    @Autowired OperatorGamesService operatorGamesService;
    @Autowired UserService userService;
    @Autowired WebSocketSessionManager webSocketSessionManager;
    @Autowired DataSource dataSource;

    /**
     * Rebuilt by setUp before every test, so no test depends on another's rows.
     */
    String tag;
    ChannelVO channel;
    GameInfoVO game;
    OperatorVO op;

    /** a channel of its own server tag, a game in service and an operator */
    @BeforeEach
    void setUp() {
        tag = "ch" + System.nanoTime();
        // The returned ChannelVO is the cached object itself, so later assertions compare it by
        // identity and read changes from it after updates.
        channel = channelService.createChannel(tag, "main", "desc", 10);
        game = game(tag);
        op = new OperatorVO();
        op.setOpId(tag);
        op.setOpName(tag);
        op.setOpState(OperatorState.U);
        assertTrue(operatorService.insert(op));
    }

    /**
     * Inserts a game in state U whose name and type are both the given string, so that the
     * name-based link methods can find it by that string.
     */
    GameInfoVO game(String name) {
        GameInfoVO vo = new GameInfoVO();
        vo.setInfoName(name);
        vo.setInfoType(name);
        vo.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.insert(vo));
        return vo;
    }

    @Test
    void channelIsCreatedCachedEditedFoundAndItsNameIsUniqueOnItsServer() {
        // Both cache lookups hand back the very object createChannel returned, not a copy.
        assertSame(channel, channelService.selectFromManagerByChannelIdx(channel.getIdx()));
        assertSame(channel, channelService.selectFromManagerByServerTagChannelName(tag, "main"));
        assertEquals(ChannelStateType.O, channelService.selectFromDatabaseByServerTagChannelName(tag, "main").getChannelState());
        // A second "main" on the same server tag is refused with null, while the same name on
        // another tag is accepted.
        assertNull(channelService.createChannel(tag, "main", "again", 5));
        assertNotNull(channelService.createChannel(tag + "b", "main", "other server", 5));

        // the cache alone, then the cache written to the database
        assertTrue(channelService.updateChannelState(channel.getIdx(), ChannelStateType.C, false));
        assertEquals(ChannelStateType.O, channelService.selectFromDatabaseByChannelIdx(channel.getIdx()).getChannelState());
        assertTrue(channelService.updateChannelConnectionLimit(channel.getIdx(), 20, true));
        ChannelVO stored = channelService.selectFromDatabaseByChannelIdx(channel.getIdx());
        assertEquals(20, stored.getConnectionLimit());
        // Writing with true stored the whole cached channel, so the earlier cache-only close
        // reached the database along with the new limit of 20.
        assertEquals(ChannelStateType.C, stored.getChannelState());
        stored.setChannelDesc("edited");
        stored.setChannelState(ChannelStateType.O);
        // updateChannel with true also changes the cached object in place, which is why channel
        // shows "edited".
        assertTrue(channelService.updateChannel(stored, true));
        assertEquals("edited", channel.getChannelDesc());
        assertEquals("edited", channelService.selectFromDatabaseByServerTag(tag).get(0).getChannelDesc());
        // The overload taking a tag and a name reaches the same channel as the one taking an idx.
        assertTrue(channelService.updateChannelState(tag, "main", ChannelStateType.C, true));
        assertEquals(ChannelStateType.C, channelService.selectFromDatabaseByChannelIdx(channel.getIdx()).getChannelState());

        assertNotNull(channelService.createChannel(tag, "second", "desc", 5));
        assertEquals(2, channelService.selectFromManagerByServerTag(tag).size());
        Map<String, Object> params = new HashMap<>();
        params.put("serverTag", tag);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        AxisjGridData grid = channelService.getListToAxisjGrid(params);
        assertEquals(2, grid.getList().size());
        // Both channels on the tag are listed, with the later-created "second" first.
        assertEquals("second", ((ChannelVO) grid.getList().get(0)).getChannelName());
    }

    @Test
    void gameAndOperatorLinksReachTheCacheAndAClosedLinkIsRegisteredButNotAvailable() {
        Integer c = channel.getIdx();
        assertTrue(channelGamesService.insertChannelGame(tag, "main", tag, 3, 4));
        assertTrue(channelService.isGameAvailable(tag, "main", tag));
        // An unknown channel name makes the link fail with false instead of throwing.
        assertFalse(channelGamesService.insertChannelGame(tag, "none", tag, 3, 4));
        assertEquals(c, channelService.selectChannelGamesFromManagerByGameIdx(game.getIdx()).get(0).getChannelIdx());

        // A closed link still counts as registered but no longer as available.
        assertTrue(channelGamesService.updateChannelGameState(c, game.getIdx(), ChannelGamesStateType.C));
        assertTrue(channelService.isGameRegistered(c, game.getIdx()));
        assertFalse(channelService.isGameAvailable(c, game.getIdx()));
        ChannelGamesVO link = channelService.selectChannelGameFromManager(c, game.getIdx());
        // updateRoomLimit takes the link's own idx, while updateConnectionPerRoom takes the
        // channel and game idx. Both changes show up on the cached link object fetched before
        // them.
        assertTrue(channelGamesService.updateRoomLimit(link.getIdx(), 9));
        assertTrue(channelGamesService.updateConnectionPerRoom(c, game.getIdx(), 7));
        assertEquals(9, link.getRoomLimit());
        assertEquals(7, link.getConnectionPerRoom());

        // linked many at once, open in the cache and the database (a duplicate reported), then
        // closed and opened again by the links' idx
        GameInfoVO other = game(tag + "o");
        // The batch holds a new game and one already linked. The duplicate is reported at the
        // start of the message as its game idx followed by " Duplicate", and the new game is still
        // linked and open in both the cache and the database.
        AjaxResultMessage registered = channelGamesService.registersToAjaxResult(c, Arrays.asList(other.getIdx(), game.getIdx()), 2, 2);
        assertTrue(registered.getMessage().startsWith(game.getIdx() + " Duplicate"));
        assertTrue(channelService.isGameAvailable(c, other.getIdx()));
        assertEquals(ChannelGamesStateType.O, channelGamesService.selectByChannelGame(c, other.getIdx()).getState());
        Integer otherLink = channelGamesService.selectByChannelGame(c, other.getIdx()).getIdx();
        // enablesToAjaxResult takes link idx values, not game idx. Closing and then reopening
        // toggles availability in the cache.
        assertTrue(channelGamesService.enablesToAjaxResult(Arrays.asList(otherLink), ChannelGamesStateType.C).getResult());
        assertFalse(channelService.isGameAvailable(c, other.getIdx()));
        assertTrue(channelGamesService.enablesToAjaxResult(Arrays.asList(otherLink), ChannelGamesStateType.O).getResult());
        assertTrue(channelService.isGameAvailable(c, other.getIdx()));

        // With a null state the new operator link comes out available.
        assertTrue(channelOperatorsService.insertChannelOperator(tag, "main", tag, null));
        assertTrue(channelService.isOperatorAvailable(tag, "main", tag));
        assertTrue(channelOperatorsService.updateChannelOperatorState(c, op.getIdx(), ChannelOperatorStateType.C));
        assertTrue(channelService.isOperatorRegistered(tag, "main", tag));
        // Closing the link keeps it registered but makes it unavailable, whether it is looked up
        // by names or by idx.
        assertFalse(channelService.isOperatorAvailable(c, op.getIdx()));
        Integer opLink = channelService.selectChannelOperatorFromManager(c, op.getIdx()).getIdx();
        assertTrue(channelOperatorsService.enablesToAjaxResult(Arrays.asList(opLink), ChannelOperatorStateType.O).getResult());
        assertTrue(channelService.isOperatorAvailable(c, op.getIdx()));
        // An empty message means no duplicate was reported for the idx one past this test's
        // operator, and that link comes out open and available.
        assertEquals("", channelOperatorsService.registersToAjaxResult(c, Arrays.asList(op.getIdx() + 1)).getMessage());
        assertTrue(channelService.isOperatorAvailable(c, op.getIdx() + 1));
        assertEquals(ChannelOperatorStateType.O, channelOperatorsService.selectByChannelOperator(c, op.getIdx() + 1).getState());
    }

    @Test
    void aResyncMakesTheCacheMatchTheDatabase() {
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 3, 4));
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // These JDBC writes bypass the services, so the cache keeps the old description, limit and
        // link state, and the "late" channel is not cached at all.
        jdbc.update("UPDATE channel SET channel_desc = 'db', connection_limit = 1 WHERE idx = ?", channel.getIdx());
        jdbc.update("UPDATE channel_games SET state = 'C', room_limit = 8 WHERE channel_idx = ?", channel.getIdx());
        jdbc.update("INSERT INTO channel (server_tag, channel_name, connection_limit, channel_state) VALUES (?, 'late', 5, 'O')", tag);
        assertNull(channelService.selectFromManagerByServerTagChannelName(tag, "late"));

        // Resyncing the tag loads every channel row of that tag into the cache, "late" included,
        // along with their game links.
        assertTrue(channelService.synchronizeChannelByDatabase(tag));
        for (ChannelVO stored : channelService.selectFromDatabaseByServerTag(tag)) {
            ChannelVO cached = channelService.selectFromManagerByChannelIdx(stored.getIdx());
            // Everything from ", createDate=" on is cut from both strings, so only the fields
            // printed before the creation date are compared.
            assertEquals(stored.toString().replaceAll(", createDate=.*", ""), cached.toString().replaceAll(", createDate=.*", ""));
            List<ChannelGamesVO> links = channelGamesService.selectByChannel(stored.getIdx());
            assertEquals(links.toString(), channelService.selectChannelGamesFromManagerByChannelIdx(stored.getIdx()).toString());
        }
        // The link closed through JDBC is now unavailable in the cache too.
        assertFalse(channelService.isGameAvailable(channel.getIdx(), game.getIdx()));

        channelService.removeChannelFromManager(channel.getIdx());
        assertNull(channelService.selectFromManagerByChannelIdx(channel.getIdx()));
        // Putting the channel back from its database row also brings back its game links,
        // including the room limit of 8 set through JDBC.
        assertTrue(channelService.insertChannelToManager(channelService.selectFromDatabaseByChannelIdx(channel.getIdx())));
        assertEquals(8, channelService.selectChannelGameFromManager(channel.getIdx(), game.getIdx()).getRoomLimit());
    }

    @Test
    void aPlayerSeesOpenChannelsOfHisOperatorAndTheirGamesHisOperatorOwns() {
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 3, 4));
        // The second game is linked to the channel but not given to the operator, so the player's
        // game list below holds only the first game.
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game(tag + "x").getIdx(), 3, 4));
        assertTrue(operatorGamesService.insertOperatorGame(tag, tag));
        UserVO user = new UserVO();
        user.setUserOpIdx(op.getIdx());
        user.setUserId(tag);
        user.setUserState(UserState.AVAILABLE);
        assertTrue(userService.insert(user));
        // Before the operator is linked to the channel, the game list is null rather than empty,
        // and no channel is visible to the player.
        assertNull(channelService.getGameInfoListByChannelUser(channel.getIdx(), user.getIdx()));
        assertTrue(channelService.selectFromManagerByUser(user).isEmpty());

        assertTrue(channelOperatorsService.insertChannelOperator(channel.getIdx(), op.getIdx(), ChannelOperatorStateType.O));
        // With the operator link open, the player sees exactly this channel through the P2P
        // service.
        assertEquals(Arrays.asList(channel), p2pService.getAvailableChannelListFromManagerByUser(user));
        List<GameInfoVO> games = p2pService.getGameInfoListByChannelUser(channel.getIdx(), user.getIdx());
        assertEquals(1, games.size());
        assertEquals(game.getIdx(), games.get(0).getIdx());

        // Closing the channel in the cache hides it from the player.
        assertTrue(channelService.updateChannelState(channel.getIdx(), ChannelStateType.C, false));
        assertTrue(channelService.selectFromManagerByUser(user).isEmpty());
        // The block is set only on the UserVO passed to the lookup and is never saved. It keeps
        // the channel hidden even after the link and the channel are open again.
        user.setUserState(UserState.BLOCKED);
        assertTrue(channelOperatorsService.updateChannelOperatorState(channel.getIdx(), op.getIdx(), ChannelOperatorStateType.O));
        assertTrue(channelService.updateChannelState(channel.getIdx(), ChannelStateType.O, false));
        assertTrue(channelService.selectFromManagerByUser(user).isEmpty());
    }

    @Test
    void roomsAndUsersAreCountedPerChannelAndGostopRoomsGoThroughP2P() {
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 3, 4));
        assertEquals(0, channelService.getRoomCountOnChannel(channel.getIdx()));
        // Creating a gostop room through the P2P service raises both the channel count and the
        // channel-game count from 0 to 1.
        GameRoomVO room = p2pService.createRoomForGostop(channel, game, 0, "first");
        assertEquals(1, channelService.getRoomCountOnChannel(channel.getIdx()));
        assertEquals(1, channelService.getRoomCountOnChannelGame(channel.getIdx(), game.getIdx()));
        assertTrue(p2pService.updateRoomDataForGostop(room, 5, "second"));
        // The updated description is read back from the database row, not from the room object.
        assertEquals("second", gameRoomService.selectFromDatabaseByRoom(room.getIdx()).getRoomDesc());

        RecordingWebSocketSession session = new RecordingWebSocketSession();
        assertTrue(webSocketSessionManager.addSession(session, false));
        GameInfoForSessionManager info = new GameInfoForSessionManager();
        info.setChannelIdx(channel.getIdx());
        info.setGameIdx(game.getIdx());
        info.setRoomIdx(room.getIdx());
        // The session is first registered, then given the channel, game and room through
        // initializeConnectionId, which must return 0 here.
        assertEquals(0, webSocketSessionManager.initializeConnectionId(session.getId(), session.getId(), info));
        assertEquals(1, channelService.getUserCountOnChannel(channel.getIdx()));
        assertEquals(1, channelService.getUserCountOnChannel(channel.getIdx(), game.getIdx()));
        // The session counts as one user on the channel and on its game, and as none on any other
        // game idx.
        assertEquals(0, channelService.getUserCountOnChannel(channel.getIdx(), game.getIdx() + 1));
    }
}
