/*
 * Response body for an account lookup: a state code, a text message and a ResGetAccountData
 * payload, kept as plain mutable fields behind getters and setters.
 */
package com.raltatro.game.server.common.model.response;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.ResponseStateCodeSerialize;
import com.raltatro.game.server.common.model.ResponseStateCode;

public class ResGetAccount {
  /**
   * When Jackson writes this object, the state code goes through ResponseStateCodeSerialize
   * instead of Jackson's default handling.
   */
  @JsonSerialize(using = ResponseStateCodeSerialize.class)
  private ResponseStateCode stateCode;
  private String            message;

  private ResGetAccountData data;

  public ResponseStateCode getStateCode() {
    return stateCode;
  }

  public void setStateCode( ResponseStateCode stateCode ) {
    this.stateCode = stateCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage( String message ) {
    this.message = message;
  }

  public ResGetAccountData getData() {
    return data;
  }

  public void setData( ResGetAccountData data ) {
    this.data = data;
  }

  @Override
  public String toString() {
    // Prints data through its own toString; an unset field prints as null.
    return "ResGetAccount [stateCode=" + stateCode + ", message=" + message + ", data=" + data + "]";
  }

}
