/*
 * Records suspensions and lifts of suspensions for admin accounts, channels, operators, games,
 * users, rooms and pairs of these, and keeps the affected entities and room lists in step. Each
 * exclude method inserts one ExcludeVO through ExcludeDao with state B or U. For channels,
 * operators, games and users it then loads the target, flips its state and saves it. It ends by
 * asking GameRoomService to refresh room states. Being transactional, each call runs in one
 * transaction, so a runtime exception from a later step rolls back the record inserted first. The
 * other methods pass CRUD calls to the DAO or build paged search results for an AxisjGrid.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.ExcludeDao;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.OperatorState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.ExcludeVO;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.model.type.ExcludeStateType;
import com.raltatro.game.server.common.model.type.ExcludeTargetType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.game.GameRoomService;
import com.raltatro.game.server.common.service.system.ChannelService;
import com.raltatro.game.server.common.service.system.ExcludeService;
import com.raltatro.game.server.common.service.system.OperatorService;
import com.raltatro.game.server.common.service.system.UserService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 제외 정보 처리 출력 담당 <br>
 * ADMIN 계정, 채널, 운영사, 게임, 유저, 본사방, 본사방 소속 유저 등이 대상이 될 수 있다. <br>
 */
@Service
@Transactional
public class ExcludeServiceImpl implements ExcludeService {

	/**
	 * Used only by the paging and grid methods, to log an exception before it is rethrown.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Services whose entities and room lists are changed after each exclusion record is written.
	 * Spring injects them, so the class only works when obtained as a bean and not when
	 * constructed with new.
	 */
	@Autowired
	private OperatorService operatorService;
	@Autowired
	private ChannelService channelService;
	@Autowired
	private GameRoomService gameRoomService;
	@Autowired
	private GameInfoService gameInfoService;
	@Autowired
	private UserService userService;

	/**
	 * Holds the exclusion history; every exclude method inserts through it before calling any
	 * other service.
	 */
	@Autowired
	private ExcludeDao excludeDao;

