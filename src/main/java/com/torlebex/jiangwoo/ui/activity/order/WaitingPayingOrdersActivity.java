/*
 * Lists the signed-in user's orders that still await payment, page by page, with pull-to-refresh
 * and load-on-scroll, and lets the user pick several to pay together. Each request goes through
 * GetDataManager tagged with TAG_GET_WAITING_PAYING_ORDERS. The reply comes back as a ResultEvent
 * on the EventBus, and onEventMainThread either replaces or extends mList. page is shared state:
 * initData and onRefresh reset it to 1, loadMoreData advances it, and a failed reply steps it
 * back. Merge-to-pay hands the selected orders to OrdersManager and opens PayAgainActivity.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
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
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.order.WaitingPayingOrdersAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitingPayingOrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds every page loaded so far, and the adapter is given this same list.
     */
    private List<OrderJsonBean.OrdersBean> mList;
    private WaitingPayingOrdersAdapter mAdapter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.list_view)
    ListView listView;
    /**
     * 1-based number of the last page requested; replies are interpreted against it.
     */
    private int page = 1;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A second refresh layout wraps the empty view, so pull-to-refresh still works when the list
     * shows nothing. Both layouts use this activity as their listener.
     */
    @Bind(R.id.swipeRefreshLayout_emptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.btn_merge_to_pay)
    Button btnMergeToPay;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;

    private GetDataManager getDataManager;
    /**
     * Compared against each ResultEvent tag to pick this screen's replies out of the bus. Being a
     * final field set from a constant, it can serve as a switch case label.
     */
    private final String TAG_GET_WAITING_PAYING_ORDERS = "WaitingPayingOrdersActivity_/api/v2/orders";

    public static void openSelf(Activity activity) {
        // Users who are not logged in are sent to WXEntryActivity instead of this screen.
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, WaitingPayingOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_paying_orders);
        // Binding must come before initView, which uses the bound fields. Registering must come
        // before initData, so the reply to the first request cannot be missed.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);
        tvCenter.setText(R.string.tv_waiting_for_the_goods);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        mList = new ArrayList<>();
        // The list shows swipeRefreshLayoutEmptyView instead of itself while the adapter is absent
        // or empty.
        listView.setEmptyView(swipeRefreshLayoutEmptyView);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback while the last row is visible, for example 5 + 10
                // == 15. loadMoreData's size check stops repeat requests. After page 1 returns 25
                // orders, the first call moves page to 2, and later calls see 25 != 50 and do
                // nothing until page 2 arrives.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadMoreData();
                }
            }
        });
    }

    private void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    private void loadMoreData() {
        // only request the next page when the current one came back full (25 items per page)
        if (mList != null && mList.size() == page * 25) {
            swipeRefreshLayout.setRefreshing(true);
            // Page is advanced before the request, so the reply handler sees page > 1 and appends
            // instead of clearing.
            page++;
            getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "initialized", TAG_GET_WAITING_PAYING_ORDERS);
        }
    }

    private void initData() {
        page = 1;
        swipeRefreshLayout.setRefreshing(true);
        // getDataManager is assigned only here, so onRefresh and loadMoreData depend on initData
        // having run from onCreate.
        getDataManager = GetDataManager.getInstance();
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "initialized", TAG_GET_WAITING_PAYING_ORDERS);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Switching on the tag string throws NullPointerException if getTag returns null.
        switch (event.getTag()) {
            case TAG_GET_WAITING_PAYING_ORDERS:
                // Both spinners are stopped because the refresh may have been started from either
                // layout.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    OrderJsonBean jsonBean = (OrderJsonBean) event.getObject();
                    // Page 1 means a first load or a pull-to-refresh, so the old rows are replaced
                    // rather than extended.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(jsonBean.getOrders());
                    // The first successful reply creates the adapter and sets the empty-state
                    // text. Later replies pass the grown list to the existing adapter.
                    if (mAdapter == null) {
                        tvEmptyView.setText(getString(R.string.tv_no_goods_order));
                        mAdapter = new WaitingPayingOrdersAdapter(this, mList);
                        listView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(mList);
                    }
                    // Merge-to-pay appears only once at least one order has been loaded.
                    if (mAdapter.getCount() > 0) {
                        btnMergeToPay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Undoes the increment from loadMoreData, so the next scroll to the end asks
                    // for the same page again. Page 1 is never stepped back to 0.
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
        mPageName = "待付款订单界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_merge_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.btn_merge_to_pay:
                if (mAdapter != null) {
                    goToPayAgainActivity();
                }
                break;
        }
    }

    private void goToPayAgainActivity() {
        boolean haveSelected = false;
        //筛选出选中的订单项
        List<OrderJsonBean.OrdersBean> list = new ArrayList<>();
        // Index i of this flag list is used as adapter position i, so the map's values must come
        // out in position order.
        List<Boolean> values = new ArrayList<>(mAdapter.getSelectedMap().values());
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i)) {
                haveSelected = true;
                list.add(mAdapter.getItem(i));
            }
        }
        if (haveSelected) {
            // The chosen orders are stored in OrdersManager before PayAgainActivity opens, and
            // this screen then closes.
            OrdersManager.getInstance().setPayingAgainOrders(list);
            PayAgainActivity.openSelf(this);
            finish();
        } else {
            T.show(getString(R.string.toast_tip_to_select_at_least_one_product));
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply clear mList. The spinner here is shown by the
        // layout's own pull gesture, not by this method.
        page = 1;
        getDataManager.getOrderList(LoginUserManager.getInstance().getAuthToken(), page, "initialized", TAG_GET_WAITING_PAYING_ORDERS);
    }
}
