package com.gpfreetech.IndiUpi.listener;

import com.gpfreetech.IndiUpi.entity.TransactionResponse;

/**
 * Stand-in for the UPI payment library's listener (see IndiUpi).
 */
public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionResponse transactionDetails);

    void onTransactionSuccess(TransactionResponse transactionDetails);

    void onTransactionSubmitted();

    void onTransactionFailed();

    void onTransactionCancelled();
}
