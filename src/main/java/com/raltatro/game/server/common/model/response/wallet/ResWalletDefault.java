package com.raltatro.game.server.common.model.response.wallet;

/**
 * The fields every external wallet reply carries, read by the retry of queued wallet calls.
 */
public class ResWalletDefault {
  private int    stateCode;
  private String message;

  public int getStateCode() {
    return stateCode;
  }

  public void setStateCode( int stateCode ) {
    this.stateCode = stateCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage( String message ) {
    this.message = message;
  }
}
