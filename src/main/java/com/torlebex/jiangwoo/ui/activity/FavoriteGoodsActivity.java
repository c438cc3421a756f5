/*
 * Shows the logged-in user's favorite goods as a paged grid. initData asks GetDataManager for page
 * 1 under TAG, and each reply arrives as a ResultEvent. onEventMainThread stops the spinners,
 * replaces the list on page 1 or appends on later pages, and hands the whole list to a
 * ProductListAdapter created on the first successful reply. Reaching the bottom asks for the next
 * page, pulling down either refresh layout reloads page 1, and the shared page counter is rolled
 * back when a later page fails or returns no products.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoriteGoodsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_center) TextView tvCenter;
    @Bind(R.id.grid_view) GridView gridView;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipeRefreshLayout_emptyView) SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view) TextView tvEmptyView;

    /**
     * Every request made here uses this tag, so each reply is handled by the single case in
     * onEventMainThread.
     */
    private final String TAG = "FavoriteGoodsActivity_Category";

    private List<ProductEntity> mList;
    private GetDataManager getDataManager;
    private ProductListAdapter adapter;
    /**
     * Number of the last page requested, starting at 1. loadMoreData compares it with the item
     * count.
     */
    private int page = 1;


    /**
     * When nobody is logged in, the login screen opens instead of this one.
     */
    public static void openSelf(Context context) {

        if (LoginUserManager.getInstance().isLogin()) {

            Intent intent = new Intent();
            intent.setClass(context, FavoriteGoodsActivity.class);
            context.startActivity(intent);
        } else {

            WXEntryActivity.openSelf(context);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        // Stretches the window to full width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initData() {

        getDataManager = GetDataManager.getInstance();
        getDataManager.getFavoriteGoods(LoginUserManager.getInstance().getAuthToken() + "",
                            page + "", TAG);

        // The spinner stays on until the reply handler turns it off.
        swipeRefreshLayout.setRefreshing(true);

        mList = new ArrayList<ProductEntity>();
    }


    private void initView() {

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        ivLeft.setOnClickListener(this);

        tvCenter.setText(R.string.tv_favorite_goods);

        initSwipeRefreshLayout(swipeRefreshLayout);
        // Both layouts share onRefresh, so pulling on the empty view also reloads page 1.
        initSwipeRefreshLayout(swipeRefreshLayoutEmptyView);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // This fires on every scroll change, including when all items fit on screen; for
                // example, first 0, visible 10 and total 10 match. loadMoreData's own check keeps
                // the repeats from sending requests.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    loadMoreData();
                }
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the product behind the tapped cell, passing its id as a string.
                ProductDetailsActivity.openSelf(FavoriteGoodsActivity.this, "" + adapter.getItem(position).getId());
            }
        });
    }


    private void initSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }


    // 已加载的数量是整页(25条)的倍数时才请求下一页
    private void loadMoreData() {

        // For example, 50 items after page 2 requests page 3, while 37 items means the last page
        // was short and nothing is sent. An empty list sends nothing either.
        if (adapter != null
                && adapter.getCount() / 25 == page) {

            swipeRefreshLayout.setRefreshing(true);

            // Page rises before the reply arrives. For example, with 50 items after this step, 50
            // / 25 is 2 and no longer equals 3, so further scroll calls send nothing while the
            // request is pending.
            page++;

            getDataManager.getFavoriteGoods(LoginUserManager.getInstance().getAuthToken(), page + "", TAG);
        }
    }


    @Subscribe
    public void onEventMainThread(ResultEvent event) {

        switch (event.getTag()) {

            case TAG:

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {

                    swipeRefreshLayout.setRefreshing(false);
                }

                // Both spinners are stopped, since either layout may have started a refresh.
                swipeRefreshLayoutEmptyView.setRefreshing(false);

                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    ProductJsonBean jsonBean = (ProductJsonBean) event.getObject();

                    if (jsonBean != null && jsonBean.getProducts() != null) {

                        // A page 1 reply replaces the list, which is how a pull-to-refresh starts
                        // over. Later pages are appended.
                        if (page == 1) {

                            mList.clear();
                        }

                        mList.addAll(jsonBean.getProducts());

                        // The adapter and empty view are set up only on the first successful
                        // reply, so the "no favorites" view cannot show before any data has
                        // arrived.
                        if (adapter == null) {

                            tvEmptyView.setText(getString(R.string.tv_no_fav_goods));
                            gridView.setEmptyView(swipeRefreshLayoutEmptyView);

                            adapter = new ProductListAdapter(FavoriteGoodsActivity.this);
                            gridView.setAdapter(adapter);
                        }

                        adapter.setData(mList);
                    } else if (page > 1) {

                        // A later page with no products is undone so the next scroll asks for it
                        // again. For example, page 3 coming back empty returns page to 2, and 50
                        // items / 25 = 2 lets the request repeat.
                        page--;
                    }
                } else {

                    // A failed later page rolls back the same way. A failure on page 1 leaves page
                    // at 1.
                    if (page > 1) {

                        page--;
                    }

                    T.show(event.getObject().toString());
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {

        // ivLeft is the only view given this listener.
        switch (v.getId()) {

            case R.id.iv_left:

                finish();
                break;


        }
    }


    @Override
    public void setPageName(){
        mPageName = "喜欢的商品界面";
    }


    @Override
    protected void onDestroy() {

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onRefresh() {

        // Resetting page to 1 makes the reply clear mList before adding. The pulled layout already
        // shows its own spinner, so none is started here.
        page = 1;

        getDataManager.getFavoriteGoods(LoginUserManager.getInstance().getAuthToken(), page + "", TAG);
    }


}
