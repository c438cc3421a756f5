/*
 * Shows one completed order. start opens the screen only for a logged-in user, onCreate requests
 * the order's details by id, and the result comes back as a ResultEvent matched by requestTag.
 * onEventMainThread copies the order's items into orderitems for FinalizedOrdersItemAdapter and
 * fills the header with the brand, date, order number, paid amount and the recipient's name, phone
 * and address. The activity stays registered with EventBus from onCreate until onDestroy, so only
 * results posted in that window reach it.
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
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.FinalizedOrdersItemAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.BrowserUtil;
import com.torlebex.jiangwoo.utils.DateUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FinalizedOrdersDetailsActivity extends BaseActivity {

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
    private FinalizedOrdersItemAdapter itemAdapter;
    /**
     * Item beans built from the details response; the list is cleared and refilled on each
     * successful result.
     */
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> orderitems;
    private OrderDetailsJsonBean orderDetails;
    /**
     * As a final String with a constant value, requestTag is a compile-time constant and can serve
     * as a case label in onEventMainThread. It also tags the request, so this activity can pick
     * out its own result.
     */
    private final String requestTag = "FinalizedOrdersDetailsActivity_/api/v1/orders/:id";


    /**
     * A user who is not logged in is sent to WXEntryActivity.login instead, and this screen is not
     * opened.
     */
    public static void start(Activity activity, String orderId) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent = new Intent(activity, FinalizedOrdersDetailsActivity.class);
            // The ORDER_ID key must match the one onCreate reads back.
            intent.putExtra("ORDER_ID", orderId);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.login(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalized_orders_details);
        // Views must be bound before tvCenter and ivLeft are used just below.
        ButterKnife.bind(this);
        // Registering before the details request is sent means the result cannot be posted before
        // this activity listens.
        EventBus.getDefault().register(this);
        tvCenter.setText(R.string.order_details_title);
        ivLeft.setBackgroundResource(R.mipmap.back_arrow_white);
        String orderId = getIntent().getStringExtra("ORDER_ID");
        DataManager2.getInstance().getOrderDetails(UserManager.getInstance().getToken(), orderId, requestTag);
        orderitems = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void initPageName() {
        PAGE_NAME = "已完成订单详情界面";
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Events with any other tag match no case and are ignored.
        switch (event.tag) {
            case requestTag:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    orderDetails = (OrderDetailsJsonBean) event.result;
                    if (orderDetails != null) {
                        if (orderitems != null) {
                            orderitems.clear();
                        }
                        List<OrderItems> items =orderDetails.getOrder().getOrderItems();
                        // Each detail item is copied field by field into an OrderItemsBean, the
                        // element type the adapter takes.
                        for (OrderItems orderItems : items){
                            OrderJsonBean.OrdersBean.OrderItemsBean itemsBean=new OrderJsonBean.OrdersBean.OrderItemsBean();
                            itemsBean.setId(orderItems.getId());
                            itemsBean.setProduct_title(orderItems.getProductTitle());
                            itemsBean.setProduct_item_id(orderItems.getProductItemId());
                            itemsBean.setProduct_item_title(orderItems.getProductItemTitle());
                            itemsBean.setProduct_item_thumbnail_url(orderItems.getProductItemThumbnailUrl());
                            itemsBean.setQuantity(orderItems.getQuantity());
                            // The price arrives as a string. Float.valueOf turns "12.50" into
                            // 12.5f and throws NumberFormatException for text that is not a
                            // number.
                            itemsBean.setPrice(Float.valueOf(orderItems.getPrice()));
                            itemsBean.setComment(orderItems.getComment());
                            itemsBean.setShipping_vendor(orderItems.getShippingVendor());
                            itemsBean.setShipping_code(orderItems.getShippingCode());
                            itemsBean.setShipping_status(orderItems.getShippingStatus());
                            orderitems.add(itemsBean);
                        }
                        Order bean = orderDetails.getOrder();
                        if (bean!=null){
                            // The brand shown for the whole order comes from the first item's
                            // product, so this expects the order to hold at least one item.
                            tvBrand.setText(bean.getOrderItems().get(0).getProduct().getBrand());
                            tvTime.setText(DateUtils.formatDate(bean.getCreatedAt()));
                            String orderNo = "订单号: " +bean.getOrderNo();
                            tvOrderNumber.setText(orderNo);
                            String paying = "实付: " +bean.getFinalPrice();
                            tvPayingMoney.setText(paying);
                            Address address = bean.getAddress();
                            String person = "收货人: " +address.getName();
                            // The parts are joined with no separator: country, province, city and
                            // street follow the label directly, one after another.
                            String addres = "收货地址: " +address.getCountry()+address.getProvince()+
                                    address.getCity() + address.getStreet();
                            String phone = address.getPhone();
                            tvPerson.setText(person);
                            tvAddress.setText(addres);
                            tvPhoneNumber.setText(phone);
                            // A new adapter is created over the refilled list on each successful
                            // result. The order id is passed as a string.
                            itemAdapter = new FinalizedOrdersItemAdapter(this,orderitems,orderDetails.getOrder().getOrderNo(),orderDetails.getOrder().getId()+"");
                            listView.setAdapter(itemAdapter);
                        }
                    }
                } else {
                    // On failure the result object's text is shown as a toast, and the views keep
                    // their previous content.
                    ToastUtils.show(event.result.toString());
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_contact_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
               finish();
                break;
            case R.id.tv_contact_service:
                BrowserUtil.open(this, "");
                break;
        }
    }
}
