/*
 * Shows the signed-in user's space orders in two tabs, pending and completed, each loaded page by
 * page from the server. initData fires a first-page request for each tab, and GetDataManager
 * answers later through an EventBus ResultEvent. The tag string on each request decides which
 * tab's page counter, more-data flag and loading flag the handler updates. Orders are kept per
 * state in the shared SpaceOrderManager, and the adapter is refilled from there whenever the
 * visible tab changes or its data arrives. Reaching the list's last row asks for the next page of
 * the visible tab.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.SpaceOrderManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.SpaceOrdersAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能： 我的空间， 列表界面
 */
public class SpaceOrdersActivity extends BaseActivity {

    /**
     * Each tag belongs to one order state and the event handler switches on it. A response is
     * therefore credited to the tab that asked for it, even if the user has switched tabs in the
     * meantime.
     */
    private final String TAG_GET_SPACE_ORDER_INITIALIZED = "SpaceManagerActivity_TAG_GET_SPACE_ORDER_INITIALIZED";
    private final String TAG_GET_SPACE_ORDERS_FINALIZED = "SpaceManagerActivity_TAG_GET_SPACE_ORDERS_FINALIZED";

    /**
     * These equal the tab positions passed to addTab, so tab.getPosition() can be compared with
     * them directly.
     */
    private final int INDEX_INITIALIZED = 0;
    private final int INDEX_FINISHED = 1;

    /**
     * Index of the visible tab. It starts on the pending tab, which TabLayout also selects first
     * because it is added first.
     */
    private int curIndex = INDEX_INITIALIZED;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private GetDataManager getDataManager;
    private SpaceOrderManager spaceOrderManager;
    private SpaceOrdersAdapter mAdapter;
    private List<SpaceOrdersJsonBean.SpaceOrdersBean> mList;


    /**
     * Last page number requested for each tab, starting at 1. It is raised before a
     * scroll-triggered request and lowered again if that request fails.
     */
    private int pageOne = 1;
    private int pageTwo = 1;

    /**
     * Set to false once a tab's page comes back with other than 25 orders, which stops further
     * scroll requests for that tab.
     */
    private boolean pageOneHasData = true;
    private boolean pageTwoHasData = true;

    /**
     * This is set while a page request raised by scrolling is waiting for its response.
     */
    private boolean pageOneLoading = false;
    /**
     * Same waiting flag as above, for the completed tab.
     */
    private boolean pageTwoLoading = false;

