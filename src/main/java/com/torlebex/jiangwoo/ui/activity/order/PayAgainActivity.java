/*
 * Lets the user pay again for the orders held in OrdersManager's paying-again list. initData
 * copies those orders, sums their item quantities and final prices, and joins their ids and order
 * numbers into comma-separated strings, which initView then shows. A pay tap opens a chooser, and
 * the chosen channel ("wx" or "alipay") and the joined ids go to GetDataManager.purchase. Its
 * ResultEvent carries a charge string that is passed to Pingpp.createPayment, and Ping++ reports
 * back through onActivityResult. There, success clears the stored orders and opens
 * PayResultActivity, failure opens it with false, cancel or invalid only show a toast, and a
 * coupon result lowers the total.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.PayResultActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersAdapter;
import com.torlebex.jiangwoo.utils.DialogUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.pingplusplus.android.Pingpp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayAgainActivity extends BaseActivity {

    // Payment result states reported by Ping++
    private static final int STATE_SUCCESS = 0;
    /**
     * These are local codes: onActivityResult maps the pay_result strings onto them, and -1 stands
     * for any other string.
     */
    private static final int STATE_FAIL = 1;
    private static final int STATE_CANCEL = 2;
    private static final int STATE_INVALID = 3;

    private GetDataManager getDataManager;
    private LoginUserManager loginUserManager;
    /**
     * A new list filled by addAll, so later changes to OrdersManager's list do not resize this
     * one, though the order objects are shared.
     */
    private List<OrderJsonBean.OrdersBean> isPayingOrders;
    private WaitingForTheGoodsOrdersAdapter submitOrdersAdapter;
    private final String TAG_PURCHASE = "PayAgainActivity_TAG_PURCHASE";
    /**
     * Held as a float for display and for PayResultActivity, even though the sum is built with
     * BigDecimal.
     */
    private float totalMoney;
    /**
     * Starts at zero as a field default, and initData only adds to it.
     */
    private int totalProductNumber;
    /**
     * Starting empty keeps the joined strings free of a leading "null" when initData appends to
     * them.
     */
    private String mOrderId = "", mOrderNum = "";

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;

    /**
     * onActivityResult looks for this code together with RESULT_OK to subtract a coupon amount
     * from the total.
     */
    public final static int REQUEST_CODE_TO_SELECT_COUPON = 1;

    /**
     * No extras are passed, so the orders to pay must already be stored in OrdersManager as
     * paying-again orders before this is called.
     */
    public static void openSelf(Context context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, PayAgainActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_again);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {
        getDataManager = GetDataManager.getInstance();
        loginUserManager = LoginUserManager.getInstance();
        isPayingOrders = new ArrayList<>();
        isPayingOrders.addAll(OrdersManager.getInstance().getPayingAgainOrders());

        // Each price goes through its decimal string into BigDecimal, so summing 19.9 and 0.1
        // gives exactly 20.0 before the single floatValue conversion.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < isPayingOrders.size(); i++) {
            OrderJsonBean.OrdersBean ordersBean = isPayingOrders.get(i);
            List<OrderJsonBean.OrdersBean.OrderItemsBean> orderItemsBeen = ordersBean.getOrder_items();
            // Each order's item list must be non-null, because the for-each loop would otherwise
            // fail.
            for (OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBeen1 : orderItemsBeen) {
                totalProductNumber += orderItemsBeen1.getQuantity();
            }
            sum = sum.add(new BigDecimal(String.valueOf(ordersBean.getFinal_price())));
            mOrderId += ordersBean.getId();
            mOrderNum += ordersBean.getOrder_no();
            // The comma goes after every order except the last, so ids 12 and 15 become "12,15",
            // one order gives "12", and an empty list leaves both strings empty.
            if (i < isPayingOrders.size() - 1) {
                mOrderId += ",";
                mOrderNum += ",";
            }
        }
        totalMoney += sum.floatValue();

    }

    private void initView() {
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(getString(R.string.tv_pay_again_UI));

        // The adapter gets the same list that initData filled.
        submitOrdersAdapter = new WaitingForTheGoodsOrdersAdapter(this, isPayingOrders, "");
        listView.setAdapter(submitOrdersAdapter);

        String number = "件数 (" + totalProductNumber + ")";
        // The float is appended with its own toString, so a total of 20 shows as "20.0" after the
        // label.
        String total = getString(R.string.tv_total_money_) + totalMoney;

        tvNumber.setText(number);
        tvTotalMoney.setText(total);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_PURCHASE:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // On success the object is the charge string, and Pingpp.createPayment starts
                    // the payment and later returns through onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    String mData = (String) event.getObject();
                    Pingpp.createPayment(this, mData);
                } else {
                    T.show(event.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = getString(R.string.tv_pay_again_UI);
    }


    @OnClick({R.id.iv_left, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_pay:
                // The first choice sends the "wx" channel and the second "alipay", and the string
                // each callback receives is ignored. Both requests use the joined order ids and
                // the same tag.
                DialogUtil.selectTheWayToPay(this, new DialogUtil.DialogListener() {
                    @Override
                    public void onClickOne(String string) {
                        getDataManager.purchase(loginUserManager.getAuthToken(), "wx", mOrderId, "", TAG_PURCHASE);
                    }

                    @Override
                    public void onClickTwo(String string) {
                        getDataManager.purchase(loginUserManager.getAuthToken(), "alipay", mOrderId, "", TAG_PURCHASE);
                    }
                });
                break;
        }
    }

    /**
     * The binder calls this right after onClick(View) on every pay tap, and it does nothing.
     */
    @OnClick(R.id.btn_pay)
    public void onClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // Starts at -1 so that a pay_result string other than the four known ones matches
                // no case below, and nothing happens.
                int wayToPay = -1;
                // With RESULT_OK, data and its extras must be non-null for these reads.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if (!TextUtils.isEmpty(result)) {
                    switch (result) {
                        case "success":
                            wayToPay = STATE_SUCCESS;
                            break;
                        case "fail":
                            wayToPay = STATE_FAIL;
                            break;
                        case "cancel":
                            wayToPay = STATE_CANCEL;
                            break;
                        case "invalid":
                            wayToPay = STATE_INVALID;
                            break;
                    }
                    switch (wayToPay) {
                        case STATE_SUCCESS:
                            // On success the paying-again list and the IsPaying orders are both
                            // cleared before the result screen opens, so the same orders are not
                            // offered again.
                            removeProductFromOrderManager();
                            OrdersManager.getInstance().clearOrders(OrdersManager.OrdersType.IsPaying);
                            // The total is sent as a string, for example "20.0".
                            PayResultActivity.openSelf(this, true, mOrderId, mOrderNum, totalMoney + "");
                            finish();
                            break;
                        case STATE_FAIL:
                            PayResultActivity.openSelf(this, false, mOrderId, mOrderNum, totalMoney + "");
                            finish();
                            break;
                        case STATE_CANCEL:
                            // A null errorMsg or extraMsg appears as the text "null" in this
                            // toast, because of string concatenation.
                            T.show(errorMsg + "   " + extraMsg);
                            break;
                        case STATE_INVALID:
                            T.show(errorMsg + "   " + extraMsg);
                            break;
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_TO_SELECT_COUPON && resultCode == RESULT_OK) {
            // A missing extra defaults to 0, which leaves the total unchanged.
            float amount = data.getFloatExtra("COUPON_AMOUNT", 0);
            totalMoney -= amount;
            // Only the bare number is shown here, without the label initView adds, so 20.0 minus a
            // 5.0 coupon shows "15.0".
            tvTotalMoney.setText(totalMoney + "");
        }
    }

    /**
     * Called only on a successful payment, and it empties OrdersManager's paying-again list.
     */
    private void removeProductFromOrderManager() {
        OrdersManager.getInstance().clearPayingAgainOrders();
    }
}
