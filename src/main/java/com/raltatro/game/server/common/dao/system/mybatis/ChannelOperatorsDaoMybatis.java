/*
 * Keeps the rows linking channels to operators, passing the generic operations straight to the
 * ChannelOperatorsDao mapper proxy. selectByChannel, selectByOperator and selectByChannelOperator
 * each build a parameter map with channelIdx and/or opIdx and reuse selectBySearch. Renaming these
 * keys here or in the search statement therefore affects all three lookups.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.ChannelOperatorsDao;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelOperatorsDaoMybatis implements ChannelOperatorsDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(ChannelOperatorsVO entity) {
		return sqlSession.getMapper(ChannelOperatorsDao.class).insert(entity);
	}

	@Override
	public ChannelOperatorsVO selectByIndex(Integer index) {
		return sqlSession.getMapper(ChannelOperatorsDao.class).selectByIndex(index);
	}

	@Override
	public List<ChannelOperatorsVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelOperatorsDao.class).selectBySearch(parameter);
	}

	@Override
	public List<ChannelOperatorsVO> selectAll() {
		return sqlSession.getMapper(ChannelOperatorsDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(ChannelOperatorsDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(ChannelOperatorsDao.class).countAll();
	}

	@Override
	public boolean update(ChannelOperatorsVO entity) {
		return sqlSession.getMapper(ChannelOperatorsDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		// Returns true only when the delete affected one or more rows.
		return sqlSession.getMapper(ChannelOperatorsDao.class).deleteByIndex(index);
	}

	@Override
	public List<ChannelOperatorsVO> selectByChannel(Integer channelIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// Only channelIdx goes into the map, returning every operator link for that channel.
		parameter.put("channelIdx", channelIdx);
		return this.selectBySearch(parameter);
	}

	@Override
	public ChannelOperatorsVO selectByChannelOperator(Integer channelIdx, Integer opIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("channelIdx", channelIdx);
		parameter.put("opIdx", opIdx);
		List<ChannelOperatorsVO> list = this.selectBySearch(parameter);
		// The first row of the search result wins when several match. An empty or null list yields
		// null instead of throwing.
		if (list != null && list.size() != 0) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public List<ChannelOperatorsVO> selectByOperator(Integer opIdx) {
		Map<String, Object> parameter = new HashMap<String, Object>();
		// Mirror of selectByChannel from the operator side: all channel links for one opIdx.
		parameter.put("opIdx", opIdx);
		return this.selectBySearch(parameter);
	}
}
