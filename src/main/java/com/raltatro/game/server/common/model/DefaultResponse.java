/*
 * Response body holding a state code and a message; Jackson writes it through the getters.
 */
package com.raltatro.game.server.common.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.ResponseStateCodeSerialize;

/**
 * The state code and message of an answer to an operator's API request.
 */
public class DefaultResponse {

    /**
     * The state code goes through ResponseStateCodeSerialize instead of Jackson's default form for
     * its type; the message is written as is.
     */
    @JsonSerialize(using = ResponseStateCodeSerialize.class)
    private ResponseStateCode stateCode;
    private String message;

    public ResponseStateCode getStateCode() {
        return stateCode;
    }

    public void setStateCode(ResponseStateCode stateCode) {
        this.stateCode = stateCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
