/*
 * State of an operator's link to a channel: O (open) or C (closed), each with a one-letter code
 * and a description, plus a lookup from code to constant.
 */
package com.raltatro.game.server.common.model.type;

/**
 * 채널 운영사 상태
 */
public enum ChannelOperatorStateType {
    O("O","Open"),
    C("C","Close");

    private String value;
    private String description;

    ChannelOperatorStateType(String value, String description){
        this.value = value;
        this.description = description;
    }

    public String getValue(){
        return this.value;
    }

    public String getDescription(){
        return this.description;
    }

    /**
     * Case-sensitive exact match: any other text or null returns null.
     */
    public static ChannelOperatorStateType getStateByValue(String value) {
        ChannelOperatorStateType result = null;
        if ("O".equals(value)) {
            result = ChannelOperatorStateType.O;
        } else if ("C".equals(value)) {
            result = ChannelOperatorStateType.C;
        }
        return result;
    }
}
