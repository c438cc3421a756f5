/*
 * Lists the signed-in user's orders page by page, 25 to a page, with pull-to-refresh. onCreate
 * requests page 1, and the replies arrive as ResultEvents keyed by tag. In the orders branch a
 * page-1 reply replaces the list and any later page is appended to it. loadMore asks for the next
 * page only when the loaded count fills every page so far, and both onRefresh and a successful
 * goods confirmation start again from page 1. pageIndex is the state all these paths share.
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
import com.torlebex.jiangwoo.base.model.OrderJsonBean.OrdersBean;
import com.torlebex.jiangwoo.core.datamanager.ApiDataManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.AllOrdersAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These must stay compile-time constants to serve as case labels. tagConfirmGoods is handed to
     * the adapter and matched in the switch below.
     */
    private final String tagOrders = "AllOrdersActivity_/api/v2/orders";
    private final String tagConfirmGoods = "AllOrdersActivity_TAG_CONFIRM_THE_GOODS";

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_center) TextView tvCenter;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.list_view) ListView listView;
    /**
     * Because this layout is the list's empty view, pull-to-refresh still works when there are no
     * orders.
     */
    @Bind(R.id.swipe_refresh_layout_empty_view) SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view) TextView tvEmptyView;

    private AllOrdersAdapter adapter;
    List<OrdersBean> orders;

    ApiDataManager orderManager;
    /**
     * 1-based number of the page most recently requested.
     */
    int pageIndex = 1;

    // 当前页已满时请求下一页
    static void loadMore(AllOrdersActivity activity) {
        // Example: pageIndex 2 with 50 orders requests page 3, while 47 orders requests nothing.
        // While page 2 is loading the list still holds 25, which is not 2 * 25, so a second call
        // cannot request it again.
        if (activity.orders != null && activity.orders.size() == activity.pageIndex * 25) {
            activity.swipeRefreshLayout.setRefreshing(true);
            activity.pageIndex++;
            activity.orderManager.getOrders(UserManager.getInstance().getUserId(), activity.pageIndex, "",
                    activity.tagOrders);
        }
    }

    /**
     * 如果用户登陆，那么就进入我的订单
     * 如果用户未登陆，就进入登陆页面
     */
    public static void launch(Activity activity) {
        if (UserManager.getInstance().loggedIn) {
            Intent intent = new Intent(activity, AllOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.launch(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // 初始化工作
        tvCenter.setText(R.string.quanbudingdan);
        ivLeft.setBackgroundResource(R.drawable.back);

        // 设置SwipeRefreshLayout
        setupRefreshLayout(swipeRefreshLayout);
        // Both layouts get this activity as refresh listener and the same colors, since either one
        // may be on screen.
        setupRefreshLayout(swipeRefreshLayoutEmptyView);

        // 设置列表
        orders = new ArrayList<>();
        // Until an adapter is set, the list counts as empty, so the empty-view layout shows first.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new AllOrdersScrollListener(this));

        // 网络数据请求初始化
        pageIndex = 1;
        // The spinner is turned on by hand for the first load, and the orders reply turns it off.
        swipeRefreshLayout.setRefreshing(true);
        orderManager = ApiDataManager.getInstance();
        orderManager.getOrders(UserManager.getInstance().getUserId(), pageIndex, "", tagOrders);
    }

    private void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        OrderJsonBean orderJsonBean;

        switch (resultEvent.tag) {
            // ==============================================================================
            case tagOrders:
                // Both spinners stop on every orders reply, success or failure.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (resultEvent.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    orderJsonBean = (OrderJsonBean) resultEvent.data;
                    // Page 1 replaces the list (first load, refresh or after confirming goods),
                    // and later pages append to it.
                    if (pageIndex == 1) {
                        orders.clear();
                    }
                    orders.addAll(orderJsonBean.getOrders());
                    // The adapter is created on the first successful reply and reused after that;
                    // the empty-view text is set only at that moment.
                    if (adapter == null) {
                        adapter = new AllOrdersAdapter(this, orders, tagConfirmGoods);
                        listView.setAdapter(adapter);
                        tvEmptyView.setText(getString(R.string.dingdanweikong));
                    } else {
                        // The same list object is handed back before the adapter is notified.
                        adapter.orders = orders;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed later page is not counted as loaded, so it can be requested again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            // ==============================================================================
            case tagConfirmGoods:
                if (resultEvent.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    // After a successful confirmation the whole list is reloaded from page 1.
                    pageIndex = 1;
                    orderManager.getOrders(UserManager.getInstance().getUserId(), pageIndex, "", tagOrders);
                } else {
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            // ==============================================================================
            default:
                break;
        }
    }

    @Override
    public final void initPageName() {
        // Supplies this screen's name through the inherited pageName field.
        pageName = "全部订单界面";
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The user's pull already shows the spinner, so only the page reset and the request are
        // needed.
        pageIndex = 1;
        orderManager.getOrders(UserManager.getInstance().getUserId(), pageIndex, "", tagOrders);
    }
}