	/**
	 * ADMIN 계정을 정지시킨다.
	 */
	@Override
	public boolean excludeAdmin(Boolean isExclude, Integer targetAdminIdx, Integer requestAdminIdx, String targetName,
			String desc) {
		// ADMIN 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type A marks an admin target; only the exclusion record is written, and no admin entity
		// state is changed by this method.
		excludeVO.setExcludeType(ExcludeTargetType.A);
		excludeVO.setExcludeTargetIdx(targetAdminIdx);
		excludeVO.setExcludeAdminIdx(requestAdminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		// isExclude is unboxed here, so a null argument throws NullPointerException before
		// anything is written. True records state B and false records state U, so lifting a
		// suspension adds a new row rather than changing the earlier one.
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// Always true once the insert returns; a failure shows up only as an exception.
		return true;
	}

	/**
	 * 채널을 정지시킨다.
	 */
	@Override
	public boolean excludeChannel(Boolean isExclude, Integer channelIdx, Integer requestAdminIdx, String targetName,
			String desc) {
		// 채널 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type C marks a channel target; the same channel index is reused below to load the
		// channel and to refresh its rooms.
		excludeVO.setExcludeType(ExcludeTargetType.C);
		excludeVO.setExcludeTargetIdx(channelIdx);
		excludeVO.setExcludeAdminIdx(requestAdminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 해당 채널 사용금지 처리
		ChannelVO channelVO = channelService.selectFromDatabaseByChannelIdx(channelIdx);
		// The channel is read back through selectFromDatabaseByChannelIdx and its state set to
		// match the record: C when excluding, O when restoring; e.g. isExclude false gives O.
		if (isExclude) {
			channelVO.setChannelState(ChannelStateType.C);
		} else {
			channelVO.setChannelState(ChannelStateType.O);
		}
		// The save finishes before the room-list refresh below starts, so the refresh runs after
		// the channel state has changed.
		channelService.updateChannel(channelVO, true);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByChannel(isExclude, channelIdx);

		return true;
	}

	/**
	 * 운영사를 정지시킨다.
	 */
	@Override
	public boolean excludeOperator(Boolean isExclude, Integer opIdx, Integer adminIdx, String targetName, String desc) {
		// 운영사 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type O marks an operator target.
		excludeVO.setExcludeType(ExcludeTargetType.O);
		excludeVO.setExcludeTargetIdx(opIdx);
		excludeVO.setExcludeAdminIdx(adminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 해당 운영사 사용금지 처리
		OperatorVO operatorVO = operatorService.select(opIdx);
		// The operator loaded by opIdx is given state B or U, matching the
		// exclusion state written above.
		if (isExclude) {
			operatorVO.setOpState(OperatorState.B);
		} else {
			operatorVO.setOpState(OperatorState.U);
		}
		// Saved before the room refresh, so the operator state and the room list change inside the
		// same transaction.
		operatorService.update(operatorVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByOperator(isExclude, opIdx);

		return true;
	}

	/**
	 * 게임을 정지시킨다.
	 */
	@Override
	public boolean excludeGame(Boolean isExclude, Integer gameIdx, Integer adminIdx, String targetName, String desc) {
		// 게임 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		excludeVO.setExcludeType(ExcludeTargetType.G);
		excludeVO.setExcludeTargetIdx(gameIdx);
		excludeVO.setExcludeAdminIdx(adminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 해당 게임 사용금지 처리
		GameInfoVO gameInfoVO = gameInfoService.select(gameIdx);
		// The game info loaded by gameIdx gets state B or U, mirroring the exclusion state.
		if (isExclude) {
			gameInfoVO.setInfoState(GameInfoState.B);
		} else {
			gameInfoVO.setInfoState(GameInfoState.U);
		}
		gameInfoService.update(gameInfoVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByGame(isExclude, gameIdx);

		return true;
	}

	/**
	 * 유저를 정지시킨다.
	 */
	@Override
	public boolean excludeUser(Boolean isExclude, Integer userIdx, Integer adminIdx, String targetName, String desc) {

		// 유저 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type U marks a user target.
		excludeVO.setExcludeType(ExcludeTargetType.U);
		excludeVO.setExcludeTargetIdx(userIdx);
		excludeVO.setExcludeAdminIdx(adminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 해당 유저 사용금지 처리
		UserVO userVO = userService.select(userIdx);
		// User state uses its own values: BLOCKED when excluding and AVAILABLE when restoring.
		if (isExclude) {
			userVO.setUserState(UserState.BLOCKED);
		} else {
			userVO.setUserState(UserState.AVAILABLE);
		}
		userService.update(userVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByUser(isExclude, userIdx);

		return true;
	}

	/**
	 * 본사방을 정지시킨다.
	 */
	@Override
	public boolean excludeRoom(Boolean isExclude, Integer roomIdx, Integer adminIdx, String targetName, String desc) {

		// 방 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Room exclusion writes only the record and refreshes rooms; no room entity is loaded or
		// saved here.
		excludeVO.setExcludeType(ExcludeTargetType.R);
		excludeVO.setExcludeTargetIdx(roomIdx);
		excludeVO.setExcludeAdminIdx(adminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByRoom(isExclude, roomIdx);

		return true;
	}

	/**
	 * 채널별 게임방을 정지시킨다. (채널 별로 동일한 방을 비활성화 시킨다.)
	 */
	@Override
	public boolean excludeChannelGame(Boolean isExclude, Integer channelIdx, Integer gameIdx, Integer requestAdminIdx,
			String targetName, String desc) {

		// 채널별 게임 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type CG pairs a channel with a game, and the channel index goes into the target index.
		excludeVO.setExcludeType(ExcludeTargetType.CG);
		excludeVO.setExcludeTargetIdx(channelIdx);
		excludeVO.setExcludeSubIdx(gameIdx);
		excludeVO.setExcludeAdminIdx(requestAdminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByChannelGame(isExclude, channelIdx, gameIdx);

		return true;

	}

	/**
	 * 운영사별 게임방을 정지시킨다. (운영사 별로 동일한 방을 비활성화 시킨다.)
	 */
	@Override
	public boolean excludeOperatorGame(Boolean isExclude, Integer opIdx, Integer gameIdx, Integer requestAdminIdx,
			String targetName, String desc) {

		// 운영사별 게임 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type OG pairs an operator with a game; as with CG, only the record and the room refresh
		// are touched.
		excludeVO.setExcludeType(ExcludeTargetType.OG);
		excludeVO.setExcludeTargetIdx(opIdx);
		excludeVO.setExcludeSubIdx(gameIdx);
		excludeVO.setExcludeAdminIdx(requestAdminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByOperatorGame(isExclude, opIdx, gameIdx);

		return true;
	}

	/**
	 * 본사 방 별 유저를 정지시킨다.
	 */
	@Override
	public boolean excludeRoomUser(Boolean isExclude, Integer roomIdx, Integer userIdx, Integer requestAdminIdx,
			String targetName, String desc) {

		// 방별 유저 대상 제외조건 추가
		ExcludeVO excludeVO = new ExcludeVO();
		// Type RU pairs a room with a user, and the room index goes into the target index.
		excludeVO.setExcludeType(ExcludeTargetType.RU);
		excludeVO.setExcludeTargetIdx(roomIdx);
		excludeVO.setExcludeSubIdx(userIdx);
		excludeVO.setExcludeAdminIdx(requestAdminIdx);
		excludeVO.setExcludeTargetName(targetName);
		excludeVO.setExcludeDesc(desc);
		if (isExclude) {
			excludeVO.setExcludeState(ExcludeStateType.B);
		} else {
			excludeVO.setExcludeState(ExcludeStateType.U);
		}
		excludeDao.insert(excludeVO);

		// 방목록 업데이트
		gameRoomService.updateRoomStateExcludedByRoomUser(isExclude, roomIdx, userIdx);

		return true;
	}

	/**
	 * Pass-through to the DAO, with no exclusion state logic and no room refresh.
	 */
	@Override
	public boolean insert(ExcludeVO excludeVO) {
		return excludeDao.insert(excludeVO);
	}

	@Override
	public ExcludeVO select(Integer index) {
		return excludeDao.selectByIndex(index);
	}

	/**
	 * 모든 데이타를 가져옵니다.
	 * @return List<ExcludeVO>
	 */
	public List<ExcludeVO> selectAll() {
		return excludeDao.selectAll();
	}

	@Override
	public List<ExcludeVO> selectBySearch(Map<String, Object> map) {
		return excludeDao.selectBySearch(map);	
	}
	
	/**
	 * Counts the matches first so PagingManager can place the requested page within the total,
	 * then fetches that page with the same map.
	 */
	public PagingData selectPagingBySearch(Map<String, Object> map) {
		try {
			
			int totalRecode = excludeDao.countBySearch(map);
			
			// pageNo and pageSize must be in the map as numeric strings. A missing or non-numeric
			// value throws, and the catch below logs it and rethrows it as CommonServiceException.
			int pageNumber = Integer.valueOf((String)map.get("pageNo"));
			int pageSize = Integer.valueOf((String)map.get("pageSize"));
			
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			
			// The computed row bounds are written into the caller's map, so the following
			// selectBySearch sees them and the caller's map keeps them afterwards.
			map.put("startRow", pagingData.getStartRow());
			map.put("endRow", pagingData.getPageSize());
			
			List<ExcludeVO> list = excludeDao.selectBySearch(map);
			
			pagingData.setObject(list);
			// The count of rows actually returned for this page, kept apart from the total used
			// for paging.
			pagingData.setCurrentPageRowCount(list.size());
				
			return pagingData;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(ExcludeVO excludeVO) {
		return excludeDao.update(excludeVO);
	}

	public boolean delete(Integer index) {
			return excludeDao.deleteByIndex(index);
	}
	
	/**
	 * 검색 조건에 맞는 목록을 AxisjGrid 형식으로 반환한다.
	 * @return AxisjGridData
	 */
	@Override
	public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
		try {
			// Forces the sort to idx descending, overwriting any order the caller put in params.
			// The same map is then passed on and also receives the paging bounds.
			params.put("orderColumn", "idx");
			params.put("order", "desc");
			
			PagingData pagingData = selectPagingBySearch(params);
		
			// The paged result, including its row list, is converted into the grid's response
			// shape.
			AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
			return result;
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

}
