/*
 * Keeps an in-memory cache of channels keyed by channel idx, and answers channel, channel-game and
 * channel-operator lookups from that cache. Each cached ChannelVO holds its own lists of game
 * links and operator links. Data enters through synchronizeChannelByDatabase(String), which loads
 * one server tag's channels and then their links, or through addChannel, which stores one channel
 * and then loads its links. Rows that are already cached are updated in place with overWriteData,
 * so objects already handed to callers see the new values. A link can only be added once its
 * channel is in the map. Most methods catch every exception, log it and return null or false, so
 * callers must check for those values.
 */
package com.raltatro.game.server.common.manager;

import com.raltatro.game.server.common.dao.system.ChannelDao;
import com.raltatro.game.server.common.model.GameInfoState;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;
import com.raltatro.game.server.common.model.system.ChannelVO;
import com.raltatro.game.server.common.model.system.OperatorGamesVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.model.type.ChannelOperatorStateType;
import com.raltatro.game.server.common.model.type.ChannelStateType;
import com.raltatro.game.server.common.service.system.ChannelGamesService;
import com.raltatro.game.server.common.service.system.ChannelOperatorsService;
import com.raltatro.game.server.common.service.system.OperatorGamesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChannelManagerV2 {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired ChannelDao channelDao;
	@Autowired OperatorGamesService operatorGamesService;
	@Autowired ChannelGamesService channelGamesService;
	@Autowired ChannelOperatorsService channelOperatorsService;

	/**
	 * Keys are ChannelVO.getIdx(), and the values are the same objects returned to callers.
	 * Entries leave the map only through removeChannel; a sync never drops channels or links that
	 * are missing from the database.
	 */
	private HashMap<Integer, ChannelVO> channelHashMap = new HashMap<>();

	/**
	 * This is a cache-only lookup. It returns null for an unknown idx and for a null key, and it
	 * never queries the database.
	 */
	public ChannelVO selectChannelBy(Integer channelIdx) {
		try {
			return channelHashMap.get(channelIdx);
		} catch (Exception e) {
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * The database is used only to turn the server tag and channel name into an idx; the result
	 * still comes from the cache. A channel that exists in the database but has not been added yet
	 * yields null.
	 */
	public ChannelVO selectChannelByServerTagChannelName(String serverTag, String channelName) {
		try {
			ChannelVO channelVO = channelDao.selectByServerTagChannelName(serverTag, channelName);
			if (channelVO == null) return null;
			return channelHashMap.get(channelVO.getIdx());
		} catch (Exception e) {
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * This scans every cached channel. A channel with a null server tag throws inside the loop,
	 * and the catch then returns null for the whole call instead of a partial list.
	 */
	public List<ChannelVO> selectChannelByServerTag(String serverTag) {
		try {
			List<ChannelVO> result = new ArrayList<ChannelVO>();
			for (Integer key : channelHashMap.keySet()) {
				ChannelVO selected = channelHashMap.get(key);
				if (selected == null) continue;
				if (selected.getServerTag().equals(serverTag)) {
					result.add(selected);
				}
			}
			return result;
		} catch (Exception e) {
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * A BLOCKED user gets an empty list, and an exception gets null. For example, with an opIdx of
	 * 7 and links (channel 3, op 7, state O) and (channel 5, op 7, other state), channelIdxList
	 * becomes [3]. Channel 3 is then returned only if its own state is O, and channel 5 is never
	 * returned.
	 */
	public List<ChannelVO> selectChannelListByUser(UserVO userVO) {
		try {
			List<ChannelVO> result = new ArrayList<ChannelVO>();
			if (userVO.getUserState() != UserState.BLOCKED) {
				List<ChannelOperatorsVO> channelOperatorsVOList = selectChannelOperatorsByOpIdx(userVO.getUserOpIdx());
				List<Integer> channelIdxList = new ArrayList<>();
				for (ChannelOperatorsVO item : channelOperatorsVOList) {
					if (item.getState() == ChannelOperatorStateType.O) {
						if (!item.getOpIdx().equals(userVO.getUserOpIdx())) continue;
						channelIdxList.add(item.getChannelIdx());
					}
				}
				for (Integer key : channelHashMap.keySet()) {
					ChannelVO selected = channelHashMap.get(key);
					if (selected == null) continue;
					// 채널이 오픈인 상태
					if (selected.getChannelState() == ChannelStateType.O) {
						// 유저의 채널 목록 리스트에 속해 있는경우
						if (channelIdxList.contains(key)) {
							result.add(selected);
						}
					}
				}
			}
			return result;
		} catch (Exception e) {
			logger.error(e.getMessage());
			return null;
		}
	}

	/**
	 * A duplicate idx is rejected and the cached object is kept. The channel must be put into the
	 * map before the sync call, because the sync and addChannelGame/addChannelOperator find the
	 * channel through the map. The sync's result is ignored, so this returns true even if loading
	 * the links failed.
	 */
	public boolean addChannel(ChannelVO input) {
		try {
			if (channelHashMap.containsKey(input.getIdx())) {
				logger.error("channel already exists on manager.  input : " + input.toString());
				return false;
			}
			channelHashMap.put(input.getIdx(), input);
			// Because the argument is an Integer idx, this resolves to the per-channel overload
			// rather than the serverTag overload, and loads only this channel's games and
			// operators.
			synchronizeChannelByDatabase(input.getIdx());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Removing a channel drops its game and operator lists with it; an unknown idx is only logged.
	 */
	public void removeChannel(int channelIdx) {
		try {
			if (channelHashMap.containsKey(channelIdx)) {
				channelHashMap.remove(channelIdx);
			} else {
				logger.error("channel not exists on manager.  channelIdx : " + channelIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A channel that is new here goes through addChannel, which already loads its links per
	 * channel. Steps 2 and 3 then reload all links; each link is found again and overwritten in
	 * place, so it is not duplicated. The method returns true even when some adds return false.
	 */
	public boolean synchronizeChannelByDatabase(String serverTag) {
		try {
			List<Integer> channelIdxList = new ArrayList<>();
			// 0. get channel list from database
			List<ChannelVO> list = channelDao.selectByServerTag(serverTag);
			for (ChannelVO newItem : list) {

				channelIdxList.add(newItem.getIdx());

				// Because selectChannelBy reads only the cache, this result alone decides between
				// add and overwrite.
				ChannelVO itemOnManager = selectChannelBy(newItem.getIdx());
				// 1-1. channel not exists
				if (itemOnManager == null) {
					addChannel(newItem);
				}
				// 1-2. channel exists
				else {
					itemOnManager.overWriteData(newItem);
				}
			}

			// 2. get channel game list from database
			List<ChannelGamesVO> channelGamesVOList = channelGamesService.selectAll();
			for (ChannelGamesVO item : channelGamesVOList) {

				// Links whose channel is not in this server tag's list are skipped, even if that
				// channel is cached under another tag.
				if (channelIdxList.contains(item.getChannelIdx())) {
					ChannelGamesVO selected = selectChannelGame(item.getChannelIdx(), item.getGameIdx());
					if (selected == null) {
						addChannelGame(item);
					} else {
						selected.overWriteData(item);
					}
				}
			}

			// 3. get channel operator list from database
			List<ChannelOperatorsVO> channelOperatorsVOList = channelOperatorsService.selectAll();
			for (ChannelOperatorsVO item : channelOperatorsVOList) {

				if (channelIdxList.contains(item.getChannelIdx())) {
					ChannelOperatorsVO selected = selectChannelOperator(item.getChannelIdx(), item.getOpIdx());
					if (selected == null) {
						addChannelOperator(item);
					} else {
						selected.overWriteData(item);
					}
				}
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The channel must already be cached, or the method returns false before touching the
	 * services. Rows are filtered again by channelIdx, so only links for this channel are added or
	 * overwritten.
	 */
	public boolean synchronizeChannelByDatabase(Integer channelIdx) {
		try {
			ChannelVO channelVO = selectChannelBy(channelIdx);
			if (channelVO == null) return false;
			List<ChannelGamesVO> channelGamesVOList = channelGamesService.selectByChannel(channelIdx);
			for (ChannelGamesVO item : channelGamesVOList) {

				if (item.getChannelIdx().equals(channelIdx)) {
					ChannelGamesVO selected = selectChannelGame(item.getChannelIdx(), item.getGameIdx());
					if (selected == null) {
						addChannelGame(item);
					} else {
						selected.overWriteData(item);
					}
				}
			}
			// 3. get channel operator list from database
			List<ChannelOperatorsVO> channelOperatorsVOList = channelOperatorsService.selectByChannel(channelIdx);
			for (ChannelOperatorsVO item : channelOperatorsVOList) {

				if (item.getChannelIdx().equals(channelIdx)) {
					ChannelOperatorsVO selected = selectChannelOperator(item.getChannelIdx(), item.getOpIdx());
					if (selected == null) {
						addChannelOperator(item);
					} else {
						selected.overWriteData(item);
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Entries are unique by (gameIdx, channelIdx). A duplicate returns true just like a real add,
	 * and the existing object stays in the list rather than the input. A missing list is created
	 * and stored back on the channel, so later adds see the same list.
	 */
	public boolean addChannelGame(ChannelGamesVO input) {
		try {
			ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
			if (channelVO == null) {
				logger.error("addChannelGame() : channel not found.  input : " + input.toString());
				logger.error(channelHashMap.toString());
				return false;
			}
			List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
			if (list == null) {
				list = new ArrayList<>();
				channelVO.setChannelGamesVOList(list);
			}
			boolean isExist = false;
			for (ChannelGamesVO item : list) {
				if (item.getGameIdx().equals(input.getGameIdx()) && item.getChannelIdx().equals(input.getChannelIdx())) {
					isExist = true;
					break;
				}
			}
			if (isExist) {
				logger.info("game is already in list.  ignore.  input : " + input.toString());
				return true;
			}
			list.add(input);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * This only updates an existing link and never inserts one. A null gameIdx is unboxed to int
	 * for the overload call and throws, and the catch returns false.
	 */
	public boolean updateChannelGameData(ChannelGamesVO input) {
		try {
			ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
			if (channelVO == null) {
				logger.error("updateChannelGameData() : channel not found.  input : " + input.toString());
				logger.error(channelHashMap.toString());
				return false;
			}
			ChannelGamesVO selected = selectChannelGame(channelVO, input.getGameIdx());
			if (selected == null) {
				logger.error("data not exists.  input : " + input.toString());
				return false;
			}
			selected.overWriteData(input);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public ChannelGamesVO selectChannelGame(Integer channelIdx, Integer gameIdx) {
		try {
			ChannelVO channelVO = selectChannelBy(channelIdx);
			if (channelVO == null) {
				logger.error("selectChannelGame() : channel not found.  channelIdx : " + channelIdx + ".  gameIdx : " + gameIdx);
				logger.error(channelHashMap.toString());
				return null;
			}
			return selectChannelGame(channelVO, gameIdx);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null list is treated as empty. The new list is local and is not stored, so this lookup
	 * never changes the channel. The first match is returned.
	 */
	public ChannelGamesVO selectChannelGame(ChannelVO channelVO, int gameIdx) {
		try {
			List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
			if (list == null) {
				list = new ArrayList<>();
			}
			for (ChannelGamesVO item : list) {
				if (item.getGameIdx().equals(gameIdx) && item.getChannelIdx().equals(channelVO.getIdx())) {
					return item;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This returns a new list, so adding to it does not change the cache. It returns null when the
	 * channel is not cached and an empty list when the channel has no games.
	 */
	public List<ChannelGamesVO> selectChannelGamesByChannelIdx(Integer channelIdx) {
		try {
			ChannelVO channelVO = selectChannelBy(channelIdx);
			if (channelVO == null) {
				logger.error("selectChannelGamesByChannelIdx() : channel not found.  channelIdx : " + channelIdx);
				logger.error(channelHashMap.toString());
				return null;
			}
			List<ChannelGamesVO> list = channelVO.getChannelGamesVOList();
			if (list == null) {
				list = new ArrayList<>();
			}
			List<ChannelGamesVO> returnList = new ArrayList<>();
			list.forEach(item -> {
				if (item.getChannelIdx().equals(channelVO.getIdx())) {
					returnList.add(item);
				}
			});
			return returnList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This checks every cached channel. Each channel adds at most one entry because
	 * selectChannelGame returns only its first match.
	 */
	public List<ChannelGamesVO> selectChannelGamesByGameIdx(Integer gameIdx) {
		try {
			List<ChannelGamesVO> returnList = new ArrayList<>();
			for (Map.Entry<Integer, ChannelVO> item : channelHashMap.entrySet()) {
				ChannelGamesVO selected = selectChannelGame(item.getValue(), gameIdx);
				if (selected != null) {
					returnList.add(selected);
				}
			}
			return returnList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This mirrors addChannelGame, keyed on (opIdx, channelIdx) and using the channel's operator
	 * list.
	 */
	public boolean addChannelOperator(ChannelOperatorsVO input) {
		try {
			ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
			if (channelVO == null) {
				logger.error("addChannelOperator() : channel not found.  input : " + input.toString());
				logger.error(channelHashMap.toString());
				return false;
			}
			List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
			if (list == null) {
				list = new ArrayList<>();
				channelVO.setChannelOperatorsVOList(list);
			}
			boolean isExist = false;
			for (ChannelOperatorsVO item : list) {
				if (item.getOpIdx().equals(input.getOpIdx()) && item.getChannelIdx().equals(input.getChannelIdx())) {
					isExist = true;
					break;
				}
			}
			if (isExist) {
				logger.info("operator is already in list.  ignore.  input : " + input.toString());
				return true;
			}
			list.add(input);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * This only updates an existing operator link and never inserts one. A channel or link that is
	 * not found is logged, and the method returns false.
	 */
	public boolean updateChannelOperatorData(ChannelOperatorsVO input) {
		try {
			ChannelVO channelVO = selectChannelBy(input.getChannelIdx());
			if (channelVO == null) {
				logger.error("updateChannelOperatorData() : channel not found.  input : " + input.toString());
				logger.error(channelHashMap.toString());
				return false;
			}
			ChannelOperatorsVO selected = selectChannelOperator(channelVO, input.getOpIdx());
			if (selected == null) {
				logger.error("channel operator not exists.  input : " + input.toString());
				return false;
			}
			selected.overWriteData(input);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public ChannelOperatorsVO selectChannelOperator(Integer channelIdx, Integer opIdx) {
		try {
			ChannelVO channelVO = selectChannelBy(channelIdx);
			if (channelVO == null) {
				logger.error("selectChannelOperator() : channel not found.  channelIdx : " + channelIdx + ".  opIdx : " + opIdx);
				logger.error(channelHashMap.toString());
				return null;
			}
			return selectChannelOperator(channelVO, opIdx);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The opIdx stays boxed here, so a null opIdx simply matches nothing instead of throwing.
	 */
	public ChannelOperatorsVO selectChannelOperator(ChannelVO channelVO, Integer opIdx) {
		try {
			List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
			if (list == null) {
				list = new ArrayList<>();
			}
			for (ChannelOperatorsVO item : list) {
				if (item.getOpIdx().equals(opIdx) && item.getChannelIdx().equals(channelVO.getIdx())) {
					return item;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Like the game version, this returns a new list: null when the channel is not cached and an
	 * empty list when the channel has no operators.
	 */
	public List<ChannelOperatorsVO> selectChannelOperatorsByChannelIdx(Integer channelIdx) {
		try {
			ChannelVO channelVO = selectChannelBy(channelIdx);
			if (channelVO == null) {
				logger.error("selectChannelOperatorsByChannelIdx() : channel not found.  channelIdx : " + channelIdx);
				logger.error(channelHashMap.toString());
				return null;
			}

			List<ChannelOperatorsVO> list = channelVO.getChannelOperatorsVOList();
			if (list == null) {
				list = new ArrayList<>();
			}
			List<ChannelOperatorsVO> returnList = new ArrayList<>();
			list.forEach(item -> {
				if (item.getChannelIdx().equals(channelVO.getIdx())) {
					returnList.add(item);
				}
			});
			return returnList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * selectChannelListByUser uses this method, and it returns at most one link per cached
	 * channel.
	 */
	public List<ChannelOperatorsVO> selectChannelOperatorsByOpIdx(Integer opIdx) {
		try {
			List<ChannelOperatorsVO> returnList = new ArrayList<>();
			for (Map.Entry<Integer, ChannelVO> item : channelHashMap.entrySet()) {
				ChannelOperatorsVO selected = selectChannelOperator(item.getValue(), opIdx);
				if (selected != null) {
					returnList.add(selected);
				}
			}
			return returnList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 채널내부의 사용자 접근가능한 게임 정보 리스트 반환
	 *  1. 특정채널에서 사용가능한 게임 리스트
	 *  2. 사용자 운영사에서 사용 가능한 게임 리스트
	 *  3. 1 + 2 유저가 사용가능한 게임리스트
	 *  4. 유저가 사용가능한 게임 리스트 중 게임정보 상태가 U 인 게임만 반환
	 */
	public List<GameInfoVO> getGameInfoListByChannelUser(Integer channelIdx, UserVO userVO) {
		// This returns null when the user's operator has no link to the channel, including when
		// the channel is not cached. The link's state is not checked here, unlike in
		// selectChannelListByUser.
		ChannelOperatorsVO channelOperatorsVO = selectChannelOperator(channelIdx, userVO.getUserOpIdx());
		return getGameInfoListByChannelUser(channelOperatorsVO, userVO);
	}
	/**
	 * There is no try/catch here. If the link's channel is not cached, channelGamesVOList is null
	 * and the loop below throws to the caller.
	 */
	public List<GameInfoVO> getGameInfoListByChannelUser(ChannelOperatorsVO channelOperatorsVO, UserVO userVO) {
		if (channelOperatorsVO == null) {
			return null;
		}

		List<GameInfoVO> result = new ArrayList<>();
		List<ChannelGamesVO> channelGamesVOList = selectChannelGamesByChannelIdx(channelOperatorsVO.getChannelIdx());
		// The operator's games are read through the service on every call, not from this cache.
		List<OperatorGamesVO> operatorGamesVOList = operatorGamesService.selectByOp(userVO.getUserOpIdx());
		// idx list
		List<Integer> gameIdxList = new ArrayList<>();
		for (OperatorGamesVO item : operatorGamesVOList) {
			gameIdxList.add(item.getGameIdx());
		}
		// For example, if the operator owns games [1, 2] and the channel has games [2, 3], with
		// game 2 in state U, the result is [game 2's info]. Game 3 is left out because the
		// operator does not own it.
		for (ChannelGamesVO item : channelGamesVOList) {
			// 유저 운영사 소유인 게임인 경우에만 추가
			if (gameIdxList.contains(item.getGameIdx())) {
				// 서비스 중인게임만 반환
				if (item.getGameInfo().getInfoState() == GameInfoState.U) {
					result.add(item.getGameInfo());
				}
			}
		}
		return result;
	}
}
