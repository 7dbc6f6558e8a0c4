/*
 * Plain holder for four strings, accessPassword, dealerId, gameId and roundId, set and read
 * through getters and setters. It does not implement GenericRequest and has no parameter string or
 * required-field check, so any field may stay null.
 */
package com.raltatro.game.server.common.model.request.dealer;

public class ReqCreateBlackBox {
    private String  accessPassword  ;
    private String  dealerId        ;
    private String  gameId          ;
    private String  roundId         ;

    public String getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(String accessPassword) {
        this.accessPassword = accessPassword;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as '', which keeps the two apart in the output.
        return "ReqCreateBlackBox{" +
                "accessPassword='" + accessPassword + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", roundId='" + roundId + '\'' +
                '}';
    }
}
