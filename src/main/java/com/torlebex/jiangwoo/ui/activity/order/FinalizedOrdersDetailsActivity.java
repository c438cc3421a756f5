/*
 * Shows one finalized order in detail, fetched by the order id handed over in the starting intent.
 * onCreate binds the views and registers with EventBus before initData asks
 * GetDataManager.getOrderDetails for the order under TAG_GET_ORDER_DETAILS. The reply arrives as a
 * ResultEvent in onEventMainThread. That method first copies the order's items into mList with
 * setData, then fills the header texts and builds the item list adapter in bindDataToView. The
 * back image closes the screen, and the customer service button opens a chat screen built by
 * MQIntentBuilder.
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
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.FinalizedOrdersItemAdapter;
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
 * 已完成商品订单详情界面
 */

public class FinalizedOrdersDetailsActivity extends BaseActivity {
    /**
     * Intent extra key: openSelf writes the id under it and initData reads it back.
     */
    private final static String ORDER_ID = "ORDER_ID";
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    MyListView listView;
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
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_paying_money)
    TextView tvPayingMoney;

    /**
     * Holds the order items converted to the row type that FinalizedOrdersItemAdapter takes, not
     * the details model's own OrderItems.
     */
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> mList;
    private FinalizedOrdersItemAdapter mAdapter;
    /**
     * Kept after the reply so that setData and bindDataToView can read the order, its number and
     * its id.
     */
    private OrderDetailsJsonBean mOrderDetailsJsonBean;


    /**
     * The same constant tags the request and serves as the switch label that picks out its reply.
     */
    private final String TAG_GET_ORDER_DETAILS = "FinalizedOrdersDetailsActivity_/api/v1/orders/:id";

    /**
     * Logged-out users are sent to WXEntryActivity; otherwise the id goes into the intent under
     * ORDER_ID.
     */
    public static void openSelf(Activity context, String id) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, FinalizedOrdersDetailsActivity.class);
            intent.putExtra(ORDER_ID, id);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_the_goods_orders_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_finalized_orders_details);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on as the
        // id.
        String id = getIntent().getStringExtra(ORDER_ID);
        GetDataManager getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderDetails(LoginUserManager.getInstance().getAuthToken(), id, TAG_GET_ORDER_DETAILS);

        // The list starts empty here and is filled by setData once the reply arrives.
        mList = new ArrayList<>();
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
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    mOrderDetailsJsonBean = (OrderDetailsJsonBean) event.getObject();
                    // setData must run before bindDataToView, because the item adapter built there
                    // is given mList. A null payload or order leaves the views unfilled.
                    if (mOrderDetailsJsonBean != null && mOrderDetailsJsonBean.getOrder() != null) {
                        setData();
                        bindDataToView(mOrderDetailsJsonBean.getOrder());
                    }
                } else {
                    // On failure the event's object carries the message shown by T.show, and the
                    // views stay unfilled.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    private void bindDataToView(Order order) {
        if (order != null) {
            // The brand comes from the first item's product alone, so the order must hold at least
            // one item.
            tvBrand.setText(order.getOrderItems().get(0).getProduct().getBrand());
            tvTime.setText(DateUtil.getTimeFromDate(order.getCreatedAt()));
            String orderNum = "订单号: " + order.getOrderNo();
            tvOrderNumber.setText(orderNum);
            String payingMoney = "实付: " + order.getFinalPrice();
            tvPayingMoney.setText(payingMoney);

            Address addressEntity = order.getAddress();
            String person = "收货人: " + addressEntity.getName();
            // The address parts are joined with no separators between them.
            String address = "收货地址: " + addressEntity.getCountry() + addressEntity.getProvince()
                    + addressEntity.getCity() + addressEntity.getStreet();
            String phone = addressEntity.getPhone();
            tvPerson.setText(person);
            tvAddress.setText(address);
            tvPhoneNumber.setText(phone);

            // The adapter is rebuilt on each successful reply. The numeric id becomes a string by
            // appending "", so 42 becomes "42".
            mAdapter = new FinalizedOrdersItemAdapter(this, mList
                    , mOrderDetailsJsonBean.getOrder().getOrderNo(), mOrderDetailsJsonBean.getOrder().getId() + "");
            listView.setAdapter(mAdapter);

        }
    }

    /**
     * 设置展示数据
     */
    private void setData() {
        // Clearing first keeps a second reply from doubling the rows.
        if (mList != null) {
            mList.clear();
        }
        // Each OrderItems becomes one OrderItemsBean, copied field by field and kept in the
        // reply's order.
        for (OrderItems orderItems : mOrderDetailsJsonBean.getOrder().getOrderItems()) {
            OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean = new OrderJsonBean.OrdersBean.OrderItemsBean();
            orderItemsBean.setId(orderItems.getId());
            orderItemsBean.setProduct_title(orderItems.getProductTitle());
            orderItemsBean.setProduct_item_id(orderItems.getProductItemId());
            orderItemsBean.setProduct_item_title(orderItems.getProductItemTitle());
            orderItemsBean.setProduct_item_thumbnail_url(orderItems.getProductItemThumbnailUrl());
            orderItemsBean.setQuantity(orderItems.getQuantity());
            // The bean stores price as a Float, so the value is converted with Float.valueOf.
            orderItemsBean.setPrice(Float.valueOf(orderItems.getPrice()));
            orderItemsBean.setComment(orderItems.getComment());
            orderItemsBean.setShipping_vendor(orderItems.getShippingVendor());
            orderItemsBean.setShipping_code(orderItems.getShippingCode());
            orderItemsBean.setShipping_status(orderItems.getShippingStatus());

            mList.add(orderItemsBean);
        }
    }

    @Override
    public void setPageName() {
        mPageName = "已完成订单详情界面";
    }


    /**
     * One handler serves both bound buttons and picks the action by view id.
     */
    @OnClick({R.id.iv_left, R.id.btn_contact_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_contact_customer_service:
                //启动美洽
                Intent intent = new MQIntentBuilder(this).build();
                // Opens the customer service chat screen without finishing this activity.
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
