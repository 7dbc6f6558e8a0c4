/*
 * Manages the rows that link operators to games. Most calls go straight to OperatorGamesDao, and
 * any failure is rethrown as CommonServiceException with the original message and cause. The
 * methods keyed by strings (insertOperatorGame, deleteOperatorGame, getOperatorGame) first look up
 * an operator by opId through OperatorDao and a game by infoName through GameInfoDao, and act only
 * when each search returns exactly one row. Paged grid reads go through selectPagingBySearch,
 * which writes startRow and endRow into the caller's map before running the row query. Bulk
 * registration looks up or creates the operator's slot groups through SlotGroupService and checks
 * slot configs through GameConfigService before inserting each game.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.XUtilTools;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.game.GameInfoDao;
import com.raltatro.game.server.common.dao.system.OperatorDao;
import com.raltatro.game.server.common.dao.system.OperatorGamesDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.GameConfigVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.SlotGroupVO;
import com.raltatro.game.server.common.model.type.GameInfoType;
import com.raltatro.game.server.common.service.system.GameConfigService;
import com.raltatro.game.server.common.service.system.OperatorGamesService;
import com.raltatro.game.server.common.service.system.SlotGroupService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class is transactional, so each public call made through the Spring proxy runs in a
 * transaction. The internal this.selectPagingBySearch call from the grid method skips the proxy
 * and runs inside the caller's transaction.
 */
@Service
@Transactional
public class OperatorGamesServiceImpl implements OperatorGamesService {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private OperatorGamesDao operatorGamesDao;
	@Autowired
	private GameConfigService gameConfigService;
	@Autowired
	private SlotGroupService slotGroupService;
	@Autowired
	private GameInfoDao gameInfoDao;
	@Autowired
	private OperatorDao operatorDao;

