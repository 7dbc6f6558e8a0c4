/*
 * Carries a client request to take points out of a user's wallet, with the same fields and checks
 * as the add request. A caller fills it through the setters, checks getMissingRequiredFieldName,
 * then may use toParameterString or toString to log or forward it. Only accessPassword, userId,
 * operatorId, session and requestTime are required. A null point or detail is not reported.
 */
package com.raltatro.game.server.common.model.request.wallet.fromclient;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

import java.math.BigDecimal;

public class TransferSubVO implements GenericRequest {
	
	private String accessPassword;
	private String operatorId;
	private String userId;
	private BigDecimal point;
	private String detail;
	private String session;
	private Long requestTime;
	
	public String getAccessPassword() {
		return accessPassword;
	}
	public void setAccessPassword(String accessPassword) {
		this.accessPassword = accessPassword;
	}
	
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
	public BigDecimal getPoint() {
		return point;
	}
	public void setPoint(BigDecimal point) {
		this.point = point;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public Long getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Long requestTime) {
		this.requestTime = requestTime;
	}
	@Override
	public String toString() {
		// As in toParameterString, accessPassword is not printed, while every other field is, null
		// ones as the text null.
		return "TransferSubVO [operatorId=" + operatorId + ", userId=" + userId + ", point=" + point + ", detail="
				+ detail + ", session=" + session + ", requestTime=" + requestTime + "]";
	}
	
	@Override
	public String toParameterString() {
		
		// Gives operatorId=...&userId=...&point=...&detail=...&session=...&requestTime=... in this
		// order, with no trailing &.
		String result = ""
				+ "operatorId="+operatorId+"&"
				+ "userId="+userId+"&"
				+ "point="+point+"&"
				+ "detail="+detail+"&"
				+ "session="+session+"&"
				+ "requestTime="+requestTime+"";
		
		return result;
	}
	
	@Override
	public String getMissingRequiredFieldName() {
		// An empty result means nothing is missing.
		String result = "";

		// The checks run in a fixed order, so the reported names follow accessPassword, userId,
		// operatorId, session, requestTime for whichever fail.
		if (MStringUtils.isNullOrEmpty(accessPassword)) {
			result = XUtilTools.addStringData(result, "accessPassword");
		}	
		if (MStringUtils.isNullOrEmpty(userId)) {
			result = XUtilTools.addStringData(result, "userId");
		}
		if (MStringUtils.isNullOrEmpty(operatorId)) {
			result = XUtilTools.addStringData(result, "operatorId");
		}
		if (MStringUtils.isNullOrEmpty(session)) {
			result = XUtilTools.addStringData(result, "session");
		}
		// A requestTime of 0 is rejected like null. Because || stops after the null test, a null
		// Long is never unboxed.
		if (requestTime==null || requestTime==0) {
			result = XUtilTools.addStringData(result, "requestTime");
		}
		
		return result;
	}
}
