/*
 * Lets the user pay again for the orders held in OrdersManager's selectedOrders. onCreate copies
 * that selection, totals the item quantities and final prices, builds comma-joined order ids and
 * numbers, and shows the count and the total. Tapping the pay view opens the pay dialog. A
 * successful ResultEvent tagged paymentTag carries a string that is handed to
 * Pingpp.createPayment, and the outcome returns through onActivityResult with
 * Pingpp.REQUEST_CODE_PAYMENT. Request code 1 instead carries a coupon amount, which is taken off
 * the saved order total.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.product.PayResultActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersAdapter;
import com.torlebex.jiangwoo.utils.DialogUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PayAgainActivity extends BaseActivity {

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
    UserManager dataManager;
    private List<OrderJsonBean.OrdersBean> orders;
    private WaitingForTheGoodsOrdersAdapter ordersAdapter;
    /**
     * The amount shown and reported to PayResultActivity. It starts as the sum of final prices and
     * is lowered by a coupon.
     */
    private float totalMoney;
    /**
     * The pre-coupon total, kept so that every coupon is taken from the original sum.
     */
    private float orderMoney;
    private int totalQuantity;
    private final String paymentTag = "PayAgainActivity_TAG_PURCHASE";
    DataManager2 apiManager;
    /**
     * Comma-joined ids and order numbers of the selected orders, passed on to PayResultActivity.
     */
    String orderIds = "";

	private String orderNos = "";

	/**
	 * Only a logged-in user reaches the screen; otherwise the login flow starts. No extras are
	 * passed, so selectedOrders must already hold the orders to pay.
	 */
	public static void start(Context context) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent=new Intent(context, PayAgainActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.login(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_again);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        apiManager = DataManager2.getInstance();
        dataManager = UserManager.getInstance();
        orders = new ArrayList<>();
        // The selection is copied into a new list, so clearing selectedOrders after payment leaves
        // the displayed list intact.
        orders.addAll(OrdersManager.getInstance().selectedOrders);
        for (int i = 0; i < orders.size(); i++) {
            OrderJsonBean.OrdersBean bean = orders.get(i);
            for (OrderJsonBean.OrdersBean.OrderItemsBean itemsBean : bean.getOrder_items()) {
                totalQuantity += itemsBean.getQuantity();
            }
            totalMoney += bean.getFinal_price();
            // Commas go only between entries. Orders with ids 7 and 9 give "7,9", and a single
            // order gives "7". With no orders, both strings stay empty and the totals stay at
            // zero.
            orderIds = orderIds + bean.getId();
            orderNos = orderNos + bean.getOrder_no();
            if (i < orders.size() - 1) {
                orderIds = orderIds + ",";
                orderNos = orderNos + ",";
            }
        }
        orderMoney = totalMoney;
        ivLeft.setBackgroundResource(R.mipmap.back_arrow_white);
        tvCenter.setText(getString(R.string.pay_title));
        ordersAdapter = new WaitingForTheGoodsOrdersAdapter(this, orders, "");
        listView.setAdapter(ordersAdapter);
        String number = "件数 (" + totalQuantity + ")";
        // Concatenating a float follows Float.toString, so a total of 30 shows as 30.0 after the
        // symbol.
        String price = getString(R.string.money_symbol) + totalMoney;
        tvNumber.setText(number);
        tvTotalMoney.setText(price);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case paymentTag:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    // The result string is passed to Pingpp.createPayment, and its outcome comes
                    // back through onActivityResult.
                    Pingpp.createPayment(this, (String) event.result);
                } else {
                    ToastUtils.show(event.result.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        PAGE_NAME = getString(R.string.pay_title);
    }

    @OnClick({R.id.iv_left, R.id.rl_go_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_go_to_pay:
                // The pay view opens the pay dialog rather than paying at once.
                DialogUtils.showPayDialog(this, new CouponSelectListener(this));
                break;
        }
    }

    @OnClick(R.id.rl_go_to_pay)
    public void onClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int payResult = -1;
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // Only pay_result decides the branch. error_msg and extra_msg are read for the
                // toasts in the cancel and invalid cases.
                String result = data.getExtras().getString("pay_result");

                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if (!TextUtils.isEmpty(result)) {
                    // The outcomes map to 0 for success, 1 for fail, 2 for cancel and 3 for
                    // invalid. Any other text leaves -1, which matches no case below, so nothing
                    // happens.
                    switch (result) {
                        case "success":
                            payResult = 0;
                            break;
                        case "fail":
                            payResult = 1;
                            break;
                        case "cancel":
                            payResult = 2;
                            break;
                        case "invalid":
                            payResult = 3;
                            break;
                    }
                    switch (payResult) {
                        case 0:
                            // On success the shared selection is cleared and the orders of type
                            // IsPaying are refreshed. Then the result page opens with success, and
                            // this screen closes.
                            OrdersManager.getInstance().selectedOrders.clear();
                            OrdersManager.getInstance().refreshOrders(OrdersManager.OrdersType.IsPaying);
                            PayResultActivity.start(this,true,orderIds,orderNos,totalMoney+"");
                            finish();
                            break;
                        case 1:
                            // A failed payment also opens the result page, with false, and closes
                            // this screen.
                            PayResultActivity.start(this,false,orderIds,orderNos,totalMoney+"");
                            finish();
                            break;
                        case 2:
                            // Cancel and invalid keep the screen open and only show the two
                            // messages.
                            ToastUtils.show(errorMsg + "   " + extraMsg);
                            break;
                        case 3:
                            ToastUtils.show(errorMsg + "   " + extraMsg);
                            break;
                    }
                }
            }
        } else if (requestCode == 1) {
            // a coupon was picked: take its amount off the total
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to 0 and shows the orders' total without a coupon. For
                // example, 30.0 minus a 5.0 coupon shows "25.0".
                float actualMoney = data.getFloatExtra("COUPON_AMOUNT", 0.00f);
                // Subtracting from orderMoney rather than totalMoney means a later coupon replaces
                // an earlier one. For example, 30.0 with a 5.0 coupon and then an 8.0 coupon shows
                // 22.0, not 17.0.
                totalMoney = orderMoney - actualMoney;
                tvTotalMoney.setText(String.valueOf(totalMoney));
            }
        }
    }

}
