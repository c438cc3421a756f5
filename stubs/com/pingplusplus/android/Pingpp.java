// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp): takes the charge the app's
// backend issued to PaymentActivity, which answers through onActivityResult(REQUEST_CODE_PAYMENT).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    private static boolean nextPaymentPaid;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * For tests only: whether the payer completes the next payment. Without this call a payment is
     * left unpaid and answers "fail". It applies to one payment and then goes back to unpaid.
     */
    public static synchronized void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    static synchronized boolean takeNextPaymentPaid() {
        boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        return paid;
    }
}
