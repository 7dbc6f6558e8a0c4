/*
 * Lists the kinds of target a restriction can apply to, each with a code equal to its constant
 * name and a display label. Two lookups turn incoming text into this type: getStateByValue maps an
 * exact code to its constant, while getValueByQueryString normalises looser query text to the code
 * string.
 */
package com.raltatro.game.server.common.model.type;

/**
 * 제한대상
 */
public enum ExcludeTargetType {
    S("S","Server"),
    C("C","Channel"),
    A("A","Admin"),
    O("O","Operator"),
    G("G","Game"),
    R("R","Room"),
    U("U","User"),
    CG("CG","Channel Game"),
    OG("OG","Operator Game"),
    RU("RU","Room User");

    private String value;
    private String message;

    ExcludeTargetType(String value, String message){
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
     * Matches only the exact, case-sensitive code; unmatched text such as "s" or "Server" returns
     * null. A switch on a String throws NullPointerException when value is null, so callers must
     * check first.
     */
    public static ExcludeTargetType getStateByValue(String value) {
        ExcludeTargetType result = null;
        switch (value) {
            case "S":
                result = ExcludeTargetType.S;
                break;
            case "C":
                result = ExcludeTargetType.C;
                break;
            case "A":
                result = ExcludeTargetType.A;
                break;
            case "O":
                result = ExcludeTargetType.O;
                break;
            case "G":
                result = ExcludeTargetType.G;
                break;
            case "R":
                result = ExcludeTargetType.R;
                break;
            case "U":
                result = ExcludeTargetType.U;
                break;
            case "CG":
                result = ExcludeTargetType.CG;
                break;
            case "OG":
                result = ExcludeTargetType.OG;
                break;
            case "RU":
                result = ExcludeTargetType.RU;
                break;
        }
        return result;
    }

    /**
     * Accepts the code, the lowercase name or the capitalised name of each target, e.g. "roomuser"
     * and "RoomUser" both give "RU". Any other text, such as "ROOM" or "room user", comes back
     * unchanged instead of failing, so the result need not be a valid code; null input throws
     * NullPointerException from the switch.
     */
    public static String getValueByQueryString(String queryString) {
        // Starting from the input is what lets an unmatched case fall through and return it as is.
        String result = queryString;
        switch (queryString) {
            case "S":
            case "server":
            case "Server":
                result = ExcludeTargetType.S.getValue();
                break;
            case "C":
            case "channel":
            case "Channel":
                result = ExcludeTargetType.C.getValue();
                break;
            case "A":
            case "admin":
            case "Admin":
                result = ExcludeTargetType.A.getValue();
                break;
            case "O":
            case "operator":
            case "Operator":
                result = ExcludeTargetType.O.getValue();
                break;
            case "G":
            case "game":
            case "Game":
                result = ExcludeTargetType.G.getValue();
                break;
            case "R":
            case "room":
            case "Room":
                result = ExcludeTargetType.R.getValue();
                break;
            case "U":
            case "user":
            case "User":
                result = ExcludeTargetType.U.getValue();
                break;
            case "CG":
            case "channelgame":
            case "ChannelGame":
                result = ExcludeTargetType.CG.getValue();
                break;
            case "OG":
            case "operatorgame":
            case "OperatorGame":
                result = ExcludeTargetType.OG.getValue();
                break;
            case "RU":
            case "roomuser":
            case "RoomUser":
                result = ExcludeTargetType.RU.getValue();
                break;
        }

        return result;
    }
}
