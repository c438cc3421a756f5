/*
 * Shows the user's finalized orders in a paged list with pull-to-refresh. It requests pages of
 * orders through DataManager2 and receives them as ResultEvents on the EventBus. page and orders
 * are the shared state: onCreate and onRefresh request page 1, and loadMore moves to the next page
 * when scrolling stops at the end of the list. onEventMainThread either replaces orders (page 1)
 * or appends to it, then hands the list to the adapter. Both refresh layouts use this activity as
 * their listener, so pulling either one reloads from the start.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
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
import com.torlebex.jiangwoo.ui.adapter.order.FinalizedOrdersAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FinalizedOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    /**
     * Sent with every orders request and matched in onEventMainThread. Being a constant, it can be
     * used as a case label.
     */
    private final String requestTag = "FinalizedOrdersActivity_/api/v2/orders";
    DataManager2 orderDataManager;
    @Bind(R.id.list_view)
    ListView listView;

    private FinalizedOrdersAdapter adapter;
    List<OrderJsonBean.OrdersBean> orders;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_refresh_layout_empty_view)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;

    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * Current page, starting at 1. The request, the page-1 clear and the 25-per-page check in
     * loadMore all read it.
     */
    int page = 1;

    public static void start(Activity context) {
        if (UserManager.getInstance().isLoggedIn)
            context.startActivity(new Intent(context, FinalizedOrdersActivity.class));
        else
            WXEntryActivity.start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalized_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvCenter.setText(R.string.finalized_orders_page_title);
        ivLeft.setBackgroundResource(R.drawable.ic_chevron_left_white_36dp);

        setupRefreshLayout(swipeRefreshLayout);
        setupRefreshLayout(swipeRefreshLayoutEmptyView);
        orders = new ArrayList<>();
        // The empty view is itself a refresh layout, so a user with no orders can still pull down
        // to reload.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the last item visible, not while the
                    // list is still moving.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadMore();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        orderDataManager = DataManager2.getInstance();
        orderDataManager.getOrders(UserManager.getInstance().getAuthToken(), page, "finalized", requestTag);
    }

    private void loadMore() {
        // Only a full set of pages (25 orders each) can have a next page
        if (orders != null && orders.size() == page * 25) {
            swipeRefreshLayout.setRefreshing(true);
            // page is raised before the reply arrives; the failure branch of onEventMainThread
            // lowers it again.
            page++;
            orderDataManager.getOrders(UserManager.getInstance().getAuthToken(), page, "finalized", requestTag);
        }
    }

    private void setupRefreshLayout(SwipeRefreshLayout layout) {
        // Sharing this one listener lets either layout trigger onRefresh.
        layout.setOnRefreshListener(this);
        layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void initPageName() {
        pageName = "已完成订单界面";
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful reply clear the list instead of appending to
        // it.
        page = 1;
        orderDataManager.getOrders(UserManager.getInstance().getAuthToken(), page, "finalized", requestTag);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        switch (result.tag) {
            //已完成订单
            case requestTag:
                // Both spinners are stopped whatever the outcome, since either layout may have
                // started one.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    OrderJsonBean orderJson = (OrderJsonBean) result.data;
                    // Only page 1 clears the list; later pages append, so the list keeps the order
                    // in which pages were requested.
                    if (page == 1) orders.clear();
                    orders.addAll(orderJson.getOrders());

                    // The first success creates the adapter and sets the empty-view text at that
                    // point, so the empty message appears only after the first load. Later results
                    // reuse the same adapter and list.
                    if (adapter == null) {
                        tvEmptyView.setText(getString(R.string.finalize_orders_empty));
                        adapter = new FinalizedOrdersAdapter(this, orders);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.orders = orders;
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    //失败
                    if (page > 1) page--;
                    ToastUtils.show(result.data.toString());
                }
                break;
        }
    }
}
