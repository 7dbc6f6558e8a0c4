/*
 * Two-state slot group status, each constant with a letter code and a description, plus a
 * conversion from an integer status.
 */
package com.raltatro.game.server.common.model.type;

public enum  SlotGroupStateType {
    USE("U","Use"),
    RESTRICTED("R","Restricted");

    private String code;
    private String description;

    private SlotGroupStateType(String code, String description){
        this.code = code;
        this.description = description;
    }

    public String getCode(){
        return this.code;
    }

    public String getDescription(){
        return this.description;
    }

    /**
     * 0 gives USE; 1 and every other number, e.g. 2 or -1, give RESTRICTED. A null code throws
     * NullPointerException when the switch unboxes it.
     */
    public static SlotGroupStateType convertToType(Integer code){
        SlotGroupStateType result = SlotGroupStateType.USE;
        switch (code){
            case 0:
                result = SlotGroupStateType.USE;
            break;
            case 1:
                result = SlotGroupStateType.RESTRICTED;
            break;
            default:
                result = SlotGroupStateType.RESTRICTED;
            break;
        }
        return result;
    }
}
