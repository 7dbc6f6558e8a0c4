/*
 * Implements the wallet service for operators that keep player balances on their own servers. Game
 * events are first written as rows in the transactions table, then forwarded to the operator's
 * wallet over HTTP, and the wallet's reply code is written back onto the row. Each of debit,
 * credit, cancelTransaction and cancelRound first calls a matching ...Process method. That method
 * validates input, finds earlier rows with the same operator, user, room, round, transaction id
 * and connection, and inserts a BET, WIN, CANCEL_BET or CANCEL_WIN row with wallet state -1. The
 * wrapper then builds parameters with a generate...RequestParameter method, posts them with the
 * operator's URL and secret key, parses the JSON reply with Jackson and stores the normalized code
 * on the row, so a repeat whose stored state is not 0 goes to the wallet again. The balance
 * lookups touch no table and only relay the wallet's reply, and the two cancel processes run in
 * Spring transactions reached through the bean's own proxy.
 */
package com.raltatro.game.server.common.service.wallet.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.component.APISecurityComponentUtil;
import com.raltatro.game.server.common.component.ExternalWalletApiComponentUtil;
import com.raltatro.game.server.common.dao.game.GameRoomDao;
import com.raltatro.game.server.common.model.ResponseStateCode;
import com.raltatro.game.server.common.model.game.GameRoomVO;
import com.raltatro.game.server.common.model.request.wallet.ReqAddPointByTransfer;
import com.raltatro.game.server.common.model.request.wallet.ReqCancelRound;
import com.raltatro.game.server.common.model.request.wallet.ReqCancelTransaction;
import com.raltatro.game.server.common.model.request.wallet.ReqCredit;
import com.raltatro.game.server.common.model.request.wallet.ReqDebit;
import com.raltatro.game.server.common.model.request.wallet.ReqPlayerGetBalance;
import com.raltatro.game.server.common.model.request.wallet.ReqPlayerGetBalances;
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
import com.raltatro.game.server.common.model.type.GameRoomStateType;
import com.raltatro.game.server.common.service.system.TransactionsService;
import com.raltatro.game.server.common.service.system.UserService;
import com.raltatro.game.server.common.service.wallet.ExternalWalletService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring singleton: all per-request data lives in locals, so the fields hold only injected
 * collaborators, one constant and the logger.
 */
