package com.raltatro.game.server.common.component;

import static org.junit.jupiter.api.Assertions.*;

import com.raltatro.game.server.common.model.game.CardInfo;

import org.junit.jupiter.api.Test;

class CommonCardUtilTest {

    @Test
    void aCardIdInEachForm() {
        // id: suit * 13 + face, the ace (14) counting 1, any joker (suit 4) 53
        assertEquals(14, CommonCardUtil.getCardId(new CardInfo(0, 1, 14, 1)));
        assertEquals(26, CommonCardUtil.getCardId(new CardInfo(0, 1, 13, 0)));
        assertEquals(5, CommonCardUtil.getCardId(new CardInfo(0, 0, 5, 5)));
        assertEquals(53, CommonCardUtil.getCardId(new CardInfo(0, 4, 15, 15)));

        // baccarat: the ace is worth 1, 10 to K nothing
        assertEquals("[0,1,14,1]", CommonCardUtil.getCardFromCardId_BC(14).toString());
        assertEquals("[0,1,13,0]", CommonCardUtil.getCardFromCardId_BC(26).toString());
        assertEquals("[0,1,10,0]", CommonCardUtil.getCardFromCardId_BC(23).toString());
        assertEquals("[0,0,5,5]", CommonCardUtil.getCardFromCardId_BC(5).toString());
        assertEquals("[0,4,15,15]", CommonCardUtil.getCardFromCardId_BC(53).toString());

        // video poker: the ace is high, and the count runs on with the id
        assertEquals("[25,1,14,14]", CommonCardUtil.getCardFromCardId_VP(14).toString());
        assertEquals("[24,1,13,13]", CommonCardUtil.getCardFromCardId_VP(26).toString());
        assertEquals("[3,0,5,5]", CommonCardUtil.getCardFromCardId_VP(5).toString());
        assertEquals("[52,4,15,15]", CommonCardUtil.getCardFromCardId_VP(53).toString());
    }
}
