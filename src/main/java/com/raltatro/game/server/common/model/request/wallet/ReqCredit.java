package com.raltatro.game.server.common.model.request.wallet;

/**
 * Credit (win) request sent to the operator's external wallet, for the transactionId of its debit.
 * It carries the same fields, parameter string and required fields as a debit.
 */
public class ReqCredit extends ReqDebit {
}
