package com.raltatro.game.server.common.model.game;

/**
 * Card face values in deck order within a suit: 2 to 10, then 11 (J), 12 (Q), 13 (K) and 14 (A).
 */
public class CardFace {
    public static final int[] FaceValueArray = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
}
