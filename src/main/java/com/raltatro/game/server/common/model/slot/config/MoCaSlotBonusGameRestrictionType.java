/*
 * Integer codes for how a bonus game is restricted. Callers compare stored int values against
 * these constants.
 */
package com.raltatro.game.server.common.model.slot.config;

public class MoCaSlotBonusGameRestrictionType {
    public static final int ALLOW_ALL = 0;
    public static final int RESTRICT_ALL = 1;
    public static final int MAX_LINE_ONLY = 2;
    public static final int MAX_BET_ONLY = 3;
}
