/*
 * Paged, pull-to-refresh grid of products for one category name passed in the intent. Requests go
 * through GetDataManager with eventTag. Results come back as ResultEvents on EventBus to
 * onEventMainThread, which replaces or extends the products list and hands it to the adapter.
 * pageIndex is shared state: loadMore and onRefresh change it before asking, and a failed page
 * steps it back.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ProductEntity;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.grid)
    GridView gridView;
    @Bind(R.id.swipe_refresh_grid)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_refresh_empty_view)
    SwipeRefreshLayout swipeRefreshLayoutEmptyView;
    @Bind(R.id.tv_empty_view)
    TextView tvEmptyView;
    ProductListAdapter adapter;
    private List<ProductEntity> products;
    /**
     * Marks this screen's results on the shared bus. As a final String set from a literal it is a
     * constant, which lets it serve as a switch case.
     */
    private final String eventTag = "CategoryItemActivity_Category";
    GetDataManager productDataManager;
    /**
     * The 1-based number of the last page requested.
     */
    int pageIndex = 1;
    String categoryName = "";

    // Requests the next page once every loaded page is full (25 items per page)
    static void loadMore(CategoryDetailsActivity activity) {
        // For example, 50 items on page 2 gives 50 / 25 = 2, so page 3 is requested, while 40
        // items gives 1 and no request. While page 3 is pending the count is still 50, so 2 != 3
        // blocks a repeat request.
        if (activity.adapter.getCount() / 25 == activity.pageIndex) {
            activity.pageIndex++;
            activity.productDataManager.getProductListByCategory("" + activity.pageIndex, activity.categoryName, activity.eventTag);
        }
    }

    public static void openSelf(Context context, String category) {
        Intent intent = new Intent();
        intent.setClass(context, CategoryDetailsActivity.class);
        intent.putExtra("CATEGORY", category);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        //全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        // Registered before the first request so its result can reach onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        categoryName = getIntent().getStringExtra("CATEGORY");
        //初始化数据管理器
        productDataManager = GetDataManager.getInstance();
        productDataManager.getProductListByCategory("" + pageIndex, categoryName, eventTag);

        //适配器初始化
        adapter = new ProductListAdapter(this);
        products = new ArrayList<>();
        //标题栏
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setBackgroundResource(R.mipmap.arrow_left);
        ivLeft.setOnClickListener(this);
        tvCenter.setText(categoryName);

        setupRefreshLayout(swipeRefreshLayout);
        setupRefreshLayout(swipeRefreshLayoutEmptyView);
        tvEmptyView.setText(getString(R.string.empty_tips));
        // An empty grid shows the second refresh layout, so pull-to-refresh still works with no
        // products, and both layouts call onRefresh.
        gridView.setEmptyView(swipeRefreshLayoutEmptyView);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    private void setupRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case eventTag:
                // Both spinners stop on any result for this tag, success or failure.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                swipeRefreshLayoutEmptyView.setRefreshing(false);
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductJsonBean productJsonBean = (ProductJsonBean) event.getObject();
                    // A successful but empty page leaves the list and pageIndex as they are, so
                    // loadMore's check fails and paging stops until a refresh; e.g. 50 items with
                    // an empty page 3 gives 50 / 25 = 2 != 3.
                    if (productJsonBean != null && productJsonBean.getProducts() != null && productJsonBean.getProducts().size() > 0) {
                        // Page 1 replaces the list and later pages append to it; the adapter gets
                        // the whole accumulated list.
                        if (pageIndex == 1) {
                            products.clear();
                        }
                        products.addAll(productJsonBean.getProducts());
                        adapter.setData(products);
                    }
                } else {
                    // Stepping back lets the next loadMore request the failed page again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // On failure, the text of event.getObject() is shown as the toast message.
                    T.show(event.getObject().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void initPageName() {
        pageName = "某一类商品列表界面";
    }

    @Override
    protected void onDestroy() {
        // Leaves EventBus before the views are unbound, so no late result reaches null views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the reply clears the list instead of appending to it.
        pageIndex = 1;
        productDataManager.getProductListByCategory("" + pageIndex, categoryName, eventTag);
    }

}
