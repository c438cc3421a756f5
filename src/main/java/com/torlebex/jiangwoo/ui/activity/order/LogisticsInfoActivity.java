/*
 * Shows the shipping details for one order. openSelf passes the vendor, vendor code and order
 * number as extras, or sends a logged-out user to WXEntryActivity instead. onCreate binds the
 * views, reads the extras, shows them, and asks GetDataManager for shipping info under
 * TAG_CHECK_SHIPPING_INFO. The reply comes back as a ResultEvent on EventBus, and
 * onEventMainThread picks it out by that tag, hands the entries to the adapter and overwrites the
 * header text with the server's values. The EventBus registration in onCreate is paired with
 * unregister in onDestroy.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ShippingInfoJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.LogisticsInfoAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.EmptyViewUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogisticsInfoActivity extends BaseActivity {
    /**
     * Intent extra keys, shared by openSelf, which writes them, and initData, which reads them
     * back.
     */
    private static final String SHIPPING_VENDOR = "SHIPPING_VENDOR";
    private static final String ORDER_NUMBER = "ORDER_NUMBER";
    private static final String SHIPPING_VENDOR_CODE = "SHIPPING_VENDOR_CODE";
    /**
     * onEventMainThread uses this tag to pick this screen's replies out of every ResultEvent on
     * the bus, and because it is a final String set from a literal it can serve as a case label.
     */
    private final String TAG_CHECK_SHIPPING_INFO = "LogisticsInfoActivity_/api/v1/orders/shipping_info";
    @Bind(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @Bind(R.id.tv_delivery_order)
    TextView tvDeliveryOrder;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.list_view)
    MyListView listView;
    private List<ShippingInfoJsonBean.DataBean> mList;
    private LogisticsInfoAdapter mAdapter;
    /**
     * These start empty, but initData replaces them with getStringExtra results, which are null
     * when an extra was not supplied.
     */
    private String vendor = "", orderNum = "", vendorCode = "";

    /**
     * Only a logged-in user reaches this screen, because the request in initData needs the user's
     * auth token.
     */
    public static void openSelf(Context context, String shipping_vendor,String shipping_vendor_code, String order_number) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, LogisticsInfoActivity.class);
            intent.putExtra(SHIPPING_VENDOR, shipping_vendor);
            intent.putExtra(SHIPPING_VENDOR_CODE, shipping_vendor_code);
            intent.putExtra(ORDER_NUMBER, order_number);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        // Registration happens before initData sends the request, so the subscriber is already in
        // place when the reply is posted.
        EventBus.getDefault().register(this);
        // Binding has to come before initData, which sets the adapter and empty view on listView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        vendor = getIntent().getStringExtra(SHIPPING_VENDOR);
        vendorCode =getIntent().getStringExtra(SHIPPING_VENDOR_CODE);
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
        // The adapter starts with an empty list, so the empty view shows the no-info text until
        // data arrives.
        mList = new ArrayList<>();
        mAdapter = new LogisticsInfoAdapter(this, mList);
        listView.setAdapter(mAdapter);
        EmptyViewUtil.setEmptyView(this, listView, getString(R.string.tv_no_info_now));
        // The vendor and vendor code from the extras identify the shipment, and the tag routes the
        // reply back to onEventMainThread.
        GetDataManager.getInstance().getShippingInfo(LoginUserManager.getInstance().getAuthToken(), vendor, vendorCode,TAG_CHECK_SHIPPING_INFO);
    }

    private void initView() {
        // The extras are shown right away, and a successful reply later replaces the company and
        // delivery-order text with server values.
        tvLogisticsCompany.setText(vendor);
        tvOrderNumber.setText(orderNum);
        tvDeliveryOrder.setText(vendorCode);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        // Switching on a String needs a non-null tag, and any tag other than this screen's is
        // ignored.
        switch (resultEvent.getTag()) {
            case TAG_CHECK_SHIPPING_INFO:
                if (resultEvent.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    ShippingInfoJsonBean shippingInfoJsonBean = (ShippingInfoJsonBean) resultEvent.getObject();
                    // A success reply with no bean or no data leaves the list and header
                    // unchanged, and the return still skips the toast below.
                    if (shippingInfoJsonBean != null && shippingInfoJsonBean.getData() != null) {
                        mList = shippingInfoJsonBean.getData();
                        mAdapter.setData(mList);
                        tvDeliveryOrder.setText(shippingInfoJsonBean.getCode());
                        tvLogisticsCompany.setText(shippingInfoJsonBean.getVendor_name());
                    }
                    return;
                }
                // Only failures reach this line, and the event's object is shown as the message,
                // so it must be non-null.
                T.show(resultEvent.getObject().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName="查看物流信息界面";
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from arriving before unbind nulls the view fields that
        // the handler writes to.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The binder attaches this to btn_cancel, and it only closes the screen.
     */
    @OnClick(R.id.btn_cancel)
    public void onClick() {
        finish();
    }
}
