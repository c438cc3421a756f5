/*
 * Shows the signed-in user's space orders under two tabs and loads both lists from the server when
 * the screen opens. onCreate sets up the title, tabs and list, then sends one request per tab;
 * each reply comes back as a ResultEvent and is told apart by its tag string. A successful reply
 * is stored in SpaceOrderCache under its tab's index (0 or 1), and the list and empty view change
 * only when that tab is the selected one. The shared cache is cleared when the user leaves by the
 * back arrow or the back key.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean.SpaceOrdersBean;
import com.torlebex.jiangwoo.core.datamanager.ApiDataManager;
import com.torlebex.jiangwoo.core.datamanager.SpaceOrderCache;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.SpaceOrdersAdapter;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SpaceOrdersActivity extends BaseActivity {
    /**
     * These tags route server replies to the right switch branch below. As final fields with
     * constant initializers they are compile-time constants, which the case labels require.
     */
    private final String tagGetInitialized = "SpaceManagerActivity_TAG_GET_SPACE_ORDER_INITIALIZED";
    private final String tagGetFinalized = "SpaceManagerActivity_TAG_GET_SPACE_ORDERS_FINALIZED";

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_center) TextView tvCenter;
    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.list_view) MyListView listView;
    @Bind(R.id.tv_empty_view) TextView tvEmptyView;
    @Bind(R.id.scroll_view) ScrollView scrollView;

    ApiDataManager orderManager;
    SpaceOrderCache spaceOrderCache;

    SpaceOrdersAdapter adapter;
    List<SpaceOrdersBean> orders;
    /**
     * The tab indices also serve as SpaceOrderCache keys: replies for tab 0 are put under key 0
     * and those for tab 1 under key 1.
     */
    private final int initialTab = 0; // 初始化tab
    private final int finalTab = 1; // 已完成的tab
    int tabIndex = initialTab; // 当前选中的tab

    int initializedStatus = 1; // initialized 请求的参数
    int finalizedStatus = 2; // finalized 请求的参数

    boolean hasMoreInitialized = true; // true 表示可能出现了翻页的情况
    boolean hasMoreFinalized = true; // true 表示可能出现了翻页的清况

    /**
     * 如果用户登陆，那么就进入我的订单
     * 如果用户未登陆，就进入登陆页面
     */
    public static void launch(Activity activity) {
        if (UserManager.getInstance().loggedIn) {
            Intent intent = new Intent(activity, SpaceOrdersActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.launch(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        orderManager = ApiDataManager.getInstance();
        spaceOrderCache = SpaceOrderCache.getInstance();

        ivLeft.setBackgroundResource(R.drawable.back);
        tvCenter.setText(getString(R.string.wode_kongjian));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // tabLayout属性设置的初始化工作
        int colorSelected = getResources().getColor(R.color.c_1599ff);
        int colorNormal = getResources().getColor(R.color.c_b5b5b5);
        String[] arrTabNames = new String[]{
                getString(R.string.yiguanbi), 
                getString(R.string.yiwancheng)};

        // setTabTextColors takes the normal color first and the selected color second.
        tabLayout.setTabTextColors(colorNormal, colorSelected);
        // Tabs are added at explicit positions 0 and 1 so that they line up with initialTab and
        // finalTab.
        tabLayout.addTab(tabLayout.newTab().setText(arrTabNames[0]), 0);
        tabLayout.addTab(tabLayout.newTab().setText(arrTabNames[1]), 1);
        tabLayout.setOnTabSelectedListener(new SpaceOrdersTabListener(this));

        // 列表的初始化工作
        adapter = new SpaceOrdersAdapter(this);
        orders = new ArrayList<>();
        // The empty view starts visible and stays so until a reply for the current tab brings at
        // least one order.
        tvEmptyView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new SpaceOrdersScrollListener(this));
        listView.setOnItemClickListener(new SpaceOrdersItemClickListener(this));

        // 网络数据请求
        String user_id = UserManager.getInstance().getUserId();
        // Both requests go out together with different tags, so their replies may arrive in either
        // order; each handler writes only its own cache slot. The status ints are sent as strings,
        // e.g. 1 becomes "1".
        orderManager.getSpaceOrders(user_id, "initialized", "" + initializedStatus, tagGetInitialized);
        orderManager.getSpaceOrders(user_id, "finalized", "" + finalizedStatus, tagGetFinalized);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further ResultEvents from reaching this activity once its views are
        // unbound.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {

        SpaceOrdersJsonBean jsonBean;

        switch (resultEvent.tag) {
            // ==============================================================================
            case tagGetInitialized:
                if (resultEvent.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    jsonBean = (SpaceOrdersJsonBean) resultEvent.data;
                    // A success with no body or no order list leaves the cache, flags and UI as
                    // they were.
                    if (jsonBean == null || jsonBean.getSpace_orders() == null) {
                        break;
                    }

                    // Paging counts 25 orders to a page: a reply of 25 sets the flag true, while
                    // 12 or 0 sets it false.
                    if (jsonBean.getSpace_orders().size() == 25) {
                        hasMoreInitialized = true;
                    } else {
                        hasMoreInitialized = false;
                    }

                    spaceOrderCache.putOrders(0, jsonBean.getSpace_orders());
                    // orders is read back from the cache after the put, so the adapter shows what
                    // the cache holds for key 0.
                    orders = spaceOrderCache.getOrders(0);
                    // 如果数据请求完成，已经切换到另外的tab，就不用刷新UI了
                    if (tabIndex == initialTab) {
                        // 例外判断
                        if (orders.size() == 0) {
                            tvEmptyView.setText(getString(R.string.space_orders_history_null));
                            tvEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyView.setVisibility(View.GONE);
                        }

                        adapter.setOrders(orders);

                        // listView 设置为不能获得焦点，否则跳转到顶部的动作失效。
                        listView.setFocusable(false);
                        listView.clearFocus();
                        // Only this branch scrolls the outer ScrollView back to the top.
                        scrollView.smoothScrollTo(0, 0);
                    }
                } else {
                    // On failure the event's data is shown as a toast through toString.
                    ToastUtils.show(resultEvent.data.toString());
                }
                break;
            // ==============================================================================
            case tagGetFinalized:
                if (resultEvent.type.equals(ResultEvent.ResultType.SUCCESS)) {
                    jsonBean = (SpaceOrdersJsonBean) resultEvent.data;
                    if (jsonBean == null || jsonBean.getSpace_orders() == null) {
                        break;
                    }

                    // The same 25-per-page rule sets the finalized flag.
                    if (jsonBean.getSpace_orders().size() == 25) {
                        hasMoreFinalized = true;
                    } else {
                        hasMoreFinalized = false;
                    }

                    spaceOrderCache.putOrders(1, jsonBean.getSpace_orders());
                    orders = spaceOrderCache.getOrders(1);
                    // 如果数据请求完成，已经切换到另外的tab，就不用刷新UI了
                    if (tabIndex == finalTab) {
                        // 例外判断
                        if (orders.size() == 0) {
                            tvEmptyView.setText(getString(R.string.space_orders_deal_null));
                            tvEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyView.setVisibility(View.GONE);
                        }

                        adapter.setOrders(orders);
                    }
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
        pageName = "空间订单列表界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The cache comes from getInstance and outlives this activity, so it is emptied on
                // both exit paths: here and in onBackPressed.
                spaceOrderCache.clear();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity by default, and the cache is then cleared just
        // as on the back-arrow path.
        spaceOrderCache.clear();
    }
}
