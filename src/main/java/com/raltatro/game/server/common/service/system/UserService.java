/*
 * Declares user account operations on top of GenericService. These cover lookups by user id and
 * operator id, by operator and user index, or by index alone, and a batch lookup by index list.
 * They also change state, debit and credit points with validation, list users for a grid, delete
 * in bulk, count new users, and read with a lock.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.system.UserVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface UserService extends GenericService<UserVO> {

    UserVO selectByUserIdOpId(String userId, String operatorId);
    UserVO selectByUserIdxOpIdx(int userIdx, int opIdx);
    UserVO selectByUserIdx(int userIdx);

    List<UserVO> getUserListByIdxList(List<Integer> userIdxList);

    boolean changeUserStateByUserIdx(int userIdx, UserState state);
    boolean updateDebitPointWithValidation(int userIdx, BigDecimal amount);
    boolean updateCreditPointWithValidation(int userIdx, BigDecimal amount);

    AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> parameter);

    AjaxResultMessage deletes(List<Integer> idxList);

    /**
     * 신규가입한 유저
     */
    Integer getNewInsertCount();

    Integer selectWithExclusiveLockByIdx(int userIdx);
}
