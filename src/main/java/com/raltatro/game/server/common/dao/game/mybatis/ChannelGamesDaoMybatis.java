/*
 * Implements ChannelGamesDao by forwarding each of the eight calls to the MyBatis mapper proxy
 * that the injected SqlSessionTemplate builds for that same interface.
 */
package com.raltatro.game.server.common.dao.game.mybatis;

import com.raltatro.game.server.common.dao.game.ChannelGamesDao;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelGamesDaoMybatis implements ChannelGamesDao
{
	/**
	 * Spring injects the template, which is thread-safe and opens and closes a session per call,
	 * so this single shared field serves every method.
	 */
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(ChannelGamesVO entity)
	{
		// A mapper proxy is fetched on each call rather than cached; the template is the only
		// state this class holds.
		return sqlSession.getMapper( ChannelGamesDao.class ).insert(entity);
	}

	@Override
	public ChannelGamesVO selectByIndex(Integer index)
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).selectByIndex(index);
	}

	@Override
	public List<ChannelGamesVO> selectBySearch(Map<String, Object> parameter)
	{
		// Keys in the parameter map are resolved by name inside the mapped statement.
		return sqlSession.getMapper( ChannelGamesDao.class ).selectBySearch(parameter);
	}

	@Override
	public List<ChannelGamesVO> selectAll()
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter)
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).countBySearch(parameter);
	}

	@Override
	public Integer countAll()
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).countAll();
	}

	@Override
	public boolean update(ChannelGamesVO entity)
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index)
	{
		return sqlSession.getMapper( ChannelGamesDao.class ).deleteByIndex(index);
	}
}
