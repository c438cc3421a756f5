/*
 * Shows shipping progress for one shipment. start passes the vendor, the tracking code and the
 * order number as extras. onCreate fills the header from them, attaches an empty list with a
 * loading placeholder and requests the shipping info. When a ResultEvent tagged LOGISTICS_TYPE
 * arrives, a successful response replaces the adapter's data and overwrites the vendor and
 * tracking code with the server's values, while a failure only shows a toast. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ShippingInfoJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.LogisticsInfoAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.ListViewHelper;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {

    @Bind(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @Bind(R.id.tv_delivery_order)
    TextView tvDeliveryOrder;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.list_view)
    MyListView listView;
    private List<ShippingInfoJsonBean.DataBean> shippingData;
    private LogisticsInfoAdapter logisticsAdapter;
    /**
     * These empty defaults are replaced in onCreate, and getStringExtra returns null for any extra
     * that was not supplied.
     */
    private String shippingVendor = "";
    private String orderNumber = "";
    private String shippingVendorCode = "";
    /**
     * A compile-time constant, so it works as a case label and marks which results belong to this
     * screen.
     */
    private final String LOGISTICS_TYPE = "LogisticsInfoActivity_/api/v1/orders/shipping_info";

    /**
     * Nothing opens for a user who is not logged in; the login flow starts instead.
     */
    public static void start(Context context, String shippingVendor, String shippingVendorCode, String orderNumber) {
        if (UserManager.getInstance().isLoggedIn) {
            Intent intent = new Intent();
            intent.setClass(context, LogisticsInfoActivity.class);
            intent.putExtra("SHIPPING_VENDOR", shippingVendor);
            intent.putExtra("SHIPPING_VENDOR_CODE", shippingVendorCode);
            intent.putExtra("ORDER_NUMBER", orderNumber);
            context.startActivity(intent);
        } else {
            WXEntryActivity.login(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // -1 is LayoutParams.MATCH_PARENT, so the window takes the full width and height.
        this.getWindow().setLayout(-1, -1);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        shippingVendor = getIntent().getStringExtra("SHIPPING_VENDOR");
        shippingVendorCode = getIntent().getStringExtra("SHIPPING_VENDOR_CODE");
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        shippingData = new ArrayList<>();
        // The adapter is attached over an empty list before the request is sent, so the
        // placeholder set next shows until data arrives.
        logisticsAdapter = new LogisticsInfoAdapter(this, shippingData);
        listView.setAdapter(logisticsAdapter);
        ListViewHelper.setEmptyView(this, listView, getString(R.string.dataLoading));
        DataManager2.getInstance().getShippingInfo(UserManager.getInstance().getToken(), shippingVendor, shippingVendorCode, LOGISTICS_TYPE);
        // These intent values show right away and may be overwritten by the response.
        tvLogisticsCompany.setText(shippingVendor);
        tvOrderNumber.setText(orderNumber);
        tvDeliveryOrder.setText(shippingVendorCode);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case LOGISTICS_TYPE:
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    ShippingInfoJsonBean bean = (ShippingInfoJsonBean) event.result;
                    // A success with no bean or no data changes nothing, so the loading
                    // placeholder stays.
                    if (bean != null && bean.getData() != null) {
                        // The response list replaces the adapter's dataList field directly rather
                        // than being copied into the first list. notifyDataSetChanged then redraws
                        // the rows.
                        shippingData = bean.getData();
                        logisticsAdapter.dataList = shippingData;
                        logisticsAdapter.notifyDataSetChanged();
                        tvDeliveryOrder.setText(bean.getCode());
                        tvLogisticsCompany.setText(bean.getVendor_name());
                    }
                } else {
                    ToastUtils.show(event.result.toString());
                }
                break;
        }
    }

    @OnClick({R.id.tv_goback})
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public final void initPageName() {
        PAGE_NAME = "查看物流信息界面";
    }
}
