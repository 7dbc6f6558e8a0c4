/*
 * Channel state: O (open) or C (closed), each with a one-letter code and a description, plus a
 * lookup from code to constant.
 */
package com.raltatro.game.server.common.model.type;

/**
 * 채널 상태
 */
public enum ChannelStateType {
    O("O","Open"),
    C("C","Close");

    private String value;
    private String description;

    ChannelStateType(String value, String description){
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
    public static ChannelStateType getStateByValue(String value) {
        ChannelStateType result = null;
        if ("O".equals(value)) {
            result = ChannelStateType.O;
        } else if ("C".equals(value)) {
            result = ChannelStateType.C;
        }
        return result;
    }
}
