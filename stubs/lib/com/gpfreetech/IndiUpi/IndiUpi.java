package com.gpfreetech.IndiUpi;

import android.app.Activity;

import com.gpfreetech.IndiUpi.entity.TransactionResponse;
import com.gpfreetech.IndiUpi.listener.PaymentStatusListener;

/**
 * Stand-in for the UPI payment library, a billing service that can't be had here. No payment is
 * ever made: pay() answers cancelled, unless a test's own call to approveNextPayment() has let
 * the next payment through.
 */
public class IndiUpi {
    private static boolean approveNext;
    private final String transactionId;
    private PaymentStatusListener listener;

    private IndiUpi(String transactionId) {
        this.transactionId = transactionId;
    }

    /** For tests only. */
    public static void approveNextPayment() {
        approveNext = true;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void pay() {
        if (approveNext) {
            approveNext = false;
            listener.onTransactionSuccess(new TransactionResponse(transactionId));
        } else {
            listener.onTransactionCancelled();
        }
    }

    public static class Builder {
        private String transactionId;

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public IndiUpi build() {
            return new IndiUpi(transactionId);
        }
    }
}
