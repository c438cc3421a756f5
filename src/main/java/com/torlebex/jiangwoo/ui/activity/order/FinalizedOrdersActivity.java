/*
 * Lists the signed-in user's finalized orders in pages, with pull-to-refresh and loading of the
 * next page when the list is scrolled to its end. The first load, refreshes and further pages all
 * call GetDataManager.getOrderList with TAG_GET_FINALIZED_ORDERS. The reply comes back as a
 * ResultEvent on EventBus, where onEventMainThread replaces or extends mList and hands it to the
 * adapter. The shared page field is reset to 1 for a first load or refresh, advanced before a
 * next-page request, and stepped back when that request fails.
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
import com.torlebex.jiangwoo.ui.adapter.order.FinalizedOrdersAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成的订单
 */

public class FinalizedOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set as the list's empty view, so the user can still pull to refresh while there are no
     * orders.
     */
    @Bind(R.id.swipeRefreshLayout_emptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    private List<OrderJsonBean.OrdersBean> mList;
    private FinalizedOrdersAdapter mAdapter;
    /**
     * Assigned in initData. The scroll listener set earlier cannot reach it first, because with an
     * empty mList the size check in loadMoreData (0 versus 25) fails.
     */
    private GetDataManager getDataManager;
    //第一页
    private int page = 1;

    /**
     * Declared final with a literal, so it is a compile-time constant that can serve as a switch
     * case label.
     */
    private final String TAG_GET_FINALIZED_ORDERS = "FinalizedOrdersActivity_/api/v2/orders";

    public static void openSelf(Activity context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, FinalizedOrdersActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_common);
        ButterKnife.bind(this);
        // Registered before initData starts the request, so the reply event is not missed.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_have_finalized_orders);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        // 初始化上下拉刷新控件
        initSwipeRefreshLayout(swipeRefreshLayout);
        // Both layouts share this activity as refresh listener, so pulling either one calls
        // onRefresh.
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);

        mList = new ArrayList<>();

        listView.setEmptyView(swipeRefreshLayoutEmptyView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is true on many scroll callbacks in a row, and even for an empty list (0 +
                // 0 == 0). The guard in loadMoreData keeps it from sending duplicate requests.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    //自动加载,可以在这里放置异步加载数据的代码
                    loadMoreData();
                }
            }
        });

    }

    private void initSwipeRefreshLayout(SwipeRefreshLayout srLayout) {
        srLayout.setOnRefreshListener(this);
        // 设置样色
        srLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    //加载更多数据
    private void loadMoreData() {
        // Asks for another page only when every loaded page was full at 25 items. For example,
        // page 1 returns 25, so 25 == 1 * 25 and page 2 is requested. page becomes 2 at once, so
        // later scrolls see 25 != 50 until the reply arrives. If page 2 brings 10 orders, 35 != 50
        // and loading stops.
        if (mList != null && mList.size() == page * 25) {
            swipeRefreshLayout.setRefreshing(true);
            page++;
            getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page
                    , "finalized", TAG_GET_FINALIZED_ORDERS);
        }
    }

    private void initData() {
        page = 1;
        swipeRefreshLayout.setRefreshing(true);

        getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page
                , "finalized", TAG_GET_FINALIZED_ORDERS);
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
            case TAG_GET_FINALIZED_ORDERS:
                // Both spinners stop on success and failure alike, whichever layout was pulled.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    final OrderJsonBean jsonBean = (OrderJsonBean) event.getObject();
                    //如果是第一页把原数据替换掉
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(jsonBean.getOrders());

                    if (mAdapter == null) {
                        tvEmptyView.setText(getString(R.string.tv_no_goods_order));
                        mAdapter = new FinalizedOrdersAdapter(this, mList);
                        listView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(mList);
                    }

                } else {
                    // Steps back after a failed next-page request so the same page is retried. For
                    // example, page 2 fails, page returns to 1, and 25 == 1 * 25 passes again.
                    if (page > 1) {
                        page--;
                    }
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "已完成订单界面";
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the reply replace the list. The pull gesture already shows the
        // spinner, so it is not started here.
        page = 1;
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page
                , "finalized", TAG_GET_FINALIZED_ORDERS);
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.iv_left:
                finish();
                break;
        }
    }
}
