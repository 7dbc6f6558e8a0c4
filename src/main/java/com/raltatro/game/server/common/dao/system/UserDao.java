/*
 * MyBatis mapper for users that counts by id and operator, loads users from a list of indexes,
 * debits and credits points, changes a user's state and counts users by creation date.
 */
package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.UserVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UserDao extends GenericDao<UserVO>{
	public Integer countByUserIdOperatorId(Map<String, Object> param);
	
	public List<UserVO> getUserListByIdxList(List<Integer> userIdxList);
	
	/**
	 * MyBatis turns an affected row count above zero into true, so false tells the caller that the
	 * validated update changed no row.
	 */
	public boolean updateDebitPointWithValidation(@Param(value="user_idx") int user_idx, @Param(value="point") BigDecimal point);
	public boolean updateCreditPointWithValidation(@Param(value="user_idx") int user_idx, @Param(value="point") BigDecimal point);
	
	public boolean changeUserStateByUserIdx(@Param(value="user_idx") int user_idx, @Param(value="user_state") String user_state);
	
	public Integer countDataByCreateDate(String createDate);

	public Integer selectWithExclusiveLockByIdx(@Param(value="user_idx") int user_idx);
	
	
}
