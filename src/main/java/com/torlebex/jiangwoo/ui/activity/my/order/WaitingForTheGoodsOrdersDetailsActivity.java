/*
 * Loads one order by id and shows its brand, creation time, recipient, phone, address, order
 * number, amount paid and items. start passes the id as the ORDER_ID extra, onCreate sends the
 * detail request tagged with apiUrl, and the reply arrives as a ResultEvent in onEventMainThread.
 * There each detail item is copied into the list bean that WaitingForTheGoodsOrdersItemAdapter
 * uses, the header text is filled in, and the adapter is built with the order's status, number and
 * id plus confirmGoodsTag. A reply carrying confirmGoodsTag shows a toast, and on success the
 * screen closes.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersItemAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.BrowserUtil;
import com.torlebex.jiangwoo.utils.DateUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 已支付订单详情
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

    /**
     * Used only as an event tag; it must match the first case label in onEventMainThread exactly.
     */
    private final String apiUrl = "WaitingPayingOrdersDetailsActivity_/api/v1/orders/:id"; //请求接口
    /**
     * Given to the item adapter; it must match the second case label, whose success branch closes
     * this screen.
     */
    private final String confirmGoodsTag = "WaitingPayingOrdersDetailsActivity_TAG_CONFIRM_THE_GOODS";

    /**
     * Items copied from the detail reply into the bean type that the item adapter takes.
     */
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> orderItems;
    private WaitingForTheGoodsOrdersItemAdapter itemAdapter;
    private OrderDetailsJsonBean orderDetails;

    /**
     * Opens the detail screen only when UserManager's isActivity flag is set; otherwise it opens
     * WXEntryActivity, and orderId is not used.
     */
    public static void start(Activity activity, String orderId) {
        if (UserManager.getInstance().isActivity) {
            Intent intent = new Intent(activity, WaitingForTheGoodsOrdersDetailsActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.start(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_details_paid);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCenter.setText(R.string.order_details_paying);
        ivLeft.setBackgroundResource(R.drawable.back_icon);
        // Null if the activity was started without the ORDER_ID extra; the value is passed on
        // without a check.
        String orderId = getIntent().getStringExtra("ORDER_ID");
        DataManager2.getInstance().getOrderDetails(UserManager.getInstance().getToken(), orderId, apiUrl);
        orderItems = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Dispatches on the event tag; the two cases match apiUrl and confirmGoodsTag.
        switch (event.tag) {
            case "WaitingPayingOrdersDetailsActivity_/api/v1/orders/:id":
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    orderDetails = (OrderDetailsJsonBean) event.data;
                    if (orderDetails != null) {
                        // 将详情接口的订单条目转换为列表适配器使用的条目
                        if (orderItems != null) orderItems.clear();
                        for (OrderItems o : orderDetails.getOrder().getOrderItems()) {
                            OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean = new OrderJsonBean.OrdersBean.OrderItemsBean();
                            orderItemsBean.setId(o.getId());
                            orderItemsBean.setProduct_title(o.getProductTitle());
                            orderItemsBean.setProduct_item_id(o.getProductItemId());
                            orderItemsBean.setProduct_item_title(o.getProductItemTitle());
                            orderItemsBean.setProduct_item_thumbnail_url(o.getProductItemThumbnailUrl());
                            orderItemsBean.setQuantity(o.getQuantity());
                            // An empty price string leaves the bean's price unset; otherwise the
                            // string is parsed, so "12.50" becomes 12.5f.
                            if (!TextUtils.isEmpty(o.getPrice()))
                                orderItemsBean.setPrice(Float.valueOf(o.getPrice()));
                            orderItemsBean.setComment(o.getComment());
                            orderItemsBean.setShipping_vendor(o.getShippingVendor());
                            orderItemsBean.setShipping_code(o.getShippingCode());
                            orderItemsBean.setShipping_status(o.getShippingStatus());
                            orderItems.add(orderItemsBean);
                        }

                        Order order = orderDetails.getOrder();
                        if (order != null) {
                            // The brand shown is that of the first item's product.
                            tvBrand.setText(order.getOrderItems().get(0).getProduct().getBrand());
                            tvTime.setText(DateUtils.format(order.getCreatedAt()));
                            String tvOrderNumberString = "订单号: " + order.getOrderNo();
                            tvOrderNumber.setText(tvOrderNumberString);
                            String tvPayingMoneyString = "实付: " + order.getFinalPrice();
                            tvPayingMoney.setText(tvPayingMoneyString);
                            Address address = order.getAddress();
                            String personString = "收货人: " + address.getName();
                            // The parts are joined with no separator, so country, province, city
                            // and street appear back to back.
                            String addressString = "收货地址: " + address.getCountry() + address.getProvince() + address.getCity() + address.getStreet();
                            String phoneNumber = address.getPhone();
                            tvPerson.setText(personString);
                            tvAddress.setText(addressString);
                            tvPhoneNumber.setText(phoneNumber);

                            // The adapter is paired with confirmGoodsTag, the tag the second case
                            // below listens for.
                            itemAdapter = new WaitingForTheGoodsOrdersItemAdapter(this, orderItems, orderDetails.getOrder().getStatus(), orderDetails.getOrder().getOrderNo(),
                                    orderDetails.getOrder().getId() + "", confirmGoodsTag);
                            listView.setAdapter(itemAdapter);
                        }
                    }
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            case "WaitingPayingOrdersDetailsActivity_TAG_CONFIRM_THE_GOODS":
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ToastUtils.show(getString(R.string.confirm_receipt_success));
                    finish();
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "待收货详情界面";
    }

    /**
     * The back icon closes the screen; the confirm button hands off to BrowserUtil.
     */
    @OnClick({R.id.iv_left, R.id.confirm_the_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.confirm_the_goods:
                BrowserUtil.open(this, "");
                break;
        }
    }

}
