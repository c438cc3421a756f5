/*
 * Searches products by keyword and shows the matches in a grid. The static search helper reads the
 * trimmed keyword and asks GetDataManager for results under a fixed tag. The reply arrives as a
 * ResultEvent on the EventBus, and onEventMainThread either fills the adapter or shows the
 * no-match tip. Listeners attached in onCreate receive this activity, and the clear button resets
 * the text, the category and the list.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ProductJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.core.event.ResultEvent.ResultType;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.ProductListAdapter;
import com.torlebex.jiangwoo.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SearchProductActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_tip_no_match_product)
    TextView tvTipNoMatchProduct;

    /**
     * Category sent with each search as a decimal string; the clear button resets it to 1.
     */
    int categoryId;

    ProductListAdapter adapter;
    GetDataManager dataManager;

    // 关键字为空时提示，否则按给定页码发起搜索
    static void search(SearchProductActivity activity, int categoryId) {
        // Input of only whitespace is empty after trim, so it shows the prompt instead of
        // searching. The category is stored only when a search is actually sent.
        String keyword = activity.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            T.show(activity.getString(2131165545));
        } else {
            activity.categoryId = categoryId;
            activity.dataManager.searchProducts("" + activity.categoryId, keyword,
                    "TAG_SEARCH_PRODUCT_SearchProductActivity");
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchProductActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // search reads dataManager, so it is assigned before any listener that could trigger a
        // search is attached.
        dataManager = GetDataManager.getInstance();
        adapter = new ProductListAdapter(this);
        gridView.setAdapter(adapter);
        etSearch.setOnKeyListener(new SearchKeyListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    public final void initPageName() {
        pageName = getResources().getString(R.string.gaDirectory_searchProduct);
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering come before super.onDestroy, so no later result event
        // reaches the nulled view fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case "TAG_SEARCH_PRODUCT_SearchProductActivity":
                if (event.getResultType().equals(ResultType.SUCCESS)) {
                    ProductJsonBean productBean = (ProductJsonBean) event.getObject();
                    // A null reply, a null list or an empty list all count as no match. The tip is
                    // shown and the grid is emptied so that earlier results do not linger.
                    if (productBean == null || productBean.getProducts() == null
                            || productBean.getProducts().size() == 0) {
                        tvTipNoMatchProduct.setVisibility(View.VISIBLE);
                        adapter.setData(new ArrayList());
                    } else {
                        tvTipNoMatchProduct.setVisibility(View.GONE);

                        adapter.setData(productBean.getProducts());
                    }
                } else {
                    // On failure the event object is shown as text, and the grid keeps its
                    // previous results.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @OnClick({R.id.btn_clear, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                etSearch.setText("");
                categoryId = 1;
                adapter.setData(new ArrayList());
                tvTipNoMatchProduct.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                // Cancel and the back key both close the screen with the same exit transition.
                overridePendingTransition(2131034132, R.anim.move_right_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(2131034132, R.anim.move_right_out);
    }
}
