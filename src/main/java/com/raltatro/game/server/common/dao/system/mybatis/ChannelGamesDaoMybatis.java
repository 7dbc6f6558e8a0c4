/*
 * Stores the pairing rows between channels and games, forwarding the generic operations to the
 * ChannelGamesDao mapper proxy. The three lookups each put channelIdx, gameIdx or both into a
 * parameter map and run the shared search statement. They filter on exactly the keys present in
 * the map, and their behaviour follows that statement's conditions.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ChannelGamesDao;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelGamesDaoMybatis implements ChannelGamesDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(ChannelGamesVO entity) {
		// True when the mapper reports more than zero inserted rows.
		return sqlSession.getMapper(ChannelGamesDao.class).insert(entity);
	}

	@Override
	public ChannelGamesVO selectByIndex(Integer index) {
		return sqlSession.getMapper(ChannelGamesDao.class).selectByIndex(index);
	}

	@Override
	public List<ChannelGamesVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelGamesDao.class).selectBySearch(parameter);
	}

	@Override
	public List<ChannelGamesVO> selectAll() {
		return sqlSession.getMapper(ChannelGamesDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelGamesDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(ChannelGamesDao.class).countAll();
	}

	@Override
	public boolean update(ChannelGamesVO entity) {
		return sqlSession.getMapper(ChannelGamesDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(ChannelGamesDao.class).deleteByIndex(index);
	}

	@Override
	public List<ChannelGamesVO> selectByChannelIdx(Integer channelIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// Only channelIdx is placed in the map, so the search returns every row for that channel.
		// gameIdx is left out of the map rather than set to null.
		parameter.put("channelIdx", channelIdx);
		return this.selectBySearch(parameter);
	}

	@Override
	public List<ChannelGamesVO> selectByGameIdx(Integer gameIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("gameIdx", gameIdx);
		return this.selectBySearch(parameter);
	}

	@Override
	public ChannelGamesVO selectByChannelGame(Integer channelIdx, Integer gameIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("channelIdx", channelIdx);
		parameter.put("gameIdx", gameIdx);
		List<ChannelGamesVO> list = this.selectBySearch(parameter);
		// With both keys set, the first matching row is returned. An empty or null result gives
		// null, so callers must check before use.
		if (list != null && list.size() != 0) {
			return list.get(0);
		}
		return null;
	}
}
