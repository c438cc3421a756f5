/*
 * Shows one partner space. start lets only logged-in users in and passes the space id and a code
 * as extras. onCreate builds a header of image pager and intro text above a product grid, then
 * asks DataManager2 for the space details and a check-in, each under its own tag. The EventBus
 * handler fills the images, products, intro and title from the space reply and toasts on check-in
 * success. Sharing needs that reply first, since onClick shares only once spaceDetails is set.
 */
package com.torlebex.jiangwoo.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.SpaceDetailsJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.PartnerHomePageProductsAdapter;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PartnerHomePageActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.grid_view)
    HeaderGridView gridView;

    private com.torlebex.jiangwoo.ui.adapter.PartnerHomePageImageAdapter imagePagerAdapter;
    PartnerHomePageProductsAdapter productsAdapter;

    private SpaceDetailsJsonBean spaceDetails;
    private List<String> imageUrls;
    private List<SpaceDetailsJsonBean.SpaceBean.Product> products;
    private TextView affiliateIntroView;

    /**
     * The two tags let the single event handler tell the replies apart; as constants they work as
     * case labels.
     */
    private final String spaceTag = "PartnerHomePageActivity_TAG_GET_SPACE";
    private final String checkInTag = "PartnerHomePageActivity_TAG_CHECK_IN";

    /**
     * Without a login the caller is sent to WXEntryActivity, and this page never opens.
     */
    public static void start(Activity activity, String spaceId, String code) {
        if (UserManager.getInstance().loggedIn) {
            Intent starter = new Intent(activity, PartnerHomePageActivity.class);
            starter.putExtra("SPACE_ID", spaceId);
            starter.putExtra("CODE", code);
            activity.startActivity(starter);
        } else {
            WXEntryActivity.start(activity);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_home_page_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The lists are created before the adapters that receive them; the event handler appends
        // to them later.
        imageUrls = new ArrayList<String>();
        products = new ArrayList<SpaceDetailsJsonBean.SpaceBean.Product>();

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.ico_share);
        ivLeft.setBackgroundResource(R.drawable.titlebar_back);


        View descView = LayoutInflater.from(this).inflate(R.layout.partner_home_page_head, null);
        affiliateIntroView = (TextView) descView.findViewById(R.id.tv_partner_desc);
        // setPadding takes pixels, so this side padding does not scale with screen density.
        affiliateIntroView.setPadding(30, 0, 30, 0);
        MyViewPager imageViewPager = (MyViewPager) descView.findViewById(R.id.viewPager);
        ViewGroup.LayoutParams layoutParams = imageViewPager.getLayoutParams();
        // The pager is as wide as the screen and half as tall; a 1080-pixel-wide screen gives a
        // 540-pixel-high pager.
        layoutParams.width = DeviceUtils.getDeviceScreenWidth(this);
        layoutParams.height = layoutParams.width / 2;
        imageViewPager.setLayoutParams(layoutParams);
        // The adapter receives imageUrls, which stays empty until the space reply arrives.
        imagePagerAdapter = new com.torlebex.jiangwoo.ui.adapter.PartnerHomePageImageAdapter(imageUrls, this, imageViewPager);
        imageViewPager.setAdapter(imagePagerAdapter);

        gridView.a(descView);
        productsAdapter = new PartnerHomePageProductsAdapter(this);
        gridView.setAdapter(productsAdapter);

        gridView.setOnItemClickListener(new GridItemClickListener(this));
        // A missing extra comes back as null and is passed to the requests as is.
        String spaceId = getIntent().getStringExtra("SPACE_ID");
        String code = getIntent().getStringExtra("CODE");
        DataManager2 dataManager = DataManager2.getInstance();
        // Both requests go out together; their replies may arrive in either order and are handled
        // independently.
        dataManager.getSpaceDetails(spaceId, spaceTag);
        dataManager.checkIn(UserManager.getInstance().getUserId(), code, checkInTag);
    }

    @Override
    public final void initPageName() {
        pageName = "合作伙伴主页界面";
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 事件回调
     */
    @Subscribe
    public void onEventMainThread(ResultEvent result){
        switch (result.tag){
            case spaceTag:{
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    spaceDetails=(SpaceDetailsJsonBean)result.data;
                    if (spaceDetails!=null){

                        // The thumbnail comes first, then one image per space item, so a space
                        // with three items gives four pager pages. A second space reply would
                        // append to these lists rather than replace them.
                        imageUrls.add(spaceDetails.getSpace().getThumb());
                        for (SpaceDetailsJsonBean.SpaceBean.SpaceItemsBean spaceItemsBean : spaceDetails.getSpace().getSpace_items()) {
                            imageUrls.add(spaceItemsBean.getImage());
                        }
                        if (imageUrls != null && imageUrls.size() != 0) {
                            imagePagerAdapter.imageUrls = imageUrls;
                            imagePagerAdapter.notifyDataSetChanged();
                        }

                        // The products are appended to the shared list and then handed to the grid
                        // adapter.
                        products.addAll(spaceDetails.getSpace().getProducts());
                        productsAdapter.products = products;
                        productsAdapter.notifyDataSetChanged();

                        affiliateIntroView.setText(spaceDetails.getSpace().getAffiliate_intro());
                        tvCenter.setText(spaceDetails.getSpace().getName());
                    }

                }else {
                    // On failure the text of result.data is toasted.
                    ToastUtils.show(result.data.toString());
                }
            }break;
            case checkInTag:{
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)){
                    // Only a successful check-in gets feedback; a failed one is silent.
                    ToastUtils.show("Success");
                }
            }break;

        }
    }

    @OnClick({R.id.iv_left, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Back returns RESULT_CANCELED with an empty intent to the caller.
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.btn_right:
                // Tapping share before the space reply arrives does nothing.
                if (spaceDetails!=null) {
                    String title = spaceDetails.getSpace().getName();
                    spaceDetails.getSpace().getIntro();
                    // The shared link ends with the space id and uses the space name as title and
                    // its thumbnail as image.
                    String url = "https://www.spaceshop.example/spaces/" + spaceDetails.getSpace().getId();
                    String image_url = spaceDetails.getSpace().getThumb();
                    ShareUtil.share(this, title, url, image_url);
                }
                break;
        }
    }
}
