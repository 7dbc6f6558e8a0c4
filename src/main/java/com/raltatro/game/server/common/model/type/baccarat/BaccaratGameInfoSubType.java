/*
 * Baccarat game sub-variants, each with a numeric code held as text and a short label; the
 * constructor's message argument is what getValue returns.
 */
package com.raltatro.game.server.common.model.type.baccarat;

public enum BaccaratGameInfoSubType {
    //ORIGINAL 
  ORIGINAL("1", "ORG"),
    //SQUEEZE 
  SQUEEZE("2", "SQ"),
    //SQUEEZE2
  SQUEEZE2("3", "SQ2"),
  //SQUEEZE4
  SQUEEZE4("4", "SQ4"),
  //PARLAY
  PARLAY("5", "PRL"),
  
  ERROR("9999", "Error");
  
  private String code;
  
  private String value;
  
  BaccaratGameInfoSubType(String code, String message) {
    this.code = code;
    this.value = message;
  }
  
  public String getCode() {
    return this.code;
  }
  
  public String getValue() {
    return this.value;
  }
}
