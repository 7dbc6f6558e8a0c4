/*
 * Carries the operator IDs of a list request; the getter swaps a null list for an empty one, so
 * the missing-field check returns true instead of failing.
 */
package com.raltatro.game.server.common.model.request.operator;

import java.util.ArrayList;
import java.util.List;

public class ReqGetOperatorList {
	
	private List<String> operatorIDList;

	public boolean isRequiredFieldMissing() {
		return getOperatorIDList().size() <= 0;
	}

	public List<String> getOperatorIDList() {
		if (operatorIDList == null) {
			operatorIDList = new ArrayList<>();
		}
		return operatorIDList;
	}

	public void setOperatorIDList(List<String> operatorIDList) {
		this.operatorIDList = operatorIDList;
	}

	@Override
	public String toString() {
		return "ReqGetOperatorList [operatorIDList=" + operatorIDList + "]";
	}
	
}
