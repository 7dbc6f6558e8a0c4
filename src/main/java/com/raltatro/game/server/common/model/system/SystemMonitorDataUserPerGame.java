/*
 * The leaf of the monitor payload tree. It holds one game name with its user count and profit
 * figure. SystemMonitorDataOperatorStatus keeps a list of these.
 */
package com.raltatro.game.server.common.model.system;

public class SystemMonitorDataUserPerGame {

    private String gameName;
    /**
     * Both counters are boxed Integers. They read as null until set, and profit holds whole
     * numbers only.
     */
    private Integer user;
    private Integer profit;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    @Override
    public String toString() {
        return "SystemMonitorDataUserPerGame{" +
                "gameName='" + gameName + '\'' +
                ", user=" + user +
                ", profit=" + profit +
                '}';
    }
}
