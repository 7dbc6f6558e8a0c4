/*
 * Holds the fields of a request that subtracts a BigDecimal point amount for a user. It has the
 * same fields, parameter string and required-field checks as the add-point request beside it. The
 * fields are read at call time, so setters must run before toParameterString or
 * getMissingRequiredFieldName.
 */
package com.raltatro.game.server.common.model.request.wallet;

import com.raltatro.common.XUtilTools;
import com.raltatro.game.server.common.model.GenericRequest;

import java.math.BigDecimal;

import org.springframework.util.StringUtils;

public class ReqSubPointByTransfer implements GenericRequest {
	private String accessPassword;
	private String operatorId;
	private String userId ;
	/**
	 * Stays null until set. The required-field check rejects only null, so any sign or 0 gets
	 * through.
	 */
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
	/**
	 * The order is operatorId, userId, point, detail, session, requestTime, with no
	 * accessPassword. A null field appears as the text null, and point uses BigDecimal.toString,
	 * so 1E+3 stays in exponent form.
	 */
	@Override
	public String toParameterString() {
		String result = "operatorId=" + operatorId
				+ "&userId=" + userId
				+ "&point=" + point
				+ "&detail=" + detail
				+ "&session=" + session
				+ "&requestTime=" + requestTime;
		return result;
	}
	@Override
	public String getMissingRequiredFieldName() {
		// Each check that fires passes one name to XUtilTools.addStringData, starting from "".
		// Spring's StringUtils.isEmpty treats null and "" as empty but not whitespace. When all
		// seven fields are filled, "" is returned unchanged.
		String result = "";
		if (StringUtils.isEmpty(accessPassword)) {
			result = XUtilTools.addStringData(result, "accessPassword"); 
		}
		if (StringUtils.isEmpty(userId)) {
			result = XUtilTools.addStringData(result, "userId"); 
		}
		if (StringUtils.isEmpty(operatorId)) {
			result = XUtilTools.addStringData(result, "operatorId"); 
		}
		if (StringUtils.isEmpty(session)) {
			result = XUtilTools.addStringData(result, "session"); 
		}
		if (StringUtils.isEmpty(detail)) {
			result = XUtilTools.addStringData(result, "detail"); 
		}
		if (point == null) {
			result = XUtilTools.addStringData(result, "point");
		}
		// Null is tested first, so the Long is unboxed for the 0L comparison only when it holds a
		// value.
		if (requestTime == null || requestTime == 0L) {
			result = XUtilTools.addStringData(result, "requestTime"); 
		}
		return result;
	}
	@Override
	public String toString() {
		// The output lists every field except accessPassword.
		return "ReqSubPointByTransfer [operatorId=" + operatorId + ", userId="
				+ userId + ", point=" + point + ", detail=" + detail + ", session=" + session + ", requestTime="
				+ requestTime + "]";
	}
	
}
