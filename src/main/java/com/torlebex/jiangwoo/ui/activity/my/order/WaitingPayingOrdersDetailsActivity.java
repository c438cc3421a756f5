/*
 * Shows one unpaid order and lets the user pay it. start passes the order id in the Intent.
 * onCreate requests the details, and the EventBus handler fills the header fields and the item
 * list from the reply while keeping the parsed result in orderDetails. The pay click reads
 * orderDetails, rebuilds it in the list model's OrdersBean shape, stores it as a one-element list
 * in OrdersManager, and opens PayAgainActivity.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.ProductItemAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.BrowserUtil;
import com.torlebex.jiangwoo.utils.DateUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WaitingPayingOrdersDetailsActivity extends BaseActivity {
    /**
     * Logged-out users are sent to WXEntryActivity, and the order id is dropped.
     */
    public static void start(Activity activity,String orderSequence) {
        if(UserManager.getInstance().isLoggedIn){
            Intent intent = new Intent(activity, WaitingPayingOrdersDetailsActivity.class);
            // The "ORDER_ID" key must match the getStringExtra call in onCreate.
            intent.putExtra("ORDER_ID",orderSequence);
            activity.startActivity(intent);
        }else {
            WXEntryActivity.start(activity);
        }
    }
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_name)
    TextView tvBrand;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_paying_money)
    TextView tvPayingMoney;
    private ProductItemAdapter productAdapter;
    /**
     * A constant String, so it can be a case label. It routes only this screen's detail replies to
     * the handler.
     */
    private final String requestTag = "WaitingPayingOrdersDetailsActivity_/api/v1/orders/:id";
    private List<OrderItems> orderItems;
    /**
     * Holds the last successful reply. The pay button does nothing until this and its order are
     * non-null.
     */
    private OrderDetailsJsonBean orderDetails;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_paying_order_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCenter.setText(R.string.waiting_paying_orders_detail);
        ivLeft.setBackgroundResource(R.drawable.back);
        String orderSequence = getIntent().getStringExtra("ORDER_ID");
        // No local result is used here. The reply comes back as a ResultEvent tagged with
        // requestTag and is handled in onEventMainThread.
        DataManager2.getInstance().getOrderDetails(UserManager.getInstance().getToken(), orderSequence, requestTag);
        //listView
        orderItems = new ArrayList<>();
        // The adapter starts with an empty list. The handler later points it at the order's own
        // item list instead of filling this one.
        productAdapter = new ProductItemAdapter(this, orderItems);
        listView.setAdapter(productAdapter);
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
            case requestTag:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    orderDetails = (OrderDetailsJsonBean) event.data;
                    if(orderDetails!=null) {
                        Order order = orderDetails.getOrder();
                        if( order!= null){
                            // The brand comes from the first item's product, so the order is
                            // expected to have at least one item.
                            tvBrand.setText(order.getOrderItems().get(0).getProduct().getBrand());
                            tvTime.setText(DateUtils.format(order.getCreatedAt()));
                            String orderNumber = "订单号: " + order.getOrderNo();
                            tvOrderNumber.setText(orderNumber);
                            String payingMoney = "实付: " + order.getFinalPrice();
                            tvPayingMoney.setText(payingMoney);
                            // The address is read without a null check, so a successful reply is
                            // expected to include one.
                            Address address = order.getAddress();
                            String receivingPerson = "收货人: " + address.getName();
                            // The four parts are joined with no separator. For example, parts "X",
                            // "Y", "Z" and "W" display as "收货地址: XYZW".
                            String receivingAddress = "收货地址: " + address.getCountry() + address.getProvince() + address.getCity() + address.getStreet();
                            String phoneNumber = address.getPhone();
                            tvPerson.setText(receivingPerson);
                            tvAddress.setText(receivingAddress);
                            tvPhoneNumber.setText(phoneNumber);
                            // The adapter's list is swapped for the reply's items, then refreshed.
                            productAdapter.orderItems = order.getOrderItems();
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    //请求错误
                    ToastUtils.show(event.data.toString());
                }
                break;
        }

    }

    @Override
    public final void initPageName() {
       this.pageName = "待付款订单详情界面";
    }
    @OnClick({R.id.iv_left,R.id.btn_calling,R.id.btn_paying})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_calling:
                BrowserUtil.open(this, "");
                break;
            case R.id.btn_paying:
                // Before a successful reply arrives, a tap on the pay button does nothing.
                if(orderDetails!=null && orderDetails.getOrder()!=null){
                    // Copies the detail order into the OrdersBean shape that the list screen also
                    // passes to OrdersManager. This way PayAgainActivity receives the same model
                    // from both screens.
                    OrderJsonBean.OrdersBean orderBean = new OrderJsonBean.OrdersBean();
                    orderBean.setId(orderDetails.getOrder().getId());
                    orderBean.setOrder_no(orderDetails.getOrder().getOrderNo());
                    orderBean.setStatus(orderDetails.getOrder().getStatus());
                    orderBean.setFinal_price(orderDetails.getOrder().getFinalPrice());
                    orderBean.setPurchased_at(orderDetails.getOrder().getPurchasedAt());
                    orderBean.setCreated_at(orderDetails.getOrder().getCreatedAt());
                    List<OrderJsonBean.OrdersBean.OrderItemsBean> itemsBeans = new ArrayList<>();
                    // Each detail item is copied field by field into a list-model item, so the
                    // item order is kept.
                    for(OrderItems items: orderDetails.getOrder().getOrderItems()){
                        OrderJsonBean.OrdersBean.OrderItemsBean itemsBean = new OrderJsonBean.OrdersBean.OrderItemsBean();
                        itemsBean.setId(items.getId());
                        itemsBean.setProduct_title(items.getProductTitle());
                        itemsBean.setProduct_item_id(items.getProductItemId());
                        itemsBean.setProduct_item_title(items.getProductItemTitle());
                        itemsBean.setProduct_item_thumbnail_url(items.getProductItemThumbnailUrl());
                        itemsBean.setQuantity(items.getQuantity());
                        itemsBean.setPrice(Float.valueOf(items.getPrice()));
                        itemsBean.setComment(items.getComment());
                        itemsBean.setShipping_vendor(items.getShippingVendor());
                        itemsBean.setShipping_code(items.getShippingCode());
                        itemsBean.setShipping_status(items.getShippingStatus());
                        itemsBeans.add(itemsBean);
                    }
                    orderBean.setOrder_items(itemsBeans);
                    List<OrderJsonBean.OrdersBean> orders = new ArrayList<>();
                    orders.add(orderBean);
                    // Unlike the list screen, this activity stays open after handing off to
                    // payment.
                    OrdersManager.getInstance().setOrders(orders);
                    PayAgainActivity.start(this);
                }
                break;
        }
    }
}
