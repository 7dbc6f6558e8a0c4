/*
 * A two-valued Y/N flag whose stored string and message are both the letter itself.
 */
package com.raltatro.game.server.common.model;

public enum WhiteListState {
    Y("Y", "Y"),
    N("N", "N");

    private String value;
    private String message;

    WhiteListState(String value, String message) {
        this.value = value;
        this.message = message;
    }

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The match is case-sensitive. Lowercase, blank, null or any other input returns null rather
     * than throwing.
     */
    public static WhiteListState getWhiteListStateByValue(String value) {
        WhiteListState result = null;
        if("Y".equals(value)) {
            result = WhiteListState.Y;
        } else if("N".equals(value)) {
            result = WhiteListState.N;
        }
        return result;
    }
}
