/*
 * Feeds slot game definitions flat arrays and checks how calculateConfig reshapes them into
 * per-line and per-card tables. It also checks what calculateConfig answers when the sizes do not
 * fit, and how the scatter count decides the feature and the bonus. The base class is configured
 * by hand, while the S03 class brings its own tables and rates.
 */
package com.raltatro.game.server.common.model.slot;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.model.slot.T1.MoCaSlotWinLineData;
import com.raltatro.game.server.common.model.slot.config.MoCaSlotGameDefine_S03;
import com.raltatro.game.server.common.model.slot.config.MoCaSlotGameDefine_base;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MoCaSlotGameDefineTest {

    @Test
    void flatConfigIsReshapedIntoTables() {
        MoCaSlotGameDefine_base game = new MoCaSlotGameDefine_base();
        // A width of 3 and two lines need six flat positions, and six payout entries over three
        // cards give each card two.
        game.setGameLineWidth(3);
        game.setMaxLineCount(2);
        game.setCardName(new String[]{"a", "scatter", "wild"});
        game.setWinLinePosition(new Integer[][]{{0}, {0}, {0}, {1}, {1}, {1}});
        game.setBaseGamePayoutRate(new Integer[][]{{1}, {2}, {3}, {4}, {5}, {6}});

        MoCaSlotGameConfigValidationResponse response = game.calculateConfig();
        assertEquals(0, response.getStateCode());
        assertEquals("success", response.getMessage());
        assertArrayEquals(new Integer[]{1, 1, 1}, game.getCalculatedWinLine()[1]);
        // Card 2 takes the fifth and sixth payout entries.
        assertArrayEquals(new Integer[]{5, 6}, game.getCalculatedPayout()[2]);
        // The wild and scatter indexes match where those names sit in the card names.
        assertEquals(2, game.getWildCardIndex());
        assertEquals(1, game.getScatterCardIndex());

        MoCaSlotWinLineData scatterLine = new MoCaSlotWinLineData();
        scatterLine.setCard(1);
        scatterLine.setPureCombo(3);
        // Three scatters in a pure combo open the bonus game; two do not.
        assertTrue(game.isBonusGameAvailable(game, null, Arrays.asList(scatterLine)));
        scatterLine.setPureCombo(2);
        assertFalse(game.isBonusGameAvailable(game, null, Arrays.asList(scatterLine)));

        // no scatter on the board, and no feature configured: no feature win
        assertFalse(game.isFeatureWin(new Integer[][]{{0, 0, 2}, {2, 0, 0}}));
    }

    @Test
    void aWrongSizedArrayIsAnsweredWith500() {
        MoCaSlotGameDefine_base game = new MoCaSlotGameDefine_base();
        game.setGameLineWidth(3);
        game.setMaxLineCount(1);
        game.setCardName(new String[]{"a", "scatter", "wild"});
        game.setWinLinePosition(new Integer[][]{{0}, {0}, {0}, {1}});   // one position too many
        game.setBaseGamePayoutRate(new Integer[][]{{1, 2}, {3, 4}, {5, 6}});
        // calculateConfig catches the overrun and reports it as state 500 with the exception name
        // in the message, rather than throwing.
        MoCaSlotGameConfigValidationResponse response = game.calculateConfig();
        assertEquals(500, response.getStateCode());
        assertTrue(response.getMessage().contains("ArrayIndexOutOfBounds"));

        MoCaSlotGameDefine_S03 s03 = new MoCaSlotGameDefine_S03();
        Integer[][] flatPayout = new Integer[49][];   // flat, one more than 12 cards x 4 entries
        // Every slot shares one array, which is enough for a size check.
        Arrays.fill(flatPayout, new Integer[]{1});
        s03.setBaseGamePayoutRate(flatPayout);
        assertEquals(500, s03.calculateConfig().getStateCode());
    }

    @Test
    void s03UsesItsOwnTablesAndPaysScattersByTheirCount() {
        MoCaSlotGameDefine_S03 s03 = new MoCaSlotGameDefine_S03();
        assertEquals(0, s03.calculateConfig().getStateCode());
        // The default S03 tables give nine lines, with card 10 as the scatter.
        assertEquals(9, s03.getCalculatedWinLine().length);
        assertArrayEquals(new Integer[]{20, 200, 800, 5000}, s03.getCalculatedPayout()[9]);
        assertEquals(10, s03.getScatterCardIndex());

        // Scatter counts map to feature rates: 2 pays 0, 3 pays 2 and 5 pays 50.
        assertEquals(0, s03.getGameFeaturePayoutRate(2));
        assertEquals(2, s03.getGameFeaturePayoutRate(3));
        assertEquals(50, s03.getGameFeaturePayoutRate(5));

        Integer[][] board = {{10, 1, 2, 3, 4}, {10, 1, 2, 3, 4}, {0, 1, 2, 3, 4}};
        // Two scatters, one in each of the first two rows, are not enough; a third in the last row
        // makes a feature win.
        assertFalse(s03.isFeatureWin(board));
        board[2][0] = 10;
        assertTrue(s03.isFeatureWin(board));
        // more scatters than the table lists get its last rate
        Integer[][] sixScatters = {{10, 10, 10, 10, 10}, {10, 1, 2, 3, 4}, {0, 1, 2, 3, 4}};
        assertTrue(s03.isFeatureWin(sixScatters));
        assertEquals(50, s03.getGameFeaturePayoutRate(6));

        // BigDecimal equals compares scale too, so these pin 0.70 and 0.7 exactly as stored.
        assertEquals(new BigDecimal("0.70"), s03.getBonusGameRewardRatio());
        assertEquals(new BigDecimal("0.7"), s03.getJackpotPenaltyArray()[2]);
    }
}
