/*
 * Ticket persistence for games, forwarding each call to the GameTicketDao mapper proxy built by
 * the SqlSessionTemplate. Beyond the generic operations, it passes through an update of a ticket's
 * use state by its key and a lookup of one ticket per game and user. Selection and ordering are
 * left to the mapped statements.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.GameTicketDao;
import com.raltatro.game.server.common.model.system.GameTicketVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameTicketDaoMybatis implements GameTicketDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(GameTicketVO entity) {
		return sqlSession.getMapper(GameTicketDao.class).insert(entity);
	}

	@Override
	public GameTicketVO selectByIndex(Integer index) {
		return sqlSession.getMapper(GameTicketDao.class).selectByIndex(index);
	}

	@Override
	public List<GameTicketVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameTicketDao.class).selectBySearch(parameter);
	}

	@Override
	public List<GameTicketVO> selectAll() {
		return sqlSession.getMapper(GameTicketDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameTicketDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameTicketDao.class).countAll();
	}

	@Override
	public boolean update(GameTicketVO entity) {
		return sqlSession.getMapper(GameTicketDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(GameTicketDao.class).deleteByIndex(index);
	}

	@Override
	public boolean updateGameTicketUse(String ticketKey, String usedType) {
		return sqlSession.getMapper(GameTicketDao.class).updateGameTicketUse(ticketKey, usedType);
	}

	@Override
	public GameTicketVO selectLastByGameIdxUserIdx(Integer gameIdx, Integer userIdx) {
		return sqlSession.getMapper(GameTicketDao.class).selectLastByGameIdxUserIdx(gameIdx, userIdx);
	}

}
