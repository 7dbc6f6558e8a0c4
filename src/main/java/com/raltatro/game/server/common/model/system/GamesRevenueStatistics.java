package com.raltatro.game.server.common.model.system;

/**
 * One row of the transaction revenue statistics (per day, or per hour): the date label, the sum
 * bet, the sum paid out as result and the proceeds left, i.e. one bar of the revenue chart.
 */
public class GamesRevenueStatistics extends GamesRevenueStatisticsBarData {
}
