/*
 * Tests the life of a game ticket through GameTicketService using real rows: a game from
 * GameInfoService and a ticket for user 7 that starts in state N. The service finds a ticket by
 * user, game and key, and the game can be given by infoName or by idx. The assertions show
 * openTicket moving a ticket to O, and useTicket or tearTicket moving it to U. The helpers must
 * run in the order game() then ticket(), because a ticket needs the game's generated idx.
 */
package com.raltatro.game.server.common.service.system;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.config.CommonServerConfig;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.type.GameTicketUsedType;
import com.raltatro.game.server.common.service.game.GameInfoService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(CommonServerConfig.class)
class GameTicketServiceTest {

    @Autowired
    GameTicketService gameTicketService;
    @Autowired
    GameInfoService gameInfoService;

    /**
     * The unique infoName is what the name-based service calls look the game up by.
     */
    GameInfoVO game() {
        GameInfoVO game = new GameInfoVO();
        game.setInfoName("tg" + System.nanoTime());
        game.setInfoState(GameInfoState.U);
        assertTrue(gameInfoService.insert(game));
        return game;
    }

    /**
     * Stores an unused ticket (state N) for the given user and returns only its key, which is what
     * the service methods take.
     */
    String ticket(GameInfoVO game, int userIdx) {
        GameTicketVO ticket = new GameTicketVO();
        ticket.setGameIdx(game.getIdx());
        ticket.setUserIdx(userIdx);
        ticket.setTicketKey("tk" + System.nanoTime());
        ticket.setTicketUsed(GameTicketUsedType.N);
        assertTrue(gameTicketService.insert(ticket));
        return ticket.getTicketKey();
    }

    @Test
    void validatesAndUsesATicketByGameNameOnce() {
        GameInfoVO game = game();
        String key = ticket(game, 7);

        // Validation passes only when user, game and key all match: user 8 fails, and so does an
        // unknown game name.
        assertTrue(gameTicketService.validationTicket(7, game.getInfoName(), key));
        assertFalse(gameTicketService.validationTicket(8, game.getInfoName(), key));
        assertFalse(gameTicketService.validationTicket(7, "no-such-game", key));
        // useTicket sets the state to U, as the next line reads back.
        assertTrue(gameTicketService.useTicket(7, game.getInfoName(), key));
        assertEquals(GameTicketUsedType.U, gameTicketService.selectGameTicket(key).getTicketUsed());
        // a used ticket is refused, by name and by idx
        assertFalse(gameTicketService.useTicket(7, game.getInfoName(), key));
        assertFalse(gameTicketService.useTicket(7, game.getIdx(), key));
        // Opening is refused on a used ticket, just as using it again is.
        assertFalse(gameTicketService.openTicket(7, game.getIdx(), key));
    }

    @Test
    void opensTearsAndChecksATicketByGameIdx() {
        GameInfoVO game = game();
        String key = ticket(game, 7);

        // only an opened ticket is torn when asked so
        assertFalse(gameTicketService.tearTicket(7, game.getIdx(), key, true));
        assertTrue(gameTicketService.openTicket(7, game.getIdx(), key));
        assertTrue(gameTicketService.checkTicketState(7, game.getIdx(), key, GameTicketUsedType.O));
        // Once opened to O, the same ticket no longer passes validation.
        assertFalse(gameTicketService.validationTicket(7, game.getIdx(), key));
        assertTrue(gameTicketService.tearTicket(7, game.getIdx(), key, true));
        assertTrue(gameTicketService.checkTicketState(7, game.getIdx(), key, GameTicketUsedType.U));
        // After tearing to U, a second tear with false also fails.
        assertFalse(gameTicketService.tearTicket(7, game.getIdx(), key, false));

        String fresh = ticket(game, 7);
        // With the flag false, an unused ticket tears straight to U, as the following lines
        // confirm.
        assertTrue(gameTicketService.tearTicket(7, game.getIdx(), fresh, false));
        assertNull(gameTicketService.selectGameTicket("no-such-key"));

        GameTicketVO torn = gameTicketService.select(gameTicketService.selectGameTicket(fresh).getIdx());
        assertEquals(GameTicketUsedType.U, torn.getTicketUsed());
        // update writes any field, including the session and moving the state back to O, and
        // checkTicketState sees the new state right away.
        torn.setTicketSession("session-1");
        torn.setTicketUsed(GameTicketUsedType.O);
        assertTrue(gameTicketService.update(torn));
        assertEquals("session-1", gameTicketService.selectGameTicket(fresh).getTicketSession());
        assertTrue(gameTicketService.checkTicketState(7, game.getIdx(), fresh, GameTicketUsedType.O));
        // anyMatch because selectAll lists every ticket in the table.
        assertTrue(gameTicketService.selectAll().stream().anyMatch(all -> fresh.equals(all.getTicketKey())));
        assertTrue(gameTicketService.delete(torn.getIdx()));
        assertNull(gameTicketService.select(torn.getIdx()));
    }
}