@Service
public class ExternalWalletServiceImpl implements ExternalWalletService {
	/**
	 * Used only by debitProcess, to reject bets on rooms that do not exist or are closed.
	 */
	@Autowired private GameRoomDao gameRoomDao;
	/**
	 * Changes a user's stored point only inside the two cancel processes, and only when they are
	 * told the wallet is not external; both wrappers in this class pass true.
	 */
	@Autowired private UserService userService;
	/**
	 * Owns the transactions table: searches by a key map, inserts rows, and stores the wallet
	 * reply code on a row by its index.
	 */
	@Autowired private TransactionsService transactionsService;
	/**
	 * Sends one wallet call to the operator's callback URL with the operator's secret key and
	 * returns the raw reply body, which each caller parses as JSON.
	 */
	@Autowired private ExternalWalletApiComponentUtil externalWalletApiComponentUtil;
	/**
	 * Supplies the session value placed in getBalance and in every generated wallet request.
	 */
	@Autowired private APISecurityComponentUtil securityUtil;
	// this bean's own proxy, so the @Transactional cancel processes run in their transaction
	@Autowired private ExternalWalletService externalWalletService;
	
	
	/**
	 * Written as the trnId of each CANCEL_WIN row, because a round cancel covers every transaction
	 * of the round and has no single transaction id of its own.
	 */
	final Integer TRANSACTION_CANCEL_ROUND_TRN_ID = -1;
	
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Asks the operator's wallet for one user's balance and returns its parsed reply. The code the
	 * caller sees is the wallet's own non-zero code and message when the wallet rejected the call;
	 * otherwise it is the local code: SUCCESS, REQUIRED_FIELD_MISSING, or INTERNAL_SERVER_ERROR
	 * for any exception such as a network or JSON failure. No exception leaves the method.
	 */
	@Override
	public ResGetBalance getBalance(int apiVersion, OperatorVO operatorVO, UserVO userVO) {
		ResGetBalance result = new ResGetBalance();

		// Starts as failure so that any exception thrown before the end of the try leaves
		// INTERNAL_SERVER_ERROR.
		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		// Non-zero only when the wallet itself returned an error; it then takes priority over rs
		// when the final code is set.
		int walletStateCode = 0;
		String walletMessage = null;
		String extraInfo = "";
		try {
			String walletApiName = "getBalance"; // 오퍼별 callback url 의 구분자로 사용
			ReqPlayerGetBalance reqPlayerGetBalance = new ReqPlayerGetBalance();
			reqPlayerGetBalance.setOperatorId(operatorVO.getOpId());
			reqPlayerGetBalance.setUserId(userVO.getUserId());
			reqPlayerGetBalance.setSession(securityUtil.getSessionID());
			String urlParameters = reqPlayerGetBalance.toParameterString();

			// check requied filed
			if(!MStringUtils.isNullOrEmpty(reqPlayerGetBalance.getMissingRequiredFieldName())){
				rs = ResponseStateCode.REQUIRED_FIELD_MISSING;
				extraInfo = "missing : " + reqPlayerGetBalance.getMissingRequiredFieldName();
				throw new Exception(extraInfo);
			}

			String serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
			result = mapper.readValue(serverReturn, ResGetBalance.class);

			// A reply that parses but carries a non-zero state code counts as a wallet-side error;
			// e.g. a reply with stateCode 7 leaves walletStateCode 7, and the caller sees 7 with
			// the wallet's message.
			if(result.getStateCode() != 0){
				// 외부에서 리턴한 에러 내용을 결과에 반영
				walletStateCode = result.getStateCode();
				walletMessage = result.getMessage();
				extraInfo = result.getMessage();
				throw new Exception(extraInfo);
			}

			// SUCCESS
			rs = ResponseStateCode.SUCCESS;
		} catch(Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "getBalance() : exception : " + e.getMessage());
		}

		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "getBalance() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);
		}

		// readValue returns null when the reply body is the JSON literal null; the exception on
		// getStateCode is caught above, and this gives the caller an object to read the code from.
		if(result == null){ result = new ResGetBalance(); }

		// result 의 statusCode 에 대체값을 넣어주고 끝냄..
		result.setStateCode(walletStateCode != 0 ? walletStateCode : rs.getValue());
		result.setMessage(walletStateCode != 0 ? walletMessage : rs.getMessage());

		return result;
	}

	/**
	 * Same pattern as getBalance for many users at once, sent as a single getBulkBalance wallet
	 * call carrying all user ids and no session value. A null list returns REQUIRED_FIELD_MISSING
	 * without calling the wallet.
	 */
	@Override
	public ResGetBulkBalance getBulkBalance(int apiVersion, OperatorVO operatorVO, List<UserVO> userVOList) {
		ResGetBulkBalance result = new ResGetBulkBalance();
		// Set before the try so a failed call still returns an empty data list; a successful parse
		// replaces the whole object, data included.
		List<ResGetBulkBalanceData> dataArray = new ArrayList<ResGetBulkBalanceData>();
		result.setData(dataArray);

		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		int walletStateCode = 0;
		String walletMessage = null;
		String extraInfo = "";
		try {
			if(userVOList == null){
				rs = ResponseStateCode.REQUIRED_FIELD_MISSING;
				extraInfo = "input userVOList : null";
				throw new Exception(extraInfo);
			}

			List<String> idList = new ArrayList<String>();
			// Ids keep the order of the input list; a null element throws here and ends the call
			// as INTERNAL_SERVER_ERROR.
			for( UserVO item : userVOList ){
				idList.add(item.getUserId());
			}

			String walletApiName = "getBulkBalance"; // 오퍼별 callback url 의 구분자로 사용
			ReqPlayerGetBalances reqPlayerGetBalances = new ReqPlayerGetBalances();
			reqPlayerGetBalances.setOperatorId(operatorVO.getOpId());
			reqPlayerGetBalances.setUserIdArray(idList);
			String urlParameters = reqPlayerGetBalances.toParameterString();

			// check requied filed
			if(!MStringUtils.isNullOrEmpty(reqPlayerGetBalances.getMissingRequiredFieldName())){
				rs = ResponseStateCode.REQUIRED_FIELD_MISSING;
				extraInfo = "missing:" + reqPlayerGetBalances.getMissingRequiredFieldName();
				throw new Exception(extraInfo);
			}

			String serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
			result = mapper.readValue(serverReturn, ResGetBulkBalance.class);

			// As in getBalance, a non-zero wallet code and its message replace the local code in
			// the final result.
			if(result.getStateCode() != 0){
				// 외부에서 리턴한 에러 내용을 결과에 반영
				walletStateCode = result.getStateCode();
				walletMessage = result.getMessage();
				extraInfo = result.getMessage();
				throw new Exception(extraInfo);
			}

			// SUCCESS
			rs = ResponseStateCode.SUCCESS;
		} catch(Exception e) {
			logger.error(XUtilTools.getExceptionMark() + "getBulkBalance() : exception : " + e.getMessage());
		}

		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "getBulkBalance() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);
		}

		// result 의 statusCode 에 대체값을 넣어주고 끝냄..
		result.setStateCode(walletStateCode != 0 ? walletStateCode : rs.getValue());
		result.setMessage(walletStateCode != 0 ? walletMessage : rs.getMessage());

		return result;
	}
	
	/**
	 * ExternalWallet 일 경우의 debit() 호출 로직
	 * 
	 * 1. debitProcess() 로 BET 트랜젝션을 DB 에 기록
	 * 2. 이미 외부 지갑 처리가 완료된 트랜젝션(trnWalletState == 0)이면 외부 지갑에 다시 요청하지 않고 리턴
	 * 3. 외부 지갑에 debit 요청 후 응답값을 트랜젝션 테이블에 반영
	 * */
	
	@Override
	public ResDebit debit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point, String gameName) {
		// 1. DB 작업부터 처리
		ResDebit result = debitProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, trnDesc, point);

		// Declared outside the try so the failure log below can print what was sent and what came
		// back, even when the call or the parse threw.
		String urlParameters = null;
		String serverReturn = null;
		
		// Only a repeat can carry state 0 here, because debitProcess gives a new row -1; the
		// caller then receives debitProcess's DUPLICATED_REQUEST result unchanged.
		if(result.getTrnWalletState() == 0){
			logger.info("debit() : response already exists.  do not query again to wallet. ");
		} else {
			try{
				// DB 작업의 응답 결과값에 따라 분기
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() || result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
					// 외부 지갑 처리 전까지의 응답 값은 INTERNAL_SERVER_ERROR 로 고정
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());

					// 2. ExternalWallet-SERVER에 통신
					String walletApiName = "debit"; // 오퍼별 callback url 의 구분자로 사용
					// Built before the call so it can be logged on failure; apiVersion decides how
					// trnId and connectionId form the transaction id the wallet sees.
					urlParameters = generateDebitRequestParameter(apiVersion, operatorVO.getOpId(), userVO.getUserId(), connectionId, gameName, roomIdx, roundId, trnId, trnDesc, point);
					serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());

					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
					ResDebit walletResult = mapper.readValue(serverReturn, ResDebit.class);

					// The value stored on the row: wallet SUCCESS and DUPLICATED_REQUEST both
					// become SUCCESS, and any other reply code is stored unchanged, so a later
					// repeat can tell an accepted debit from a rejected one.
					int updateValue = walletResult.getStateCode();
					if(walletResult.getStateCode() == ResponseStateCode.SUCCESS.getValue() || walletResult.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
						// SUCCESS
						updateValue = ResponseStateCode.SUCCESS.getValue(); // 중복 요청도 성공 기준값으로 db 를 업데이트한다.
					}else{
						// external update error
						result.setStateCode(ResponseStateCode.WALLET_API_RETURN_ERROR.getValue());
						result.setMessage(ResponseStateCode.WALLET_API_RETURN_ERROR.getMessage()
							+ "  code:" + walletResult.getStateCode() + "  message:" + walletResult.getMessage());

                        result.setTrnWalletState(updateValue);
					}

					// 3. DB transaction 테이블 업데이트
					Boolean updateTransactionResult = transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
					// The wallet has already answered at this point; the caller still gets
					// INTERNAL_SERVER_ERROR and the row keeps its previous state, so a repeat is
					// forwarded to the wallet again.
					if(!updateTransactionResult){
						logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
						result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
						result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					}else{
						// Once the reply is recorded, the caller sees the wallet's own code and
						// message, including a wallet DUPLICATED_REQUEST, while the row holds the
						// normalized value.
						result.setStateCode(walletResult.getStateCode());
						result.setMessage(walletResult.getMessage());
						result.setTrnWalletState(updateValue);
					}
				}
			}catch(Exception e){
				// Exceptions end here without rethrowing; the response keeps the
				// INTERNAL_SERVER_ERROR set before the wallet call.
				logger.error(XUtilTools.getExceptionMark() + "debit() : exception : " + e.getMessage());
			}
		}
		
		// Either logged value is null when the wallet was never reached, e.g. when debitProcess
		// rejected the bet.
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue()){
			logger.error("urlParameters : " + urlParameters);	// requestParameter
			logger.error("serverReturn : " + serverReturn);		// responseResult
			logger.error(XUtilTools.getExceptionMark() + "debit() : error : " + result.getStateCode() + ", " + result.getMessage());
		}
		
		return result;
	}

	/**
	 * Validates a bet and inserts its BET row without touching any balance or the wallet. Checks
	 * run in order: negative point, missing room, closed room, then any existing row with the same
	 * six-part key; the first that fails sets the code and stops. On a repeat the result points at
	 * the first existing row and carries its stored wallet state, which debit uses to decide
	 * whether to call the wallet again.
	 */
	@Override
	public ResDebit debitProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point) {
		ResDebit result = new ResDebit();
		// -1 marks a row the wallet has not yet confirmed; it is copied into the inserted row and
		// returned for every failure except a repeat.
		result.setTrnWalletState(-1);

		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try{
			// point가 음수값인지 체크
			if(point.compareTo(BigDecimal.ZERO) < 0){
				rs = ResponseStateCode.INVALID_PARAMETER;
				extraInfo = "point must not Minus value";
				throw new Exception(extraInfo);
			}

			// room 존재 여부 체크
			GameRoomVO gameRoomVO = gameRoomDao.selectByIndex(roomIdx);
			if(gameRoomVO == null){
				rs = ResponseStateCode.INVALID_REQUEST;
				extraInfo = "requested room is not exist.  roomIdx = " + roomIdx;
				throw new Exception(extraInfo);
			}

			// room stat 확인
			if(GameRoomStateType.C.getCode().equalsIgnoreCase(gameRoomVO.getRoomState().getCode())){
				rs = ResponseStateCode.SESSION_EXPIRED;
				extraInfo = "requested room is already closed.  roomIdx = " + roomIdx;
				throw new Exception(extraInfo);
			}

			// 기존 동일 트랜젝션 체크 - opIdx, userIdx, roomIdx, roundId, trnId, connectionId 의 조합이 있는지 확인
			Map<String, Object> transactionParam = new HashMap<>();
			transactionParam.put("opIdx", operatorVO.getIdx());
			transactionParam.put("userIdx", userVO.getIdx());
			transactionParam.put("roomIdx", roomIdx);
			transactionParam.put("roundId", roundId);
			transactionParam.put("trnId", trnId);
			transactionParam.put("connectionId", connectionId);
			List<TransactionsVO> transactionList = transactionsService.selectBySearch(transactionParam);
			// A null search result is treated as no rows.
			if(transactionList == null){ transactionList = new ArrayList<TransactionsVO>(); }
			if(transactionList.size() > 0){
				result.setTrn_idx(transactionList.get(0).getIdx());
				result.setTrnWalletState(transactionList.get(0).getTrnWalletState());

				rs = ResponseStateCode.DUPLICATED_REQUEST;
				extraInfo = "transaction already exist.  roomIdx = " + roomIdx;
				throw new Exception(extraInfo);
			}

			// 기본 bet -> subtract 상태
			BigDecimal updateValue = point.negate();

			// Keeps the stored description non-null.
			if(trnDesc == null){ trnDesc = ""; }

			// 유저의 총 보유 값 + 거래 종류 + 거래 수치 + desc  로 transactions table insert
			TransactionsVO transactionsVO = new TransactionsVO();
			transactionsVO.setUserIdx(userVO.getIdx());
			transactionsVO.setOpIdx(operatorVO.getIdx());
			transactionsVO.setRoomIdx(roomIdx);
			transactionsVO.setRoundId(roundId);
			transactionsVO.setConnectionId(connectionId);
			transactionsVO.setTrnId(String.valueOf(trnId));
			transactionsVO.setTrnType("BET");
			transactionsVO.setTrnDesc(trnDesc);
			transactionsVO.setTrnPoint(updateValue); // BET 은 음수로 기록
			transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
			transactionsVO.setTotalPoint(userVO.getUserPoint());
			transactionsVO.setTrnWalletState(result.getTrnWalletState());
			// The new row's index is read back from transactionsVO after this insert and returned
			// as trn_idx.
			boolean transactionResult = transactionsService.insert(transactionsVO);

			if(!transactionResult){
				rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
				extraInfo = "insert transaction failed.  roomIdx = " + roomIdx;
				throw new Exception(extraInfo);
			}

			result.setTrn_idx(transactionsVO.getIdx());

			// SUCCESS
			rs = ResponseStateCode.SUCCESS;
		}catch(Exception e){
			logger.error(XUtilTools.getExceptionMark() + "debitProcess() : exception : " + e.getMessage());
		}
		
		// rs is compared by enum identity, so repeats are logged here as well as failures; the
		// caller gets only the code and its standard message, not extraInfo.
		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "debitProcess() : error : " + rs.getValue() + ", " + rs.getMessage());
			if(!MStringUtils.isNullOrEmpty(extraInfo)){ logger.error("extraInfo : " + extraInfo); }
		}

		// Always the local code's standard text; debit replaces both once the wallet answers.
		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());

		return  result;
	}
	
	/**
	 * Same flow as debit for a win: creditProcess records the WIN row first, a repeat whose stored
	 * wallet state is 0 is answered without calling the wallet, other successes and repeats are
	 * sent to the credit endpoint, and the normalized reply code is written back to the row. The
	 * wallet request uses the bet's room, round and transaction ids, and apiVersion shapes the
	 * transaction id the same way as for the debit.
	 */
	@Override
	public ResCredit credit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point, String gameName) {
		// 1. DB 작업부터 처리
		ResCredit result = creditProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, trnDesc, point);

		String urlParameters = null;
		String serverReturn = null;

		// State 0 can only come from an existing WIN row, since creditProcess inserts new rows
		// with -1.
		if(result.getTrnWalletState() == 0){
			logger.info("credit() : response already exists.  do not query again to wallet. ");
		} else{
			try{
				// DB 작업의 응답 결과값에 따라 분기
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() || result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
					// 외부 지갑 처리 전까지의 응답 값은 INTERNAL_SERVER_ERROR 로 고정
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());

					// 2. ExternalWallet-SERVER에 통신
					String walletApiName = "credit"; // 오퍼별 callback url 의 구분자로 사용
					urlParameters = generateCreditRequestParameter(apiVersion, operatorVO.getOpId(), userVO.getUserId(), connectionId, gameName, roomIdx, roundId, trnId, trnDesc, point);
					serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());

					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
					ResCredit walletResult = mapper.readValue(serverReturn, ResCredit.class);

					// 3. 응답체크
					int updateValue = walletResult.getStateCode();
					if(walletResult.getStateCode() == ResponseStateCode.SUCCESS.getValue() || walletResult.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
						// SUCCESS
						updateValue = ResponseStateCode.SUCCESS.getValue(); // 중복 요청도 성공 기준값으로 db 를 업데이트한다.
					}else{
						// external update error
						result.setStateCode(ResponseStateCode.WALLET_API_RETURN_ERROR.getValue());
						result.setMessage(ResponseStateCode.WALLET_API_RETURN_ERROR.getMessage()
								+ "  code:" + walletResult.getStateCode() + "  message:" + walletResult.getMessage());

						result.setTrnWalletState(updateValue);
					}

					// 4. DB transaction 테이블 업데이트
					Boolean updateTransactionResult = transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
					// A failed row update is reported as INTERNAL_SERVER_ERROR even though the
					// wallet has already replied.
					if(!updateTransactionResult){
						logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
						result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
						result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					}else{
						result.setStateCode(walletResult.getStateCode());
						result.setMessage(walletResult.getMessage());
						result.setTrnWalletState(updateValue);
					}
				}
			}catch(Exception e){
				logger.error(XUtilTools.getExceptionMark() + "credit() : exception : " + e.getMessage());
			}
		}

		// The request and reply strings stay null when the wallet was not called.
		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue()){
			logger.error("urlParameters : " + urlParameters);	// requestParameter
			logger.error("serverReturn : " + serverReturn);		// responseResult
			logger.error(XUtilTools.getExceptionMark() + "credit() : error : " + result.getStateCode() + ", " + result.getMessage());
		}

		return result;
	}
	
	/**
	 * WIN 트랜젝션을 DB 에 기록한다.
	 * 동일 조건의 BET 트랜젝션이 없으면 실패, 이미 WIN 트랜젝션이 있으면 중복 요청으로 기존 트랜젝션의 상태를 리턴한다.
	 * */

	@Override
	public ResCredit creditProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point) {
		ResCredit result = new ResCredit();
		// -1 is the state of a new WIN row until the wallet's reply is recorded.
		result.setTrnWalletState(-1);

		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try{
			// point가 음수값인지 체크
			if(point.compareTo(BigDecimal.ZERO) < 0){
				rs = ResponseStateCode.INVALID_PARAMETER;
				extraInfo = "point must not Minus value";
				throw new Exception(extraInfo);
			}

			// debit 요청이 선행 됐는지 체크
			Map<String, Object> transactionParam = new HashMap<>();
			transactionParam.put("opIdx", operatorVO.getIdx());
			transactionParam.put("userIdx", userVO.getIdx());
			transactionParam.put("roomIdx", roomIdx);
			transactionParam.put("roundId", roundId);
			transactionParam.put("trnId", trnId);
			transactionParam.put("connectionId", connectionId);
			List<TransactionsVO> transactionsList = transactionsService.selectBySearch(transactionParam);
			if(transactionsList == null){ transactionsList = new ArrayList<TransactionsVO>(); }

			Boolean isBetExist = false;
			Boolean isWinExist = false;
			TransactionsVO selectedWinTransaction = null;
			// Scans every row of the key; if several WIN rows exist, the last one in the list is
			// the one returned.
			for (TransactionsVO item : transactionsList) {
				if("BET".equals(item.getTrnType())){
					isBetExist = true;
				}else if("WIN".equals(item.getTrnType())){
					isWinExist = true;
					selectedWinTransaction = item;
				}
			}

			// debit(BET) 값이 DB Table 에 없다면 리턴
			if(!isBetExist){
				rs = ResponseStateCode.INVALID_REQUEST;
				extraInfo = "bet info is not exist";
				throw new Exception(extraInfo);
			}

			// 기존 동일 트랜젝션 체크
			if(isWinExist){
				result.setTrn_idx(selectedWinTransaction.getIdx());
				result.setTrnWalletState(selectedWinTransaction.getTrnWalletState());

				rs = ResponseStateCode.DUPLICATED_REQUEST;
				extraInfo = "transaction already exist.  roomIdx = " + roomIdx;
				throw new Exception(extraInfo);
			}

			if(trnDesc == null){ trnDesc = ""; }

			// 유저의 총 보유 값 + 거래 종류 + 거래 수치 + desc  로 transactions table insert
			TransactionsVO transactionsVO = new TransactionsVO();
			transactionsVO.setUserIdx(userVO.getIdx());
			transactionsVO.setOpIdx(operatorVO.getIdx());
			transactionsVO.setRoomIdx(roomIdx);
			transactionsVO.setRoundId(roundId);
			transactionsVO.setConnectionId(connectionId);
			transactionsVO.setTrnId(String.valueOf(trnId));
			transactionsVO.setTrnType("WIN");
			transactionsVO.setTrnDesc(trnDesc);
			// WIN amounts are stored positive, the opposite sign of BET.
			transactionsVO.setTrnPoint(point);
			// The user's stored point plus the win; e.g. a stored point of 900 and a win of 250
			// record 1150.
			transactionsVO.setTotalPoint(userVO.getUserPoint().add(point));
			transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
			transactionsVO.setTrnWalletState(result.getTrnWalletState());
			boolean transactionResult = transactionsService.insert(transactionsVO);

			if(!transactionResult){
				rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
				extraInfo = "insert transaction failed";
				throw new Exception(extraInfo);
			}

			result.setTrn_idx(transactionsVO.getIdx());

			// SUCCESS
			rs = ResponseStateCode.SUCCESS;
		}catch(Exception e){
			logger.error(XUtilTools.getExceptionMark() + "creditProcess() : exception : " + e.getMessage());
		}

		// Logs the full request context, operator and user objects included, on every failure and
		// on every repeat, since rs is compared by enum identity.
		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "creditProcess() : error : " + rs.getValue() + ", " + rs.getMessage());
			if(!MStringUtils.isNullOrEmpty(extraInfo)){ logger.error("extraInfo : " + extraInfo); }
			if(operatorVO != null){
				logger.error(operatorVO.toString());
			}
			if(userVO != null){
				logger.error(userVO.toString());
			}
			logger.error("connectionId : " + connectionId);
			logger.error("roomIdx : " + roomIdx);
			logger.error("roundId : " + roundId);
			logger.error("trnId : " + trnId);
			logger.error("trnDesc : " + trnDesc);
		}

		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());

		return  result;
	}
	
	/**
	 * Cancels one bet on the operator's wallet. The DB step is called through the injected proxy
	 * so it runs inside a Spring transaction and can roll back its own writes; it is told the
	 * wallet is external, so no local balance changes. If the returned row already has state 0 the
	 * wallet is skipped; otherwise a successful or repeated DB step is forwarded to the
	 * cancelTransaction endpoint and the normalized reply code is written onto the returned row.
	 */
	@Override
	public ResCancelTransaction cancelTransaction(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String desc, String gameName) {
		// 1. DB 작업부터 처리
		ResCancelTransaction result = externalWalletService.cancelTransactionProcess(operatorVO, userVO, connectionId, roomIdx, roundId, trnId, desc, true);

		String urlParameters = null;
		String serverReturn = null;

		// When the DB step found an earlier WIN or cancel row, trn_idx and this state belong to
		// that row, so a recorded state of 0 there ends the call without a wallet request.
		if(result.getTrnWalletState() == 0){
			logger.info("cancelTransaction() : response already exists.  do not query again to wallet. ");
		} else{
			try{
				// DB 작업의 응답 결과값에 따라 분기
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() || result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
					// 외부 지갑 처리 전까지의 응답 값은 INTERNAL_SERVER_ERROR 로 고정
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());

					// 2. ExternalWallet-SERVER에 통신
					String walletApiName = "cancelTransaction"; // 오퍼별 callback url 의 구분자로 사용
					// With apiVersion 2 and a non-empty connection id, the id sent is trnId, '_'
					// and connectionId, the same form used for the bet.
					urlParameters = generateCancelTransactionRequestParameter(apiVersion, operatorVO.getOpId(), userVO.getUserId(), connectionId, gameName, roomIdx, roundId, trnId, desc);
					serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());

					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
					ResCancelTransaction walletResult = mapper.readValue(serverReturn, ResCancelTransaction.class);

					// 3. 응답체크
					int updateValue = walletResult.getStateCode();
					if(walletResult.getStateCode() == ResponseStateCode.SUCCESS.getValue() || walletResult.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
						// SUCCESS
						updateValue = ResponseStateCode.SUCCESS.getValue(); // 중복 요청도 성공 기준값으로 db 를 업데이트한다.
					}else{
						// external update error
						result.setStateCode(ResponseStateCode.WALLET_API_RETURN_ERROR.getValue());
						result.setMessage(ResponseStateCode.WALLET_API_RETURN_ERROR.getMessage()
								+ "  code:" + walletResult.getStateCode() + "  message:" + walletResult.getMessage());

						result.setTrnWalletState(updateValue);
					}

					// 4. DB transaction 테이블 업데이트
					Boolean updateTransactionResult = transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
					if(!updateTransactionResult){
						logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
						result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
						result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					}else{
						result.setStateCode(walletResult.getStateCode());
						result.setMessage(walletResult.getMessage());
						result.setTrnWalletState(updateValue);
					}
				}
			}catch(Exception e){
				logger.error(XUtilTools.getExceptionMark() + "cancelTransaction() : exception : " + e.getMessage());
			}
		}

		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue()){
			logger.error("urlParameters : " + urlParameters);	// requestParameter
			logger.error("serverReturn : " + serverReturn);		// responseResult
			logger.error(XUtilTools.getExceptionMark() + "cancelTransaction() : error : " + result.getStateCode() + ", " + result.getMessage());
		}

		return result;
	}
	
	/**
	 * BET 트랜젝션을 취소하는 CANCEL_BET 트랜젝션을 기록한다.
	 * 트랜젝션 이력이 없으면 실패, 이미 WIN 또는 취소 이력이 있으면 성공으로 리턴한다.
	 * 내부 지갑인 경우에만 유저 보유 금액을 갱신한다.
	 * */

	@Override
	@Transactional
	public ResCancelTransaction cancelTransactionProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String desc, boolean isExternalWallet) {
		// Starts with no row index and state -1; the loop below may point it at an existing WIN or
		// cancel row.
		ResCancelTransaction result = new ResCancelTransaction();
		result.setTrnWalletState(-1);

		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try{
			// 기존 트랜젝션 조회 - opIdx, userIdx, roomIdx, roundId, trnId, connectionId 의 조합
			Map<String, Object> transactionParam = new HashMap<>();
			transactionParam.put("opIdx", operatorVO.getIdx());
			transactionParam.put("userIdx", userVO.getIdx());
			transactionParam.put("roomIdx", roomIdx);
			transactionParam.put("roundId", roundId);
			transactionParam.put("trnId", trnId);
			transactionParam.put("connectionId", connectionId);
			// Returns every row for this exact bet key, of any type.
			List<TransactionsVO> transactionsList = transactionsService.selectBySearch(transactionParam);
			if(transactionsList == null){ transactionsList = new ArrayList<TransactionsVO>(); }

			// No rows at all is thrown as an error, which also marks the transaction for rollback
			// although nothing has been written yet.
			if(transactionsList.size() <= 0){
				rs = ResponseStateCode.INVALID_REQUEST;
				extraInfo = "transaction is not exist.  trnId : " + trnId;
				throw new Exception(extraInfo);
			}

			boolean isBetExist = false;
			boolean isAlreadyWin = false;
			boolean isAlreadyCancel = false;
			TransactionsVO selectedTransaction = null;

			// When several WIN or cancel rows exist, the last one in the list decides the returned
			// index and state. A row with a null type throws here and ends as
			// INTERNAL_SERVER_ERROR with rollback.
			for(TransactionsVO item : transactionsList){
				if(item.getTrnType().equalsIgnoreCase("BET")){
					selectedTransaction = item;

					isBetExist = true;
				}
				else if(item.getTrnType().equalsIgnoreCase("WIN")){
					isAlreadyWin = true;

					result.setTrn_idx(item.getIdx());
					result.setTrnWalletState(item.getTrnWalletState());
				}
				else if(item.getTrnType().equalsIgnoreCase("CANCEL_BET") || item.getTrnType().equalsIgnoreCase("CANCEL_WIN")){
					isAlreadyCancel = true;

					result.setTrn_idx(item.getIdx());
					result.setTrnWalletState(item.getTrnWalletState());
				}
			}

			// Rows exist but none is a BET: INVALID_REQUEST is set without an exception, so no
			// rollback is requested and nothing is inserted.
			if(!isBetExist){
				rs = ResponseStateCode.INVALID_REQUEST;
			} else if(isAlreadyWin || isAlreadyCancel){
				// 요청에대해 성공 표시.
				rs = ResponseStateCode.SUCCESS;
			} else{
				// Reverses the stored bet: a BET row of -100 gives a cancel amount of +100.
				BigDecimal updateValue = selectedTransaction.getTrnPoint().negate();

				// Both wrappers in this class pass true, so for them the local balance is left
				// alone and only the CANCEL_BET row is written.
				if(!isExternalWallet){
					// 보유 금액 update - 외부 지갑 사용시에는 필요 없다.
					boolean userResult = userService.updateCreditPointWithValidation(userVO.getIdx(), updateValue);
					// A false return stops the cancel before the CANCEL_BET row is inserted and
					// marks the transaction for rollback.
					if(!userResult){
						rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
						extraInfo = "update user balance failed";
						throw new Exception(extraInfo);
					}
				}

				// Cancel BET point to user
				// 유저의 총 보유 값 + 거래 종류 + 거래 수치 + desc  로 transactions table insert
				TransactionsVO transactionsVO = new TransactionsVO();
				transactionsVO.setUserIdx(userVO.getIdx());
				transactionsVO.setOpIdx(operatorVO.getIdx());
				transactionsVO.setRoomIdx(roomIdx);
				transactionsVO.setRoundId(roundId);
				transactionsVO.setConnectionId(connectionId);
				transactionsVO.setTrnId(String.valueOf(trnId));
				transactionsVO.setTrnType("CANCEL_BET");
				transactionsVO.setTrnDesc("");
				transactionsVO.setTrnPoint(updateValue);
				// Computed from the point in userVO, not re-read after the update above; e.g. a
				// stored point of 400 and a refund of 100 record 500.
				transactionsVO.setTotalPoint(userVO.getUserPoint().add(updateValue));
				transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
				// Still -1 in this branch, because no WIN or cancel row was seen.
				transactionsVO.setTrnWalletState(result.getTrnWalletState());
				boolean transactionResult = transactionsService.insert(transactionsVO);

				if(!transactionResult){
					rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
					extraInfo = "insert transaction failed";
					throw new Exception(extraInfo);
				}

				// SUCCESS
				rs = ResponseStateCode.SUCCESS;
				// The new CANCEL_BET row becomes the one the wrapper updates with the wallet
				// reply.
				result.setTrn_idx(transactionsVO.getIdx());
			}
		}catch(Exception e){
			logger.error(XUtilTools.getExceptionMark() + "cancelTransactionProcess() : exception : " + e.getMessage());

			// 예외 발생 시 트랜젝션 롤백
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		
		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "cancelTransactionProcess() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);
		}

		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());

		return  result;
	}

	/**
	 * Cancels a whole round on the operator's wallet with the same steps as cancelTransaction: the
	 * transactional cancelRoundProcess is called through the proxy with the external-wallet flag,
	 * a row already in state 0 skips the wallet, and otherwise the normalized reply code is stored
	 * on the CANCEL_WIN row.
	 */
	@Override
	public ResCancelRound cancelRound(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, String desc, String gameName) {
		// 1. DB 작업부터 처리
		ResCancelRound result = externalWalletService.cancelRoundProcess(operatorVO, userVO, connectionId, roomIdx, roundId, desc, true);

		String urlParameters = null;
		String serverReturn = null;

		// State 0 can only come from an earlier CANCEL_WIN row, because a new one is inserted with
		// -1.
		if(result.getTrnWalletState() == 0){
			logger.info("cancelRound() : response already exists.  do not query again to wallet. ");
		} else{
			try{
				// DB 작업의 응답 결과값에 따라 분기
				if(result.getStateCode() == ResponseStateCode.SUCCESS.getValue() || result.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
					// 외부 지갑 처리 전까지의 응답 값은 INTERNAL_SERVER_ERROR 로 고정
					result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
					result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());

					// 2. ExternalWallet-SERVER에 통신
					String walletApiName = "cancelRound"; // 오퍼별 callback url 의 구분자로 사용
					// The round request names the round only by room and round id; it carries no
					// transaction id or point.
					urlParameters = generateCancelRoundRequestParameter(apiVersion, operatorVO.getOpId(), userVO.getUserId(), connectionId, gameName, roomIdx, roundId, desc);
					serverReturn = externalWalletApiComponentUtil.requestServer(operatorVO.getOpExternalWalletUrl(), walletApiName, urlParameters, operatorVO.getOpSecretKey());

					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 알 수 없는 필드가 있어도 에러 안나게 설정
					ResCancelRound walletResult = mapper.readValue(serverReturn, ResCancelRound.class);

					// 3. 응답체크
					int updateValue = walletResult.getStateCode();
					if(walletResult.getStateCode() == ResponseStateCode.SUCCESS.getValue() || walletResult.getStateCode() == ResponseStateCode.DUPLICATED_REQUEST.getValue()){
						// SUCCESS
						updateValue = ResponseStateCode.SUCCESS.getValue(); // 중복 요청도 성공 기준값으로 db 를 업데이트한다.
					}else{
						// external update error
						result.setStateCode(ResponseStateCode.WALLET_API_RETURN_ERROR.getValue());
						result.setMessage(ResponseStateCode.WALLET_API_RETURN_ERROR.getMessage()
								+ "  code:" + walletResult.getStateCode() + "  message:" + walletResult.getMessage());

						result.setTrnWalletState(updateValue);
					}

					// 4. DB transaction 테이블 업데이트
					Boolean updateTransactionResult = transactionsService.updateWalletApiResponseByTransactionIdx(result.getTrn_idx(), updateValue);
					if(!updateTransactionResult){
						logger.error(XUtilTools.getExceptionMark() + "failed to update ExternalWallet result data to Transaction table");
						result.setStateCode(ResponseStateCode.INTERNAL_SERVER_ERROR.getValue());
						result.setMessage(ResponseStateCode.INTERNAL_SERVER_ERROR.getMessage());
					}else{
						result.setStateCode(walletResult.getStateCode());
						result.setMessage(walletResult.getMessage());
						result.setTrnWalletState(updateValue);
					}
				}
			}catch(Exception e){
				logger.error(XUtilTools.getExceptionMark() + "cancelRound() : exception : " + e.getMessage());
			}
		}

		if(result.getStateCode() != ResponseStateCode.SUCCESS.getValue()){
			logger.error("urlParameters : " + urlParameters);	// requestParameter
			logger.error("serverReturn : " + serverReturn);		// responseResult
			logger.error(XUtilTools.getExceptionMark() + "cancelRound() : error : " + result.getStateCode() + ", " + result.getMessage());
		}

		return result;
	}

	/**
	 * 라운드의 BET, WIN, CANCEL_BET 합계를 되돌리는 CANCEL_WIN 트랜젝션을 기록한다.
	 * 라운드 이력이 없으면 실패, 이미 CANCEL_WIN 이력이 있으면 성공으로 리턴한다.
	 * 내부 지갑인 경우에만 유저 보유 금액을 갱신한다.
	 */

	@Override
	@Transactional
	public ResCancelRound cancelRoundProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, String desc, boolean isExternalWallet) {
		// State starts at -1; an earlier CANCEL_WIN row replaces it in the loop.
		ResCancelRound result = new ResCancelRound();
		result.setTrnWalletState(-1);

		ResponseStateCode rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
		String extraInfo = "";
		try{
			// 라운드의 트랜젝션 조회 - opIdx, userIdx, roomIdx, roundId, connectionId 의 조합
			Map<String, Object> transactionParam = new HashMap<>();
			transactionParam.put("opIdx", operatorVO.getIdx());
			transactionParam.put("userIdx", userVO.getIdx());
			transactionParam.put("roomIdx", roomIdx);
			transactionParam.put("roundId", roundId);
			transactionParam.put("connectionId", connectionId);
			List<TransactionsVO> transactionsList = transactionsService.selectBySearch(transactionParam);
			if(transactionsList == null){ transactionsList = new ArrayList<TransactionsVO>(); }

			if(transactionsList.size() <= 0){
				rs = ResponseStateCode.INVALID_REQUEST;
				extraInfo = "round is not exist.  roundId : " + roundId;
				throw new Exception(extraInfo);
			}

			// Amount that undoes the round: every BET, WIN and CANCEL_BET amount is subtracted.
			// E.g. BET -100 and WIN +250 give 0 + 100 - 250 = -150; BET -100 with CANCEL_BET +100
			// gives 0.
			BigDecimal needToAddAmount = BigDecimal.ZERO;
			boolean isAlreadyCanceled = false;

			// CANCEL_WIN amounts are left out of the sum; only their presence counts.
			for(TransactionsVO item : transactionsList){
				if(item.getTrnType().equalsIgnoreCase("BET")){
					needToAddAmount = needToAddAmount.subtract(item.getTrnPoint());
				}
				else if(item.getTrnType().equalsIgnoreCase("WIN") || item.getTrnType().equalsIgnoreCase("CANCEL_BET")){
					needToAddAmount = needToAddAmount.subtract(item.getTrnPoint());
				}
				else if(item.getTrnType().equalsIgnoreCase("CANCEL_WIN")){
					isAlreadyCanceled = true;

					result.setTrn_idx(item.getIdx());
					result.setTrnWalletState(item.getTrnWalletState());
				}
			}

			// A round already cancelled is reported as SUCCESS pointing at the earlier CANCEL_WIN
			// row, so the wrapper resends it to the wallet unless that row's state is 0.
			if(isAlreadyCanceled){
				// 요청에대해 성공 표시.
				rs = ResponseStateCode.SUCCESS;
			} else {
				if(!isExternalWallet){
					// 보유 금액 update - 외부 지갑 사용시에는 필요 없다.
					boolean userResult = userService.updateCreditPointWithValidation(userVO.getIdx(), needToAddAmount);
					if(!userResult){
						rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
						extraInfo = "update user balance failed";
						throw new Exception(extraInfo);
					}
				}

				// 유저의 총 보유 값 + 거래 종류 + 거래 수치 + desc  로 transactions table insert
				TransactionsVO transactionsVO = new TransactionsVO();
				transactionsVO.setUserIdx(userVO.getIdx());
				transactionsVO.setOpIdx(operatorVO.getIdx());
				transactionsVO.setRoomIdx(roomIdx);
				transactionsVO.setRoundId(roundId);
				transactionsVO.setConnectionId(connectionId);
				// A round cancel has no trnId of its own, so the shared constant is stored
				// instead.
				transactionsVO.setTrnId(TRANSACTION_CANCEL_ROUND_TRN_ID.toString());
				transactionsVO.setTrnType("CANCEL_WIN");
				transactionsVO.setTrnDesc("");
				transactionsVO.setTrnPoint(needToAddAmount);
				// E.g. a stored point of 1000 with needToAddAmount -150 records 850.
				transactionsVO.setTotalPoint(userVO.getUserPoint().add(needToAddAmount));
				transactionsVO.setCurrency(userVO.getUserOperator().getOpCurrency());
				transactionsVO.setTrnWalletState(result.getTrnWalletState());
				boolean transactionResult = transactionsService.insert(transactionsVO);

				if(!transactionResult){
					rs = ResponseStateCode.INTERNAL_SERVER_ERROR;
					extraInfo = "insert transaction failed";
					throw new Exception(extraInfo);
				}

				// SUCCESS
				rs = ResponseStateCode.SUCCESS;
				result.setTrn_idx(transactionsVO.getIdx());
			}
		}catch(Exception e){
			logger.error(XUtilTools.getExceptionMark() + "cancelRoundProcess() : exception : " + e.getMessage());

			// 예외 발생 시 트랜젝션 롤백
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}

		if(rs != ResponseStateCode.SUCCESS){
			logger.error(XUtilTools.getExceptionMark() + "cancelRoundProcess() : error : " + rs.getValue() + ", " + rs.getMessage() + ", " + extraInfo);
		}

		result.setStateCode(rs.getValue());
		result.setMessage(rs.getMessage());

		return  result;
	}

	/**
	 * Transfer-type point changes are not handled by the external wallet: this only logs and
	 * returns null, so callers must not dereference the result.
	 */
	@Override
	@Transactional
	public ResAddPointByTransfer addPointByTransferType(int apiVersion, ReqAddPointByTransfer input){
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use internalWalletService");
		return null;
	}

	/**
	 * Same as addPointByTransferType: logs and returns null for any input.
	 */
	@Override
	@Transactional
	public ResSubPointByTransfer subPointByTransferType(int apiVersion, ReqSubPointByTransfer input){
		logger.error(XUtilTools.getExceptionMark() + "do not call this method, use internalWalletService");
		return null;
	}

	/**
	 * Builds the URL parameter string for a wallet debit: room index as game id, description as
	 * detail, plus the session value and the current time in milliseconds. Version 1 sends trnId
	 * alone; version 2 sends trnId alone when connectionId is null or empty, else trnId, '_' and
	 * connectionId, e.g. trnId 12 with connection c1 gives 12_c1, which keeps ids from different
	 * connections apart.
	 */
	@Override
	public String generateDebitRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point) {
		ReqDebit req = new ReqDebit();
		req.setOperatorId(opId);
		req.setUserId(userId);
		req.setGameId(String.valueOf(roomIdx)); // gameId 로 roomIdx 를 사용
		req.setGameName(gameName);
		req.setRoundId(String.valueOf(roundId));
		req.setPoint(point);
		req.setDetail(trnDesc);
		req.setSession(securityUtil.getSessionID());
        req.setRequestTime(XUtilTools.getCurrentTimeMillis());

        // apiVersion 2 는 connectionId 가 있으면 transactionId 에 붙여서 보낸다
        switch(apiVersion){
			case 1:
				req.setTransactionId(String.valueOf(trnId));
				break;
			case 2:
				if(MStringUtils.isNullOrEmpty(connectionId)){
					req.setTransactionId(String.valueOf(trnId));
				}else{
					req.setTransactionId(trnId + "_" + connectionId);
				}
				break;
			// Other versions are only logged; the request is still built and returned, without a
			// transaction id.
			default:
				logger.error(XUtilTools.getExceptionMark() + "out of case.  this code must not be seen.  ");
				break;
		}

		return req.toParameterString();
	}
	
	/**
	 * Same layout and transaction id rule as the debit request, built on the credit request type,
	 * so a win for a bet sent as 12_c1 is sent with the same id.
	 */
	@Override
	public String generateCreditRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point) {
		ReqCredit req = new ReqCredit();
		req.setOperatorId(opId);
		req.setUserId(userId);
		req.setGameId(String.valueOf(roomIdx)); // gameId 로 roomIdx 를 사용
		req.setGameName(gameName);
		req.setRoundId(String.valueOf(roundId));
		req.setPoint(point);
		req.setDetail(trnDesc);
		req.setSession(securityUtil.getSessionID());
		req.setRequestTime(XUtilTools.getCurrentTimeMillis());

		// apiVersion 2 는 connectionId 가 있으면 transactionId 에 붙여서 보낸다
		switch(apiVersion){
			case 1:
				req.setTransactionId(String.valueOf(trnId));
				break;
			case 2:
				if(MStringUtils.isNullOrEmpty(connectionId)){
					req.setTransactionId(String.valueOf(trnId));
				}else{
					req.setTransactionId(trnId + "_" + connectionId);
				}
				break;
			default:
				logger.error(XUtilTools.getExceptionMark() + "out of case.  this code must not be seen.  ");
				break;
		}

		return req.toParameterString();
	}

	/**
	 * Carries no point or detail, unlike debit and credit, and sets a plain trnId before the
	 * switch, so an unknown apiVersion still sends trnId alone while version 2 may replace it with
	 * the joined form.
	 */
	@Override
	public String generateCancelTransactionRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc) {
		ReqCancelTransaction req = new ReqCancelTransaction();
		req.setOperatorId(opId);
		req.setUserId(userId);
		req.setGameId(String.valueOf(roomIdx)); // gameId 로 roomIdx 를 사용
		req.setGameName(gameName);
		req.setRoundId(String.valueOf(roundId));
		req.setTransactionId(String.valueOf(trnId));
		req.setSession(securityUtil.getSessionID());
		req.setRequestTime(XUtilTools.getCurrentTimeMillis());

		// apiVersion 2 는 connectionId 가 있으면 transactionId 에 붙여서 보낸다
		switch(apiVersion){
			case 1:
				req.setTransactionId(String.valueOf(trnId));
				break;
			case 2:
				if(MStringUtils.isNullOrEmpty(connectionId)){
					req.setTransactionId(String.valueOf(trnId));
				}else{
					req.setTransactionId(trnId + "_" + connectionId);
				}
				break;
			default:
				logger.error(XUtilTools.getExceptionMark() + "out of case.  this code must not be seen.  ");
				break;
		}

		return req.toParameterString();
	}

	/**
	 * Builds the round cancel request from operator, user, room as game id, round, session and
	 * time; the round is identified only by game id and round id.
	 */
	@Override
	public String generateCancelRoundRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, String trnDesc) {
		ReqCancelRound req = new ReqCancelRound();
		req.setOperatorId(opId);
		req.setUserId(userId);
		req.setGameId(String.valueOf(roomIdx)); // gameId 로 roomIdx 를 사용
		req.setGameName(gameName);
		req.setRoundId(String.valueOf(roundId));
		req.setSession(securityUtil.getSessionID());
		req.setRequestTime(XUtilTools.getCurrentTimeMillis());

		return  req.toParameterString();
	}

	@Override
	public TransactionsVO getTransaction(int apiVersion, OperatorVO operatorVO,  UserVO userVO, String transactionId){
		return null;
	}
}
