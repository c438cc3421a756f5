/*
 * Shows the products waiting for payment with their count and sum, lets the user pick a delivery
 * address and a coupon, then creates the orders on the server and pays for them through Ping++.
 * Requests go out through GetDataManager with a tag, and their replies come back as ResultEvents
 * that onEventMainThread routes by tag. The address list fills the header, a created order
 * triggers the purchase call, and the purchase reply's charge data starts the Ping++ payment.
 * Ping++, the coupon list and the address list all report back through onActivityResult, told
 * apart by request code. Once orders exist, a second submit only repeats the purchase call with
 * the newly chosen channel.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.Address;
import com.torlebex.jiangwoo.base.model.ChargeJsonBean;
import com.torlebex.jiangwoo.base.model.OrdersJsonBean;
import com.torlebex.jiangwoo.core.datamanager.AddressManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.SubmitOrdersAdapter;
import com.torlebex.jiangwoo.utils.DialogUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提交订单
 */

public class SubmitOrdersActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the coupon screen's result from the address
     * screen's.
     */
    public static final int REQUEST_CODE_TO_SELECT_COUPON = 1;
    public static final int REQUEST_CODE_TO_SELECT_ADDRESS = 2;


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.bt_buy_num)
    Button btBuyNum;
    @Bind(R.id.rl_buy_num)
    RelativeLayout rlBuyNum;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_privilege)
    TextView tvPrivilege;
    @Bind(R.id.btn_privilege)
    Button btnPrivilege;
    @Bind(R.id.ll_privilege)
    LinearLayout llPrivilege;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.btn_submit_orders)
    Button btnSubmitOrders;

    private SubmitOrdersAdapter submitOrdersAdapter;
    private View mHeaderView;

    private String orderNum = "";
    private String channel = "";
    private String payMoney;
    /**
     * Stays empty until a coupon is chosen, and is sent to purchase as it is.
     */
    private String couponId = "";

    /**
     * Tags passed with each request and compared with ResultEvent.getTag() in onEventMainThread to
     * route the reply.
     */
    private final String TAG_GET_ADDRESS = "SubmitOrdersActivity_/api/v1/users/addresses";
    private final String TAG_CREATE_ORDER = "SubmitOrdersActivity_TAG_CREATE_ORDER";
    private final String TAG_PURSE = "SubmitOrdersActivity_TAG_PURSE";

    private AddressManager addressManager;
    private GetDataManager getDataManager;
    private Address.AddressesBean mAddress;
    /**
     * Set once the create-order reply arrives; after that, submit reuses mOrderId and only calls
     * purchase again, so a retry after a cancelled payment does not create a second order.
     */
    private boolean hasCreatedOrder = false;
    /**
     * Comma-joined ids of the created orders, sent to purchase and to the pay-result screen.
     */
    private String mOrderId = "";

    /**
     * 待支付的订单
     */
    private List<ShoppingCartProductEntity> isPayingOrders;
    private int totalProductNumber;
    /**
     * Sum of the paying products, passed to the coupon list; a selected coupon is taken off the
     * shown total only.
     */
    private float totalMoney;


    /**
     * Only a logged-in user reaches this screen; otherwise WXEntryActivity opens instead.
     */
    public static void openSelf(Context context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, SubmitOrdersActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_orders);
        ButterKnife.bind(this);
        // Registering before initData matters: initData sends the address request, and its reply
        // reaches onEventMainThread only while this activity is registered.
        EventBus.getDefault().register(this);
        // initData runs before initView because initView hands isPayingOrders to the adapter and
        // prints the totals that initData computes.
        initData();
        initView();
    }

    private void initData() {
        addressManager = AddressManager.getInstance();
        getDataManager = GetDataManager.getInstance();
        getDataManager.getAddress(LoginUserManager.getInstance().getAuthToken(), "", TAG_GET_ADDRESS);

        isPayingOrders = new ArrayList<>();
        // Copies the manager's paying items into a list of its own, which the adapter and
        // removeProductFromShoppingCard both read.
        isPayingOrders.addAll(OrdersManager.getInstance().getOrders(OrdersManager.OrdersType.IsPaying));

        // Sums quantities and money over all items. For example, buyNum 2 and 1 with totals 30.0
        // and 15.5 give a count of 3 and a sum of 45.5. An empty list leaves both at 0.
        for (ShoppingCartProductEntity product : isPayingOrders) {
            totalProductNumber += product.getBuyNum();
            totalMoney += product.getTotalMoney();
        }
    }

    private void initView() {
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(getString(R.string.tv_write_orders));
        submitOrdersAdapter = new SubmitOrdersAdapter(this, isPayingOrders);

        mHeaderView = View.inflate(this, R.layout.head_view_submit_orders, null);
        // Tapping the address header opens the address list; the chosen address comes back to
        // onActivityResult as ADDRESS_ID.
        mHeaderView.setOnClickListener(v -> AddressListActivity.openSelfForResult(SubmitOrdersActivity.this, REQUEST_CODE_TO_SELECT_ADDRESS, REQUEST_CODE_TO_SELECT_ADDRESS));

        // The header is added before setAdapter, as older Android versions require for list
        // headers. It takes position 0, but createOrder reads items through the adapter and is not
        // affected.
        listView.addHeaderView(mHeaderView);
        listView.setAdapter(submitOrdersAdapter);


        String productNum = "件数 (" + totalProductNumber + ")";
        String totalMon = getString(R.string.tv_total_money_) + totalMoney;
        tvNumber.setText(productNum);
        tvTotalMoney.setText(totalMon);

    }


    @Override
    protected void onDestroy() {
        // Unbinding and unregistering here means no later event can reach the cleared view fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {

        // Each reply is matched to its request by tag, and unknown tags fall to default and are
        // ignored. On failure, the event's object is shown as a toast message.
        switch (event.getTag()) {
            case TAG_GET_ADDRESS:
                if (event.getResultType().equals((ResultEvent.ResultType.SUCCESS))) {
                    Address address = (Address) event.getObject();
                    addressManager.setAddress(address);
                    // The default address is shown only after the whole list is stored, so the
                    // manager can later look up any id the address screen returns.
                    setAddress(addressManager.getDefaultAddress());
                } else {
                    T.show(event.getObject().toString());
                }
                break;


            case TAG_CREATE_ORDER:

                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    OrdersJsonBean ordersJsonBean = (OrdersJsonBean) event.getObject();
                    List<OrdersJsonBean.OrdersBean> orders = ordersJsonBean.getOrders();
                    // Joins ids and order numbers with commas, e.g. ids 12 and 13 give "12,13".
                    // Only this reply's orders are charged.
                    mOrderId = "";
                    orderNum = "";
                    for (int i = 0; i < orders.size(); i++) {
                        mOrderId = mOrderId + orders.get(i).getId();
                        orderNum = orderNum + orders.get(i).getOrder_no();
                        if (i < orders.size() - 1) {
                            mOrderId = mOrderId + ",";
                            orderNum = orderNum + ",";
                        }
                    }

                    // Marked before the purchase call, so a failed or cancelled payment is retried
                    // against these orders rather than new ones.
                    hasCreatedOrder = true;

                    //调用purse接口
                    String authToken = LoginUserManager.getInstance().getAuthToken();
                    // channel was set by the payment dialog just before createOrder, so the
                    // purchase uses the way of paying the user picked.
                    getDataManager.purchase(authToken, channel, mOrderId, couponId, TAG_PURSE);

                } else {
                    T.show(event.getObject().toString());
                }
                break;


            case TAG_PURSE:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    String data = (String) event.getObject();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ChargeJsonBean>() {
                    }.getType();

                    ChargeJsonBean chargeJsonBean = gson.fromJson(data, type);
                    // The cast applies before the division, so the amount is divided by 100 as a
                    // float, e.g. 1250 gives "12.5"; the result is kept for the pay-result screen.
                    payMoney = "" + (float) chargeJsonBean.getAmount() / 100;
                    // The raw charge JSON, not the parsed bean, goes to Ping++, which reports the
                    // outcome through onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(this, data);


                } else {
                    T.show(event.getObject().toString());
                }
                break;

            default:
                break;

        }
    }

    /**
     * A null address shows the select-address tip and hides the address and phone.
     */
    private void setAddress(Address.AddressesBean addressBean) {

        // createOrder checks and sends mAddress, so a null here blocks order creation until an
        // address is chosen.
        mAddress = addressBean;
        if (mAddress != null) {
            String person = getString(R.string.tv_the_consignee) + " " + mAddress.getName();
            String address = getString(R.string.tv_address) + " " + mAddress.getCountry() + " " +
                    mAddress.getProvince() + " " + mAddress.getCity() + " " +
                    mAddress.getStreet();

            ((TextView) mHeaderView.findViewById(R.id.tv_person)).setText(person);
            ((TextView) mHeaderView.findViewById(R.id.tv_address)).setText(address);
            ((TextView) mHeaderView.findViewById(R.id.tv_phone_number)).setText(mAddress.getPhone());
            mHeaderView.findViewById(R.id.tv_address).setVisibility(View.VISIBLE);
            mHeaderView.findViewById(R.id.tv_phone_number).setVisibility(View.VISIBLE);
        } else {
            ((TextView) mHeaderView.findViewById(R.id.tv_person)).setText(getString(R.string.tv_tip_to_select_address));
            mHeaderView.findViewById(R.id.tv_address).setVisibility(View.GONE);
            mHeaderView.findViewById(R.id.tv_phone_number).setVisibility(View.GONE);
        }
    }

    @Override
    public void setPageName() {
        mPageName = "提交订单界面";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that has no Intent is ignored for all three request codes.
        if (data != null) {
            //支付页面返回处理
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    /**
                     * 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * "invalid"
                     */
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                    if (!TextUtils.isEmpty(result)) {

                        switch (result) {
                            case "success":
                                // On success, the paid items are removed from the shopping cart
                                // and the paying list is cleared. Then the order ids, numbers and
                                // amount go to the result screen before this one closes.
                                removeProductFromShoppingCard();

                                OrdersManager.getInstance().clearOrders(OrdersManager.OrdersType.IsPaying);
                                PayResultActivity.openSelf(this, true, mOrderId, orderNum, payMoney);
                                finish();
                                break;

                            case "fail":
                                // A failed payment also leaves this screen. Cancel and invalid
                                // only show the messages and keep it open, so the user can submit
                                // again and pay the existing orders.
                                PayResultActivity.openSelf(this, false, mOrderId, orderNum, payMoney);
                                finish();
                                break;

                            case "cancel":
                                T.show(errorMsg + "   " + extraMsg);
                                break;

                            case "invalid":
                                T.show(errorMsg + "   " + extraMsg);
                                break;
                            default:
                                break;
                        }
                    }

                }
            } else if (requestCode == REQUEST_CODE_TO_SELECT_COUPON) {
                //选择优惠券页面的返回处理
                if (resultCode == Activity.RESULT_OK) {
                    // The shown total is recomputed from the unchanged totalMoney, so picking
                    // another coupon replaces the old discount instead of adding to it. For
                    // example, a sum of 100.0 with a 20.0 coupon shows 80.0, and a later 5.0
                    // coupon shows 95.0. A missing amount counts as 0.
                    float savingMoney = data.getFloatExtra("COUPON_AMOUNT", 0);
                    couponId = data.getStringExtra("COUPON_ID");
                    String saveMoney = "已抵消 ¥" + savingMoney;
                    tvPrivilege.setText(saveMoney);

                    tvTotalMoney.setText(getString(R.string.tv_total_money_) + (totalMoney - savingMoney));
                }

            } else if (requestCode == REQUEST_CODE_TO_SELECT_ADDRESS) {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing id reads as 0 and is looked up in AddressManager, which holds the
                    // list stored from the address reply.
                    int addressId = data.getIntExtra("ADDRESS_ID", 0);
                    setAddress(AddressManager.getInstance().getAddress(addressId));
                }
            }
        }
    }

    /**
     * Drops each paid product from the shopping cart by its item id.
     */
    private void removeProductFromShoppingCard() {
        ShoppingCartProductManager shoppingCartProductManager = ShoppingCartProductManager.getInstance();
        for (ShoppingCartProductEntity product : isPayingOrders) {
            shoppingCartProductManager.removeShoppingCartProduct(product.getItemId());
        }
    }

    @OnClick({R.id.iv_left, R.id.ll_privilege, R.id.btn_privilege, R.id.btn_submit_orders})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;


            case R.id.ll_privilege:
            case R.id.btn_privilege:
                // The coupon list gets the order's sum, before any coupon.
                CouponListActivity.openSelfForResult(this, REQUEST_CODE_TO_SELECT_COUPON, totalMoney, CouponListActivity.Type.TYPE_SELECT);
                break;

            case R.id.btn_submit_orders:
                // Submitting first asks how to pay: option one sets channel "wx" and option two
                // sets "alipay". Then the first orders are created, or, when orders already exist,
                // only purchase is called again with the new channel and the same coupon.
                DialogUtil.selectTheWayToPay(this, new DialogUtil.DialogListener() {
                    @Override
                    public void onClickOne(String dialogContent) {
                        channel = "wx";
                        if (hasCreatedOrder) {
                            String authToken = LoginUserManager.getInstance().getAuthToken();
                            getDataManager.purchase(authToken, channel, mOrderId, couponId, TAG_PURSE);
                        } else {
                            createOrder();
                        }

                    }

                    @Override
                    public void onClickTwo(String dialogContent) {
                        channel = "alipay";
                        if (hasCreatedOrder) {
                            String authToken = LoginUserManager.getInstance().getAuthToken();
                            getDataManager.purchase(authToken, channel, mOrderId, couponId, TAG_PURSE);
                        } else {
                            createOrder();
                        }
                    }
                });
                break;


            default:
                break;
        }
    }

    /**
     * Stops with a tip when no address is set or the adapter has no items. Otherwise it sends one
     * entry per adapter item with its item id, quantity and the comment typed for it, e.g.
     * product_item_id 7, quantity 2, and that row's comment.
     */
    private void createOrder() {
        if (mAddress == null) {
            T.show(getString(R.string.tv_tip_to_select_address));
            return;
        }

        String addressId = "" + mAddress.getId();

        String authToken = LoginUserManager.getInstance().getAuthToken();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < submitOrdersAdapter.getCount(); i++) {
            Map<String, Object> map = new HashMap<>();
            ShoppingCartProductEntity entity = submitOrdersAdapter.getItem(i);
            map.put("product_item_id", entity.getItemId());
            map.put("quantity", entity.getBuyNum());
            map.put("comment", submitOrdersAdapter.getEditTextContent(i));
            list.add(map);
        }
        if (list.size() == 0) {
            T.show(getString(R.string.tv_tip_to_select_product_to_pay));
            return;
        }

        getDataManager.createOrders(authToken, addressId, list, TAG_CREATE_ORDER);
    }

    @OnClick(R.id.ll_privilege)
    public void onClick() {
    }


}
