/*
 * Serves as the MyBatis-backed UserDao. Each method asks the shared SqlSessionTemplate for a
 * mapper proxy of the UserDao interface and forwards its arguments and result unchanged. The SQL
 * for every call therefore comes from the mapper mapping bound to UserDao, not from this class.
 * The class adds no checks, caching or error handling of its own, so any exception from the mapper
 * reaches the caller as is.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.UserDao;
import com.raltatro.game.server.common.model.system.UserVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserDaoMybatis implements UserDao {

	/**
	 * SqlSessionTemplate is thread-safe and joins a Spring-managed transaction when one is active,
	 * so a single instance serves every call and every thread.
	 */
	@Autowired
	private SqlSessionTemplate sqlSession;
	
	@Override
	public boolean insert(UserVO entity) {
		// getMapper is called on every invocation rather than stored in a field; each call returns
		// a proxy bound to the template.
		return sqlSession.getMapper(UserDao.class).insert(entity);
	}

	@Override
	public UserVO selectByIndex(Integer index) {
		return sqlSession.getMapper(UserDao.class).selectByIndex(index);
	}

	@Override
	public List<UserVO> selectBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(UserDao.class).selectBySearch(parameter);
	}

	@Override
	public List<UserVO> selectAll() {
		return sqlSession.getMapper(UserDao.class).selectAll();
	}

	@Override
	public Integer countBySearch(Map<String, Object> parameter) {
		return sqlSession.getMapper(UserDao.class).countBySearch(parameter);
	}

	@Override
	public Integer countAll() {
		return sqlSession.getMapper(UserDao.class).countAll();
	}

	@Override
	public boolean update(UserVO entity) {
		return sqlSession.getMapper(UserDao.class).update(entity);
	}

	@Override
	public boolean deleteByIndex(Integer index) {
		return sqlSession.getMapper(UserDao.class).deleteByIndex(index);
	}

	@Override
	public Integer countByUserIdOperatorId(Map<String, Object> parameter) {
		return sqlSession.getMapper(UserDao.class).countByUserIdOperatorId(parameter);
	}

	@Override
	public boolean changeUserStateByUserIdx(@Param("userIdx") int userIdx, @Param("userState") String userState) {
		return sqlSession.getMapper(UserDao.class).changeUserStateByUserIdx(userIdx, userState);
	}

	@Override
	public Integer countDataByCreateDate(String date) {
		return sqlSession.getMapper(UserDao.class).countDataByCreateDate(date);
	}

	@Override
	public List<UserVO> getUserListByIdxList(List<Integer> list) {
		return sqlSession.getMapper(UserDao.class).getUserListByIdxList(list);
	}

	/**
	 * The boolean is passed through from the mapper unchanged; this layer does not inspect the
	 * point amount or the user idx itself.
	 */
	@Override
	public boolean updateDebitPointWithValidation(@Param("userIdx") int userIdx, @Param("point") BigDecimal point) {
		return sqlSession.getMapper(UserDao.class).updateDebitPointWithValidation(userIdx, point);
	}

	/**
	 * This takes the same pass-through path as the debit call, with the same argument names.
	 */
	@Override
	public boolean updateCreditPointWithValidation(@Param("userIdx") int userIdx, @Param("point") BigDecimal point) {
		return sqlSession.getMapper(UserDao.class).updateCreditPointWithValidation(userIdx, point);
	}

	@Override
	public Integer selectWithExclusiveLockByIdx(@Param("userIdx") int userIdx) {
		return sqlSession.getMapper(UserDao.class).selectWithExclusiveLockByIdx(userIdx);
	}
}
