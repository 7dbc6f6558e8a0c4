/*
 * A game ticket record. It links operator, game and user indexes to a ticket session and key. It
 * also keeps a used flag of type GameTicketUsedType and a creation date. It is a plain mutable
 * holder with no checks, so any field may be null.
 */
package com.raltatro.game.server.common.model.system;

import com.raltatro.game.server.common.model.type.GameTicketUsedType;

import java.util.Date;

public class GameTicketVO {
  /**
   * Boxed Integer so that an unset index stays null instead of becoming 0.
   */
  private Integer            idx;
  private Integer            opIdx;
  private Integer            gameIdx;
  private Integer            userIdx;
  /**
   * Held as the GameTicketUsedType enum rather than as a raw number or flag.
   */
  private GameTicketUsedType ticketUsed;
  private String             ticketSession;
  private String             ticketKey;
  private Date               createDate;

  public Integer getIdx() {
    return idx;
  }

  public void setIdx( Integer idx ) {
    this.idx = idx;
  }

  public Integer getOpIdx() {
    return opIdx;
  }

  public void setOpIdx( Integer opIdx ) {
    this.opIdx = opIdx;
  }

  public Integer getGameIdx() {
    return gameIdx;
  }

  public void setGameIdx( Integer gameIdx ) {
    this.gameIdx = gameIdx;
  }

  public Integer getUserIdx() {
    return userIdx;
  }

  public void setUserIdx( Integer userIdx ) {
    this.userIdx = userIdx;
  }

  public GameTicketUsedType getTicketUsed() {
    return ticketUsed;
  }

  public void setTicketUsed( GameTicketUsedType ticketUsed ) {
    this.ticketUsed = ticketUsed;
  }

  public String getTicketSession() {
    return ticketSession;
  }

  public void setTicketSession( String ticketSession ) {
    this.ticketSession = ticketSession;
  }

  public String getTicketKey() {
    return ticketKey;
  }

  public void setTicketKey( String ticketKey ) {
    this.ticketKey = ticketKey;
  }

  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Stores the caller's Date object itself; Date is mutable, so the caller's later changes also
   * show here.
   */
  public void setCreateDate( Date createDate ) {
    this.createDate = createDate;
  }

  @Override
  public String toString() {
    // Log output labels this object SystemGameTicketVO, not by its class name.
    return "SystemGameTicketVO [idx=" + idx + ", opIdx=" + opIdx + ", gameIdx=" + gameIdx + ", userIdx=" + userIdx + ", ticketUsed="
        + ticketUsed + ", ticketSession=" + ticketSession + ", ticketKey=" + ticketKey + ", createDate=" + createDate + "]";
  }

}
