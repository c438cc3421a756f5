/*
 * Shows one designer's page: a header with picture, brand name and area, plus a two-page pager of
 * a product grid and a brand-detail text, with tabs on top. start passes ID and BRAND; onCreate
 * builds both pages and requests the designer data from DataManager2 under a per-instance tag. The
 * ResultEvent with that tag fills the header, the rich text and the grid adapter. onNewIntent
 * reuses the instance for a new ID and reloads. Tapping a grid item opens ProductActivity for that
 * product.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.ProductDesignerHomeProductListAdapter;
import com.torlebex.jiangwoo.ui.adapter.ViewPagerAdapter;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.utils.ImageLoader;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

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
    @Bind(R.id.tab_Layout)
    TabLayout tabLayout;
    @Bind(R.id.myViewPager)
    MyViewPager myViewPager;

    /**
     * Its list is replaced on every successful response and starts out with whatever the adapter
     * sets itself.
     */
    ProductDesignerHomeProductListAdapter productAdapter;
    private DataManager2 dataManager;
    private String designerId;

    /**
     * A per-instance tag, matched in onEventMainThread.
     */
    private final String eventTag = "ProductDesignerHomeActivity_TAG_TAG_PRODUCT_HOME_DESIGNER" + System.identityHashCode(this);
    /**
     * This view lives in the inflated second page, not in the activity layout, so ButterKnife
     * cannot bind it and it is looked up by hand in onCreate.
     */
    private TextView brandDetailView;
    int selectedTab=0;

    public static void start(Activity activity,String designerId, String designerName) {
        Intent intent = new Intent(activity, ProductDesignerHomeActivity.class);
        intent.putExtra("ID",designerId);
        intent.putExtra("BRAND",designerName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968632);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        designerId = getIntent().getStringExtra("ID");
        String name = getIntent().getStringExtra("BRAND");
        dataManager = DataManager2.getInstance();

        ivLeft.setBackgroundResource(2130903050);
        tvCenter.setText(name);
        btnRight.setBackgroundResource(2130903075);

        // Both pages are inflated without a parent; the pager adapter attaches them. goodsView is
        // later cast to GridView, so that layout's root must be a GridView or a ClassCastException
        // follows.
        View goodsView = LayoutInflater.from(this).inflate(2130968633,null);
        View brandView = LayoutInflater.from(this).inflate(2130968634,null);
        brandDetailView = (TextView)brandView.findViewById(R.id.tv_detail);

        List<View> viewPagerViewList = new ArrayList<>();
        // List order sets page order: index 0 is the product grid and index 1 is the brand detail.
        viewPagerViewList.add(goodsView);        viewPagerViewList.add(brandView);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewPagerViewList,myViewPager);
        myViewPager.setAdapter(viewPagerAdapter);

        productAdapter = new ProductDesignerHomeProductListAdapter(this);
        ((GridView)goodsView).setAdapter(productAdapter);
        ((GridView)goodsView).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's current list, and that item's id is
                // what ProductActivity receives.
                ProductActivity.start(ProductDesignerHomeActivity.this,productAdapter.getItem(position).getId());
            }
        });

//set tab
        int tabChecked = getResources().getColor(2131492905);
        int tabUnChecked = getResources().getColor(2131493043);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setTabTextColors takes the normal color first and the selected color second.
        tabLayout.setTabTextColors(tabUnChecked, tabChecked);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Links tabs to pages so that swiping and tapping stay in step. The following call then
        // builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(myViewPager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);


        // The request runs after the adapter and views exist, because the response writes straight
        // into them.
        requestDesignerHome();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//防止onNewIntent后 调用getIntent是的得到时Oncreate的intent
        // A new intent reloads data for the new ID and shows the new BRAND as the title.
        designerId = getIntent().getStringExtra("ID");
        tvCenter.setText(getIntent().getStringExtra("BRAND"));
        requestDesignerHome();
    }

    private void requestDesignerHome(){
        // The request carries eventTag, and only responses with the same tag are applied in
        // onEventMainThread.
        dataManager.getProductDesignerHome(designerId,eventTag);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent resultEvent) {
        if (eventTag.equals(resultEvent.tag)) {
                if (resultEvent.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    DesignerHomeJsonBean data = (DesignerHomeJsonBean) resultEvent.data;
                    // When data or its designer is null, nothing is updated and the grid keeps its
                    // previous list.
                    if (data!=null&& data.getProduct_designer() !=null) {
                        ImageLoader.load(sdvPic, data.getProduct_designer().getThumb());
                        tvBrand.setText(StringUtil.getSelf(data.getProduct_designer().getDisplay_name(), getString(2131165678)));
                        tvArea.setText(StringUtil.getSelf(data.getProduct_designer().getLocation(), getString(2131165678)));
                        RichText.from(StringUtil.getSelf(data.getProduct_designer().getBrand_detail(), getString(2131165678))).into(brandDetailView);
                        // The list is replaced, not appended to, so a reload through onNewIntent
                        // shows only the new designer's products.
                        productAdapter.list = data.getProducts();
                        productAdapter.notifyDataSetChanged();
                    }
                }else{
                    // On failure the event data's text is shown as a toast, and the page keeps
                    // what it showed before.
                    ToastUtils.show(resultEvent.data.toString());
                }
        }
    }


    /**
     * 功能:收集当前界面的名称
     */
    @Override
    public final void initPageName() {
        pageName = "产品设计师主页界面";
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_left, 2131624141})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
