/*
 * Lists the logged-in user's orders in the "initialized" state, 25 per page, and lets the user pay
 * several of them at once. onCreate fires the page-1 request. A scroll listener calls loadMore for
 * later pages, and pull-to-refresh resets to page 1. Every reply arrives as a ResultEvent on the
 * EventBus; the handler matches it by requestTag and then appends to or replaces the shared orders
 * list behind the adapter. The merge-to-pay click collects the checked orders into OrdersManager
 * and hands off to PayAgainActivity.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingPayingOrdersAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WaitingPayingOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only a logged-in user reaches this screen. Anyone else is sent to WXEntryActivity instead.
     */
    public static void start(Activity activity) {
        if(UserManager.getInstance().isLoggedIn){
            activity.startActivity(new Intent(activity, WaitingPayingOrdersActivity.class));
        }else {
            WXEntryActivity.start(activity);
        }
    }
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_container_empty)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.btn_merge_to_pay)
    Button btnMergeToPay;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    private WaitingPayingOrdersAdapter adapter;
    DataManager2 orderDataManager;
    /**
     * Last page requested. loadMore increments it and onRefresh resets it to 1, and the event
     * handler reads it to decide between clearing and appending.
     */
    int page = 1;
    /**
     * Being a final String with a literal initializer makes this a constant, which is what lets it
     * serve as a case label in onEventMainThread. It also separates this screen's replies from
     * other events posted on the shared bus.
     */
    private final String requestTag = "WaitingPayingOrdersActivity_/api/v2/orders";
    /**
     * Accumulates every page loaded so far. The adapter receives this same list, so later changes
     * to it show up on the next notifyDataSetChanged.
     */
    List<OrderJsonBean.OrdersBean> orders;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_paying_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupRefreshLayout(swipeRefreshLayout);
        // Both layouts share the listener and colours, so a pull on either the list or the empty
        // view triggers onRefresh.
        setupRefreshLayout(swipeRefreshLayoutEmptyView);
        tvCenter.setText(R.string.waiting_paying_orders);
        ivLeft.setBackgroundResource(R.drawable.back);
        orders = new ArrayList<>();
        // While the adapter is empty, the ListView shows the empty-state refresh layout in its
        // place.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new OrderScrollListener(this));
        page = 1;
        // The spinner is turned off again in onEventMainThread, for both success and error
        // replies.
        swipeRefreshLayout.setRefreshing(true);
        orderDataManager = DataManager2.getInstance();
        orderDataManager.getOrders(UserManager.getInstance().getToken(), page, "initialized", requestTag);
    }

    // Requests the next page only when the last loaded page was full (25 orders per page)
    void loadMore() {
        // For example, on page 2 with 50 orders the last page was full, so page 3 is requested.
        // With 49 orders nothing happens, because the server returned fewer than 25.
        if (orders != null && orders.size() == page * 25) {
            swipeRefreshLayout.setRefreshing(true);
            page++;
            orderDataManager.getOrders(UserManager.getInstance().getToken(), page, "initialized", requestTag);
        }
    }

    private void setupRefreshLayout(SwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

    }
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Unregistering here stops replies that arrive after destruction from touching unbound
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case requestTag:
                // Both spinners are stopped, because the request may have come from a pull on
                // either layout.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    OrderJsonBean orderJson = (OrderJsonBean) event.data;
                    // A page-1 reply comes from onCreate or onRefresh and replaces the list. Later
                    // pages are appended.
                    if(page == 1) {
                        orders.clear();
                    }
                    orders.addAll(orderJson.getOrders());
                    // The first successful reply creates the adapter; later replies reuse it.
                    // initSelectedMap is called again so that the checkbox state covers the new
                    // list length.
                    if (adapter == null) {
                        tvEmptyView.setText(getString(R.string.account_balance_not_change));
                        adapter = new WaitingPayingOrdersAdapter(this, orders);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.orders = orders;
                        adapter.initSelectedMap();
                        adapter.notifyDataSetChanged();
                    }
                    // The merge-to-pay button becomes visible once at least one order is loaded.
                    if(adapter.getCount()>0){
                        btnMergeToPay.setVisibility(View.VISIBLE);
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
        this.pageName = "待付款订单界面";
    }

    @Override
    public void onRefresh() {
        // Refresh requests only page 1, so orders.clear() in the handler will discard earlier
        // pages when the reply arrives.
        page = 1;
        orderDataManager.getOrders(UserManager.getInstance().getToken(), page, "initialized", requestTag);
    }
    @OnClick({R.id.iv_left,R.id.btn_merge_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_merge_to_pay:
                if (adapter != null) {

                    List<OrderJsonBean.OrdersBean> selectedOrders = new ArrayList<>();
                    // Value i is treated as the checkbox for list position i, so this pairing
                    // depends on selectedMap yielding its values in adapter position order.
                    List<Boolean> values = new ArrayList<>(adapter.selectedMap.values());
                    boolean selected = false;
                    for(int i = 0;i < values.size(); i++){
                        if(values.get(i)) {
                            selected = true;
                            selectedOrders.add(adapter.getOrder(i));
                        }
                    }
                    if (selected) {
                        // The checked orders are handed to PayAgainActivity through the
                        // OrdersManager singleton rather than through the Intent. This screen then
                        // closes.
                        OrdersManager.getInstance().setOrders(selectedOrders);
                        PayAgainActivity.start(this);
                        finish();
                    } else {
                        // When no order is checked, the screen stays open and shows a prompt
                        // instead.
                        ToastUtils.show(getString(R.string.you_not_select_order));
                    }
                }
        }
    }
}
