/*
 * One link between an operator and a catalogue game, with the operator's slot group the game
 * plays in (null until a group is given).
 */
package com.raltatro.game.server.common.model.system;

public class OperatorGamesVO {

    private Integer idx;
    private Integer opIdx;
    private Integer gameIdx;
    private Integer groupIdx;

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getOpIdx() {
        return opIdx;
    }

    public void setOpIdx(Integer opIdx) {
        this.opIdx = opIdx;
    }

    public Integer getGameIdx() {
        return gameIdx;
    }

    public void setGameIdx(Integer gameIdx) {
        this.gameIdx = gameIdx;
    }

    public Integer getGroupIdx() {
        return groupIdx;
    }

    public void setGroupIdx(Integer groupIdx) {
        this.groupIdx = groupIdx;
    }

    @Override
    public String toString() {
        return "OperatorGamesVO{idx=" + idx + ", opIdx=" + opIdx + ", gameIdx=" + gameIdx + ", groupIdx=" + groupIdx + '}';
    }
}
