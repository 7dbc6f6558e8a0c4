/*
 * Request carrying an operator ID and a game ID for an insert, plus a check that both were
 * supplied.
 */
package com.raltatro.game.server.common.model.request.operator;

import com.raltatro.common.utiles.MStringUtils;

public class ReqInsertOperatorGame {

	private String operatorID;
	private String gameID;
	
	/**
	 * Stops at the first field that MStringUtils.isNullOrEmpty flags, operatorID before gameID,
	 * and returns true; a false result means both fields passed the check.
	 */
	public boolean isRequiredFieldMissing() {
		if(MStringUtils.isNullOrEmpty(operatorID)){
			return true;
		}
		if(MStringUtils.isNullOrEmpty(gameID)){
			return true;
		}
		return false;
	}
	
	public String getOperatorID() {
		return operatorID;
	}
	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}
	public String getGameID() {
		return gameID;
	}
	public void setGameID(String gameID) {
		this.gameID = gameID;
	}
	
	
	@Override
	public String toString() {
		return "ReqInsertOperatorGame [operatorID=" + operatorID + ", gameID=" + gameID + "]";
	}

	
	
}
