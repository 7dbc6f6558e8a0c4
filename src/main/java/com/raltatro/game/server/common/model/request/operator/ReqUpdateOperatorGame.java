/*
 * Carries one operator ID and a list of game entries, and is complete when the ID passes
 * MStringUtils.isNullOrEmpty and the list is not null.
 */
package com.raltatro.game.server.common.model.request.operator;

import com.raltatro.common.utiles.MStringUtils;

import java.util.List;

public class ReqUpdateOperatorGame {

	private String operatorID;
	private List<String> operatorGameList;
	
	public boolean isRequiredFieldMissing() {
		if (MStringUtils.isNullOrEmpty(operatorID)) {
			return true;
		}
		// Only null fails; an empty list passes, unlike ReqGetOperatorList, which treats an empty
		// list as missing.
		if (operatorGameList == null) {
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

	public List<String> getOperatorGameList() {
		return operatorGameList;
	}

	public void setOperatorGameList(List<String> operatorGameList) {
		this.operatorGameList = operatorGameList;
	}

	@Override
	public String toString() {
		return "ReqUpdateOperatorGame [operatorID=" + operatorID + ", operatorGameList=" + operatorGameList + "]";
	}
	
	
}
