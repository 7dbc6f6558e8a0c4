package com.raltatro.game.server.common.model.response.dealer;

/**
 * Dealer reply to a black-box creation: the state code, its message and, on success, the stored
 * black-box content.
 */
public class ResCreateBlackBox {
    private Integer stateCode;
    private String message;
    private String blackBox;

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

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }
}
