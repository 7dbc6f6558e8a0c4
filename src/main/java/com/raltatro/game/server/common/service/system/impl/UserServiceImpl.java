/*
 * Manages user records through UserDao. OperatorDao is consulted only to turn an operator id into
 * its idx when a user is looked up by login id. Lookups meant to return one user run a search and
 * accept the result only when exactly one row matches; otherwise they return null or false. Paged
 * search counts the rows, builds PagingData, writes startRow and endRow into the caller's map and
 * fetches the page; getOperatorListToAxisjGrid fixes descending idx order on top of it. Most
 * failures are rethrown as unchecked CommonServiceException, so the class-level @Transactional
 * rolls back.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.XUtilTools;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.dao.system.UserDao;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.service.system.UserService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserService {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private UserDao userDao;

	@Autowired
	private OperatorDao operatorDao;

	@Override
	public boolean insert(UserVO entity) {
		// DuplicateKeyException must be caught before the generic Exception handler. It becomes
		// the fixed message "Duplication User ID." and keeps the cause.
		try {
			return this.userDao.insert(entity);

		} catch (DuplicateKeyException de) {
			throw new CommonServiceException("Duplication User ID.", de);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}

	}

	@Override
	public UserVO select(Integer index) {
		try {
			return this.userDao.selectByIndex(index);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<UserVO> selectAll() {
		try {
			return this.userDao.selectAll();

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<UserVO> selectBySearch(Map<String, Object> parameter) {
		// There is no try block, so DAO exceptions propagate unwrapped, and nothing here replaces
		// a null result.
		return this.userDao.selectBySearch(parameter);
	}

	public PagingData selectPagingBySearch(Map<String, Object> parameter) {

		try {
			int totalRecode = this.userDao.countBySearch(parameter);
			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow", pagingData.getPageSize());
			List<UserVO> users = this.userDao.selectBySearch(parameter);
			// A null page from the DAO is replaced by an empty list, so the grid payload is never
			// null and the row count is 0.
			if (users == null)
				users = new ArrayList<>();
			pagingData.setObject(users);
			pagingData.setCurrentPageRowCount(users.size());
			return pagingData;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}

	}

	@Override
	public boolean update(UserVO entity) {
		try {
			return this.userDao.update(entity);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public boolean delete(Integer index) {
		Boolean result;
		try {
			result = this.userDao.deleteByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public UserVO selectByUserIdOpId(String userId, String opId) {
		UserVO result = null;
		
		try {
			// Step one resolves opId to exactly one operator. Zero or several matches log an error
			// and leave the result null.
			Map<String, Object> opParam = new HashMap<String, Object>();
			opParam.put("opId", opId);

			List<OperatorVO> opList = operatorDao.selectBySearch(opParam);

			if (opList == null || opList.size() != 1) {
				this.logger.error(XUtilTools.getExceptionMark() + "selectByUserIdOpId() : cannot find operator, " + " opId:" + opId);
			} else {
				Map<String, Object> userParam = new HashMap<String, Object>();
				userParam.put("userId", userId);
				// Step two searches by login id together with the operator's idx. A user is
				// returned only when exactly one row matches; otherwise the method returns null
				// with nothing logged.
				userParam.put("userOpIdx", opList.get(0).getIdx());

				List<UserVO> userList = this.userDao.selectBySearch(userParam);
				if (userList.size() == 1)
					result = userList.get(0);
			}

			return result;

		} catch (Exception e) {
			this.logger.error(XUtilTools.getExceptionMark() + "selectByUserIdOpId() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean changeUserStateByUserIdx(int userIdx, UserState state) {
		
		boolean result = false;

		try {
			
			Map<String, Object> searchParam = new HashMap<String, Object>();
			searchParam.put("userIdx", userIdx);

			// The user is searched first, and the state changes only when exactly one row has that
			// userIdx. Otherwise the error is logged and false is returned without touching the
			// row.
			List<UserVO> userList = this.userDao.selectBySearch(searchParam);
			if (userList == null || userList.size() != 1) {
				this.logger.error(XUtilTools.getExceptionMark() + "changeUserStateByUserIdx() : cannot select user by userIdx");
			} else {
				// The enum's getValue() result is what the DAO receives, not the enum itself.
				result = userDao.changeUserStateByUserIdx(userIdx, state.getValue());
			}

			return result;

		} catch (Exception e) {
			this.logger.error(XUtilTools.getExceptionMark() + "changeUserStateByUserIdx() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<UserVO> getUserListByIdxList(List<Integer> list) {
		List<UserVO> result = null;

		try {
			result = this.userDao.getUserListByIdxList(list);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
		// The null check sits after the try, so a null DAO result becomes an empty list while an
		// exception still escapes as CommonServiceException.
		if (result == null)
			result = new ArrayList<>();

		return result;
	}

	@Override
	public boolean updateDebitPointWithValidation(int userIdx, BigDecimal point) {

		try {
			// The DAO's boolean is the only signal of whether the debit went through. An exception
			// is logged with the method name and rethrown; the credit method below works the same
			// way.
			return this.userDao.updateDebitPointWithValidation(userIdx, point);
		} catch (Exception e) {

			this.logger.error("updateDebitPointWithValidation() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean updateCreditPointWithValidation(int userIdx, BigDecimal point) {
		try {
			return this.userDao.updateCreditPointWithValidation(userIdx, point);
		} catch (Exception e) {

			this.logger.error("updateCreditPointWithValidation() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> params) {
		try {

			// Overwrites any caller ordering so rows come by idx descending, then reuses this
			// class's paged user search and converts the result for the grid.
			params.put("orderColumn", "idx");
			params.put("order", "desc");

			PagingData pagingData = this.selectPagingBySearch(params);
			AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);

			return result;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public AjaxResultMessage deletes(List<Integer> idxs) {

		// An empty idxs list deletes nothing and returns true. Rows are deleted one at a time, and
		// the first failure stops the loop and throws. Because that exception is unchecked, the
		// class transaction rolls back the deletes already made.
		AjaxResultMessage result = new AjaxResultMessage();
		try {
			result.setResult(true);
			for (Integer idx : idxs) {
				this.userDao.deleteByIndex(idx);
			}
			return result;
		} catch (Exception e) {
			result.setResult(false);
			result.setMessage(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public Integer getNewInsertCount() {
		Integer result = 0;
		try {
			// The cutoff is today minus three days, formatted as yyyy-MM-dd in the default time
			// zone. Calendar.add rolls across months, so on the 2nd it yields a day near the end
			// of the previous month.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();

			cal.add(Calendar.DATE, -3);
			String requestDate = fmt.format(cal.getTime());

			result = this.userDao.countDataByCreateDate(requestDate);

		} catch (Exception e) {
			// Failures are only logged here, so callers get 0 instead of an exception.
			this.logger.error(e.toString());
		}

		return result;
	}

	@Override
	public UserVO selectByUserIdxOpIdx(int userIdx, int opIdx) {
		UserVO result = null;

		try {
			Map<String, Object> searchParam = new HashMap<String, Object>();

			// The search uses both keys, so a user under another operator yields null. Any count
			// other than one logs an error and returns null.
			searchParam.put("userIdx", userIdx);
			searchParam.put("opIdx", opIdx);

			List<UserVO> searchedList = this.userDao.selectBySearch(searchParam);
			if (searchedList == null || searchedList.size() != 1) {
				this.logger.error(XUtilTools.getExceptionMark() + "selectByUserIdxOpIdx() : cannot select user by userIdx");
			} else {
				result = searchedList.get(0);
			}

			return result;

		} catch (Exception e) {
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public UserVO selectByUserIdx(int userIdx) {
		try {
			return this.userDao.selectByIndex(userIdx);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public Integer selectWithExclusiveLockByIdx(int userIdx) {
		// There is no try block, so DAO exceptions reach the caller unwrapped, and the Integer is
		// returned as the DAO gives it.
		return this.userDao.selectWithExclusiveLockByIdx(userIdx);
	}

}
