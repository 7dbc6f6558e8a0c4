/*
 * Request object for cancelling a round on the operator wallet. toParameterString renders the
 * fields as a "key=value&..." string, the shape requestServer splits and signs, and
 * getMissingRequiredFieldName names the required fields left empty.
 */
package com.raltatro.game.server.common.model.request.wallet;

import com.raltatro.common.XUtilTools;
import com.raltatro.game.server.common.model.GenericRequest;

import org.springframework.util.StringUtils;

/**
 * Cancels every debit and credit of one round (gameId, roundId) on the operator's external wallet.
 */
public class ReqCancelRound implements GenericRequest {
	private String operatorId;
	private String userId;
	private String gameId;
	private String gameName;
	private String roundId;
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
		// Fields go out in a fixed order with raw values; a null field is written as the text
		// "null", so an unset gameName gives "&gameName=null".
		String result = "operatorId=" + operatorId
				+ "&userId=" + userId
				+ "&gameId=" + gameId
				+ "&gameName=" + gameName
				+ "&roundId=" + roundId
				+ "&session=" + session
				+ "&requestTime=" + requestTime;
		return result;
	}
	@Override
	public String getMissingRequiredFieldName() {
		// Stays "" only when every check passes; each missing name is added through
		// XUtilTools.addStringData, in declaration order.
		String result = "";
		// StringUtils.isEmpty treats both null and "" as missing; gameName is never checked, so it
		// is optional.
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
		if (StringUtils.isEmpty(session)) {
			result = XUtilTools.addStringData(result, "session");
		}
		// A requestTime of 0 counts as missing, the same as null.
		if (requestTime == null || requestTime == 0L) {
			result = XUtilTools.addStringData(result, "requestTime");
		}
		return result;
	}
}
