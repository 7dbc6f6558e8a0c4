/*
 * Two-value restriction state, each constant with a one-letter code and a display label, plus a
 * lookup from code to constant.
 */
package com.raltatro.game.server.common.model.type;

/**
 * 제한상태
 */
public enum ExcludeStateType {
    U("U","Use"),
    B("B","Block");

    private String value;
    private String message;

    ExcludeStateType(String value, String message){
        this.value = value;
        this.message = message;
    }

    public String getValue(){
        return this.value;
    }

    public String getMessage(){
        return this.message;
    }

    /**
     * Case-sensitive exact match: "u", null or any other text returns null rather than throwing.
     */
    public static ExcludeStateType getStateByValue(String value) {
        ExcludeStateType result = null;
        if ("U".equals(value)) {
            result = ExcludeStateType.U;
        } else if ("B".equals(value)) {
            result = ExcludeStateType.B;
        }
        return result;
    }
}
