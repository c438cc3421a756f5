/*
 * Shows the signed-in user's orders in the paid or delivered states as a paged list with
 * pull-to-refresh. Each request goes out through GetDataManager with a tag. The answer arrives
 * later as a ResultEvent on the EventBus, where onEventMainThread merges the page into mList and
 * hands it to the adapter. The page field is shared by the first load, pull-to-refresh,
 * scroll-triggered loading and the reload after a confirmed receipt; each sets it before
 * requesting, and a failed reply rolls it back.
 */
package com.torlebex.jiangwoo.ui.activity.order;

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
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingForTheGoodsOrdersAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：待收货订单界面
 */
public class WaitingForTheGoodsOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipeRefreshLayout_emptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    private GetDataManager getDataManager;
    private WaitingForTheGoodsOrdersAdapter mAdapter;
    private List<OrderJsonBean.OrdersBean> mList;

    /**
     * 1-based number of the last page requested; loadMoreData treats a page as 25 orders.
     */
    private int page = 1;

    /**
     * Opens the list only for a signed-in user; otherwise WXEntryActivity is opened instead.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, WaitingForTheGoodsOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_common);
        ButterKnife.bind(this);
        // Registration comes before initData sends the first request so its reply has a
        // subscriber; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_waiting_for_the_goods_orders);

        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        initSwipeRefreshLayout(swipeRefreshLayout);
        // Both layouts share this activity as refresh listener, so a pull on either the list or
        // the empty view calls onRefresh.
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);

        mList = new ArrayList<>();
        // While the adapter has no rows, ListView hides itself and shows this second
        // SwipeRefreshLayout, so an empty result can still be pulled to refresh.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // This is true whenever the last row is visible, so it fires repeatedly while the
                // user stays at the bottom. The size check in loadMoreData keeps those repeats
                // from asking for a page twice.
                if ((firstVisibleItem + visibleItemCount == totalItemCount)) {

                    loadMoreData();
                }
            }
        });
    }

    private void initSwipeRefreshLayout(SwipeRefreshLayout baseSwipeRefreshLayout) {
        baseSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉图标的颜色
        baseSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    /**
     * getDataManager is only assigned in initData, so this relies on initData having run.
     */
    private void loadMoreData() {

        // a full page means there may be more orders to load
        if (mList != null && (mList.size() == page * 25)) {

            // Example: page 1 returned 25 orders, and 25 == 1*25, so page becomes 2. Until page 2
            // arrives, 25 != 50 and further calls do nothing. If page 2 brings 5 orders, 30 != 50
            // and loading stops.
            page += 1;
            swipeRefreshLayout.setRefreshing(true);
            getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "paid,delivered", TAG_GET_WAITING_PAYING_ORDERS);
        }
    }

    private void initData() {
        // Starting at page 1 makes the reply replace mList rather than append to it.
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        // First assignment of getDataManager; loadMoreData, onRefresh and the confirm handler all
        // use it afterwards.
        getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "paid,delivered", TAG_GET_WAITING_PAYING_ORDERS);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        switch (result.getTag()) {
            case TAG_GET_WAITING_PAYING_ORDERS:
                // Both spinners are stopped whichever layout started them, on success and on
                // failure alike.
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                swipeRefreshLayout.setRefreshing(false);

                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    OrderJsonBean jsonBean = (OrderJsonBean) result.getObject();
                    // Page 1 replaces the list (first load, refresh, reload after confirm); any
                    // later page is appended.
                    if (page == 1) {

                        mList.clear();
                    }

                    mList.addAll(jsonBean.getOrders());

                    // The adapter is created on the first successful result only. tvEmptyView gets
                    // its no-orders text at that point, not before data has loaded.
                    if (mAdapter == null) {
                        tvEmptyView.setText(getString(R.string.tv_no_goods_order));
                        // The adapter receives TAG_CONFIRM_THE_GOODS, the tag handled by the
                        // second case of this switch.
                        mAdapter = new WaitingForTheGoodsOrdersAdapter(WaitingForTheGoodsOrdersActivity.this, mList, TAG_CONFIRM_THE_GOODS);
                        listView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(mList);
                    }
                } else {

                    // Undoes the increment from loadMoreData so the same page can be requested
                    // again; page 1 stays at 1.
                    if (page > 1) {
                        page -= 1;
                    }
                    T.show(result.getObject().toString());
                }
                break;
            case TAG_CONFIRM_THE_GOODS:

                if (result.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    T.show(getString(R.string.tv_confirm_the_goods_success));
                    // After a successful confirm the list is fetched again from page 1, replacing
                    // its contents; no spinner is started for this reload.
                    page = 1;
                    getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "paid,delivered", TAG_GET_WAITING_PAYING_ORDERS);
                } else {

                    T.show(result.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "待收货订单界面";
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starts the list's spinner even when the pull came from the empty view; the result
        // handler stops both.
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "paid,delivered", TAG_GET_WAITING_PAYING_ORDERS);
    }

    /**
     * onEventMainThread switches on these exact strings, and every registered screen sees each
     * ResultEvent. Each tag must therefore differ from the others and from those used by other
     * screens.
     */
    public static final String TAG_CONFIRM_THE_GOODS = "WaitingForTheGoodsActivity_/api/v1/orders/";
    private final String TAG_GET_WAITING_PAYING_ORDERS = "WaitingForTheGoodsActivity_/api/v2/orders";

}
