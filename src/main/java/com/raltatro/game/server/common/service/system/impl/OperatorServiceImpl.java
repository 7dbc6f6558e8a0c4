/*
 * Manages operator records through OperatorDao and wraps failures in CommonServiceException.
 * Creating an operator also creates its default slot group through SlotGroupService. If that step
 * fails, it is only logged, and the insert still reports success. Lookups by opId go through the
 * generic selectBySearch with an opId key. Paging and grid output follow the same path as in the
 * operator-games service: count, fill the window into the map, query, then convert with
 * AxisjGridDataConverter.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.XUtilTools;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.SlotGroupService;

import java.text.SimpleDateFormat;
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
public class OperatorServiceImpl implements OperatorService {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private OperatorDao operatorDao;
	@Autowired
	private SlotGroupService slotGroupService;


	/**
	 * The slot group is created from the same entity, and only after the operator insert returns
	 * true; a false insert returns false at once. DuplicateKeyException is caught before the
	 * general handler so the message can name the opName and opId that clashed.
	 */
	@Override
	public boolean insert(OperatorVO entity) {
		try {
			if(operatorDao.insert(entity) == false)
				return false;

			//기본 Group을 하나 집어넣어준다
			if(slotGroupService.insertDefaultByOperator(entity) == false)
				logger.error("failed to insert slotGroup");
			return true;
		} catch(DuplicateKeyException de) {
			String errorMessage = "Operator Name or ID is duplicate - operatorName: " + entity.getOpName() + ", operatorId: " + entity.getOpId();
			throw new CommonServiceException(errorMessage, de);
		}
		catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public OperatorVO select(Integer index) {
		try {
			return operatorDao.selectByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<OperatorVO> selectAll() {
		try {
			return operatorDao.selectAll();
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<OperatorVO> selectBySearch(Map<String, Object> parameter) {
		try {
			return operatorDao.selectBySearch(parameter);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Follows the same paging flow. It counts first, parses the pageNo and pageSize Strings,
	 * writes startRow and endRow (taken from the page size) into the caller's map, then queries.
	 */
	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		try {
			int totalRecode = operatorDao.countBySearch(parameter);

			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));

			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow", pagingData.getPageSize());

			List<OperatorVO> operators = operatorDao.selectBySearch(parameter);

			pagingData.setObject(operators);
			pagingData.setCurrentPageRowCount(operators.size());

			return pagingData;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(OperatorVO entity) {
		try {
			return operatorDao.update(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public boolean delete(Integer index) {
		try {
			return operatorDao.deleteByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public OperatorVO selectByOpId(String opId) {
		try {
			Map<String, Object> searchParam = new HashMap<String, Object>();
			searchParam.put("opId", opId);
			List<OperatorVO> selectResult = operatorDao.selectBySearch(searchParam);
			if (selectResult == null || selectResult.size() == 0) {
				return null;
			}
			return selectResult.get(0);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean changeOperatorState(String op_id, OperatorState state) {
		boolean result = false;
		try {
			if(MStringUtils.isNullOrEmpty(op_id)){
				logger.error(XUtilTools.getExceptionMark() + "changeOperatorState() : required field missing, op_id:"+op_id);
			}

			Map<String, Object> opParam = new HashMap<String, Object>();
			opParam.put("opId", op_id);
			List<OperatorVO> opList = operatorDao.selectBySearch(opParam);
			if(opList.size() != 1){
				logger.error(XUtilTools.getExceptionMark() + "changeOperatorState() : cannot select operator by opID, "+ " searched : " + opList.size());
			}else{
				Map<String, Object> changeParam = new HashMap<String, Object>();
				changeParam.put("opId", op_id);
				changeParam.put("opState", state.getValue());
				result = operatorDao.changeOperatorState(changeParam);
			}
			return result;
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "changeOperatorState() : "+e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> params) {
		try {
			params.put("orderColumn", "idx");
			params.put("order", "desc");
			PagingData pagingData = this.selectPagingBySearch(params);
			AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
			return result;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}


	/**
	 * 최근 3일간의 가입한 opernator 수를 조회
	 */
	@Override
	public Integer getNewInsertCount(){
		try{
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();

			cal.add(Calendar.DATE,-3);
			String requestDate = fmt.format(cal.getTime());

			return operatorDao.countDataByCreateDate(requestDate);
		}catch (Exception e){
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<OperatorVO> selectDistinctCurrency() {
		return operatorDao.selectDistinctCurrency();
	}
}
