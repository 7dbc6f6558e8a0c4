/*
 * Balance lookup request: toParameterString sends operatorId, userId and session in that order as
 * ampersand-joined text, and getMissingRequiredFieldName reports which of the three are missing.
 */
package com.raltatro.game.server.common.model.request.wallet;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

/**
 * Balance lookup for one user of one operator, sent to the operator's wallet.
 */
public class ReqPlayerGetBalance implements GenericRequest {
	private String operatorId;
	private String userId;
	private String session;

	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}

	@Override
	public String toParameterString() {
		String result = "operatorId=" + operatorId
				+ "&userId=" + userId
				+ "&session=" + session;
		return result;
	}

	@Override
	public String getMissingRequiredFieldName() {
		String result = "";
		// All three fields are required and are tested with MStringUtils.isNullOrEmpty, not the
		// Spring StringUtils the other wallet requests use; a result of "" means none is missing.
		if (MStringUtils.isNullOrEmpty(operatorId)) {
			result = XUtilTools.addStringData(result, "operatorId");
		}
		if (MStringUtils.isNullOrEmpty(userId)) {
			result = XUtilTools.addStringData(result, "userId");
		}
		if (MStringUtils.isNullOrEmpty(session)) {
			result = XUtilTools.addStringData(result, "session");
		}
		return result;
	}

	@Override
	public String toString() {
		// Shows the same three fields as the parameter string, session included.
		return "ReqPlayerGetBalance [operatorId=" + operatorId + ", userId=" + userId + ", session=" + session + "]";
	}
}
