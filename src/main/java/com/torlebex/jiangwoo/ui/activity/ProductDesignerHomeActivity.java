/*
 * Shows a product designer's page: avatar, name and location in a header, plus a two-page pager
 * holding a rich-text description and a grid of products. openSelf passes the designer id and
 * brand. onCreate binds the views and registers on EventBus; initView builds the pages and tabs
 * and reads the id; then initData asks GetDataManager for the designer's data. The reply arrives
 * as a ResultEvent tagged with this instance's suffix, and onEventMainThread fills the header,
 * rich text and grid from it.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.DesignerHomeJsonBean;
import com.torlebex.jiangwoo.base.utils.StringUtil;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.ProductDesignerHomeProductListAdapter;
import com.torlebex.jiangwoo.ui.adapter.ProductDesignerHomeViewpagerAdapter;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 产品设计师主页界面
 */
public class ProductDesignerHomeActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.myViewPager)
    MyViewPager myViewPager;
    //获取singleton对象
    private GetDataManager getDataManager;
    /**
     * Because it is final with a literal initializer, this is a constant, so it can serve as a
     * case label in onEventMainThread even though it is an instance field.
     */
    private final String TAG_PRODUCT_HOME_DESIGNER = "ProductDesignerHomeActivity_TAG_TAG_PRODUCT_HOME_DESIGNER";
    /**
     * Counts the instances created in this process; each new instance takes the next number for
     * its suffix.
     */
    private static int sInstanceCount;
    /**
     * Gives this instance's requests a distinct tag ending. For example, the second instance sends
     * "…_DESIGNER#2", so a reply meant for another open designer page is not taken for this one.
     */
    private final String mTagSuffix = "#" + (++sInstanceCount);


    /**
     * Intent key
     */
    private static final String ID = "ID";
    private static final String BRAND = "BRAND";//品牌

    /**
     * 变量
     */
    private String mId;//id
    private ProductDesignerHomeProductListAdapter mAdapter;//适配器
    private TextView tvRichText;

    /**
     * The brand becomes the title, and the id selects which designer's data is loaded.
     */
    public static void openSelf(Activity activity, String id,String brand) {
        Intent intent = new Intent(activity, ProductDesignerHomeActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(BRAND, brand);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_designer_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must run first because it reads mId and sets getDataManager, and initData uses
        // both.
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the id read next is the new one. The
        // title set from BRAND in initView is not read again.
        setIntent(intent);
        mId = getIntent().getStringExtra(ID);
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mId = getIntent().getStringExtra(ID);
        String brand = getIntent().getStringExtra(BRAND);
        getDataManager = GetDataManager.getInstance();
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        tvCenter.setText(brand);
        btnRight.setBackgroundResource(R.mipmap.btn_share);

        List<View> mList = new ArrayList<>();
        /**
         * 界面一，富文本
         */
        View v = LayoutInflater.from(this).inflate(R.layout.activity_product_designer_home_rich_text, null);
        // Page order in mList sets the pager positions: rich text at 0 and the product grid at 1,
        // matching the tab switch below.
        mList.add(v);
        // Kept so the event handler can render the designer's brand detail into it later.
        tvRichText = (TextView) v.findViewById(R.id.tv_rich_text);

        /**
         * 界面二，GridView
         */
        GridView myGridView = (GridView) LayoutInflater.from(this).inflate(R.layout.activity_product_designer_home_gridview, null);
        mList.add(myGridView);

        ProductDesignerHomeViewpagerAdapter viewpagerAdapter = new ProductDesignerHomeViewpagerAdapter(mList, myViewPager);
        myViewPager.setAdapter(viewpagerAdapter);

        /**
         * GridView
         */
        mAdapter = new ProductDesignerHomeProductListAdapter(this);
        myGridView.setAdapter(mAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the clicked product's details, passing its id as a string; e.g. id 42
                // becomes "42".
                ProductDetailsActivity.openSelf(ProductDesignerHomeActivity.this, mAdapter.getItem(position).getId() + "");
            }
        });


        /**
         * TabLayout
         */
        int color_select = getResources().getColor(R.color.black);
        int color_unSelect = getResources().getColor(R.color.text_color_tab_top_right);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(color_unSelect, color_select);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // curIndex starts at 0 and changes only here, so reselecting the current tab does
                // not call setCurrentItem again. Positions other than 0 and 1 are ignored.
                if (curIndex != tab.getPosition()) {
                    curIndex = tab.getPosition();
                    switch (curIndex) {
                        case 0:
                            myViewPager.setCurrentItem(0);
                            break;
                        case 1:
                            myViewPager.setCurrentItem(1);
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
        tabLayout.setupWithViewPager(myViewPager);
        tabLayout.setTabsFromPagerAdapter(viewpagerAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The base tag plus this instance's suffix lets onEventMainThread recognise the reply.
        // Repeat calls from onNewIntent reuse the same tag.
        getDataManager.productDesignerHome(mId, TAG_PRODUCT_HOME_DESIGNER + mTagSuffix);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Without unregistering, the bus would keep delivering events to this screen after its
        // views were nulled.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        String tag = event.getTag();
        // Stripping this instance's suffix turns its own tag back into TAG_PRODUCT_HOME_DESIGNER.
        // A tag from another instance keeps its different suffix, matches no case and is ignored.
        if (tag.endsWith(mTagSuffix)) {
            tag = tag.substring(0, tag.length() - mTagSuffix.length());
        }
        switch (tag) {
            case TAG_PRODUCT_HOME_DESIGNER:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    DesignerHomeJsonBean jsonBean = (DesignerHomeJsonBean) event.getObject();
                    // A null bean or designer leaves the header, rich text and product grid
                    // unchanged, and no message is shown.
                    if(jsonBean!=null && jsonBean.getProduct_designer()!=null) {
                        FrescoUtil.loadCircleImg(sdvPic, jsonBean.getProduct_designer().getThumb(), 2);
                        tvBrand.setText(StringUtil.getSelf(jsonBean.getProduct_designer().getDisplay_name()));
                        tvArea.setText(StringUtil.getSelf(jsonBean.getProduct_designer().getLocation()));
                        //设置富文本
                        RichText.from(StringUtil.getSelf(jsonBean.getProduct_designer().getBrand_detail())).into(tvRichText);
                        //商品列表
                        mAdapter.setData(jsonBean.getProducts());
                    }
                } else {
                    //失败后才显示log消息
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "产品设计师主页界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        // Only the back icon's id has a case; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 左右滑动的Tab标志
     */
    private int curIndex = 0;//当前index

    /**
     * Only defers to the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
