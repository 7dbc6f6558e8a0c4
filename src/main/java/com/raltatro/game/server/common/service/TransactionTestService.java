/*
 * Inserts two fixed user records through UserDao inside the transaction that the class-level
 * @Transactional opens around each public call. The catch block swallows the exception, so Spring
 * would see a normal return and commit. For that reason the handler marks the current transaction
 * rollback-only itself, which discards the first insert too.
 */
package com.raltatro.game.server.common.service;

import com.raltatro.game.server.common.dao.system.UserDao;
import com.raltatro.game.server.common.model.UserState;
import com.raltatro.game.server.common.model.system.UserVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Both inserts run in one transaction: true when both are stored, false when one fails, which is
 * logged and rolls back the other as well.
 */
@Service
@Transactional()
public class TransactionTestService {
	
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private UserDao userDao;
	
	
	public boolean testTransaction() {
		boolean result = false;
		try {	
				UserVO user = new UserVO();
				user.setUserOpIdx(1);
				user.setUserId("test123");
				user.setUserPwd("test123");
				user.setUserName("test");
				user.setUserNick("test123");
				user.setUserState(UserState.AVAILABLE);
				
				UserVO user2 = new UserVO();
				user2.setUserOpIdx(1);
				user2.setUserId("test124");
				user2.setUserPwd("test124");
				user2.setUserName("test124");
				user2.setUserNick("test124");
				user2.setUserState(UserState.AVAILABLE);
				
				// If this first insert succeeds and the second throws, the row written here is
				// undone only by the rollback-only mark in the catch block.
				userDao.insert(user);
				userDao.insert(user2);
				result = true;
		} catch(Exception e) {
			logger.error("test transaction failed, rolled back : " + e.getMessage());
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return result;
	}
	
	
	
}
