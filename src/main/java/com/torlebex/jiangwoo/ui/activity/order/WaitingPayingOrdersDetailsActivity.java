/*
 * Shows one unpaid order: brand, creation time, order number, amount paid, recipient, address and
 * items. From here the user can pay the order or contact customer service. openSelf passes the
 * order id as an intent extra, and initData requests the details tagged with
 * TAG_GET_ORDER_DETAILS. onEventMainThread receives the reply as a ResultEvent, keeps it in
 * mOrderDetailsJsonBean and fills the views. Pay-now converts that stored reply into the list-row
 * shape that OrdersManager holds for PayAgainActivity, so it does nothing until a reply carrying
 * an order has arrived.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.ProductItemAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitingPayingOrdersDetailsActivity extends BaseActivity {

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
    /**
     * Starts with the empty mList. bindDataToView later replaces its contents with the order's own
     * item list.
     */
    private ProductItemAdapter mAdapter;
    private List<OrderItems> mList;
    /**
     * Null until a successful reply arrives, and checked by pay-now before converting.
     */
    private OrderDetailsJsonBean mOrderDetailsJsonBean;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_paying_money)
    TextView tvPayingMoney;

    /**
     * Intent extra key shared by openSelf, which writes it, and initData, which reads it.
     */
    private static final String ORDER_ID = "ORDER_ID";
    /**
     * Selects this screen's reply among all ResultEvents. As a final field set from a constant, it
     * is a valid switch case label.
     */
    private final String TAG_GET_ORDER_DETAILS = "WaitingPayingOrdersDetailsActivity_/api/v1/orders/:id";

    public static void openSelf(Activity activity, String orderId) {
        // Users who are not logged in go to WXEntryActivity and the order id is dropped.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, WaitingPayingOrdersDetailsActivity.class);
            intent.putExtra(ORDER_ID, orderId);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_paying_orders_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_waiting_paying_details);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
    }

    private void initData() {
        // Null if the screen was started without the extra, and passed on unchanged to the
        // request.
        String orderId = getIntent().getStringExtra(ORDER_ID);
        GetDataManager getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderDetails(LoginUserManager.getInstance().getAuthToken(), orderId, TAG_GET_ORDER_DETAILS);
        // The list gets an empty adapter right away, so it has one before the reply fills it.
        mList = new ArrayList<>();
        mAdapter = new ProductItemAdapter(this, mList);
        listView.setAdapter(mAdapter);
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
            case TAG_GET_ORDER_DETAILS:
                // A failed reply only shows a toast, so the views keep their layout defaults and
                // pay-now stays inert.
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    mOrderDetailsJsonBean = (OrderDetailsJsonBean) event.getObject();
                    if (mOrderDetailsJsonBean != null) {
                        bindDataToView(mOrderDetailsJsonBean.getOrder());
                    }
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    private void bindDataToView(Order order) {
        if (order != null) {
            // Brand comes from the first order item only, so get(0) requires at least one item in
            // the order.
            tvBrand.setText(order.getOrderItems().get(0).getProduct().getBrand());  //品牌
            tvTime.setText(DateUtil.getTimeFromDate(order.getCreatedAt()));   //时间
            String orderNum = "订单号: " + order.getOrderNo();
            tvOrderNumber.setText(orderNum);   //提交订单号
            String payingMoney = "实付: " + order.getFinalPrice();
            tvPayingMoney.setText(payingMoney);    //支付金额
            // The address is dereferenced without a check, so the order must carry one.
            Address addressEntity = order.getAddress();     //收货地址信息
            String person = "收货人: " + addressEntity.getName();
            // Parts are joined with no separator, for example country + province + city + street
            // run together.
            String address = "收货地址: " + addressEntity.getCountry() + addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getStreet();
            String phone = addressEntity.getPhone();
            tvPerson.setText(person);
            tvAddress.setText(address);
            tvPhoneNumber.setText(phone);
            // The adapter receives the order's item list itself, not mList.
            mAdapter.setData(order.getOrderItems());

        }
    }

    @Override
    public void setPageName() {
        mPageName = "待付款订单详情界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_contact_customer_service, R.id.btn_paying_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.btn_contact_customer_service:
                Intent intent;
                // Builds the intent that opens the customer-service chat screen from the chat
                // library used here.
                intent = new MQIntentBuilder(this).build();
                startActivity(intent);
                break;

            case R.id.btn_paying_now:
                // Paying is ignored until the details have loaded successfully, with an order.
                if (mOrderDetailsJsonBean != null && mOrderDetailsJsonBean.getOrder() != null) {
                    setData();
                    // Unlike the list screen, this screen stays open behind PayAgainActivity.
                    PayAgainActivity.openSelf(this);
                }
                break;
        }
    }

    /**
     * Copies the details-model Order and each of its items into a single OrdersBean, the shape the
     * list screen stores. As a result, PayAgainActivity receives the same type from both screens.
     * It must only run after pay-now's null checks on mOrderDetailsJsonBean and its order.
     */
    private void setData() {
        OrderJsonBean.OrdersBean ordersBean = new OrderJsonBean.OrdersBean();
        ordersBean.setId(mOrderDetailsJsonBean.getOrder().getId());
        ordersBean.setOrder_no(mOrderDetailsJsonBean.getOrder().getOrderNo());
        ordersBean.setStatus(mOrderDetailsJsonBean.getOrder().getStatus());
        ordersBean.setFinal_price(mOrderDetailsJsonBean.getOrder().getFinalPrice());
        ordersBean.setPurchased_at(mOrderDetailsJsonBean.getOrder().getPurchasedAt());
        ordersBean.setCreated_at(mOrderDetailsJsonBean.getOrder().getCreatedAt());
        List<OrderJsonBean.OrdersBean.OrderItemsBean> list = new ArrayList<>();
        for (OrderItems orderItems : mOrderDetailsJsonBean.getOrder().getOrderItems()) {
            OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean = new OrderJsonBean.OrdersBean.OrderItemsBean();
            orderItemsBean.setId(orderItems.getId());
            orderItemsBean.setProduct_title(orderItems.getProductTitle());
            orderItemsBean.setProduct_item_id(orderItems.getProductItemId());
            orderItemsBean.setProduct_item_title(orderItems.getProductItemTitle());
            orderItemsBean.setProduct_item_thumbnail_url(orderItems.getProductItemThumbnailUrl());
            orderItemsBean.setQuantity(orderItems.getQuantity());
            // Float.valueOf turns the details price into the float that the list model's item bean
            // expects.
            orderItemsBean.setPrice(Float.valueOf(orderItems.getPrice()));
            orderItemsBean.setComment(orderItems.getComment());
            orderItemsBean.setShipping_vendor(orderItems.getShippingVendor());
            orderItemsBean.setShipping_code(orderItems.getShippingCode());
            orderItemsBean.setShipping_status(orderItems.getShippingStatus());
            list.add(orderItemsBean);
        }
        ordersBean.setOrder_items(list);
        List<OrderJsonBean.OrdersBean> newList = new ArrayList<>();
        newList.add(ordersBean);
        // Only this one order is handed to OrdersManager, unlike the list screen, which can pass
        // several.
        OrdersManager.getInstance().setPayingAgainOrders(newList);
    }
}
