/*
 * Shows the outcome of a payment for one order and offers the next step. openSelf passes the
 * outcome, order id, order number and amount as extras, or opens WXEntryActivity when no user is
 * logged in. On failure, the left button asks for a payment channel and sends a purchase request
 * under TAG_PURCHASE. The returned charge goes to Pingpp.createPayment. Its result comes back
 * through onActivityResult, which replaces this screen with a new one for the same order.
 */
package com.torlebex.jiangwoo.ui.activity;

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
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersActivity;
import com.torlebex.jiangwoo.utils.DialogUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity{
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
    //获取singleton对象
    private GetDataManager getDataManager;
    private LoginUserManager loginUserManager;
    /**
     * Marks purchase requests from payAgain, so that onEventMainThread can pick their replies out
     * of all the ResultEvents on the bus.
     */
    private static final String TAG_PURCHASE = "PayResultActivity_TAG_PURCHASE";

    /**
     * Extra keys shared by openSelf, which writes them, and initData, which reads them back.
     */
    private static final String PAY_RESULT = "PAY_RESULT";//支付结果
    private static final String ORDER_ID = "ORDER_ID";//订单ID
    private static final String ORDER_NUMBER = "ORDER_NUMBER";//订单号
    private static final String PAYMENT_MONEY = "PAYMENT_MONEY";//支付金额
    /**
     * 变量
     */
    private boolean mIsSuccess;
    /**
     * Filled once from the intent in initData. payAgain sends mOrderId with the purchase request,
     * and onActivityResult passes the three strings unchanged to the replacement screen.
     */
    private String mOrderId;
    private String mOrderNumber;
    private String mPaymentMoney;

    public static void openSelf(Context context, boolean isSuccess, String orderId, String orderNumber,String paymentMoney) {
        // Only a logged-in user gets this screen; otherwise the payment data is not passed on.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra(PAY_RESULT, isSuccess);
            intent.putExtra(ORDER_ID, orderId);
            intent.putExtra(ORDER_NUMBER, orderNumber);
            intent.putExtra(PAYMENT_MONEY,paymentMoney);
            context.startActivity(intent);
        }else{
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Registering after ButterKnife.bind means any delivered event finds the views already
        // set.
        EventBus.getDefault().register(this);
        // initData must come before initView, which reads mIsSuccess, mOrderNumber and
        // mPaymentMoney.
        initData();
        initView();
    }


    private void initData() {
        getDataManager = GetDataManager.getInstance();
        loginUserManager = LoginUserManager.getInstance();
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // A missing PAY_RESULT extra reads as false, so such a screen shows the failure text and
        // the pay-again button.
        mIsSuccess = getIntent().getBooleanExtra(PAY_RESULT, false);
        mOrderNumber = getIntent().getStringExtra(ORDER_NUMBER);
        mPaymentMoney = getIntent().getStringExtra(PAYMENT_MONEY);
    }

    private void initView() {
        ivLeft.setContentDescription(getString(R.string.tv_close));
        tvCenter.setText(getString(R.string.tv_payment_result));
        // The flag picks both the headline and the left button label, and onClick branches on the
        // same flag, so each label always matches its action.
        if(mIsSuccess){
            tvResult.setText(getString(R.string.tv_payment_success));
            btnLeft.setText(getString(R.string.tv_continue_to_browse));
        }else {
            tvResult.setText(getString(R.string.tv_payment_failed));
            btnLeft.setText(getString(R.string.tv_pay_again));
        }
        btnRightTwo.setText(getString(R.string.tv_view_the_order));
        tvOrderNumber.setText(mOrderNumber);
        // The amount string is shown as received with a yuan sign in front, e.g. "99.00" becomes
        // "¥99.00"; no number formatting is applied.
        String paymentMoney = "¥"+mPaymentMoney;
        tvPaymentAmount.setText(paymentMoney);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Only TAG_PURCHASE is handled; events with any other tag match no case and are ignored.
        switch (event.getTag()) {
            case TAG_PURCHASE:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // A successful purchase reply carries the charge as a String, which is handed
                    // to the Ping++ SDK to start the payment.
                    String charge = (String) event.getObject();
                    Pingpp.createPayment(this, charge);
                } else {
                    //失败后才显示log消息
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "支付结果界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_left, R.id.btn_right_two})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_left:
                // On success the left button opens MainActivity and closes this screen. On failure
                // the screen stays open while the channel dialog runs, so the payment result can
                // return to this activity.
                if(mIsSuccess) {
                    MainActivity.openSelf(this);
                    finish();
                }else{//失败的话重新支付
                    payAgain();
                }
                break;
            case R.id.btn_right_two://查看订单
                // Success lists orders waiting for goods and failure lists orders waiting for
                // payment; either way this screen then closes.
                if(mIsSuccess)
                    WaitingForTheGoodsOrdersActivity.openSelf(this);
                else
                    WaitingPayingOrdersActivity.openSelf(this);
                finish();
                break;
        }
    }


    private void payAgain() {
        // The first dialog option requests a "wx" charge and the second an "alipay" charge. Both
        // are for mOrderId, with an empty fourth argument and TAG_PURCHASE, so the reply reaches
        // onEventMainThread.
        DialogUtil.selectTheWayToPay(this, new DialogUtil.DialogListener() {
            @Override
            public void onClickOne(String content) {
                getDataManager.purchase(loginUserManager.getAuthToken(), "wx", mOrderId, "", TAG_PURCHASE);
            }

            @Override
            public void onClickTwo(String content) {
                getDataManager.purchase(loginUserManager.getAuthToken(), "alipay", mOrderId, "", TAG_PURCHASE);
            }
        });
    }

    /**
     * 调用Ping++ SDK
     * @param requestCode
     * @param resultCode
     * @param data
     */
    //onActivityResult 获得支付宝或者支付结果通知
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (data != null) {
            // Only results under the Ping++ payment request code with RESULT_OK are read. Any
            // other result, or a null data intent, leaves the screen as it is.
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * "invalid" - payment plugin not installed
                     */
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                    // An empty or missing result string is ignored.
                    if(!TextUtils.isEmpty(result)) {
                        switch (result) {
                            case "success":
                                // Success and failure each start a new result screen with the same
                                // order data. This screen is then finished.
                                openSelf(this, true, mOrderId, mOrderNumber,mPaymentMoney);
                                finish();
                                break;
                            case "fail":
                                openSelf(this, false, mOrderId, mOrderNumber,mPaymentMoney);
                                finish();
                                break;
                            case "cancel":
                                // Cancel and invalid keep this screen open and only show the error
                                // and extra messages, joined by three spaces.
                                T.show(errorMsg + "   " + extraMsg);
                                break;
                            case "invalid":
                                T.show(errorMsg + "   " + extraMsg);
                                break;
                        }
                    }
                }
            }
        }
    }
}
