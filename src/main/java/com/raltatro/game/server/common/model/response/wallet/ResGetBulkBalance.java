/*
 * Bulk form of the balance reply: a state code and message plus a list of per-user
 * ResGetBulkBalanceData entries.
 */
package com.raltatro.game.server.common.model.response.wallet;

import java.util.List;

/**
 * Wallet reply for several users' balances.
 */
public class ResGetBulkBalance {
  /**
   * Primitive int, so an unset code reads as 0.
   */
  private int                         stateCode;
  private String                      message;
  /**
   * setData keeps the list reference it is given, so later changes to that list show here;
   * toString prints each entry through its own toString, or data=null when unset.
   */
  private List<ResGetBulkBalanceData> data;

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

  public List<ResGetBulkBalanceData> getData() {
    return data;
  }

  public void setData( List<ResGetBulkBalanceData> data ) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "ResGetBulkBalance [stateCode=" + stateCode + ", message=" + message + ", data=" + data + "]";
  }
}
