/*
 * Plain holder for the same four strings as the create request beside it: accessPassword,
 * dealerId, gameId and roundId. No field is validated or required here, and the class has no
 * parameter-string method.
 */
package com.raltatro.game.server.common.model.request.dealer;

public class ReqGetBlackBox {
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
        // Values are quoted with single quotes, so for dealerId null the output reads
        // dealerId='null', while an empty dealerId reads dealerId=''.
        return "ReqGetBlackBox{" +
                "accessPassword='" + accessPassword + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", roundId='" + roundId + '\'' +
                '}';
    }
}
