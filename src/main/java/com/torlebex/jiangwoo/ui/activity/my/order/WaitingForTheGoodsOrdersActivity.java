/*
 * Shows a pull-to-refresh, paged list of the user's orders whose status is paid or delivered.
 * onCreate binds the views, registers with EventBus and asks DataManager2 for page 1, and
 * onRefresh and loadMore send later requests with the same tag. Each reply arrives as a
 * ResultEvent in onEventMainThread, which resets or extends the shared orders list and then
 * creates or refreshes the adapter. pageIndex ties requests to replies: page 1 replaces the list,
 * later pages append, and a failed later page rolls the index back. A second tag, handed to the
 * adapter, carries goods confirmations, after which page 1 is reloaded.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WaitingForTheGoodsOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_refresh_layout_empty_view)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * 已支付和已发货两类订单
     */
    List<OrderJsonBean.OrdersBean> orders;
    /**
     * Last page requested, counted from 1; onCreate, onRefresh and a successful confirmation reset
     * it to 1.
     */
    int pageIndex = 1;
    DataManager2 dataManager;
    private WaitingForTheGoodsOrdersAdapter adapter;
    /**
     * Must equal the second case label in onEventMainThread character for character, or list
     * replies are never handled.
     */
    private final String requestTag = "WaitingForTheGoodsActivity_/api/v2/orders";

    // 当前页已满(每页25条)时加载下一页
    void loadMore() {
        // Example: page 1 returned 25 orders, so 25 == 1 * 25 and page 2 is requested. If page 2
        // returns 10, the size is 35, which never equals 2 * 25, so loading stops. A null list
        // means onCreate has not run yet.
        if (orders != null && orders.size() == pageIndex * 25) {
            pageIndex++;
            swipeRefreshLayout.setRefreshing(true);
            dataManager.getOrders(UserManager.getInstance().getToken(), pageIndex, "paid,delivered", requestTag);
        }
    }

    /**
     * Opens the list only when UserManager's isActivity flag is set; otherwise it starts
     * WXEntryActivity instead.
     */
    public static void start(Activity activity) {
        if (UserManager.getInstance().isActivity) {
            activity.startActivity(new Intent(activity, WaitingForTheGoodsOrdersActivity.class));
        } else {
            WXEntryActivity.start(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_the_goods_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCenter.setText(R.string.waiting_for_the_goods_orders);
        ivLeft.setBackgroundResource(R.drawable.back_icon);
        // Both layouts get this activity as their refresh listener, so pulling either the list or
        // the empty view calls onRefresh.
        setupSwipeRefresh(swipeRefreshLayout);
        setupSwipeRefresh(swipeRefreshLayoutEmptyView);
        orders = new ArrayList<>();
        // ListView shows the empty-view layout while it has no adapter or an empty one, so that
        // layout is visible until the first successful reply.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new OrdersScrollListener(this));
        pageIndex = 1;
        swipeRefreshLayout.setRefreshing(true);
        dataManager = DataManager2.getInstance();
        dataManager.getOrders(UserManager.getInstance().getToken(), pageIndex, "paid,delivered", requestTag);
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Switches on the tag of each posted ResultEvent; events with any other tag are ignored.
        switch (event.tag) {
            case "WaitingForTheGoodsActivity_/api/v1/orders/":
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ToastUtils.show(getString(R.string.confirm_the_goods_success));
                    // After a confirmation the list is requested again from page 1, and its
                    // contents are replaced when that reply arrives.
                    pageIndex = 1;
                    dataManager.getOrders(UserManager.getInstance().getToken(), pageIndex, "paid,delivered", requestTag);
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
            case "WaitingForTheGoodsActivity_/api/v2/orders":
                // Both indicators are stopped, because either layout may have started the refresh.
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    OrderJsonBean data = (OrderJsonBean) event.data;
                    // A page 1 reply replaces the list; replies for later pages append to it.
                    if (pageIndex == 1) {
                        orders.clear();
                    }
                    orders.addAll(data.getOrders());
                    // The adapter is created on the first successful reply, and the empty-view
                    // text is set at that moment. The adapter also gets the confirmation tag that
                    // the first case handles.
                    if (adapter == null) {
                        tvEmptyView.setText(getString(R.string.no_order_goods));
                        adapter = new WaitingForTheGoodsOrdersAdapter(this, orders, "WaitingForTheGoodsActivity_/api/v1/orders/");
                        listView.setAdapter(adapter);
                    } else {
                        adapter.orders = orders;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed next page gives back the page index so loadMore can request it again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "待收货订单界面";
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Pull-to-refresh from either layout restarts at page 1, and the reply then clears the list.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        dataManager.getOrders(UserManager.getInstance().getToken(), pageIndex, "paid,delivered", requestTag);
    }

}
