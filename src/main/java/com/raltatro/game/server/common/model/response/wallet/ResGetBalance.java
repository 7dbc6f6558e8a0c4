/*
 * Mutable bean holding one balance lookup's state code, message and point amount; toString writes
 * all three on one line.
 */
package com.raltatro.game.server.common.model.response.wallet;

import java.math.BigDecimal;

/**
 * Wallet reply for one user's balance lookup.
 */
public class ResGetBalance {
  /**
   * Primitive int, so an unset state code reads as 0, not null.
   */
  private int        stateCode;
  private String     message;
  /**
   * BigDecimal keeps the balance exact; it stays null until set.
   */
  private BigDecimal point;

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

  public BigDecimal getPoint() {
    return point;
  }

  public void setPoint( BigDecimal point ) {
    this.point = point;
  }

  @Override
  public String toString() {
    return "ResGetBalance [stateCode=" + stateCode + ", message=" + message + ", point=" + point + "]";
  }
}