	@Override
	public boolean insert(OperatorGamesVO entity) {
		try {
			return operatorGamesDao.insert(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public OperatorGamesVO select(Integer index) {
		try {
			return operatorGamesDao.selectByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<OperatorGamesVO> selectAll() {
		try {
			return operatorGamesDao.selectAll();
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<OperatorGamesVO> selectBySearch(Map<String, Object> parameter) {
		try {
			return operatorGamesDao.selectBySearch(parameter);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Counts the matches before reading the page, so the total does not depend on the window.
	 * pageNo and pageSize must be present in the map as Strings: a missing key or non-numeric text
	 * throws, and the error is rewrapped. The map is changed in place, so after the call the
	 * caller also sees startRow and endRow in it.
	 */
	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		try {
			int totalRecode = operatorGamesDao.countBySearch(parameter);

			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));

			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

			parameter.put("startRow", pagingData.getStartRow());
			// endRow is filled from pagingData.getPageSize(), not from an end row computed from
			// startRow.
			parameter.put("endRow", pagingData.getPageSize());

			List<OperatorGamesVO> operatorGames = operatorGamesDao.selectBySearch(parameter);

			pagingData.setObject(operatorGames);
			// Stores the number of rows actually returned, which can be fewer than the page size
			// on the last page.
			pagingData.setCurrentPageRowCount(operatorGames.size());

			return pagingData;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(OperatorGamesVO entity) {
		try {
			return operatorGamesDao.update(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public boolean delete(Integer index) {
		try {
			return operatorGamesDao.deleteByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<GameInfoVO> getOperatorGameList(String opId) {
		try {
			return operatorGamesDao.getOperatorGameList(opId);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Returns false without throwing when opId or infoName matches zero rows or several rows, and
	 * logs the count it found. Only the DAO insert result or an exception changes that outcome.
	 */
	@Override
	public boolean insertOperatorGame(String opId, String infoName) {
		boolean result = false;
		try {
			Map<String, Object> opParam = new HashMap<String, Object>();
			opParam.put("opId", opId);
			List<OperatorVO> opList = operatorDao.selectBySearch(opParam);
			// Exactly one match is required. For example, an opId found twice logs "searched : 2"
			// and nothing is inserted.
			if (opList.size() != 1) {
				logger.error(XUtilTools.getExceptionMark() + "insertOperatorGame() : cannot select operator by op_id, "
						+ " searched : " + opList.size());
			} else {
				Map<String, Object> gameInfoParam = new HashMap<String, Object>();
				gameInfoParam.put("infoName", infoName);
				List<GameInfoVO> gameInfoList = gameInfoDao.selectBySearch(gameInfoParam);
				if (gameInfoList.size() != 1) {
					logger.error(XUtilTools.getExceptionMark() + "insertOperatorGame() : cannot select gameInfo by game_name, "
							+ " searched : " + gameInfoList.size());
				} else {
					// Only opIdx and gameIdx are set, so groupIdx stays at the VO default, unlike
					// slot games added through registersToAjaxResult.
					OperatorGamesVO vo = new OperatorGamesVO();
					vo.setOpIdx(opList.get(0).getIdx());
					vo.setGameIdx(gameInfoList.get(0).getIdx());
					result = operatorGamesDao.insert(vo);
				}
			}
			return result;
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "insertOperatorGame() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Uses the same two lookups as insertOperatorGame, then deletes by the opIdx and gameIdx pair
	 * instead of by row index. It returns false when either lookup does not find exactly one row.
	 */
	@Override
	public boolean deleteOperatorGame(String opId, String infoName) {
		boolean result = false;
		try {
			Map<String, Object> opParam = new HashMap<String, Object>();
			opParam.put("opId", opId);
			List<OperatorVO> opList = operatorDao.selectBySearch(opParam);
			if (opList.size() != 1) {
				logger.error(XUtilTools.getExceptionMark() + "deleteOperatorGame() : cannot select operator by opID, "
						+ " searched : " + opList.size());
			} else {
				Map<String, Object> gameInfoParam = new HashMap<String, Object>();
				gameInfoParam.put("infoName", infoName);
				List<GameInfoVO> gameInfoList = gameInfoDao.selectBySearch(gameInfoParam);
				if (gameInfoList.size() != 1) {
					logger.error(XUtilTools.getExceptionMark() + "deleteOperatorGame() : cannot select gameInfo by opID, "
							+ " searched : " + gameInfoList.size());
				} else {
					Map<String, Object> deleteParam = new HashMap<String, Object>();
					deleteParam.put("opIdx", opList.get(0).getIdx());
					deleteParam.put("gameIdx", gameInfoList.get(0).getIdx());
					result = operatorGamesDao.deleteOperatorGame(deleteParam);
				}
			}
			return result;
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "deleteOperatorGame() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Always sorts by idx in descending order, overwriting any order keys the caller supplied. It
	 * then reuses selectPagingBySearch, so params must also carry pageNo and pageSize as Strings.
	 */
	@Override
	public AxisjGridData getOperatorGameListToAxisjGrid(Map<String, Object> params) {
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

	@Override
	public AjaxResultMessage registersToAjaxResult(Integer opIdx, List<Integer> gameIdxs) {
		AjaxResultMessage result = new AjaxResultMessage();
		String errorMessage = "";
		try {
			result.setResult(true);
			// A single entity is reused for every game. Its groupIdx is cleared for each game, so
			// only slot games get a group.
			OperatorGamesVO entity = new OperatorGamesVO();
			entity.setOpIdx(opIdx);

			OperatorVO operatorVO = operatorDao.selectByIndex(opIdx);
			List<SlotGroupVO> slotGroupList = slotGroupService.selectByOperator(operatorVO.getIdx());
			// An operator with no slot groups gets default groups created, and the list is read
			// again so the first group can be assigned to slot games.
			if (slotGroupList.size() == 0) {
				slotGroupService.insertDefaultByOperator(operatorVO);
				slotGroupList = slotGroupService.selectByOperator(operatorVO.getIdx());
			}

			for (Integer gameIdx : gameIdxs) {
				// group_idx 는 기본 값
				entity.setGroupIdx(null);
				// The game type is looked up only when groups exist. Without groups, every game,
				// slot or not, is inserted with a null groupIdx after the error is logged.
				if (slotGroupList.size() > 0) {
					GameInfoVO gameInfoVO = gameInfoDao.selectByIndex(gameIdx);
					// A slot game takes the first group's idx. A slot game whose infoConfigId has
					// no config is skipped, and its index plus " Config is not registered. " is
					// added to the message.
					if (GameInfoType.SLOT.getCode().equalsIgnoreCase(gameInfoVO.getInfoType())) {
						entity.setGroupIdx(slotGroupList.get(0).getIdx());

						// 해당 config 가 있는지 체크
						GameConfigVO gameConfigVO = gameConfigService.selectByConfigId(gameInfoVO.getInfoConfigId());
						if (gameConfigVO == null) {
							logger.error("failed to find gameConfigVO.  " + operatorVO.toString() + "  " + gameInfoVO.toString());
							errorMessage = errorMessage + gameIdx + " Config is not registered. ";
							continue;
						}
					}
				} else {
					logger.error("failed to find slotGroupVO.  " + operatorVO.toString());
				}
				// Set only after the checks, so a game skipped by continue never reaches the
				// insert with its index.
				entity.setGameIdx(gameIdx);

				boolean isInsert = false;
				try {
					isInsert = operatorGamesDao.insert(entity);
				} catch (DuplicateKeyException de) {
					errorMessage = errorMessage + gameIdx + " Duplicate";
					continue;
				}

				if (isInsert == false) {
					errorMessage = errorMessage + gameIdx + " Insert Fail";
				}
			}
			result.setMessage(errorMessage);
			return result;
		} catch (Exception e) {
			result.setResult(false);
			result.setMessage(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public AjaxResultMessage deletesToAjaxResult(List<Integer> idxs) {
		AjaxResultMessage result = new AjaxResultMessage();
		String errorMessage = "";
		try {
			result.setResult(true);
			for (Integer idx : idxs) {
				boolean isDelete = operatorGamesDao.deleteByIndex(idx);
				if (isDelete == false) {
					result.setResult(false);
					errorMessage = errorMessage + idx + " Delete Fail";
				}
			}
			result.setMessage(errorMessage);
			return result;
		} catch (Exception e) {
			result.setResult(false);
			result.setMessage(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public OperatorGamesVO selectByOpGame(Integer opIdx, Integer gameIdx) {
		try {
			return operatorGamesDao.selectByOpGame(opIdx, gameIdx);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	/**
	 * This method and the two after it call the DAO without the try block, so DAO exceptions reach
	 * the caller without being wrapped.
	 */
	@Override
	public List<OperatorGamesVO> selectByOp(Integer opIdx) {
		return operatorGamesDao.selectByOp(opIdx);
	}

	@Override
	public List<OperatorGamesVO> selectByOpGroup(Integer opIdx, Integer groupIdx) {
		return operatorGamesDao.selectByOpGroup(opIdx, groupIdx);
	}

	@Override
	public boolean updateGroupIdxByOpChannelGame(Integer opIdx, Integer idx, Integer groupIdx) {
		return operatorGamesDao.updateGroupIdxByOpChannelGame(opIdx, idx, groupIdx);
	}

	@Override
	public OperatorGamesVO getOperatorGame(String opId, String infoName) {
		try {
			Map<String, Object> opParam = new HashMap<String, Object>();
			opParam.put("opId", opId);
			List<OperatorVO> opList = operatorDao.selectBySearch(opParam);
			if (opList.size() != 1) {
				logger.error(XUtilTools.getExceptionMark() + "cannot select operator by opID,  searched : " + opList.size());
				return null;
			}

			Map<String, Object> gameInfoParam = new HashMap<String, Object>();
			gameInfoParam.put("infoName", infoName);
			List<GameInfoVO> gameInfoList = gameInfoDao.selectBySearch(gameInfoParam);
			if (gameInfoList.size() != 1) {
				logger.error(XUtilTools.getExceptionMark() + "cannot select gameInfo by opID,  searched : " + gameInfoList.size());
				return null;
			}

			Map<String, Object> searchParam = new HashMap<String, Object>();
			searchParam.put("opIdx", opList.get(0).getIdx());
			searchParam.put("gameIdx", gameInfoList.get(0).getIdx());

			List<OperatorGamesVO> list = operatorGamesDao.selectBySearch(searchParam);
			if (list.size() <= 0) {
				return null;
			}

			return list.get(0);
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "getOperatorGame() : " + e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
}
