// Stand-in for the Ping++ payment screen (the SDK's PaymentActivity): it stands for the payer and
// the payment channel. Unless a test said the payer pays (Pingpp.setNextPaymentPaid), the charge
// is left unpaid and the answer is "fail". When paid, the charge is settled with the shop's backend
// stand-in, as Ping++ notifies a shop's server, and the answer is "success". The answer goes back
// with RESULT_OK and the extras pay_result, error_msg and extra_msg.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import backend.BackendServer;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "charge";
    private static final String TAG = "PaymentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);

        Intent result = new Intent();
        if (Pingpp.takeNextPaymentPaid()) {
            BackendServer backend = BackendServer.current();
            if (backend != null) {
                backend.settlePayment(charge);
            } else {
                Log.w(TAG, "paid, but no shop backend is running to be told");
            }
            result.putExtra("pay_result", "success");
            result.putExtra("error_msg", "");
            result.putExtra("extra_msg", "");
        } else {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "支付未完成");
            result.putExtra("extra_msg", "");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
