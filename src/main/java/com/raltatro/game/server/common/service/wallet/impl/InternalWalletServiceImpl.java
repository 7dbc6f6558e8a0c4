package com.raltatro.game.server.common.service.wallet.impl;

import com.raltatro.common.XUtilTools;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.request.wallet.ReqAddPointByTransfer;
import com.raltatro.game.server.common.model.request.wallet.ReqSubPointByTransfer;
import com.raltatro.game.server.common.model.response.wallet.ResAddPointByTransfer;
import com.raltatro.game.server.common.model.response.wallet.ResCancelRound;
import com.raltatro.game.server.common.model.response.wallet.ResCancelTransaction;
import com.raltatro.game.server.common.model.response.wallet.ResCredit;
import com.raltatro.game.server.common.model.response.wallet.ResDebit;
import com.raltatro.game.server.common.model.response.wallet.ResGetBalance;
import com.raltatro.game.server.common.model.response.wallet.ResGetBulkBalance;
import com.raltatro.game.server.common.model.response.wallet.ResGetBulkBalanceData;
import com.raltatro.game.server.common.model.response.wallet.ResSubPointByTransfer;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.model.system.UserVO;
import com.raltatro.game.server.common.service.system.TransactionsService;
import com.raltatro.game.server.common.service.system.UserService;
import com.raltatro.game.server.common.service.wallet.ExternalWalletService;
import com.raltatro.game.server.common.service.wallet.InternalWalletService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Wallet operations for operators whose balance lives in the user table. Debit, credit and the
 * cancel calls still go through ExternalWalletService first, which records the transaction row,
 * and this class then applies the point change and stores the wallet state on that row.
 */
@Service
public class InternalWalletServiceImpl implements InternalWalletService {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	@Autowired
	UserService userService;
	@Autowired
	TransactionsService transactionsService;
	@Autowired
	ExternalWalletService externalWalletService;

	@Override
	public ResGetBalance getBalance(int apiVersion, OperatorVO operatorVO, UserVO userVO) {
		//Output data
		ResGetBalance result = new ResGetBalance();
		//Server service code
		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR; 
		
		try {
			// Lookup is scoped to the operator as well as the user index, so a user index from
			// another operator ends as USER_NOT_EXIST.
			UserVO dbSearch = userService.selectByUserIdxOpIdx(userVO.getIdx(), operatorVO.getIdx());
			if(dbSearch == null) {
				rs = ResponseStateCode.USER_NOT_EXIST;
			} else {
				//set return data
				result.setPoint(dbSearch.getUserPoint());
				rs = ResponseStateCode.SUCCESS;
			}
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "getBalance() : exception : " + e.getMessage());
		}
		// Any exception leaves rs at INTERNAL_SERVER_ERROR, so the caller gets a state code rather
		// than an exception.
		if(rs != ResponseStateCode.SUCCESS)
			logger.error(XUtilTools.getExceptionMark() + "getBalance() : error : " + rs.getValue() + ", " + rs.getMessage());
		
