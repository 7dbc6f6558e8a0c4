package com.raltatro.game.server.common.model.response;

/**
 * The account part of ResGetAccount: the operator id and user id that name the account.
 */
public class ResGetAccountData {
  private String operatorId;
  private String userId;

  public String getOperatorId() {
    return operatorId;
  }

  public void setOperatorId( String operatorId ) {
    this.operatorId = operatorId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId( String userId ) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "ResGetAccountData [operatorId=" + operatorId + ", userId=" + userId + "]";
  }

}
