/*
 * Holds the full outcome of one slot spin: the per-line bet and line count, the reel grid, line
 * and point wins, bonus tickets and types, and a jackpot result. Two methods derive values from
 * the stored fields: total bet from lineBet and lineCount, and win from winPointResult. The
 * jackpot is kept apart and is not counted in the calculated win.
 */
package com.raltatro.game.server.common.model.slot.T1;

import com.raltatro.game.server.common.model.slot.MoCaSlotJackpotResult;

import java.math.BigDecimal;
import java.util.List;

public class MoCaSlotResult {

	private String bid;
	/**
	 * roundId, lineBet and lineCount start at zero, so getCalculatedTotalBet returns 0 on a fresh
	 * object. Setting lineBet or lineCount to null makes it throw.
	 */
	private Integer roundId = 0;
	
	private BigDecimal lineBet = BigDecimal.ZERO;
	private Integer lineCount = 0;
	private List<List<Integer>> lineState; // reels
	private List<String> lineStateByString;

	private List<MoCaSlotWinLineData> lineResult; // 당첨 결과
	private List<MoCaSlotWinPointData> winPointResult; // 당첨 결과
	private List<MoCaSlotBonusGameTicketData> bonusGameTickets; // 이벤트 결과
	private List<MoCaSlotBonusGameTypeData> bonusGameTypes; // 이벤트 결과

	private MoCaSlotJackpotResult jackpot; // 잭팟 결과

	public BigDecimal getCalculatedTotalBet() {
		// Multiplies the per-line bet by the line count: a lineBet of 0.5 and 20 lines give 10.0.
		return lineBet.multiply(new BigDecimal(lineCount));
	}
	public BigDecimal getCalculatedWin() {
		// Adds the point of every entry. An empty list gives 0, but the list starts null and then
		// throws, so winPointResult must be set first. Points of 1.5 and 3 sum to 4.5.
		BigDecimal winSum = BigDecimal.ZERO;
		for ( int i=0; i< winPointResult.size(); i++ ) {
			winSum = winSum.add(winPointResult.get(i).getPoint());
		}
		return winSum;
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
	public List<MoCaSlotBonusGameTypeData> getBonusGameTypes() {
		return bonusGameTypes;
	}
	public void setBonusGameTypes(List<MoCaSlotBonusGameTypeData> bonusGameTypes) {
		this.bonusGameTypes = bonusGameTypes;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public Integer getRoundId() {
		return roundId;
	}

	public void setRoundId(Integer roundId) {
		this.roundId = roundId;
	}

	public MoCaSlotJackpotResult getJackpot() {
		return jackpot;
	}

	public void setJackpot(MoCaSlotJackpotResult jackpot) {
		this.jackpot = jackpot;
	}

	public List<String> getLineStateByString() {
		return lineStateByString;
	}
	public void setLineStateByString(List<String> lineStateByString) {
		this.lineStateByString = lineStateByString;
	}
	@Override
	public String toString() {
		// Lists print through their own toString. MoCaSlotWinLineData and MoCaSlotJackpotResult do
		// not override toString, so their entries show in Object's default form.
		return "MoCaSlotResult{" +
				"bid='" + bid + '\'' +
				", roundId=" + roundId +
				", lineBet=" + lineBet +
				", lineCount=" + lineCount +
				", lineState=" + lineState +
				", lineStateByString=" + lineStateByString +
				", lineResult=" + lineResult +
				", winPointResult=" + winPointResult +
				", bonusGameTickets=" + bonusGameTickets +
				", bonusGameTypes=" + bonusGameTypes +
				", jackpot=" + jackpot +
				'}';
	}
}
