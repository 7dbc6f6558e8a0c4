/*
 * Monitoring snapshot for one operator inside the monitor payload tree. It carries a user count, a
 * profit figure and a list of per-game breakdowns. SystemMonitorDataRoot holds a list of these.
 */
package com.raltatro.game.server.common.model.system;

import java.util.List;

public class SystemMonitorDataOperatorStatus {

    private String opId;
    private Integer user;
    /**
     * Profit is an Integer here, unlike the BigDecimal amounts in the sales reports, so it holds
     * whole numbers only.
     */
    private Integer profit;
    /**
     * The setter stores the caller's list reference and the getter returns that same list. Changes
     * made through either are visible in both places.
     */
    private List<SystemMonitorDataUserPerGame> games;

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public Integer getUser() {
        return user;
    }

    public void setUser(Integer user) {
        this.user = user;
    }

    public Integer getProfit() {
        return profit;
    }

    public void setProfit(Integer profit) {
        this.profit = profit;
    }

    public List<SystemMonitorDataUserPerGame> getGames() {
        return games;
    }

    public void setGames(List<SystemMonitorDataUserPerGame> games) {
        this.games = games;
    }

    @Override
    public String toString() {
        // Printing games calls each element's toString, so the output nests every per-game entry.
        return "SystemMonitorDataOperatorStatus{" +
                "opId='" + opId + '\'' +
                ", user=" + user +
                ", profit=" + profit +
                ", games=" + games +
                '}';
    }
}
