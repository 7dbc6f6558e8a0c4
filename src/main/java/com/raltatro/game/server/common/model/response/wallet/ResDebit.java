/*
 * Result of a wallet debit: a numeric state code, a message, a transaction index and a wallet
 * state, each set separately.
 */
package com.raltatro.game.server.common.model.response.wallet;

public class ResDebit {
  /**
   * A plain int rather than ResponseStateCode; an unset code reads as 0.
   */
  private int    stateCode;
  private String message;
  /**
   * Named with an underscore, so Jackson names the property trn_idx from the getter.
   */
  private int    trn_idx;
  private int    trnWalletState;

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

  public int getTrn_idx() {
    return trn_idx;
  }

  public void setTrn_idx( int trn_idx ) {
    this.trn_idx = trn_idx;
  }

  public int getTrnWalletState() {
    return trnWalletState;
  }

  public void setTrnWalletState( int trnWalletState ) {
    this.trnWalletState = trnWalletState;
  }

  @Override
  public String toString() {
    return "ResDebit [stateCode=" + stateCode + ", message=" + message + ", trn_idx=" + trn_idx + ", trnWalletState=" + trnWalletState
        + "]";
  }
}
