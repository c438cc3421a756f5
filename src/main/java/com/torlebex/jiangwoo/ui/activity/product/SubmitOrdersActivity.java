/*
 * Shows the items queued in OrdersManager's paying list with their total count and price, and
 * carries them through order creation and payment. Replies from RequestManager arrive as
 * ResultEvent objects on EventBus and are told apart by tag. The address list fills the header
 * with the default address. The create-order reply triggers a charge request, and the charge reply
 * is handed to Ping++ to start payment. The payment outcome, a chosen coupon and a chosen address
 * all come back through onActivityResult. On successful payment the products are removed from the
 * cart, the paying list is cleared and PayResultActivity is opened.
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
import com.torlebex.jiangwoo.core.datamanager.AddressCache;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.RequestManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.activity.my.CouponListActivity;
import com.torlebex.jiangwoo.ui.adapter.SubmitOrdersAdapter;
import com.torlebex.jiangwoo.utils.DialogUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitOrdersActivity extends BaseActivity {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.btnSubmitOrders)
    Button btnSubmitOrders;
    @Bind(R.id.tvCenter)
    TextView tvCenter;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rlBuyNum)
    RelativeLayout rlBuyNum;
    @Bind(R.id.btBuyNum)
    Button btBuyNum;
    @Bind(R.id.tvPrivilege)
    TextView tvPrivilege;
    @Bind(R.id.llPrivilege)
    LinearLayout llPrivilege;
    @Bind(R.id.btnPrivilege)
    Button btnPrivilege;
    /**
     * totalBuyNum and totalMoney are summed once in onCreate from productList and never
     * recomputed. A coupon only changes the displayed total.
     */
    private int totalBuyNum;
    RequestManager orderDataManager;
    private List<ShoppingCartProductEntity> productList;
    private float totalMoney;
    SubmitOrdersAdapter submitAdapter;
    private View headerView;
    private AddressCache addressManager;
    /**
     * Stays null until an address is chosen or a default one arrives. submitOrders refuses to run
     * while it is null.
     */
    Address.AddressesBean selectedAddress;

    // Builds the order items from the adapter and sends the create-order request
    static void submitOrders(SubmitOrdersActivity activity) {
        // No request is sent without an address; the user only gets a prompt toast.
        if (activity.selectedAddress == null) {
            ToastUtils.show(activity.getString(R.string.label_click_address));
        } else {
            String addressId = "" + activity.selectedAddress.getId();
            String uid = UserManager.getInstance().getUid();
            List<Map<String, Object>> items = new ArrayList<>();
            // Builds one map per adapter position, with the keys product_item_id, quantity and
            // comment, for the create-order request.
            for (int i = 0; i < activity.submitAdapter.getCount(); i++) {
                Map<String, Object> item = new HashMap<>();
                ShoppingCartProductEntity productEntity = activity.submitAdapter.getProduct(i);
                item.put("product_item_id", productEntity.getItemId());
                item.put("quantity", productEntity.getBuyNum());
                SubmitOrdersAdapter submitAdapter = activity.submitAdapter;
                String comment = "";
                // comments may hold fewer entries than there are products. Positions without one
                // send an empty comment.
                if (submitAdapter.comments.size() > i) {
                    comment = submitAdapter.comments.get(i);
                }
                item.put("comment", comment);
                items.add(item);
            }
            // items gets one entry per product, so this branch is reached only when the adapter is
            // empty.
            if (items.size() == 0) {
                ToastUtils.show(activity.getString(R.string.hint_submit_orders_empty));
            } else {
                // createOrderTag is the tag that onEventMainThread matches in order to go on to
                // the charge request.
                activity.orderDataManager.createOrders(uid, addressId, items, activity.createOrderTag);
            }
        }
    }

    /**
     * Applies the same login check as the cart screen before opening.
     */
    public static void start(Context context) {
        if (UserManager.getInstance().isLogin) {
            Intent intent = new Intent(context, SubmitOrdersActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        // Registered before the address request is sent, so the reply posted for addressTag can be
        // received.
        EventBus.getDefault().register(this);

        addressManager = AddressCache.getInstance();
        orderDataManager = RequestManager.getInstance();
        orderDataManager.requestAddresses(UserManager.getInstance().getUid(), "", addressTag);

        productList = new ArrayList<>();
        OrdersManager ordersManager = OrdersManager.getInstance();
        OrdersManager.OrdersType ordersType = OrdersManager.OrdersType.IsPaying;
        List<ShoppingCartProductEntity> cartProducts = null;
        switch (ordersType) {
            case IsPaying:
                cartProducts = ordersManager.payingList;
                break;
        }
        // productList is a copy of payingList, so clearing the paying list after payment does not
        // empty it.
        productList.addAll(cartProducts);
        // Example: buy counts 2 and 1 with totals 30.0 and 15.5 give totalBuyNum 3 and totalMoney
        // 45.5. These show as (3) and as the total label followed by 45.5.
        for (ShoppingCartProductEntity data : productList) {
            totalBuyNum += data.getBuyNum();
            totalMoney += data.getTotalMoney();
        }

        ivLeft.setBackgroundResource(R.drawable.header_back);
        tvCenter.setText(getString(R.string.submitorder_title));
        submitAdapter = new SubmitOrdersAdapter(this, productList);
        headerView = View.inflate(this, R.layout.activity_submit_order_header, null);
        headerView.setOnClickListener(new SubmitHeaderClickListener(this));
        // The header is added before setAdapter, which older ListView versions require.
        // submitOrders reads products from the adapter directly, so the header does not shift
        // their positions.
        listView.addHeaderView(headerView);
        listView.setAdapter(submitAdapter);

        String stringNumber = "件数" + " (" + totalBuyNum + ")";
        String stringTotalMoney = getString(R.string.iwanted_order_total) + totalMoney;
        tvNumber.setText(stringNumber);
        tvTotalMoney.setText(stringTotalMoney);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * These instance initializers run at construction, so the tags are set before onCreate uses
     * addressTag, even though they are declared below it. Being final with literal values, they
     * are constants, which lets them serve as case labels in onEventMainThread.
     */
    private final String addressTag = "SubmitOrdersActivity_/api/v1/users/addresses";
    private final String createOrderTag = "SubmitOrdersActivity_TAG_CREATE_ORDER";
    private final String purseTag = "SubmitOrdersActivity_TAG_PURSE";
    /**
     * orderNos and orderIds hold comma-joined values from the create-order reply and are passed to
     * PayResultActivity. payAmount comes from the charge reply.
     */
    private String orderNos = "";
    private String payAmount;
    /**
     * payMethod and couponId are sent as they stand with the charge request. couponId stays empty
     * unless a coupon result has arrived.
     */
    String payMethod = "";
    String couponId = "";
    String orderIds = "";
    boolean ordersCreated = false;

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Events carrying any other tag match no case and are ignored.
        switch (event.tag) {
            case addressTag:
                Address.AddressesBean defaultAddress = null;
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    addressManager.address = (Address)event.data;
                    // The first address flagged as default is shown. If none is flagged,
                    // showAddress gets null and the header falls back to the prompt.
                    for (Address.AddressesBean tempAddress : addressManager.address.getAddresses()) {
                        if (tempAddress.isDefaultX()) {
                            defaultAddress = tempAddress;
                            break;
                        }
                    }
                    showAddress(defaultAddress);
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            case createOrderTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    List<OrdersJsonBean.OrdersBean> orders = ((OrdersJsonBean) event.data).getOrders();
                    orderIds = "";
                    orderNos = "";
                    for (int i = 0; i < orders.size(); i++) {
                        // Example: orders with ids 7 and 9 give orderIds "7,9". The comma is
                        // skipped after the last entry, and the order_no values are joined the
                        // same way.
                        orderIds += orders.get(i).getId();
                        orderNos += orders.get(i).getOrder_no();
                        if (i < orders.size() - 1) {
                            orderIds += ",";
                            orderNos += ",";
                        }
                    }
                    ordersCreated = true;
                    String uid = UserManager.getInstance().getUid();
                    // The charge is requested with whatever payMethod and couponId hold at this
                    // moment, so a coupon must be picked before the order is submitted.
                    orderDataManager.requestCharge(uid, payMethod, orderIds, couponId, purseTag);
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            case purseTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    String json = (String) event.data;
                    Gson gson = new Gson();
                    ChargeJsonBean chargeJsonBean = gson.fromJson(json, new ChargeTypeToken(this).getType());
                    // Example: an amount of 4550 becomes 45.5 and is kept as the string "45.5" for
                    // the result screen.
                    payAmount = 1f * chargeJsonBean.getAmount() / 100 + "";
                    // The unparsed JSON is handed to Ping++ unchanged. The SDK reports the outcome
                    // through onActivityResult with REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(this, json);
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    /**
     * Stores the argument as the selection even when it is null, so a null also clears any earlier
     * choice. With an address, the name, address line and phone are filled in and shown. Without
     * one, only the prompt text remains and the other two rows are hidden.
     */
    private void showAddress(Address.AddressesBean address) {
        this.selectedAddress = address;
        if (selectedAddress != null) {
            String stringReceiver = getString(R.string.iwanted_asset_shipping_address_layout_receiver) + " " + selectedAddress.getName();
            String stringAddress = getString(R.string.address) + " " + selectedAddress.getCountry() + " " + selectedAddress.getProvince() + " " + selectedAddress.getCity() + " " + selectedAddress.getStreet();
            ((TextView) headerView.findViewById(R.id.tvName)).setText(stringReceiver);
            ((TextView) headerView.findViewById(R.id.tvAddress)).setText(stringAddress);
            ((TextView) headerView.findViewById(R.id.tvPhone)).setText(selectedAddress.getPhone());
            headerView.findViewById(R.id.tvAddress).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tvPhone).setVisibility(View.VISIBLE);
        } else {
            ((TextView) headerView.findViewById(R.id.tvName)).setText(getString(R.string.label_click_address));
            headerView.findViewById(R.id.tvAddress).setVisibility(View.GONE);
            headerView.findViewById(R.id.tvPhone).setVisibility(View.GONE);
        }
    }

    @Override public final void initPageName() {
        pageName = "提交订单界面";
    }

    @OnClick({ R.id.ivLeft, R.id.btnSubmitOrders, R.id.llPrivilege, R.id.btnPrivilege })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnSubmitOrders:
                // Only the confirm dialog opens here; its listener is given this activity.
                DialogUtils.showConfirmDialog(this, new SubmitConfirmListener(this));
                break;
            case R.id.llPrivilege:
            case R.id.btnPrivilege:
                // totalMoney is passed as the total before any coupon. The coupon reply is read
                // under requestCode 1 below.
                CouponListActivity.start(this,
                                         1,
                                         totalMoney,
                                         CouponListActivity.Type.TYPE_SELECT);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends handling for every request code, whatever resultCode is.
        if (data != null) {
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");

                    // The result strings map to 0 to 3. Any other value keeps -1 and falls to the
                    // default case, which does nothing.
                    if (!TextUtils.isEmpty(result)) {
                        int resultEnumCode = -1;
                        switch (result) {
                            case "success":
                                resultEnumCode = 0;
                                break;
                            case "fail":
                                resultEnumCode = 1;
                                break;
                            case "cancel":
                                resultEnumCode = 2;
                                break;
                            case "invalid":
                                resultEnumCode = 3;
                        }

                        switch (resultEnumCode) {
                            case 0:
                                // Each paid product is removed from the cart by item id, and the
                                // paying list is cleared before the result screen opens.
                                ShoppingCartManager cartDataManager = ShoppingCartManager.getInstance();
                                for (ShoppingCartProductEntity productEntity : productList) {
                                    cartDataManager.removeProduct(productEntity.getItemId());
                                }
                                OrdersManager ordersManager = OrdersManager.getInstance();
                                ordersManager.clearOrders(OrdersManager.OrdersType.IsPaying);
                                PayResultActivity.start(this, true, orderIds, orderNos, payAmount);
                                finish();
                                break;
                            // A failed payment still opens the result screen, with false and the
                            // same order data.
                            case 1:
                                PayResultActivity.start(this, false, orderIds, orderNos, payAmount);
                                finish();
                                break;
                            // Cancel and invalid only show the SDK's messages in a toast and keep
                            // this screen open.
                            case 2:
                                ToastUtils.show(errorMsg + "   " + extraMsg);
                                break;
                            case 3:
                                ToastUtils.show(errorMsg + "   " + extraMsg);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // The coupon amount is subtracted from the shown total. For example, 45.5
                    // with a 10 coupon shows 35.5, and tvTotalMoney then shows the bare number.
                    float couponAmount = data.getFloatExtra("COUPON_AMOUNT", 0);
                    // couponId is later sent with the charge request; totalMoney itself stays
                    // unchanged.
                    couponId = data.getStringExtra("COUPON_ID");
                    String priviledge = "已抵消 ¥" + couponAmount;
                    tvPrivilege.setText(priviledge);
                    tvTotalMoney.setText(String.valueOf(totalMoney - couponAmount));
                }
            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing ADDRESS_ID reads as 0. Whatever AddressCache returns, including
                    // null, goes straight to showAddress.
                    int addressId = data.getIntExtra("ADDRESS_ID", 0);
                    AddressCache addressManager = AddressCache.getInstance();
                    Address.AddressesBean address = addressManager.getAddress(addressId);
                    showAddress(address);
                }
            }
        }
    }
}
