/*
 * Holds the fields of a request to start a game and implements GenericRequest over them:
 * toParameterString builds a query-style string from four of the fields, and
 * getMissingRequiredFieldName gathers the names of required fields that are unset. Both methods
 * read the fields at call time, so every setter the caller needs must run before them.
 */
package com.raltatro.game.server.common.model.request;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

public class ReqStartGameURL implements GenericRequest {
	private String accessPassword;
	private Long requestTime;
	private String operatorId;
	private String gameName;
	private String lang;
	private String userId;
	private String externalSessionId;

	public String getAccessPassword() {
		return accessPassword;
	}
	public void setAccessPassword(String accessPassword) {
		this.accessPassword = accessPassword;
	}
	public Long getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Long requestTime) {
		this.requestTime = requestTime;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExternalSessionId() {
		return externalSessionId;
	}
	public void setExternalSessionId(String externalSessionId) {
		this.externalSessionId = externalSessionId;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	/**
	 * Joins operatorId, gameName, userId and requestTime in that order; accessPassword, lang and
	 * externalSessionId are not part of it. Values go in as they are, so a null field shows as the
	 * text null, e.g. operatorId=op1&gameName=null&userId=u1&requestTime=5.
	 */
	@Override
	public String toParameterString() {
		String result = "operatorId=" + operatorId
				+ "&gameName=" + gameName
				+ "&userId=" + userId
				+ "&requestTime=" + requestTime;
		return result;

	}
	/**
	 * Starts from null and passes each flagged name to XUtilTools.addStringData in the order
	 * accessPassword, operatorId, gameName, userId, requestTime. If no check fires, the method
	 * returns null. lang and externalSessionId are never checked.
	 */
	@Override
	public String getMissingRequiredFieldName() {
		String result = null;
		if (MStringUtils.isEmptyOrWhitespaceOnly(accessPassword)) {
			result = XUtilTools.addStringData(result, "accessPassword"); 
		}
		
		if (MStringUtils.isEmptyOrWhitespaceOnly(operatorId)) {
			result = XUtilTools.addStringData(result, "operatorId"); 
		}
		if (MStringUtils.isEmptyOrWhitespaceOnly(gameName)) {
			result = XUtilTools.addStringData(result, "gameName"); 
		}
		if (MStringUtils.isEmptyOrWhitespaceOnly(userId)) {
			result = XUtilTools.addStringData(result, "userId"); 
		}
		// The null test has to come first: for a null Long, || stops before the unboxing in the 0L
		// comparison. Both null and 0 add requestTime.
		if (requestTime == null || requestTime == 0L) {
			result = XUtilTools.addStringData(result, "requestTime"); 
		}
		return result;
	}
	@Override
	public String toString() {
		return "ReqStartGameURL [accessPassword=" + accessPassword + ", requestTime=" + requestTime + ", operatorId="
				+ operatorId + ", gameName=" + gameName + ", lang=" + lang + ", userId=" + userId
				+ ", externalSessionId=" + externalSessionId + "]";
	}

}
