package com.raltatro.game.server.common.service.wallet;

import com.raltatro.game.server.common.model.request.wallet.ReqAddPointByTransfer;
import com.raltatro.game.server.common.model.request.wallet.ReqSubPointByTransfer;
import com.raltatro.game.server.common.model.response.wallet.ResAddPointByTransfer;
import com.raltatro.game.server.common.model.response.wallet.ResCancelRound;
import com.raltatro.game.server.common.model.response.wallet.ResCancelTransaction;
import com.raltatro.game.server.common.model.response.wallet.ResCredit;
import com.raltatro.game.server.common.model.response.wallet.ResDebit;
import com.raltatro.game.server.common.model.response.wallet.ResGetBalance;
import com.raltatro.game.server.common.model.response.wallet.ResGetBulkBalance;
import com.raltatro.game.server.common.model.response.wallet.ResSubPointByTransfer;
import com.raltatro.game.server.common.model.system.OperatorVO;
import com.raltatro.game.server.common.model.system.TransactionsVO;
import com.raltatro.game.server.common.model.system.UserVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Common contract for wallet backends; the apiVersion-taking methods and the *Process variants
 * cover the same operations.
 */
public interface WalletManagerInterface {

    /**
     * Transaction type labels; stored or sent values must match these strings exactly.
     */
    public static final String STRING_BET = "BET";
    public static final String STRING_WIN = "WIN";
    public static final String STRING_CANCEL_BET = "CANCEL_BET";
    public static final String STRING_CANCEL_WIN = "CANCEL_WIN";
    /**
     * Transfer labels are separate from bet and win labels, so transfer movements can be told
     * apart from game play.
     */
    public static final String STRING_TRANSFER_ADD = "TR_ADD";
    public static final String STRING_TRANSFER_SUB = "TR_SUB";
    // 유저 잔고 가져옴
    ResGetBalance getBalance(int apiVersion, OperatorVO operatorVO, UserVO userVO);
    // 유저 잔고 차감
    ResDebit debit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point, String gameName);
    // 유저 잔고 증가
    ResCredit credit(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point, String gameName);
    // 유저 잔고 차감 환불
    ResCancelTransaction cancelTransaction(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String desc, String gameName);
    // 라운드 취소
    ResCancelRound cancelRound(int apiVersion, OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, String desc, String gameName);
    // 유저 Bulk 조회
    ResGetBulkBalance     getBulkBalance(int apiVersion, OperatorVO operatorVO, List<UserVO> userVOList);
    // 플레이어 Point 입금
    ResAddPointByTransfer addPointByTransferType(int apiVersion, ReqAddPointByTransfer reqAddPointByTransfer);
    // 플레이어 Point 출금
    ResSubPointByTransfer subPointByTransferType(int apiVersion, ReqSubPointByTransfer reqSubPointByTransfer);

    // apiVersion 없이 호출하는 Process Method
    ResDebit        debitProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point);
    /**
     * No currency argument is taken, so currency must come from operatorVO or userVO.
     */
    ResCredit       creditProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point);
    /**
     * isExternalWallet true leaves the user's stored point to the external wallet; false
     * changes it here.
     */
    ResCancelTransaction cancelTransactionProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, int trnId, String desc, boolean isExternalWallet);
    /**
     * Cancels by roundId rather than a transaction id, covering every transaction in that
     * round.
     */
    ResCancelRound  cancelRoundProcess(OperatorVO operatorVO, UserVO userVO, String connectionId, int roomIdx, int roundId, String desc, boolean isExternalWallet);
    /**
     * Looks up an earlier transaction by its id, for example to check a cancel target.
     */
    TransactionsVO  getTransaction(int apiVersion, OperatorVO operatorVO, UserVO userVO, String transactionId);
}
