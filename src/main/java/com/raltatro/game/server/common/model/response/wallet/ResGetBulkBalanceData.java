/*
 * One bulk-list entry pairing a user id with that user's point amount; toString prints both.
 */
package com.raltatro.game.server.common.model.response.wallet;

import java.math.BigDecimal;

/**
 * One user's balance inside a bulk balance reply.
 */
public class ResGetBulkBalanceData {
  private String     userId;
  /**
   * Null until set, and toString then prints point=null.
   */
  private BigDecimal point;

  public String getUserId() {
    return userId;
  }

  public void setUserId( String userId ) {
    this.userId = userId;
  }

  public BigDecimal getPoint() {
    return point;
  }

  public void setPoint( BigDecimal point ) {
    this.point = point;
  }

  @Override
  public String toString() {
    return "ResGetBulkBalanceData [userId=" + userId + ", point=" + point + "]";
  }
}
