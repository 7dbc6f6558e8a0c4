package com.raltatro.game.server.common.service.wallet;

import java.math.BigDecimal;

/**
 * Wallet backed by a third-party service; each generator builds the request parameter string sent
 * to thirdPartyUrl for one wallet operation.
 */
public interface ExternalWalletService extends WalletManagerInterface {
    /**
     * Debit and credit share one parameter list, so callers must keep argument order identical
     * between them.
     */
    String generateDebitRequestParameter(int operatorId, String thirdPartyUrl, String transactionId, String roundId, String thirdPartyGameCode, int offset, int nonce, int userId, String currency, BigDecimal amount);
    String generateCreditRequestParameter(int operatorId, String thirdPartyUrl, String transactionId, String roundId, String thirdPartyGameCode, int offset, int nonce, int userId, String currency, BigDecimal amount);
    String generateCancelTransactionRequestParameter(int operatorId, String thirdPartyUrl, String transactionId, String roundId, String thirdPartyGameCode, int offset, int nonce, int userId, String currency);
    /**
     * Cancelling a round takes no userId or amount, since it addresses the whole round by roundId.
     */
    String generateCancelRoundRequestParameter(int operatorId, String thirdPartyUrl, String transactionId, String roundId, String thirdPartyGameCode, int offset, int nonce, String currency);
}
