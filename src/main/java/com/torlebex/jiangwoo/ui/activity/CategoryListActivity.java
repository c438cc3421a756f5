/*
 * Shows the product categories in a grid that fills the window, and opens a category's detail
 * screen when a cell is tapped. onCreate binds views, registers with EventBus, then asks
 * GetDataManager for categories under a fixed tag. Answers come back as ResultEvents carrying that
 * tag. A network result is only saved through SaveDataManager. A successful result from any other
 * source fills mList, sizes the grid to two or three columns and hands the list to the adapter.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.base.model.Category;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.SaveDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.CategoryDetailsActivity;
import com.torlebex.jiangwoo.ui.adapter.CategoryListAdapter;
import com.torlebex.jiangwoo.utils.DensityUtil;
import com.torlebex.jiangwoo.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：商品分类列表
 */
public class CategoryListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent with the request and matched in onEventMainThread; as a compile-time constant it can
     * serve as a switch case label.
     */
    private final String TAG_CATEGORY = "CATEGORY_ACTIVITY_CATEGORY";

    private GetDataManager getDataManager;

    @Bind(R.id.grid_view_category)
    GridView gridViewCategory;

    @Bind(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Holds the last displayed category list; the click handler reads the title from it at the
     * tapped grid position.
     */
    private List<CategoryEntity> mList;

    private CategoryListAdapter categoryListAdapter;


    public static void openSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CategoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        // 重要属性，设置全屏宽度显示dialog窗口
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        // Registering before initData issues the request means an event posted during that call
        // can already reach this activity.
        EventBus.getDefault().register(this);

        initView();
        initData();

    }

    private void initView() {

        ivCancel.setOnClickListener(this);

        gridViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryDetailsActivity.openSelf(CategoryListActivity.this,mList.get(position).getTitle());
            }
        });
    }

    /**
     * mList and the adapter are created before the request because the event handler writes into
     * both.
     */
    private void initData() {
        mList = new ArrayList<>();
        categoryListAdapter = new CategoryListAdapter(CategoryListActivity.this);

        getDataManager = GetDataManager.getInstance();
        getDataManager.getCategory(TAG_CATEGORY);
    }


    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.getTag()) {
            case TAG_CATEGORY: // 分类页面的商品分类
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    Category category = (Category) event.getObject();
                    List<CategoryEntity> categoriesBeanList = category.getCategories();
                    // Network data is stored but not shown here; the grid is filled only from
                    // successful results with another FromType.
                    if (event.getFromType().equals(ResultEvent.FromType.INTERNET)) {
                        SaveDataManager.getInstance().saveCategoriesToDB(categoriesBeanList, TAG_CATEGORY);
                    } else {
                        mList.clear();
                        mList.addAll(categoriesBeanList);
                        // Guards against an event that arrives after onDestroy's unbind has set
                        // the grid field to null.
                        if (gridViewCategory != null) {
                            ViewGroup.LayoutParams layoutParams = gridViewCategory.getLayoutParams();
                            // Example: 8 categories give two columns of four rows in a grid 138dp
                            // wide; 9 switch to three columns at 295dp. The height stays 400dp
                            // either way.
                            if (mList.size() <= 8) {
                                // 显示两列
                                gridViewCategory.setNumColumns(2);
                                layoutParams.height = DensityUtil.dip2px(CategoryListActivity.this, 400);
                                layoutParams.width = DensityUtil.dip2px(CategoryListActivity.this, 138);
                            } else {
                                // 显示三列
                                gridViewCategory.setNumColumns(3);
                                layoutParams.height = DensityUtil.dip2px(CategoryListActivity.this, 400);
                                layoutParams.width = DensityUtil.dip2px(CategoryListActivity.this, 295);
                            }
                            gridViewCategory.setLayoutParams(layoutParams);
                            // These spacings are raw pixel values, unlike the dp sizes above that
                            // go through DensityUtil.
                            gridViewCategory.setVerticalSpacing(80);
                            gridViewCategory.setHorizontalSpacing(117);

                            gridViewCategory.setAdapter(categoryListAdapter);
                            categoryListAdapter.setData(mList);
                        }
                    }

                } else {
                    // On failure the event's object is turned into text and passed to T.show, so
                    // the object must not be null.
                    T.show(event.getObject().toString());
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel: // 取消
                finish();
                break;
        }
    }





    @Override
    protected void onDestroy() {
        // Views are unbound before unregistering; the null check in the event handler covers a
        // result delivered in between.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void setPageName() {
        mPageName = "商品类别列表界面";
    }
}
