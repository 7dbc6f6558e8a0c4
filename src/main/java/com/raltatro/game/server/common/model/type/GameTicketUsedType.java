package com.raltatro.game.server.common.model.type;

/**
 * 게임 티켓 사용 상태: N (not used yet), O (opened), U (used). The code is the constant's name,
 * so the column value maps straight back to the constant.
 */
public enum GameTicketUsedType {
    N("N", "Not used"),
    O("O", "Opened"),
    U("U", "Used");

    private String code;
    private String description;

    GameTicketUsedType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }
}
