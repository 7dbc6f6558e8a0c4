/*
 * Special-feature codes held as digit strings. Compare them with equals, not as integers.
 */
package com.raltatro.game.server.common.model.slot.config;

public class MoCaSlotSpecialFeatureType {
    public static final String NONE = "0";
    public static final String FREE_SPIN = "1";
    public static final String SCATTER_COUNT = "2";
}
