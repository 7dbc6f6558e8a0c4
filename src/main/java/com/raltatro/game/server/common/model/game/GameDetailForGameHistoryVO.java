package com.raltatro.game.server.common.model.game;

/**
 * Row type of GameDetailDao.selectForGameHistory (game detail entries read for a game history).
 * Nothing in this module calls that query or reads its rows, so the class holds no members yet.
 */
public class GameDetailForGameHistoryVO {
}
