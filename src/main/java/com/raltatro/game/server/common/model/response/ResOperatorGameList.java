/*
 * Response listing the games of one operator. It carries a state code and message, the operator id
 * and a list of GameInfoVO. All of these are filled through setters and read back by Jackson when
 * the response is written.
 */
package com.raltatro.game.server.common.model.response;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.raltatro.game.server.common.converter.ResponseStateCodeSerialize;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.game.GameInfoVO;

import java.util.List;

/**
 * Fixes the JSON field order to stateCode, message, operatorId, gameList, whatever order the
 * getters are found in.
 */
@JsonPropertyOrder(value = { "stateCode", "message", "operatorId", "gameList" })
public class ResOperatorGameList {

  // The state code is written with ResponseStateCodeSerialize, as in the other responses that use
  // ResponseStateCode.
  @JsonSerialize(using = ResponseStateCodeSerialize.class)
  private ResponseStateCode stateCode;
  private String            message;

  private String             operatorId;
  private List<GameInfoVO>   gameList;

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

  public String getOperatorId() {
    return operatorId;
  }

  public void setOperatorId( String operatorId ) {
    this.operatorId = operatorId;
  }

  public List < GameInfoVO > getGameList() {
    return gameList;
  }

  // Stores the caller's list reference, so later changes to that list also appear in this
  // response.
  public void setGameList( List < GameInfoVO > gameList ) {
    this.gameList = gameList;
  }

  @Override
  public String toString() {
    // Only operatorId and gameList are printed; stateCode and message do not appear in log output.
    return "ResOperatorGameList [operatorId=" + operatorId + ", gameList=" + gameList + "]";
  }

}
