/*
 * Holds an operator id and a list of user ids for a balance lookup. It implements GenericRequest
 * by turning them into a parameter string and by naming the fields that are left unset.
 */
package com.raltatro.game.server.common.model.request.wallet;

import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

import java.util.List;

public class ReqPlayerGetBalances implements GenericRequest{
private List<String> userIdArray;
	private String operatorId;

	public List<String> getUserIdArray() {
		return userIdArray;
	}

	public void setUserIdArray(List<String> userIdArray) {
		this.userIdArray = userIdArray;
	}


	public String getOperatorId() {
		return operatorId;
	}


	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	@Override
	public String toParameterString() {
		String result = "operatorId=" + operatorId;
		result += "&userIdArray=";
		
		// userIdArray must be non-null here, because size() is called on it. For op1 with [a, b]
		// the result is operatorId=op1&userIdArray=a,b.
		for(int i=0;i<userIdArray.size();i++){
			result += userIdArray.get(i);

			if(i!=userIdArray.size()-1){
				result+=",";
			}
		}

		return result;
	}

	@Override
	public String getMissingRequiredFieldName() {
		// Names are appended directly, so with both fields missing the result is
		// operatorIduserIdArray. With neither missing, it is "".
		String result = "";
		if (MStringUtils.isNullOrEmpty(operatorId)) {
			result = result + "operatorId"; 
		}
		if(userIdArray ==null || userIdArray.size()==0) {
			result = result + "userIdArray"; 
		}
		return result;
	}
}
