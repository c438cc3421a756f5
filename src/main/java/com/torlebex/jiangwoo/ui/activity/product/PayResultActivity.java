/*
 * Shows the outcome of a payment and lets the user retry or move on. start puts the result flag,
 * order id, order number and amount into the intent, or calls WXEntryActivity.start instead when
 * the user is not logged in; onCreate reads them and picks texts by paySuccess. After a failure,
 * the left button asks for confirmation and then calls dataManager.wxPrepay with a fixed tag. The
 * matching ResultEvent passes its data to Pingpp.createPayment, and Pingpp's answer comes back
 * through onActivityResult, which opens a new result screen. The EventBus registration in onCreate
 * and the unregistration in onDestroy mark the span in which that event can be received.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.my.order.WaitingForTheGoodsOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.my.order.WaitingPayingOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.other.MainActivity;
import com.torlebex.jiangwoo.utils.DialogUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：支付结果页
 */
public class PayResultActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right_two)
    Button btnRightTwo;

    DataManager2 dataManager;
    UserManager userManager;
    /**
     * The order id is needed only for a retry; it is passed back to wxPrepay and to start.
     */
    String orderId;
    /**
     * Read once in onCreate; it decides the texts and what both buttons do.
     */
    private boolean paySuccess;
    private String orderNumber;
    private String paymentMoney;

    /**
     * When the user is not logged in, no order data goes anywhere; only WXEntryActivity is
     * started.
     */
    public static void start(Context context, boolean paySuccess, String orderId, String orderNumber, String paymentMoney){
        if (UserManager.getInstance().isLogin){
            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra("PAY_RESULT",paySuccess);
            intent.putExtra("ORDER_ID",orderId);
            intent.putExtra("ORDER_NUMBER",orderNumber);
            intent.putExtra("PAYMENT_MONEY",paymentMoney);
            context.startActivity(intent);
        }else{
            WXEntryActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968629);
        ButterKnife.bind(this);
        // Without this registration onEventMainThread never sees the prepay result; onDestroy must
        // undo it.
        EventBus.getDefault().register(this);

        dataManager = DataManager2.getInstance();
        userManager = UserManager.getInstance();
        orderId = getIntent().getStringExtra("ORDER_ID");
        // A missing PAY_RESULT extra defaults to false, so the screen then shows the failure texts
        // and the retry behaviour.
        paySuccess = getIntent().getBooleanExtra("PAY_RESULT",false);
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        paymentMoney = getIntent().getStringExtra("PAYMENT_MONEY");

        ivLeft.setContentDescription(getString(2131165585));
        tvCenter.setText(getString(2131165712));
        if (paySuccess){
            tvResult.setText(getString(2131165713));
            btnLeft.setText(getString(2131165600));
        }else {
            tvResult.setText(getString(2131165711));
            btnLeft.setText(getString(2131165707));
        }
        btnRightTwo.setText(getString(2131165826));
        tvOrderNumber.setText(orderNumber);
        // The amount is shown as given after the currency sign; a missing extra appears as "¥null"
        // because of string concatenation.
        tvPaymentAmount.setText("¥"+paymentMoney);

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        switch (resultEvent.tag){
            case "PayResultActivity_TAG_PURCHASE":
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    // On success the event data is cast to String and handed to Pingpp, which
                    // reports back through onActivityResult with REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(this, (String) resultEvent.data);
                }else{
                    // On failure the event data's text is shown as a toast, and the screen stays
                    // open for another try.
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
        }
    }


    /**
     * 功能:收集当前界面的名称
     */
    @Override
    public final void initPageName() {
        pageName = "支付结果界面";
    }



    @OnClick({R.id.iv_left, R.id.btn_left, R.id.btn_right_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_left:
                // After a success the left button goes to MainActivity and then finishes. After a
                // failure it asks for confirmation and then requests a new prepay for the same
                // orderId.
                if (paySuccess){
                    MainActivity.start(this);
                }else{
                    DialogUtils.showAlertDialog(PayResultActivity.this, new DialogUtils.OnAlertDialogListener()  {
                        @Override
                        public void onDone() {
                            dataManager.wxPrepay(orderId,"PayResultActivity_TAG_PURCHASE");
                        }
                    });
                    // Returning skips finish(), because the screen must stay alive and registered
                    // to receive the prepay ResultEvent and later the Pingpp result.
                    return;
                }
                finish();
                break;
            case R.id.btn_right_two:
                // Opens the order list that matches the outcome (goods on the way after success,
                // unpaid after failure), then closes this screen.
                if (paySuccess){
                    WaitingForTheGoodsOrdersActivity.start(this);
                }else{
                    WaitingPayingOrdersActivity.start(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no intent comes back there is no pay_result to read, so nothing happens.
        if (data == null) {
            return;
        }
        // The value stays -1 for any pay_result other than the four known strings, reaches default
        // and does nothing.
        int resultCodePingPP=-1;
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is examined; any other result code from the payment screen is
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                // Returning here on null or empty also avoids a NullPointerException from
                // switching on a null string.
                if (TextUtils.isEmpty(result))
                    return;
                // Maps the text to a code. For example, "cancel" gives 2, which leads to the toast
                // below and leaves the screen open.
                switch (result) {
                    case "success":
                        resultCodePingPP = 0;
                        break;
                    case "fail":
                        resultCodePingPP = 1;
                        break;
                    case "cancel":
                        resultCodePingPP = 2;
                        break;
                    case "invalid":
                        resultCodePingPP = 3;
                        break;
                }
                switch (resultCodePingPP) {
                    case 0: //支付成功
                        // Success and failure open a fresh result screen through start, which
                        // checks login again. This instance is then finished.
                        start(this,true,orderId,orderNumber,paymentMoney);
                        finish();
                        break;
                    case 1: //支付失败
                        start(this,false,orderId,orderNumber,paymentMoney);
                        finish();
                        break;
                    case 2: //支付取消
                        // Joins errorMsg and extraMsg with spaces; a value the result lacks shows
                        // up as "null". Cancel and invalid keep this screen open, so the user can
                        // retry.
                        ToastUtils.show(errorMsg + "   " + extraMsg);
                        break;
                    case 3: //支付无效
                        ToastUtils.show(errorMsg + "   " + extraMsg);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
