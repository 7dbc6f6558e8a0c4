/*
 * Debit request for the operator's external wallet. toParameterString renders its ten fields into
 * the ampersand form requestServer splits and signs, and getMissingRequiredFieldName reports which
 * of the eight required ones are unset. gameName and detail are sent but never required.
 */
package com.raltatro.game.server.common.model.request.wallet;

import com.raltatro.common.XUtilTools;
import com.raltatro.game.server.common.model.GenericRequest;

import java.math.BigDecimal;

import org.springframework.util.StringUtils;

/**
 * Debit (bet) request sent to the operator's external wallet. gameId carries the room idx.
 */
public class ReqDebit implements GenericRequest {
	private String operatorId;
	private String userId;
	private String gameId;
	private String gameName;
	private String roundId;
	private String transactionId;
	/**
	 * Amount of the debit; only null is rejected, so any non-null value, zero included, passes the
	 * check.
	 */
	private BigDecimal point;
	private String detail;
	private String session;
	private Long requestTime;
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
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getRoundId() {
		return roundId;
	}
	public void setRoundId(String roundId) {
		this.roundId = roundId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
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
	public String toParameterString() {
		// point is written with BigDecimal.toString, so its scale is kept: 10.50 stays "10.50",
		// and a value such as 1E+3 is written in exponent form. An unset detail becomes
		// "detail=null".
		String result = "operatorId=" + operatorId
				+ "&userId=" + userId
				+ "&gameId=" + gameId
				+ "&gameName=" + gameName
				+ "&roundId=" + roundId
				+ "&transactionId=" + transactionId
				+ "&point=" + point
				+ "&detail=" + detail
				+ "&session=" + session
				+ "&requestTime=" + requestTime;
		return result;
	}
	@Override
	public String getMissingRequiredFieldName() {
		// Result is "" when nothing is missing; otherwise each failing check appends its field
		// name through XUtilTools.addStringData, in field order.
		String result = "";
		if (StringUtils.isEmpty(operatorId)) {
			result = XUtilTools.addStringData(result, "operatorId");
		}
		if (StringUtils.isEmpty(userId)) {
			result = XUtilTools.addStringData(result, "userId");
		}
		if (StringUtils.isEmpty(gameId)) {
			result = XUtilTools.addStringData(result, "gameId");
		}
		if (StringUtils.isEmpty(roundId)) {
			result = XUtilTools.addStringData(result, "roundId");
		}
		if (StringUtils.isEmpty(transactionId)) {
			result = XUtilTools.addStringData(result, "transactionId");
		}
		if (point == null) {
			result = XUtilTools.addStringData(result, "point");
		}
		if (StringUtils.isEmpty(session)) {
			result = XUtilTools.addStringData(result, "session");
		}
		// Both a null and a 0 requestTime are reported as missing.
		if (requestTime == null || requestTime == 0L) {
			result = XUtilTools.addStringData(result, "requestTime");
		}
		return result;
	}
}
