package com.gpfreetech.IndiUpi.entity;

/**
 * Stand-in for the UPI payment library's reply (see IndiUpi): the id of the paid transaction.
 */
public class TransactionResponse {
    private final String transactionId;

    public TransactionResponse(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
