package com.raltatro.game.server.common.service.wallet;

import java.math.BigDecimal;

/**
 * Wallet backed by the operator's own server; each generator builds the request parameter string
 * sent to the operator's wallet URL for one wallet operation.
 */
public interface ExternalWalletService extends WalletManagerInterface {
    /**
     * Debit and credit share one parameter list, so callers must keep argument order identical
     * between them.
     */
    String generateDebitRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point);
    String generateCreditRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc, BigDecimal point);
    String generateCancelTransactionRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, int trnId, String trnDesc);
    /**
     * Cancelling a round takes no trnId or amount, since it addresses the whole round by roundId.
     */
    String generateCancelRoundRequestParameter(int apiVersion, String opId, String userId, String connectionId, String gameName, int roomIdx, int roundId, String trnDesc);
}
