/*
 * Implements every VersionDao method with a fixed return value. Writes and deletes return false,
 * and selects and counts return null. The injected SqlSessionTemplate is not read by any method,
 * so no call reaches the database.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.VersionDao;
import com.raltatro.game.server.common.model.system.VersionVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class VersionDaoMybatis implements VersionDao {

	@Autowired
	private SqlSessionTemplate sqlSession;

	@Override
	public boolean insert(VersionVO versionVO) {
		return false;
	}

	@Override
	public VersionVO selectByIndex(Integer index) {
		return null;
	}

	@Override
	public List<VersionVO> selectBySearch(Map<String, Object> map) {
		return null;
	}

	@Override
	public List<VersionVO> selectAll() {
		return null;
	}

	/**
	 * countBySearch and countAll return a null Integer, so a caller that unboxes the result into
	 * an int gets a NullPointerException.
	 */
	@Override
	public Integer countBySearch(Map<String, Object> map) {
		return null;
	}

	@Override
	public Integer countAll() {
		return null;
	}

	@Override
	public boolean update(VersionVO versionVO) {
		return false;
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return false;
	}
}
