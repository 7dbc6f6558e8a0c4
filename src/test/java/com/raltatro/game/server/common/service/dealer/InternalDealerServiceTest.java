/*
 * Drives the internal dealer's black-box creation against the configured context and its
 * DataSource. Before each test it inserts a dealer row by JDBC, a game dealt by that dealer, a
 * channel carrying the game and an open room. All of these are tagged with a nanoTime string so
 * that runs do not collide. One test follows boxes round by round, through the room's own list of
 * boxes and the box service's plain CRUD. The other changes or deletes the dealer row to see each
 * refusal code.
 */
package com.raltatro.game.server.common.service.dealer;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.game.GameRoomBlackBoxVO;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.response.dealer.ResCreateBlackBox;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomBlackBoxService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.game.GameRoomServiceV2;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelService;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class InternalDealerServiceTest {

    @Autowired DealerService dealerService;
    @Autowired GameRoomBlackBoxService blackBoxService;
    @Autowired GameRoomService gameRoomService;
    @Autowired GameRoomServiceV2 gameRoomServiceV2;
    @Autowired ChannelService channelService;
    @Autowired ChannelGamesService channelGamesService;
    @Autowired GameInfoService gameInfoService;
    @Autowired DataSource dataSource;

    /**
     * These fields are set afresh by setUp before each test, and the rows it creates are keyed by
     * this tag.
     */
    String tag;
    Integer dealerIdx;
    GameInfoVO game;
    GameRoomVO room;
    DealerServiceInterface dealer;

    /** a dealer in state O, a game it deals and an open room of that game */
    @BeforeEach
    void setUp() {
        tag = "bb" + System.nanoTime();
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        jdbc.update("INSERT INTO dealer (dealer_id, dealer_state) VALUES (?, 'O')", tag);
        // The index is read back by the dealer id, since the JDBC insert does not return it.
        dealerIdx = jdbc.queryForObject("SELECT idx FROM dealer WHERE dealer_id = ?", Integer.class, tag);
        game = new GameInfoVO();
        game.setInfoName(tag);
        game.setInfoState(GameInfoState.U);
        // createBlackBox is expected to reach the dealer through this link, as the refusal test
        // shows when the dealer row changes.
        game.setInfoDealerIdx(dealerIdx);
        assertTrue(gameInfoService.insert(game));
        ChannelVO channel = channelService.createChannel("BB", tag, "black boxes", 10);
        assertTrue(channelGamesService.insertChannelGame(channel.getIdx(), game.getIdx(), 5, 5));
        room = gameRoomService.createRoomForMultiUser(channel.getIdx(), game.getIdx());
        // false selects the internal dealer and true the external one.
        dealer = dealerService.getDealerService(false);
    }

    @Test
    void theInternalDealerStoresOneBlackBoxARoundAndTheRoomKeepsThem() {
        assertTrue(dealer instanceof InternalDealerService);
        assertTrue(dealerService.getDealerService(true) instanceof ExternalDealerService);

        ResCreateBlackBox first = dealer.createBlackBox(game.getIdx(), room.getIdx(), 0, tag + "-0", "round zero");
        // On success, the stored content is handed back in the response.
        assertEquals(ResponseStateCode.SUCCESS.getValue(), first.getStateCode());
        assertEquals("round zero", first.getBlackBox());
        // the room's round, where the box is written, decides, not the round the caller names
        assertEquals(ResponseStateCode.BLACK_BOX_ALREADY_EXIST.getValue(),
                dealer.createBlackBox(game.getIdx(), room.getIdx(), 1, tag + "-x", "again").getStateCode());
        // The box service itself refuses a second box for the same room and round by returning
        // null.
        assertNull(blackBoxService.createNewBlackBox(dealerIdx, room.getIdx(), 0, tag + "-y", "again"));

        GameRoomBlackBoxVO zero = blackBoxService.selectByRoomIdxRoundNumber(room.getIdx(), 0);
        assertEquals(tag + "-0", zero.getBlackBoxId());
        // The box records the dealer that the game points to.
        assertEquals(dealerIdx, zero.getDealerIdx());

        // the next round takes its own box, written at the room's round
        assertTrue(gameRoomService.increaseGameRound(room.getIdx()));
        assertEquals(ResponseStateCode.SUCCESS.getValue(),
                dealer.createBlackBox(game.getIdx(), room.getIdx(), 1, tag + "-1", "round one").getStateCode());
        GameRoomBlackBoxVO last = blackBoxService.selectLastBlackBoxDataByRoomIdx(room.getIdx());
        // The box is filed under the room's round 1.
        assertEquals(1, last.getBlackBoxRoundNumber());

        assertTrue(gameRoomServiceV2.insertBlackBoxData(zero));
        assertTrue(gameRoomService.addBlackBoxData(last));
        // Both room services add to the same per-room list, so it holds two boxes.
        assertEquals(2, gameRoomService.getBlackBoxData(room.getIdx()).size());
        // The last entry is the very object that was added, not a copy read back.
        assertSame(last, gameRoomService.getLastBlackBoxData(room.getIdx()));

        zero.setBlackBoxContent("edited");
        // The edit is read back through select by the box's index.
        assertTrue(blackBoxService.update(zero));
        assertEquals("edited", blackBoxService.select(zero.getIdx()).getBlackBoxContent());
        assertTrue(blackBoxService.selectAll().stream().anyMatch(all -> last.getIdx().equals(all.getIdx())));
        assertTrue(blackBoxService.delete(last.getIdx()));
        assertNull(blackBoxService.select(last.getIdx()));
    }

    @Test
    void aBlackBoxIsRefusedForAMissingGameDealerOrRoomAndAClosedDealer() {
        // Negating a stored index gives an index the test expects to match no row.
        assertEquals(ResponseStateCode.ROOM_NOT_EXIST.getValue(),
                dealer.createBlackBox(game.getIdx(), -room.getIdx(), 0, tag, "x").getStateCode());
        assertEquals(ResponseStateCode.GAMEINFO_NOT_EXIST.getValue(),
                dealer.createBlackBox(-game.getIdx(), room.getIdx(), 0, tag, "x").getStateCode());
        // A dealer in state C is refused while the game and room still exist.
        new JdbcTemplate(dataSource).update("UPDATE dealer SET dealer_state = 'C' WHERE idx = ?", dealerIdx);
        assertEquals(ResponseStateCode.DEALER_RESTRICTED.getValue(),
                dealer.createBlackBox(game.getIdx(), room.getIdx(), 0, tag, "x").getStateCode());
        // With the row gone, the game still holds the old dealer index, which now finds nothing.
        new JdbcTemplate(dataSource).update("DELETE FROM dealer WHERE idx = ?", dealerIdx);
        assertEquals(ResponseStateCode.DEALER_NOT_EXIST.getValue(),
                dealer.createBlackBox(game.getIdx(), room.getIdx(), 0, tag, "x").getStateCode());
        // None of the refused calls stored a box for the room.
        assertNull(blackBoxService.selectLastBlackBoxDataByRoomIdx(room.getIdx()));
    }
}
