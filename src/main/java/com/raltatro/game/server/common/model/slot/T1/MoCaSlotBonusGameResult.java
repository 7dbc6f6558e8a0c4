/*
 * Holds one bonus game round of a slot: the tid, line bet and count, the reel grid both as nested
 * lists and as strings, and the win and ticket results. It matches the main spin result but has no
 * round id, bonus game types, jackpot or calculated totals. Setters store the lists they are
 * given, not copies, so a later change by the caller shows through the getters. With no toString,
 * it logs in Object's default form.
 */
package com.raltatro.game.server.common.model.slot.T1;

import java.math.BigDecimal;
import java.util.List;

public class MoCaSlotBonusGameResult {

	private Integer tid;
	/**
	 * lineBet and lineCount have no defaults here, so they stay null until set, unlike in
	 * MoCaSlotResult.
	 */
	private BigDecimal lineBet;
	private Integer lineCount;
	private List<List<Integer>> lineState; // reels
	private List<String> lineStateByString;

	private List<MoCaSlotWinLineData> lineResult; // 당첨 결과
	private List<MoCaSlotWinPointData> winPointResult; // 당첨 결과
	private List<MoCaSlotBonusGameTicketData> bonusGameTickets; // 이벤트 결과

	public Integer getTid() {
		return tid;
	}
	public void setTid(Integer tid) {
		this.tid = tid;
	}
	public BigDecimal getLineBet() {
		return lineBet;
	}
	public void setLineBet(BigDecimal lineBet) {
		this.lineBet = lineBet;
	}
	public Integer getLineCount() {
		return lineCount;
	}
	public void setLineCount(Integer lineCount) {
		this.lineCount = lineCount;
	}
	public List<List<Integer>> getLineState() {
		return lineState;
	}
	public void setLineState(List<List<Integer>> lineState) {
		this.lineState = lineState;
	}
	public List<MoCaSlotWinLineData> getLineResult() {
		return lineResult;
	}
	public void setLineResult(List<MoCaSlotWinLineData> lineResult) {
		this.lineResult = lineResult;
	}
	public List<MoCaSlotWinPointData> getWinPointResult() {
		return winPointResult;
	}
	public void setWinPointResult(List<MoCaSlotWinPointData> winPointResult) {
		this.winPointResult = winPointResult;
	}
	public List<MoCaSlotBonusGameTicketData> getBonusGameTickets() {
		return bonusGameTickets;
	}
	public void setBonusGameTickets(List<MoCaSlotBonusGameTicketData> bonusGameTickets) {
		this.bonusGameTickets = bonusGameTickets;
	}
	public List<String> getLineStateByString() {
		return lineStateByString;
	}
	public void setLineStateByString(List<String> lineStateByString) {
		this.lineStateByString = lineStateByString;
	}


	
}
