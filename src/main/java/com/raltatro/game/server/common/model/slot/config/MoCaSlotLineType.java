/*
 * String codes naming slot line layouts. They are compared as strings, so the exact spelling,
 * underscores included, must match.
 */
package com.raltatro.game.server.common.model.slot.config;

public class MoCaSlotLineType {
    public static final String LINE_NONE = "NONE";
    public static final String LINE_3_5_20_1 = "3_5_20_1";
    public static final String LINE_3_5_243_1 = "3_5_243_1";
    public static final String LINE_3_5_9_1 = "3_5_9_1";
}
