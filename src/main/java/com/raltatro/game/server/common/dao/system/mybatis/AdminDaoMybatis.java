/*
 * Exposes the admin table operations to Spring by forwarding every call to the MyBatis mapper
 * proxy that the shared SqlSessionTemplate builds for the AdminDao interface, so the SQL itself
 * lives in that mapper's statements. Outside a Spring transaction, each call runs and commits in
 * its own session.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.AdminDao;
import com.raltatro.game.server.common.model.system.AdminVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AdminDaoMybatis implements AdminDao {
	/**
	 * Injected by Spring after construction; an instance created with new keeps a null template,
	 * and every method then fails with a NullPointerException.
	 */
	@Autowired
	private SqlSessionTemplate sqlSession;

	/**
	 * The boolean comes from the affected row count, so an insert touching zero rows yields false.
	 */
	@Override
	public boolean insert(AdminVO entity) {
		return sqlSession.getMapper(AdminDao.class).insert(entity);
	}

	@Override
	public AdminVO selectByIndex(Integer index) {
		return sqlSession.getMapper(AdminDao.class).selectByIndex(index);
	}

	@Override
	public List<AdminVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(AdminDao.class).selectBySearch(parameter);
	}

	@Override
	public List<AdminVO> selectAll() {
		return sqlSession.getMapper(AdminDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(AdminDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(AdminDao.class).countAll();
	}

	@Override
	public boolean update(AdminVO entity) {
		return sqlSession.getMapper(AdminDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(AdminDao.class).deleteByIndex(index);
	}
}
