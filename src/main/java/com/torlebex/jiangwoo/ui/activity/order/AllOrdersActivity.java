/*
 * Shows the logged-in user's orders as a paged list, 25 orders per page. The list supports
 * pull-to-refresh and loads more when scrolled to the bottom. Requests go out through
 * GetDataManager with a string tag, and their results come back as ResultEvent on EventBus, where
 * the tag selects the handling. The field page is shared by initial load, refresh, load-more and
 * the confirm-receipt flow. It always holds the last page requested, and that request decides
 * whether the list is replaced or extended.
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
import com.torlebex.jiangwoo.ui.adapter.order.AllOrdersAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * One list instance is handed to the adapter and reused. A refresh clears it and later pages
     * append to it.
     */
    private List<OrderJsonBean.OrdersBean> mList;
    private AllOrdersAdapter mAdapter;
    /**
     * This page number is 1-based. It is incremented before a load-more request and decremented
     * again if that request fails.
     */
    private int page = 1;
    private GetDataManager getDataManager;
    /**
     * Both tags serve as switch case labels in onEventMainThread, so they must stay compile-time
     * constant strings.
     */
    private final String TAG_GET_ALL_ORDERS = "AllOrdersActivity_/api/v2/orders";
    /**
     * This tag is passed to the adapter, so confirm-receipt results that the adapter starts are
     * delivered back to this screen under it.
     */
    private final String TAG_CONFIRM_THE_GOODS = "AllOrdersActivity_TAG_CONFIRM_THE_GOODS";

    /**
     * Users who are not logged in are sent to the WeChat login screen instead, so the order list
     * is never opened without an auth token.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, AllOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_common);
        // Views must be bound before initView touches them. The subscriber must be registered
        // before initData sends the first request, so its result has somewhere to go.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_all_orders);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);
        mList = new ArrayList<>();

        // The empty view is itself a SwipeRefreshLayout, so pull-to-refresh still works when there
        // are no orders.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires on every scroll callback while the last row is visible, even when the
                // list is empty (0+0==0). loadMoreData's size check keeps that from sending
                // repeated requests.
                if (firstVisibleItem + visibleItemCount == totalItemCount){
                    loadMoreData();
                }
            }
        });

    }

    private void initSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setOnRefreshListener(this);
        layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }


    private void loadMoreData() {
        // only request the next page when every loaded page was full (25 items each)
        if (mList == null || mList.size() != page * 25) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        page ++;
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page,
                "", TAG_GET_ALL_ORDERS);
    }

    /**
     * getDataManager is assigned here, and every other request path depends on it.
     */
    private void initData() {
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page,
                "", TAG_GET_ALL_ORDERS);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_GET_ALL_ORDERS:
                // Both spinners are stopped because the request may have been started from either
                // layout.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    //执行显示结果
                    OrderJsonBean jsonBean = (OrderJsonBean) event.getObject();
                    // Page 1 means a fresh load or a refresh, so old rows are dropped. Later pages
                    // are appended.
                    if (page == 1){
                        mList.clear();
                    }

                    mList.addAll(jsonBean.getOrders());
                    // The adapter is created on the first successful load. The "no orders" text is
                    // set only then, so it never shows while the first load is running.
                    if (mAdapter == null) {
                        mAdapter = new AllOrdersAdapter(this, mList,TAG_CONFIRM_THE_GOODS);
                        listView.setAdapter(mAdapter);
                        tvEmptyView.setText(getString(R.string.tv_no_goods_order));
                    } else {
                        mAdapter.setData(mList);
                    }
                } else {
                    // Stepping back lets the next scroll to the bottom retry the same page. Page 1
                    // is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    T.show(event.getObject().toString());
                }
                break;

            case TAG_CONFIRM_THE_GOODS:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    // After a receipt is confirmed, the list reloads from page 1 so order statuses
                    // are current. No spinner is shown for this reload.
                    page = 1;
                    getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page,
                            "", TAG_GET_ALL_ORDERS);
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        // Sets the screen label field inherited from BaseActivity.
        mPageName = "全部订单界面";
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
        // Pull-to-refresh restarts paging. The swipe layout already shows its own spinner, so none
        // is set here.
        page = 1;
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page,
                "", TAG_GET_ALL_ORDERS);
    }
}
