/*
 * Two-field reply bean; nothing is checked or defaulted when it is filled.
 */
package com.raltatro.game.server.common.model.response.dealer;

/**
 * Dealer reply carrying a state code and its message.
 */
public class ResResultGame {
    /**
     * Integer, not int, so an unset code stays null and must be checked before unboxing.
     */
    private Integer stateCode;
    private String message;

    public Integer getStateCode() {
        return stateCode;
    }

    public void setStateCode(Integer stateCode) {
        this.stateCode = stateCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
