/*
 * Manages game tickets identified by a ticket key and tracks their use state through
 * GameTicketUsedType values N, O and U. Validation looks for exactly one ticket matching user,
 * game, key and state N. Using a ticket validates it and then marks it U, and opening moves a
 * ticket in state N or O to O. Tearing marks a ticket U either only when it is open or whenever it
 * is not already used. Overloads taking a game name first resolve it to a game index through
 * GameInfoService and return false when no game matches. DAO failures are rethrown as
 * CommonServiceException, and each public method runs in a Spring transaction.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.GameTicketDao;
import com.raltatro.game.server.common.model.game.GameInfoVO;
import com.raltatro.game.server.common.model.system.GameTicketVO;
import com.raltatro.game.server.common.model.type.GameTicketUsedType;
import com.raltatro.game.server.common.service.game.GameInfoService;
import com.raltatro.game.server.common.service.system.GameTicketService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GameTicketServiceImpl implements GameTicketService {
	
	private final Logger logger = LoggerFactory.getLogger(getClass());

	
	@Autowired
	private GameTicketDao gameTicketDao;
	
	/**
	 * Used only to turn a game name into its index for the name-based overloads.
	 */
	@Autowired
	private GameInfoService gameInfoService;

	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameTicketService#insert(com.raltatro.game.server.common.model.system.GameTicketVO)
	 */
	@Override
	public boolean insert(GameTicketVO entity) {
		// DAO calls in this class are wrapped so callers see only CommonServiceException, with the
		// original exception as its cause.
		try {
			
			return gameTicketDao.insert(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameTicketService#select(java.lang.Integer)
	 */
	@Override
	public GameTicketVO select(Integer index) {
		try {
			return gameTicketDao.selectByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	public List<GameTicketVO> selectAll() {
		try {
			
			return gameTicketDao.selectAll();
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameTicketService#selectBySearch(java.util.Map)
	 */
	@Override
	public List<GameTicketVO> selectBySearch(Map<String, Object> parameter) {
		try {
			
			return gameTicketDao.selectBySearch(parameter);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	public PagingData selectPagingBySearch(Map<String,Object> parameter) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.raltatro.game.server.common.service.system.GameTicketService#update(com.raltatro.game.server.common.model.system.GameTicketVO)
	 */
	@Override
	public boolean update(GameTicketVO entity) {
		try {
			
			return gameTicketDao.update(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	public boolean delete(Integer index) {
		try {
			
			return gameTicketDao.deleteByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean validationTicket(Integer userIdx, String gameName, String ticketKey) {
		try {
			// A null result means no game has that name; the call then logs and returns false
			// instead of throwing.
			GameInfoVO game = gameInfoService.selectByGameName(gameName);
			
			if(game != null) {
				return validationTicket(userIdx, game.getIdx(), ticketKey);
			}
			logger.error("failed to find game.  gameName : " + gameName);
			
			return false;
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean validationTicket(Integer userIdx, Integer gameIdx, String ticketKey) {
		try {
			// Matches on user, game, key and state N together, so a ticket held by another user or
			// game, or one already in O or U, fails.
			HashMap<String, Object> params = new HashMap<>();
			params.put("userIdx", userIdx);
			params.put("gameIdx", gameIdx);
			params.put("ticketKey", ticketKey);
			// The enum constant itself goes into the search map, whereas the updates below pass
			// its code.
			params.put("ticketUsed", GameTicketUsedType.N);
			
			List<GameTicketVO> gameTicket = gameTicketDao.selectBySearch(params);
			// Exactly one row counts as valid; zero rows, or several rows for the same key, give
			// false.
			if(gameTicket.size() != 1) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean useTicket(Integer userIdx, String gameName, String ticketKey) {
		try {
			GameInfoVO gameInfoVO = gameInfoService.selectByGameName(gameName);
			
			if(gameInfoVO != null) {
				return useTicket(userIdx, gameInfoVO.getIdx(), ticketKey);
			}
			
			logger.error("failed to find game.  gameName : " + gameName);
			
			return false;
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	@Override
	public boolean useTicket(Integer userIdx, Integer gameIdx, String ticketKey) {
		try {
			if(validationTicket(userIdx, gameIdx, ticketKey)) {
				// The update is keyed by the ticket key alone, because validation has already
				// matched the user and game, and it moves the ticket to U.
				return gameTicketDao.updateGameTicketUse(ticketKey, GameTicketUsedType.U.getCode());
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
	@Override
	public GameTicketVO selectGameTicket(String ticketKey) {
		try {
			HashMap<String, Object> params = new HashMap<>();
			// Searches by key alone, with no user, game or state filter.
			params.put("ticketKey", ticketKey);
			
			List<GameTicketVO> gameTickets = gameTicketDao.selectBySearch(params);
			// Anything other than one match is logged and gives null, which callers such as
			// openTicket treat as failure.
			if(gameTickets.size() == 1) {
				return gameTickets.get(0);
			} else {
				logger.error("failed to find gameTicket.  ticketKey : " + ticketKey);
				
				return null;
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean openTicket(Integer userIdx, Integer gameIdx, String ticketKey) {
		try {
			// 티켓 상태 체크
			GameTicketVO gameTicketVO = selectGameTicket(ticketKey);
			if(gameTicketVO == null) {
				return false;
			}
			
			// An open ticket may be opened again, which rewrites O; a ticket in any other state,
			// such as U, is refused with false.
			if(gameTicketVO.getTicketUsed() == GameTicketUsedType.O || 
					gameTicketVO.getTicketUsed() == GameTicketUsedType.N) {
				return gameTicketDao.updateGameTicketUse(ticketKey, GameTicketUsedType.O.getCode());
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean tearTicket(Integer userIdx, Integer gameIdx, String ticketKey, boolean tearOpenedTicketOnly) {
		try {
			// With tearOpenedTicketOnly true, only a ticket in state O for this user and game is
			// marked U; e.g. a ticket still in N returns false.
			if(tearOpenedTicketOnly) {
				// 열려진 티켓에 한에서 체크
				if(checkTicketState(userIdx, gameIdx, ticketKey, GameTicketUsedType.O)) {
					return gameTicketDao.updateGameTicketUse(ticketKey, GameTicketUsedType.U.getCode());
				} else {
					return false;
				}
			} else {
				// 이미 사용된 티켓 체크
				if(checkTicketState(userIdx, gameIdx, ticketKey, GameTicketUsedType.U)) {
					return false;
				} else {
					return gameTicketDao.updateGameTicketUse(ticketKey, GameTicketUsedType.U.getCode());
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean checkTicketState(Integer userIdx, Integer gameIdx, String ticketKey, GameTicketUsedType state) {
		try {
			HashMap<String, Object> params = new HashMap<>();
			params.put("userIdx", userIdx);
			params.put("gameIdx", gameIdx);
			params.put("ticketKey", ticketKey);
			params.put("ticketUsed", state);
			
			List<GameTicketVO> gameTicket = gameTicketDao.selectBySearch(params);
			if(gameTicket.size() != 1) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	
}
