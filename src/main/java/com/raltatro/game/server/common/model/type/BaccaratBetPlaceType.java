/*
 * Lists the baccarat bet places, each pairing an Integer code with a camel-case string label, and
 * exposes both through getters.
 */
package com.raltatro.game.server.common.model.type;

public enum BaccaratBetPlaceType {
    NONE(0,"none")
    ,BANKER(1,"banker")
    ,PLAYER(2,"player")
    ,TIE(3,"tie")
    ,BIG_BET(4,"bigBet")
    ,SMALL_BET(5,"smallBet")
    ,PLAYER_ODD(6,"playerOdd")
    ,BANKER_ODD(7,"bankerOdd")
    ,PLAYER_EVEN(8,"playerEven")
    ,BANKER_EVEN(9,"bankerEven")
    ,PLAYER_PAIR(10,"playerPair")
    ,BANKER_PAIR(11,"bankerPair")

    ,ERROR(9999,"Error")
    ;

    /**
     * Codes are not checked for uniqueness here; as listed they run from 0 to 11, with ERROR set
     * apart at 9999.
     */
    BaccaratBetPlaceType(Integer code, String message){
        this.code = code;
        this.message = message;
    }

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
