/*
 * Channel persistence that passes the generic operations to the ChannelDao mapper proxy and builds
 * two lookups on top of the dynamic search query. Both lookups fill a parameter map whose keys
 * must match the names the search statement reads, then reuse selectBySearch rather than a
 * dedicated statement.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.model.system.ChannelVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelDaoMybatis implements ChannelDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(ChannelVO entity) {
		return sqlSession.getMapper(ChannelDao.class).insert(entity);
	}

	/**
	 * Follows MyBatis single-row rules: null when no row has this index, and an exception when
	 * more than one comes back.
	 */
	@Override
	public ChannelVO selectByIndex(Integer index) {
		return sqlSession.getMapper(ChannelDao.class).selectByIndex(index);
	}

	@Override
	public List<ChannelVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelDao.class).selectBySearch(parameter);
	}

	@Override
	public List<ChannelVO> selectAll() {
		return sqlSession.getMapper(ChannelDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(ChannelDao.class).countAll();
	}

	@Override
	public boolean update(ChannelVO entity) {
		return sqlSession.getMapper(ChannelDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(ChannelDao.class).deleteByIndex(index);
	}

	@Override
	public ChannelVO selectByServerTagChannelName(String serverTag, String channelName) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("serverTag", serverTag);
		parameter.put("channelName", channelName);
		List<ChannelVO> selected = this.selectBySearch(parameter);
		// The search may return several rows, and the first one in the order the statement yields
		// is taken. No match, or a null list, gives null rather than an exception.
		if (selected != null && selected.size() != 0) {
			return selected.get(0);
		}
		return null;
	}

	@Override
	public List<ChannelVO> selectByServerTag(String serverTag) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// Only serverTag is set, so every channel under that tag comes back, possibly as an empty
		// list.
		parameter.put("serverTag", serverTag);
		return this.selectBySearch(parameter);
	}
}
