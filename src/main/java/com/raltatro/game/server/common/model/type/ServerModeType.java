/*
 * Maps the integer server mode from configuration onto an enum in both directions.
 */
package com.raltatro.game.server.common.model.type;

public enum ServerModeType {
    DEBUG(0, "Debug"), RELEASE(1, "Release"),
    ;

    private Integer code;
    private String description;

    private ServerModeType(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 0 gives DEBUG, any other value RELEASE.
     */
    public static ServerModeType convertToType(Integer code) {
        ServerModeType result = ServerModeType.DEBUG;
        // Unboxing for the switch means a null code throws NullPointerException.
        switch (code) {
            case 0:
                result = DEBUG;
                break;
            // Any unknown number, say 5, falls here and gives RELEASE, so only an exact 0 gives
            // DEBUG.
            default:
                result = RELEASE;
                break;
        }
        return result;
    }
}
