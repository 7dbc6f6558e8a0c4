/*
 * Game configuration lookups for Spring code, each forwarded to the GameConfigDao mapper proxy
 * from the SqlSessionTemplate. Besides the generic operations, it passes through a lookup by
 * config id, a single-row lookup by game type and sub type, and a list variant of that lookup.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.GameConfigDao;
import com.raltatro.game.server.common.model.system.GameConfigVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class GameConfigDaoMybatis implements GameConfigDao {
	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(GameConfigVO entity) {
		return sqlSession.getMapper(GameConfigDao.class).insert(entity);
	}

	@Override
	public GameConfigVO selectByIndex(Integer index) {
		return sqlSession.getMapper(GameConfigDao.class).selectByIndex(index);
	}

	@Override
	public List<GameConfigVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameConfigDao.class).selectBySearch(parameter);
	}

	@Override
	public List<GameConfigVO> selectAll() {
		return sqlSession.getMapper(GameConfigDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(GameConfigDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(GameConfigDao.class).countAll();
	}

	@Override
	public boolean update(GameConfigVO entity) {
		return sqlSession.getMapper(GameConfigDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(GameConfigDao.class).deleteByIndex(index);
	}

	@Override
	public GameConfigVO selectByConfigId(@Param("configId") String configId) {
		return sqlSession.getMapper(GameConfigDao.class).selectByConfigId(configId);
	}

	@Override
	public GameConfigVO selectBy(@Param("configGameType") String configGameType,
			@Param("configSubType") String configSubType) {
		return sqlSession.getMapper(GameConfigDao.class).selectBy(configGameType, configSubType);
	}

	@Override
	public List<GameConfigVO> selectByOpNullable(@Param("configGameType") String configGameType,
			@Param("configSubType") String configSubType) {
		return sqlSession.getMapper(GameConfigDao.class).selectByOpNullable(configGameType, configSubType);
	}
}
