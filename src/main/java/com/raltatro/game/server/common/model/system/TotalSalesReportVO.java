/*
 * Mutable holder for one set of aggregate sales-report totals: play, bet, win and lose counts plus
 * bet, returned and profit amounts. Each is read and written through plain getters and setters,
 * with no cross-field checks or arithmetic, and toString prints them all.
 */
package com.raltatro.game.server.common.model.system;

import java.math.BigDecimal;

public class TotalSalesReportVO {

    //총플레이수
    private Integer totalPlayCount = 0;

    /**
     * 총배팅수
     * 한 라운드 안에서의 엔트리(plyrChoice, 그외 배팅타입 등)를 계산할때 중복 카운팅을 제외시키기 위해 추가됨
     */
    private Integer totalBetCount;

    //플레이어가 이긴 회수
    private Integer totalPlayerWinCount = 0;

    //플레이어가 진 회수
    private Integer totalPlayerLoseCount = 0;

    //총 베팅금액
    private BigDecimal totalBetAmount = BigDecimal.ZERO;

    //총 환불금액
    private BigDecimal totalReturnedAmount = BigDecimal.ZERO;

    //총이익금액
    private BigDecimal totalProfitAmount = BigDecimal.ZERO;

    public Integer getTotalPlayCount() {
        return totalPlayCount;
    }

    public void setTotalPlayCount(Integer totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
    }

    public Integer getTotalPlayerWinCount() {
        return totalPlayerWinCount;
    }

    public void setTotalPlayerWinCount(Integer totalPlayerWinCount) {
        this.totalPlayerWinCount = totalPlayerWinCount;
    }

    public Integer getTotalPlayerLoseCount() {
        return totalPlayerLoseCount;
    }

    public void setTotalPlayerLoseCount(Integer totalPlayerLoseCount) {
        this.totalPlayerLoseCount = totalPlayerLoseCount;
    }

    public BigDecimal getTotalBetAmount() {
        return totalBetAmount;
    }

    public void setTotalBetAmount(BigDecimal totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    public BigDecimal getTotalReturnedAmount() {
        return totalReturnedAmount;
    }

    public void setTotalReturnedAmount(BigDecimal totalReturnedAmount) {
        this.totalReturnedAmount = totalReturnedAmount;
    }

    public BigDecimal getTotalProfitAmount() {
        return totalProfitAmount;
    }

    public void setTotalProfitAmount(BigDecimal totalProfitAmount) {
        this.totalProfitAmount = totalProfitAmount;
    }

    public Integer getTotalBetCount() {
        return totalBetCount;
    }

    public void setTotalBetCount(Integer totalBetCount) {
        this.totalBetCount = totalBetCount;
    }

    @Override
    public String toString() {
        return "TotalSalesReportVO{" +
                "totalPlayCount=" + totalPlayCount +
                ", totalBetCount=" + totalBetCount +
                ", totalPlayerWinCount=" + totalPlayerWinCount +
                ", totalPlayerLoseCount=" + totalPlayerLoseCount +
                ", totalBetAmount=" + totalBetAmount +
                ", totalReturnedAmount=" + totalReturnedAmount +
                ", totalProfitAmount=" + totalProfitAmount +
                '}';
    }
}
