/*
 * Baccarat bet placement kinds, each with an Integer code and a name; codes 0 to 11 run without
 * gaps and ERROR sits apart at 9999.
 */
package com.raltatro.game.server.common.model.type.baccarat;

public enum BaccaratBetPlaceType {
    NONE(0,"none"),
    BANKER(1,"banker"),
    PLAYER(2,"player"),
    TIE(3,"tie"),
    BIG_BET(4,"bigBet"),
    SMALL_BET(5,"smallBet"),
    PLAYER_ODD(6,"playerOdd"),
    BANKER_ODD(7,"bankerOdd"),
    PLAYER_EVEN(8,"playerEven"),
    BANKER_EVEN(9,"bankerEven"),
    PLAYER_PAIR(10,"playerPair"),
    BANKER_PAIR(11,"bankerPair"),

    ERROR(9999,"Error");

    private Integer code;
    private String message;

    BaccaratBetPlaceType(Integer code,String message){
        this.code = code;
        this.message = message;
    }

    /**
     * Returns a boxed Integer: compare codes with equals, since == is only reliable in the cached
     * range -128 to 127, which 9999 lies outside.
     */
    public Integer getCode(){
        return this.code;
    }

    public String getMessage(){
        return this.message;
    }
}
