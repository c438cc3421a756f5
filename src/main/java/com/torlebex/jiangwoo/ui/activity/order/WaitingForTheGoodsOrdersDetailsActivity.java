/*
 * Shows one order waiting for receipt: brand, date, receiver, phone, address, order number, amount
 * paid and line items. initData reads the order id from the Intent and asks GetDataManager for the
 * details. The answer comes back as a ResultEvent on the EventBus. There, setData copies the order
 * items into mList and bindDataToView fills the views and builds the item adapter over mList. A
 * successful result tagged TAG_CONFIRM_THE_GOODS shows a message and closes the screen, and the
 * customer-service button opens a chat screen built by MQIntentBuilder.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.base.model.orderdetails.Address;
import com.torlebex.jiangwoo.base.model.orderdetails.Order;
import com.torlebex.jiangwoo.base.model.orderdetails.OrderDetailsJsonBean;
import com.torlebex.jiangwoo.base.model.orderdetails.OrderItems;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersItemAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：待收货详情界面
 */
public class WaitingForTheGoodsOrdersDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_paying_money)
    TextView tvPayingMoney;

    private WaitingForTheGoodsOrdersItemAdapter mAdapter;
    private OrderDetailsJsonBean mOrderDetailsJsonBean;
    /**
     * Order items copied from the details model into the list model's item type, which the item
     * adapter takes. setData fills this list and the adapter reads it.
     */
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> mList;

    /**
     * Intent extra key: openSelf stores the order id under it and initData reads it back.
     */
    private final static String ORDER_ID = "ORDER_ID";

    /**
     * Starts the details screen for orderId when signed in, otherwise opens WXEntryActivity.
     * orderId is passed unchanged, so a null id reaches initData as null.
     */
    public static void openSelf(Activity activity, String orderId) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, WaitingForTheGoodsOrdersDetailsActivity.class);
            intent.putExtra(ORDER_ID, orderId);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_the_goods_orders_details);
        ButterKnife.bind(this);
        // Registered before initData sends the details request so the reply has a subscriber;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_waiting_for_the_goods_orders_details);

        ivLeft.setBackgroundResource(R.mipmap.btn_back);
    }

    private void initData() {
        String orderId = this.getIntent().getStringExtra(ORDER_ID);

        GetDataManager getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderDetails(LoginUserManager.getInstance().getAuthToken(), orderId, TAG_GET_ORDER_DETAILS);

        // The list is kept for the activity's life; setData clears and refills it on each details
        // reply.
        mList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        switch (result.getTag()) {
            case TAG_GET_ORDER_DETAILS:

                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    mOrderDetailsJsonBean = (OrderDetailsJsonBean) result.getObject();

                    // A null payload or order on success leaves the views unfilled.
                    if (mOrderDetailsJsonBean != null && mOrderDetailsJsonBean.getOrder() != null) {
                        // setData must run first, because bindDataToView hands mList to the new
                        // adapter and the items have to be in it already.
                        setData();
                        bindDataToView(mOrderDetailsJsonBean.getOrder());
                    }
                } else {
                    T.show(result.getObject().toString());
                }
                break;
            case TAG_CONFIRM_THE_GOODS:
                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    T.show(getString(R.string.tv_operation_success));
                    // The screen closes after a successful confirm; a failure leaves it open and
                    // shows the error text.
                    finish();
                } else {

                    T.show(result.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "待收货详情界面";
    }

    private void bindDataToView(Order order) {
        // The caller already skips a null order, so this guard only matters for other callers.
        if (order == null) {

            return;
        }

        // The brand is taken from the first order item, so the order must have at least one item.
        tvBrand.setText(order.getOrderItems().get(0).getProduct().getBrand());
        tvTime.setText(DateUtil.getTimeFromDate(order.getCreatedAt()));
        String orderNum = "订单号: " + order.getOrderNo();
        tvOrderNumber.setText(orderNum);

        String payingMoney = "实付: " + order.getFinalPrice();
        tvPayingMoney.setText(payingMoney);

        // Address must be non-null. Its parts are joined directly with no separator, so country,
        // province, city and street run together in one string.
        Address addressEntity = order.getAddress();
        String person = "收货人: " + addressEntity.getName();
        String address = "收货地址: " + addressEntity.getCountry() + addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getStreet();
        String phone = addressEntity.getPhone();

        tvPerson.setText(person);
        tvAddress.setText(address);
        tvPhoneNumber.setText(phone);

        // The adapter gets the order's status, number and id, the id turned into a String by
        // concatenation with an empty string. It also gets TAG_CONFIRM_THE_GOODS, the tag this
        // screen closes on. A new adapter is built on every successful details reply.
        mAdapter = new WaitingForTheGoodsOrdersItemAdapter(this, mList, mOrderDetailsJsonBean.getOrder().getStatus(), mOrderDetailsJsonBean.getOrder().getOrderNo(), "" + mOrderDetailsJsonBean.getOrder().getId(), TAG_CONFIRM_THE_GOODS);
        listView.setAdapter(mAdapter);
    }

    private void setData() {
        // Items from an earlier reply are cleared so a repeated details result does not duplicate
        // rows.
        if (mList != null) {
            mList.clear();
        }

        for (OrderItems orderItems : mOrderDetailsJsonBean.getOrder().getOrderItems()) {

            OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean = new OrderJsonBean.OrdersBean.OrderItemsBean();

            orderItemsBean.setId(orderItems.getId());
            orderItemsBean.setProduct_title(orderItems.getProductTitle());
            orderItemsBean.setProduct_item_id(orderItems.getProductItemId());
            orderItemsBean.setProduct_item_title(orderItems.getProductItemTitle());
            orderItemsBean.setProduct_item_thumbnail_url(orderItems.getProductItemThumbnailUrl());
            orderItemsBean.setQuantity(orderItems.getQuantity());

            // The price arrives as text. A null or empty string leaves the price unset, while
            // non-numeric text makes Float.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(orderItems.getPrice())) {

                orderItemsBean.setPrice(Float.valueOf(orderItems.getPrice()));
            }

            orderItemsBean.setComment(orderItems.getComment());
            orderItemsBean.setShipping_vendor(orderItems.getShippingVendor());
            orderItemsBean.setShipping_code(orderItems.getShippingCode());
            orderItemsBean.setShipping_status(orderItems.getShippingStatus());

            mList.add(orderItemsBean);
        }
    }

    @OnClick({R.id.iv_left, R.id.btn_contact_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_contact_customer_service:
                // The chat Intent is built from this activity alone; no order data is passed to
                // it.
                Intent intent = new MQIntentBuilder(this).build();
                startActivity(intent);
                break;
        }
    }

    /**
     * onEventMainThread matches on these tags. Their values differ from the list screen's tags, so
     * each screen's handler ignores the other's results even while both are registered.
     */
    private final String TAG_GET_ORDER_DETAILS = "WaitingPayingOrdersDetailsActivity_/api/v1/orders/:id";
    private final String TAG_CONFIRM_THE_GOODS = "WaitingPayingOrdersDetailsActivity_TAG_CONFIRM_THE_GOODS";

}
