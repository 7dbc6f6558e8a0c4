/*
 * State of a game's link to a channel: O (open) or C (closed), each with a one-letter code and a
 * description, plus a lookup from code to constant.
 */
package com.raltatro.game.server.common.model.type;

/**
 * 채널 게임 상태
 */
public enum ChannelGamesStateType {
    O("O","Open"),
    C("C","Close");

    private String value;
    private String description;

    ChannelGamesStateType(String value, String description){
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
    public static ChannelGamesStateType getStateByValue(String value) {
        ChannelGamesStateType result = null;
        if ("O".equals(value)) {
            result = ChannelGamesStateType.O;
        } else if ("C".equals(value)) {
            result = ChannelGamesStateType.C;
        }
        return result;
    }
}
