/*
 * Wraps one nested Integer list. The field has package access, so classes in this package can read
 * it without the getter.
 */
package com.raltatro.game.server.common.model.slot.T1;

import java.util.List;

public class MoCaSlotLineData {
    List<List<Integer>> line;

    public List<List<Integer>> getLine() {
        return line;
    }

    public void setLine(List<List<Integer>> line) {
        this.line = line;
    }

    @Override
    public String toString() {
        return "MoCaSlotLineData{" +
                "line=" + line +
                '}';
    }
}
