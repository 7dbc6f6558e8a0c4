package com.raltatro.game.server.common.model.type;

/**
 * Kind of a catalogue game, matched without regard to case against GameInfoVO.infoType.
 */
public enum GameInfoType {
    SLOT("SLOT", "Slot"),
    ;

    private String code;
    private String description;

    private GameInfoType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
