/*
 * Lists two slot group kinds, each with a one-letter code and a description; convertToType maps a
 * numeric code onto them.
 */
package com.raltatro.game.server.common.model.type;

public enum SlotGroupType {
    USE("U", "Use"), RESTRICTED("R", "RESTRICTED"),
    ;


    private String code;
    private String description;

    private SlotGroupType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps 0 to USE and any other number, such as 5, to RESTRICTED; a null code throws
     * NullPointerException when the switch unboxes it.
     */
    public static SlotGroupType convertToType(Integer code) {
        SlotGroupType result = SlotGroupType.USE;
        switch (code) {
            case 0:
                result = USE;
                break;
            case 1:
                result = RESTRICTED;
                break;
            default:
                result = RESTRICTED;
                break;
        }

        return result;
    }
}