		//set server service code, server service message
		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());
		return result;
	}//--getBalance()

	@Override
	public ResGetBulkBalance getBulkBalance(int apiVersion, OperatorVO operatorVO, List<UserVO> userVOList) {
		//Output data
		ResGetBulkBalance result = new ResGetBulkBalance();
		List<ResGetBulkBalanceData> dataArray = new ArrayList<>();
		result.setData(dataArray);
		//Server service code
		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR; 
		
		try {
			//check param 
			if(userVOList == null) {
				rs = ResponseStateCode.REQUIRED_FIELD_MISSING;
				throw new Exception("input userVOList:null");
			}
			//make list
			List<Integer> idxList = new ArrayList<>();
			for(UserVO item : userVOList)
				idxList.add(item.getIdx());

			// Only this operator's users found are returned, so the data list may be shorter than
			// the input; unknown indexes and other operators' users are dropped without an error entry.
			List<UserVO> searched = userService.getUserListByIdxList(idxList);
			for(UserVO item : searched) {
				if(!item.getUserOpIdx().equals(operatorVO.getIdx())) continue;
				ResGetBulkBalanceData resGetBulkBalanceData = new ResGetBulkBalanceData();
				resGetBulkBalanceData.setUserId(item.getUserId());
				resGetBulkBalanceData.setPoint(item.getUserPoint());
				dataArray.add(resGetBulkBalanceData);
			}
			rs = ResponseStateCode.SUCCESS;
		} catch (Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "getBulkBalance() : exception : " + e.getMessage());
		}
		if(rs != ResponseStateCode.SUCCESS)
			logger.error(XUtilTools.getExceptionMark() + "getBulkBalance() : error : " + rs.getValue() + ", " + rs.getMessage());
		
		//set server service code, server service message
		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());
		return result;
	}//--getBulkBalance()

	/**
	 * All steps share one database transaction. Failures are caught and marked rollback-only, so
	 * the method still returns a result with the error state code.
	 */
	@Transactional
	@Override
	public ResDebit debit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc,
			BigDecimal point, String gameName) {
		//Output data
		ResDebit result = this.externalWalletService.debitProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, trnDesc, point);
		//depending on whether the transaction has been responded to the external wallet
		if(result.getTrnWalletState() == 0) { 
			//it has a pending response from external wallet,  or it has been already processed.
			logger.info("debit() : response already exists.  do not query again to wallet. ");
		} else if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
				result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
			try {
				//update user point in user table 
				boolean userResult = this.userService.updateDebitPointWithValidation(userVO.getIdx(), point);
				if(userResult == false) {
					// A false result is reported as OUT_OF_BALANCE. The debit is refused and the
					// rollback also undoes the transaction row written by debitProcess.
					result.setStateCode(ResponseStateCode.OUT_OF_BALANCE.getValue());
					result.setMessage(ResponseStateCode.OUT_OF_BALANCE.getMessage());					
					//do rollback
					throw new Exception("failed to update user balance");
				}
				//if external wallet API returned without error, or it has seen as pending process(duplicated),
				//then success 
				int updateValue = result.getStateCode();
				// DUPLICATED_REQUEST from the wallet counts as success, so the row is stored as
				// SUCCESS.
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
					result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue())
					updateValue = ResponseStateCode.SUCCESS.getValue();
				
				// Updates the row by the trn_idx that debitProcess returned. Credit updates its
				// row by operator, user, room, round and trnId instead.
				Boolean updateTransactionResult = this.transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
				if(updateTransactionResult == false) {
					logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					//do rollback
					throw new Exception("failed to update user balance");
				} else {
					// The state is copied onto the response only after the row update succeeds, so
					// the caller sees the same state that was stored.
					result.setTrnWalletState(updateValue);
				}
			} catch (Exception e) {
				logger.error(XUtilTools.getExceptionMark() + "debit() : exception : " + e.getMessage());
				// a step that threw is rolled back, so the process's success must not reach the caller
				// (a refused balance update has already set OUT_OF_BALANCE)
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
					result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				}
				//explicitly set for transaction rollback			
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}
		} else {
			// the process failed and may have marked the shared transaction rollback-only: mark this
			// one too, so it rolls back quietly and the error result is returned
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		// Logged after the branch, so a replayed response with a non-success code is logged as an
		// error as well.
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue())
			logger.error(XUtilTools.getExceptionMark() + "debit() : error : " + result.getStateCode() + ", " + result.getMessage());
		
		return result;
	}//--debit()

	@Transactional
	@Override
	public ResCredit credit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, 
			String trnDesc, BigDecimal point, String gameName) {
		//Output data
		ResCredit result = this.externalWalletService.creditProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, trnDesc, point);
		//depending on whether the transaction has been responded to the external wallet
		if(result.getTrnWalletState() == 0) {
			//it has a pending response from external wallet,  or it has been already processed.
			logger.info("credit() : response already exists.  do not query again to wallet. ");
		} else if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
				result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
			try {
				//update user point in user table 
				boolean userResult = this.userService.updateCreditPointWithValidation(userVO.getIdx(), point);
				if(userResult == false) {
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					//do rollback
					throw new Exception("failed to update user balance");
				}
				//if external wallet API returned without error, or it has seen as pending process(duplicated),
				//then success 
				int updateValue = result.getStateCode();
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
					result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue())
					updateValue = ResponseStateCode.SUCCESS.getValue();

				// The row is found by its natural key here, not by trn_idx as in debit.
				Boolean updateTransactionResult = this.transactionsService.updateWalletApiResponse(operatorVO.getIdx(), userVO.getIdx(), roomIdx, roundId, trnId, updateValue); 
				if(updateTransactionResult == false) {
					logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					//do rollback
					throw new Exception("failed to update user balance");
				} else {
					result.setTrnWalletState(updateValue);
				}
			} catch(Exception e) {
				logger.error(XUtilTools.getExceptionMark() + "credit() : exception : " + e.getMessage());
				// the steps are rolled back, so the caller gets an error, not the process's success
				result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
				result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				//explicitly set for transaction rollback			
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}//---try to user ok out
		} else {
			// the process failed and may have marked the shared transaction rollback-only: mark this
			// one too, so it rolls back quietly and the error result is returned
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}//----if
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue())
			logger.error(XUtilTools.getExceptionMark() + "credit() : error : " + result.getStateCode() + ", " + result.getMessage());
		return result;
	}//--credit()


	@Transactional
	@Override
	public ResCancelTransaction cancelTransaction(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId,
			String desc, String gameName) {
		//Output data
		ResCancelTransaction result = this.externalWalletService.cancelTransactionProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, desc, false);
		//depending on whether the transaction has been responded to the external wallet
		if(result.getTrnWalletState() == 0) {
			//it has a pending response from external wallet,  or it has been already processed.
			logger.info("cancelTransaction() : response already exists.  do not query again to wallet. ");
		} else if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
				result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
			try {
				//can not update user point here care exists DR but need Credit transaction to change user point
				int updateValue = result.getStateCode();
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
					result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue())
					updateValue = ResponseStateCode.SUCCESS.getValue();

				Boolean updateTransactionResult = this.transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue); 
				// Unlike debit and credit, this failure does not throw, so no rollback is marked
				// and only the state code shows the error.
				if(updateTransactionResult == false) {
					logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				} else {
					result.setTrnWalletState(updateValue);
				}
			} catch(Exception e) {
				logger.error(XUtilTools.getExceptionMark() + "cancelTransaction() : exception : " + e.getMessage());
				// the steps are rolled back, so the caller gets an error, not the process's success
				result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
				result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				//explicitly set for transaction rollback			
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}//--try out
		} else {
			// the process failed and marked the shared transaction rollback-only: mark this one
			// too, so it rolls back quietly and the error result is returned
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}//----if
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue())
			logger.error(XUtilTools.getExceptionMark() + "cancelTransaction() : error : " + result.getStateCode() + ", " + result.getMessage());
		return result;
	}//--cancelTransaction()

	
	@Transactional
	@Override
	public ResCancelRound cancelRound(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, String desc, String gameName) {
		//Output data
		ResCancelRound result = this.externalWalletService.cancelRoundProcess(operatorVO, userVO, connectionId, roomIdx, roundId, desc, false);
		//depending on whether the transaction has been responded to the external wallet
		if(result.getTrnWalletState() == 0) {
			//it has a pending response from external wallet,  or it has been already processed.
			logger.info("cancelRound() : response already exists.  do not query again to wallet. ");
		} else if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
				result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()) {
			try {
				// Same mapping as cancelTransaction. No points move when a round is cancelled.
				int updateValue = result.getStateCode();
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() ||
					result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue())
					updateValue = ResponseStateCode.SUCCESS.getValue();

				Boolean updateTransactionResult = this.transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
				if(updateTransactionResult == false) {
					logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				} else {
					result.setTrnWalletState(updateValue);
				}
			} catch(Exception e) {
				logger.error(XUtilTools.getExceptionMark() + "cancelRound() : exception : " + e.getMessage());
				// the steps are rolled back, so the caller gets an error, not the process's success
				result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
				result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
				//explicitly set for transaction rollback			
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}//--try out
		} else {
			// the process failed and marked the shared transaction rollback-only: mark this one
			// too, so it rolls back quietly and the error result is returned
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}//----if
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue())
			logger.error(XUtilTools.getExceptionMark() + "cancelRound() : error : " + result.getStateCode() + ", " + result.getMessage());
		return result;
	}//--cancelRound()


	/**
	 * Direct transfer into the internal wallet. The detail string is the idempotency key per
	 * operator and user.
	 */
	@Transactional
	@Override
	public ResAddPointByTransfer addPointByTransferType(int apiVersion, ReqAddPointByTransfer input) {
		// output data
		ResAddPointByTransfer result = new ResAddPointByTransfer();
		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try {
			//check userId exist
			UserVO userVO = this.userService.selectByUserIdOpId(input.getUserId(), input.getOperatorId());
			if(userVO == null) {
				//user not exists
				rs = ResponseStateCode.USER_NOT_EXIST;
				throw new Exception(rs.getMessage());
			}
			//do not allow minus, check it
			if(input.getPoint().compareTo(BigDecimal.ZERO) < 0) {
				rs = ResponseStateCode.INVALID_PARAMETER;
				extraInfo = "point must not Minus value";
				throw new Exception(extraInfo);
			}
			//default TR_ADD input , TR_SUB output 
			String trnDesc = String.valueOf(input.getDetail());
			// This check comes before the balance update, so a replayed transfer is refused as
			// DUPLICATED_REQUEST without touching the balance.
			TransactionsVO searched = this.transactionsService.selectByOpIdxUserIdxTrnDesc(userVO.getUserOpIdx(), userVO.getIdx(), trnDesc);
			if(searched != null) {
				rs = ResponseStateCode.DUPLICATED_REQUEST;				
				extraInfo = "already recorded";				
				throw new Exception(extraInfo);
			}
			//update user point in user table 
			boolean userResult = this.userService.updateCreditPointWithValidation(userVO.getIdx(), input.getPoint());
			if(userResult == false) {
				rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
				extraInfo = "update user failed";
				throw new Exception(extraInfo);
			}
			//insert transaction information into transaction table.
			TransactionsVO transactionsVO = new TransactionsVO();
			transactionsVO.setUserIdx(userVO.getIdx());
			transactionsVO.setOpIdx(userVO.getUserOpIdx());
			// Transfers are not tied to a room, round or game transaction, so those fields are
			// zero or empty.
			transactionsVO.setRoomIdx(0);
			transactionsVO.setRoundId(0);
			transactionsVO.setTrnId("");
			transactionsVO.setTrnType("TR_ADD");
			transactionsVO.setTrnDesc(trnDesc);
			transactionsVO.setTrnPoint(input.getPoint()); //record plus
			// Computed from the balance read before the update. Example: 100 + 25 records a total
			// of 125. A concurrent change between the read and the update is not reflected.
			transactionsVO.setTotalPoint(userVO.getUserPoint().add(input.getPoint()));
			transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
			// State 0 marks the row as already answered, so the wallet flows never send it again.
			transactionsVO.setTrnWalletState(0);
			boolean transactionResult = transactionsService.insert(transactionsVO);
			if(transactionResult == false) {
				rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
				extraInfo = "insert transaction failed";
				throw new Exception(extraInfo);
			}
			//if come here, processed successfully
			rs = ResponseStateCode.SUCCESS;
		} catch(Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "addPointByTransferType() : exception : " + e.getMessage());
			//explicitly set for transaction rollback			
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			// This replaces extraInfo with the exception message, which for USER_NOT_EXIST is the
			// state message itself.
			extraInfo = e.getMessage();
		}
		if(rs != ResponseStateCode.SUCCESS)
			logger.error(XUtilTools.getExceptionMark() + "addPointByTransferType() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);

		//server status code
		result.setStateCode(rs);
		//server default status message by status code
		result.setMessage(rs.getMessage());
		return result;
	}//--addPointByTransferType()

	
	
	@Transactional
	@Override
	public ResSubPointByTransfer subPointByTransferType(int apiVersion, ReqSubPointByTransfer input) {
		// output data
		ResSubPointByTransfer result = new ResSubPointByTransfer();
		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try {
			
			UserVO userVO = this.userService.selectByUserIdOpId(input.getUserId(), input.getOperatorId());
			if(userVO == null) {
				//user not exists
				rs = ResponseStateCode.USER_NOT_EXIST;
				throw new Exception(rs.getMessage());
			}
			//do not allow minus, check it
			if(input.getPoint().compareTo(BigDecimal.ZERO) < 0) {
				rs = ResponseStateCode.INVALID_PARAMETER;
				extraInfo = "point must not Minus value";
				throw new Exception(extraInfo);
			}
			//default TR_ADD input , TR_SUB output 
			String trnDesc = String.valueOf(input.getDetail());
			TransactionsVO searched = this.transactionsService.selectByOpIdxUserIdxTrnDesc(userVO.getUserOpIdx(), userVO.getIdx(), trnDesc);
			if(searched != null) {
				rs = ResponseStateCode.DUPLICATED_REQUEST;				
				extraInfo = "already recorded";				
				throw new Exception(extraInfo);
			}
			//update user point in user table 
			boolean userResult = this.userService.updateDebitPointWithValidation(userVO.getIdx(), input.getPoint());
			if(userResult == false) {
				rs = ResponseStateCode.OUT_OF_BALANCE;				
				extraInfo = "update user failed";
				throw new Exception(extraInfo);
			}
			//insert transaction information into transaction table.
			BigDecimal updateValue = input.getPoint().negate();
			
			TransactionsVO transactionsVO = new TransactionsVO();
			transactionsVO.setUserIdx(userVO.getIdx());
			transactionsVO.setOpIdx(userVO.getUserOpIdx());
			transactionsVO.setRoomIdx(0);
			transactionsVO.setRoundId(0);
			transactionsVO.setTrnId("");
			transactionsVO.setTrnType("TR_SUB");
			transactionsVO.setTrnDesc(trnDesc);				
			transactionsVO.setTrnPoint(updateValue); //record minus
			transactionsVO.setTotalPoint(userVO.getUserPoint().subtract(input.getPoint()));
			transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
			transactionsVO.setTrnWalletState(0);

			if(transactionsService.insert(transactionsVO) == false) {
				rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
				extraInfo = "insert transaction failed";
				throw new Exception(extraInfo);
			}
			//if come here, processed successfully
			rs = ResponseStateCode.SUCCESS;
		} catch(Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "subPointByTransferType() : exception : " + e.getMessage());
			//explicitly set for transaction rollback			
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			extraInfo = e.getMessage();
		}
		if(rs != ResponseStateCode.SUCCESS)
			logger.error(XUtilTools.getExceptionMark() + "subPointByTransferType() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);
		//server status code
		result.setStateCode(rs);
		//server default status message by status code
		result.setMessage(rs.getMessage());
		return result;
	}//--subPointByTransferType()

	/**
	 * This and the next three methods are only here to satisfy the shared interface. They return
	 * null, so a caller that dereferences the result will get an NPE.
	 */
	@Override
	public ResDebit debitProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId,
			int trnId, String trnDesc, BigDecimal point) {
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use ExternalWalletService");
		return null;
	}

	@Override
	public ResCredit creditProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId,
			int trnId, String trnDesc, BigDecimal point) {
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use ExternalWalletService");
		return null;
	}

	@Override
	public ResCancelTransaction cancelTransactionProcess(OperatorVO operatorVO, UserVO userVO, String connectionId,
			int roomIdx, int roundId, int trnId, String desc, boolean isExternalWallet) {
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use ExternalWalletService");
		return null;
	}

	@Override
	public ResCancelRound cancelRoundProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx,
			int roundId, String desc, boolean isExternalWallet) {
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use ExternalWalletService");
		return null;
	}

	@Override
	public TransactionsVO getTransaction(int apiVersion, OperatorVO operatorVO, UserVO userVO, String transactionId) {
		// The transaction ID is matched against trnDesc, the same column used as the transfer
		// idempotency key.
		return this.transactionsService.selectByOpIdxUserIdxTrnDesc(userVO.getUserOpIdx(), userVO.getIdx(), transactionId);
	}
}//--class
