/*
 * Shows the logged-in user's favorite products in a paged grid with pull-to-refresh. onCreate
 * binds views, registers on EventBus and asks DataManager2 for page 1 under categoryTag. Results
 * come back as ResultEvent posts, and onEventMainThread filters them by that tag. Each page is
 * merged into the shared products list, which is pushed to a ProductListAdapter created on the
 * first success. onRefresh resets page to 1 and loadMore advances it. The handler clears the list
 * when page is 1 and steps page back after a failed later page.
 */
package com.torlebex.jiangwoo.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the refresh listener for both swipe layouts and as the click listener for the back
 * icon.
 */
public class FavoriteGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.gv)
    GridView gridView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_container_emptyView)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty)
    TextView tvEmptyView;

    /**
     * Sent with every request and used as the case label that picks this screen's results. A final
     * String set from a literal is a constant, which is what allows it as a case label.
     */
    private final String categoryTag = "FavoriteGoodsActivity_Category";
    DataManager2 dataManager;
    /**
     * 1-based number of the page most recently requested; it is sent to DataManager2 as a string.
     */
    int page = 1;
    /**
     * Holds all loaded pages. The whole list is handed to the adapter after each successful page.
     */
    private List<ProductEntity> products;
    ProductListAdapter adapter;

    public FavoriteGoodsActivity() {
    }

    /**
     * In the else branch this screen is not started at all.
     */
    public static void start(Context context) {
        //如果没有登录，先登录
        if (UserManager.getInstance().isLogin) {
            Intent it = new Intent();
            it.setClass(context, FavoriteGoodsActivity.class);
            context.startActivity(it);
        } else {
            WXEntryActivity.start(context);
        }
    }

    // 已加载的数量是每页数量(25)的整数倍时，加载下一页
    void loadMore() {
        // adapter stays null until the first successful page, so no page is loaded before that.
        // Example: 50 items gives 50 % 25 == 0, so page goes from 2 to 3. With 37 items the
        // remainder is 12, meaning the last page was short, and nothing is requested. An empty
        // adapter has count 0, which also passes.
        if (adapter != null && adapter.getCount() % 25 == 0) {
            swipeRefreshLayout.setRefreshing(true);
            // Incremented before the request so that the handler's page == 1 check keeps the
            // existing list and appends.
            page++;
            dataManager.getFavoriteProducts(UserManager.getInstance().getUserId(), page + "", categoryTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968605);
        // -1 is the platform's MATCH_PARENT value, so the window fills the screen in both
        // directions.
        getWindow().setLayout(-1, -1);
        // Must follow setContentView so the ids can be found, and must come before the setup below
        // touches the fields.
        ButterKnife.bind(this);
        // Registering before the first request is sent means its result event cannot arrive
        // unheard.
        EventBus.getDefault().register(this);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setBackgroundResource(2130903050);
        ivLeft.setOnClickListener(this);
        tvCenter.setText(2131165636);

        // Both layouts get the same listener, so pulling on the empty view also triggers
        // onRefresh.
        initSwipeRefresh(swipeRefreshLayout);
        initSwipeRefresh(swipeRefreshLayoutEmptyView);

        gridView.setOnScrollListener(new FavoriteGoodsScrollListener(this));
        gridView.setOnItemClickListener(new FavoriteGoodsItemClickListener(this));
        dataManager = DataManager2.getInstance();
        // The spinner turned on next stays on until the matching result event arrives.
        dataManager.getFavoriteProducts(UserManager.getInstance().getUserId() + "", page + "", categoryTag);
        swipeRefreshLayout.setRefreshing(true);
        products = new ArrayList<>();

    }

    private void initSwipeRefresh(SwipeRefreshLayout view) {
        view.setOnRefreshListener(this);
        view.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        // Switching on a String calls hashCode, so a null tag would throw here.
        switch (resultEvent.tag) {
            case categoryTag:
                //swipeRefreshLayout的值可能为null,某些情况下,它会提前被ButterKnife注销
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (swipeRefreshLayoutEmptyView != null) {
                    swipeRefreshLayoutEmptyView.setRefreshing(false);
                }
                // Any result type other than SUCCESS takes the failure branch.
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean productBean = (ProductJsonBean) resultEvent.data;
                    // A success with no data or no product list leaves the list, adapter and page
                    // unchanged. The spinners were already cleared above.
                    if (productBean == null || productBean.getProducts() == null) {
                        return;
                    }
                    // Only page 1 (first load or pull-to-refresh) replaces the list; later pages
                    // append to it.
                    if (page == 1) {
                        products.clear();
                    }

                    products.addAll(productBean.getProducts());

                    // The empty text, empty view and adapter are set up once, on the first
                    // successful result.
                    if (adapter == null) {
                        tvEmptyView.setText(this.getString(2131165679));
                        // The GridView hides itself and shows swipeRefreshLayoutEmptyView whenever
                        // the adapter has no items.
                        gridView.setEmptyView(swipeRefreshLayoutEmptyView);
                        adapter = new ProductListAdapter(this);
                        gridView.setAdapter(adapter);
                    }
                    // The same products list instance is passed on every call.
                    adapter.setData(products);
                } else {
                    // A failed later page is requested again on the next load.
                    if (page > 1) {
                        // On page 1 there is nothing to roll back, so page stays 1.
                        page--;
                    }
                    ToastUtils.show(resultEvent.data.toString());
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it was given this listener in onCreate.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "喜欢的商品界面";
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // After this, further ResultEvents no longer reach this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the handler clear the list. No spinner is set here, because the
        // swipe gesture already shows one, which the handler turns off.
        page = 1;
        dataManager.getFavoriteProducts(UserManager.getInstance().getUserId(), page + "", categoryTag);
    }

}
