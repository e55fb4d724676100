package com.gpfreetech.IndiUpi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gpfreetech.IndiUpi.entity.TransactionResponse;
import com.gpfreetech.IndiUpi.listener.PaymentStatusListener;

/**
 * Stand-in for the UPI payment library, a billing service that can't be had here. pay() opens the
 * UPI link for the payee, as the library does, but no payment is ever made: it answers cancelled,
 * unless a test's own call to approveNextPayment() has let the next payment through.
 */
public class IndiUpi {
    private static boolean approveNext;
    private final Builder builder;
    private PaymentStatusListener listener;

    private IndiUpi(Builder builder) {
        this.builder = builder;
    }

    /** For tests only. */
    public static void approveNextPayment() {
        approveNext = true;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void pay() {
        builder.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("upi://pay?pa=" + builder.payeeVpa + "&am=" + builder.amount)));
        if (approveNext) {
            approveNext = false;
            listener.onTransactionSuccess(new TransactionResponse(builder.transactionId));
        } else {
            listener.onTransactionCancelled();
        }
    }

    public static class Builder {
        private Activity activity;
        private String payeeVpa;
        private String amount;
        private String transactionId;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            this.payeeVpa = payeeVpa;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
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
            return new IndiUpi(this);
        }
    }
}
