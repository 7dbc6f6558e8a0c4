package com.raltatro.game.server.common.model.slot.T1;

/**
 * A bonus game type reached in a slot round. The slot results only carry these in a list; nothing
 * in this module reads a member of one.
 */
public class MoCaSlotBonusGameTypeData {
}