    /**
     * Opens the list only for a logged-in user; anyone else is sent to WXEntryActivity instead.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, SpaceOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_orders);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);
        // Registered before initData, so the activity is already subscribed when the responses to
        // its first requests are posted.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        getDataManager = GetDataManager.getInstance();
        spaceOrderManager = SpaceOrderManager.getInstance();
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(getString(R.string.tv_space_manager));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int color_select = getResources().getColor(R.color.black);
        int color_unSelect = getResources().getColor(R.color.text_color_tab_top_right);
        String[] titles = new String[]{
                getString(R.string.tv_to_be_processed),
                getString(R.string.tv_completed)};

        tabLayout.setTabTextColors(color_unSelect, color_select);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), INDEX_INITIALIZED);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), INDEX_FINISHED);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Acts only on a real change of tab. The adapter is refilled from what
                // SpaceOrderManager already holds for that state, and no new request is made.
                if (curIndex != tab.getPosition()) {
                    curIndex = tab.getPosition();
                    switch (curIndex) {
                        case INDEX_INITIALIZED:
                            // The result handler stores each tab's orders under its state.
                            mList = spaceOrderManager.getSpaceOrdersByState(SpaceOrderManager.INITIALIZED);
                            // An empty list shows this tab's own message in tvEmptyView.
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_to_be_processed));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            break;
                        case INDEX_FINISHED:
                            mList = spaceOrderManager.getSpaceOrdersByState(SpaceOrderManager.FINALIZED);
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_finished));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mAdapter = new SpaceOrdersAdapter(this);
        mList = new ArrayList<>();
        // Stays visible until a successful response for the visible tab brings orders.
        tvEmptyView.setVisibility(View.VISIBLE);
        listView.setAdapter(mAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen. For example, with 25 rows, a first visible
                // row of 20 and 5 visible rows, 20 + 5 = 25 and a request fires. The zero check
                // keeps an empty list from triggering a page request.
                if (totalItemCount != 0 && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    String authToken = LoginUserManager.getInstance().getAuthToken();
                    switch (curIndex) {
                        case INDEX_INITIALIZED:
                            // The loading flag blocks repeat requests while onScroll keeps firing
                            // at the bottom. The page number is raised before the call so the
                            // request asks for the following page.
                            if (pageOneHasData && !pageOneLoading) {
                                pageOneLoading = true;
                                pageOne++;
                                getDataManager.getSpaceOrders(authToken, "initialized", pageOne + "", TAG_GET_SPACE_ORDER_INITIALIZED);
                            }
                            break;
                        case INDEX_FINISHED:
                            if (pageTwoHasData && !pageTwoLoading) {
                                pageTwoLoading = true;
                                pageTwo++;
                                getDataManager.getSpaceOrders(authToken, "finalized", pageTwo + "", TAG_GET_SPACE_ORDERS_FINALIZED);
                            }
                            break;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped order's id goes to the details screen as a string.
                SpaceOrderDetailsActivity.openSelf(SpaceOrdersActivity.this, mAdapter.getItem(position).getId() + "");
            }
        });
    }

    private void initData() {
        String authToken = LoginUserManager.getInstance().getAuthToken();
        // Both tabs load their first page up front, so switching tabs can show stored orders at
        // once. These calls leave the loading flags false, so a failure here does not lower the
        // page number.
        getDataManager.getSpaceOrders(authToken, "initialized", pageOne + "", TAG_GET_SPACE_ORDER_INITIALIZED);
        getDataManager.getSpaceOrders(authToken, "finalized", pageTwo + "", TAG_GET_SPACE_ORDERS_FINALIZED);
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
            case TAG_GET_SPACE_ORDER_INITIALIZED:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrdersJsonBean spaceOrdersJsonBean = (SpaceOrdersJsonBean) event.getObject();
                    if (spaceOrdersJsonBean != null && spaceOrdersJsonBean.getSpace_orders() != null) {
                        // A full page of 25 means another page may exist. 25 orders keeps
                        // pageOneHasData true, while 12 sets it false and scrolling stops asking.
                        if (spaceOrdersJsonBean.getSpace_orders().size() == 25) {
                            pageOneHasData = true;
                        } else {
                            pageOneHasData = false;
                        }
                        // The new page goes into the shared store first and the pending list is
                        // read back. The adapter is then given what the store returns for this
                        // state rather than the raw page.
                        spaceOrderManager.putSpaceOrders(SpaceOrderManager.INITIALIZED, spaceOrdersJsonBean.getSpace_orders());
                        mList = spaceOrderManager.getSpaceOrdersByState(SpaceOrderManager.INITIALIZED);
                        // The views are changed only if this tab is on screen; otherwise the data
                        // waits in the store until the tab is selected.
                        if (curIndex == INDEX_INITIALIZED) {
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_to_be_processed));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                            // Taking focus off the list and scrolling the enclosing ScrollView to
                            // 0,0 keeps the screen at the top after the pending list is refilled.
                            listView.setFocusable(false);
                            listView.clearFocus();
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }
                } else {
                    // Only a scroll-triggered request has raised the page number, so only then is
                    // it rolled back. If page 2 fails, pageOne returns to 1 and the next scroll
                    // asks for page 2 again.
                    if (pageOneLoading) {
                        pageOne--;
                    }
                    T.show(event.getObject().toString());
                }
                // Reset on every outcome, including a success with no order list, so one bad
                // response cannot block later scroll requests.
                pageOneLoading = false;
                break;

            case TAG_GET_SPACE_ORDERS_FINALIZED:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrdersJsonBean spaceOrdersJsonBean = (SpaceOrdersJsonBean) event.getObject();
                    if (spaceOrdersJsonBean != null && spaceOrdersJsonBean.getSpace_orders() != null) {
                        if (spaceOrdersJsonBean.getSpace_orders().size() == 25) {
                            pageTwoHasData = true;
                        } else {
                            pageTwoHasData = false;
                        }
                        spaceOrderManager.putSpaceOrders(SpaceOrderManager.FINALIZED, spaceOrdersJsonBean.getSpace_orders());
                        mList = spaceOrderManager.getSpaceOrdersByState(SpaceOrderManager.FINALIZED);
                        // Unlike the pending branch, this branch leaves the scroll position as it
                        // is.
                        if (curIndex == INDEX_FINISHED) {
                            if (mList.size() == 0) {
                                tvEmptyView.setText(getString(R.string.tv_you_have_no_orders_finished));
                                tvEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyView.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mList);
                        }
                    }
                } else {
                    if (pageTwoLoading) {
                        pageTwo--;
                    }
                    T.show(event.getObject().toString());
                }
                pageTwoLoading = false;
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "空间订单列表界面";
    }

    /**
     * Only iv_left has a case. It calls clear() on the shared SpaceOrderManager before finishing,
     * as onBackPressed does, so both ways out reset the store.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                spaceOrderManager.clear();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        spaceOrderManager.clear();
    }
}
