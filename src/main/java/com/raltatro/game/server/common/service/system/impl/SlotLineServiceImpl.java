/*
 * Looks up slot line rows for a slot by filling a HashMap with query keys and passing it to
 * SlotLineDao. The optional type, feature and bonus filters are added only when they are not null,
 * so a null argument leaves that key out of the map. selectByLineCountReturnable picks which
 * min/max key pair to send from the share of lines played. selectByReturnable sends the plain
 * min/max pair, and selectTop1 sends only an upper bound. The remaining methods are CRUD and
 * paging delegated to the DAO.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SlotLineDao;
import com.raltatro.game.server.common.model.system.SlotLineStateVO;
import com.raltatro.game.server.common.model.system.SlotLineVO;
import com.raltatro.game.server.common.service.system.SlotLineService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SlotLineServiceImpl implements SlotLineService {
	
	@Autowired
	private SlotLineDao slotLineDao;
	
	// override methods
	@Override
	public List<SlotLineVO> selectBySlotId(String slotId) {
		Map<String,Object> parameter = new HashMap<>();
		parameter.put("slotId", slotId);
		return slotLineDao.selectBySearch(parameter);
	}

	@Override
	public SlotLineVO selectByLineCountReturnable(int lineCount, int maxLineCount, String slotId, BigDecimal min, BigDecimal max, String type, String feature, String bonus) {
		Map<String,Object> parameter = new HashMap<>();
		parameter.put("slotId", slotId);
		// When every line is played, the plain min and max keys are sent. Otherwise the played
		// share picks exactly one of five line-specific key pairs, and the plain min and max are
		// not sent.
		if(lineCount == maxLineCount) {
			parameter.put("min", min);
			parameter.put("max", max);
		}else {
			// The integer division happens before the cast, so the percentage is truncated. For
			// example, 12 of 15 lines gives 1200/15 = 80 and the minLine15 pair, 7 of 15 gives 46
			// and the minLine5 pair, and 2 of 15 gives 13 and the minLine1 pair. A maxLineCount of
			// 0 throws ArithmeticException unless lineCount is also 0, which takes the branch
			// above.
			float divided = (float)((lineCount * 100) / maxLineCount);
			if(divided >= 80) {
				parameter.put("minLine15", min);
				parameter.put("maxLine15", max);
			}else if(divided >= 60) {
				parameter.put("minLine10", min);
				parameter.put("maxLine10", max);				
			}else if(divided >= 40) {
				parameter.put("minLine5" , min);
				parameter.put("maxLine5" , max);				
			}else if(divided >= 20) {
				parameter.put("minLine3" , min);
				parameter.put("maxLine3" , max);				
			}else {
				parameter.put("minLine1" , min);
				parameter.put("maxLine1" , max);				
			}
		}
		if(type != null) {
			parameter.put("type"   , type);
		}
		if(feature != null) { 
			parameter.put("feature", feature);
		}
		if(bonus != null) {
			parameter.put("bonus"  , bonus); 
		}
		return slotLineDao.selectByReturnable(parameter);
	}

	@Override
	public SlotLineVO selectByReturnable(String slotId, BigDecimal min, BigDecimal max, String type, String feature, String bonus) {
		Map<String,Object> parameter = new HashMap<>();
		parameter.put("slotId", slotId);
		parameter.put("min"   , min); 
		parameter.put("max"   , max); 
		if(type != null) {
			parameter.put("type"   , type);
		}
		if(feature != null) { 
			parameter.put("feature", feature);
		}
		if(bonus != null) {
			parameter.put("bonus"  , bonus); 
		}
		return slotLineDao.selectByReturnable(parameter);
	}
	
	@Override
	public SlotLineVO selectTop1(String slotId, BigDecimal max, String type, String feature, String bonus) {
		Map<String,Object> parameter = new HashMap<>();
		parameter.put("slotId", slotId);
		// Only the upper bound is sent; there is no min key for this lookup.
		parameter.put("max"   , max); 
		if(type != null) {
			parameter.put("type"   , type);
		}
		if(feature != null) { 
			parameter.put("feature", feature);
		}
		if(bonus != null) {
			parameter.put("bonus"  , bonus); 
		}
		return slotLineDao.selectTop1(parameter);
	}
	
	@Override
	public boolean insert(SlotLineVO slotLineVO) {
		return slotLineDao.insert(slotLineVO);
	}

	@Override
	public SlotLineVO select(Integer index) {
		return slotLineDao.selectByIndex(index);
	}

	public List<SlotLineVO> selectAll() {
		return slotLineDao.selectAll();
	}

	@Override
	public List<SlotLineVO> selectBySearch(Map<String, Object> map) {
		return slotLineDao.selectBySearch(map);
	}

	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		try {
			// The count must come first because PagingManager uses the total to compute the
			// bounds. The same map, now holding startRow and endRow, then drives the page query,
			// and failures are rethrown without being logged.
			int totalRecode = slotLineDao.countBySearch(parameter);
			int pageNumber  = Integer.valueOf(   (String)parameter.get("pageNo"));
			int pageSize    = Integer.valueOf(   (String)parameter.get("pageSize"));
			PagingData pagingData   = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow"  , pagingData.getPageSize());
			List<SlotLineVO> list  = slotLineDao.selectBySearch(parameter);
			pagingData.setObject(list);
			pagingData.setCurrentPageRowCount(list.size());
			return pagingData;
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(SlotLineVO slotLineVO) {
		return slotLineDao.update(slotLineVO);
	}

	public boolean delete(Integer index) {
		return slotLineDao.deleteByIndex(index);
	}

	@Override
	public List<SlotLineStateVO> selectLineStateForGame(String slotId) {
		Map<String,Object> parameter = new HashMap<>();
		parameter.put("slotId", slotId);
		return slotLineDao.selectLineStateForGame(parameter);
	}

}
