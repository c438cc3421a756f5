/*
 * Shows a partner space's page to a signed-in user: a header with an image pager and intro text
 * sits above a grid of the space's products. onCreate builds the header and both adapters empty.
 * initData then sends two requests at once, one for the space details and one that checks the user
 * in with the passed code. Both answers return through onEventMainThread, told apart by tag. The
 * space answer fills the pager, grid, title and intro and keeps the bean for sharing, and a grid
 * tap opens a product's detail screen.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.SpaceDetailsJsonBean;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.PartnerHomePageProductsAdapter;
import com.torlebex.jiangwoo.ui.adapter.PartnerHomePageViewpagerAdapter;
import com.torlebex.jiangwoo.ui.widget.HeaderGridView;
import com.torlebex.jiangwoo.ui.widget.viewPager.MyViewPager;
import com.torlebex.jiangwoo.utils.ShareUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PartnerHomePageActivity extends BaseActivity {
    /**
     * Intent extra keys that openSelf writes and initData reads back.
     */
    private static final String CODE = "CODE";
    private static final String SPACE_ID = "SPACE_ID";

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.grid_view)
    HeaderGridView gridView;

    /**
     * This view lives in the grid header rather than the bound layout, so initView finds it by
     * hand.
     */
    private TextView tvInfo;

    /**
     * Image addresses for the pager: the space thumbnail first, then each space item's image.
     */
    private List<String> urls;
    private List<SpaceDetailsJsonBean.SpaceBean.Product> products;

    private PartnerHomePageViewpagerAdapter mViewpagerAdapter;
    private PartnerHomePageProductsAdapter mProductAdapter;

    /**
     * Stays null until the space answer arrives; the share button checks it before use.
     */
    private SpaceDetailsJsonBean mJsonBean;

    /**
     * Request tags matched in onEventMainThread to route each answer; events with other tags are
     * ignored.
     */
    private final String TAG_GET_SPACE = "PartnerHomePageActivity_TAG_GET_SPACE";
    private final String TAG_CHECK_IN = "PartnerHomePageActivity_TAG_CHECK_IN";

    /**
     * Users who are not signed in go to WXEntryActivity instead, and neither extra is set.
     */
    public static void openSelf(Activity activity, String spaceID, String code) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, PartnerHomePageActivity.class);
            intent.putExtra(SPACE_ID, spaceID);
            intent.putExtra(CODE, code);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_home_page);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        urls = new ArrayList<>();
        products = new ArrayList<>();

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.mipmap.btn_share);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);

        View headView = LayoutInflater.from(this).inflate(R.layout.head_view_partner_home_page, null);
        tvInfo = (TextView) headView.findViewById(R.id.tv_info);
        // Padding is in pixels: 30 on the left and right, none on the top and bottom.
        tvInfo.setPadding(30, 0, 30, 0);

        MyViewPager myViewPager = (MyViewPager) headView.findViewById(R.id.myViewPager);

        ViewGroup.LayoutParams params = myViewPager.getLayoutParams();
        params.width = DeviceUtils.getDeviceScreenWidth(this);
        // The height is half the screen width; for example, a 1080-pixel-wide screen gives a 1080
        // by 540 pager.
        params.height = params.width / 2;
        myViewPager.setLayoutParams(params);

        // The adapter is given the urls list, which stays empty until the space answer fills it.
        mViewpagerAdapter = new PartnerHomePageViewpagerAdapter(urls, this, myViewPager);
        myViewPager.setAdapter(mViewpagerAdapter);

        gridView.addHeaderView(headView);

        mProductAdapter = new PartnerHomePageProductsAdapter(this);
        gridView.setAdapter(mProductAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the grid position past the header count and one more slot before indexing
                // the adapter. With one header, position 2 maps to product 0, while positions 0
                // and 1 give negative values that open nothing.
                position = position - gridView.getHeaderViewCount() - 1;
                if (position >= 0) {

                    ProductDetailsActivity.openSelf(
                            PartnerHomePageActivity.this,
                            "" + mProductAdapter.getItem(position).getId());
                }
            }
        });
    }

    private void initData() {
        String mSpaceId = getIntent().getStringExtra(SPACE_ID);
        String code = getIntent().getStringExtra(CODE);

        GetDataManager getDataManager = GetDataManager.getInstance();
        // Both requests go out without waiting, so their answers may arrive in either order.
        getDataManager.getSpaceDetailsV2(mSpaceId, TAG_GET_SPACE);

        // Integer.valueOf throws NumberFormatException unless the space id extra is a decimal
        // integer string, so callers must pass one.
        getDataManager.checkIn(LoginUserManager.getInstance().getAuthToken(),
                Integer.valueOf(mSpaceId), code, TAG_CHECK_IN);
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
            case TAG_GET_SPACE:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    mJsonBean = (SpaceDetailsJsonBean) event.getObject();

                    if (mJsonBean != null) {

                        // For a space with three items this adds four addresses: the thumbnail,
                        // then the items in order.
                        urls.add(mJsonBean.getSpace().getThumb());
                        for (SpaceDetailsJsonBean.SpaceBean.SpaceItemsBean spaceItemsBean :
                                mJsonBean.getSpace().getSpace_items()) {
                            urls.add(spaceItemsBean.getImage());
                        }
                        mViewpagerAdapter.setData(urls);
                        // Products are appended to the list this screen keeps before it is handed
                        // to the adapter.
                        products.addAll(mJsonBean.getSpace().getProducts());
                        mProductAdapter.setData(products);

                        tvInfo.setText(mJsonBean.getSpace().getAffiliate_intro());
                        tvCenter.setText(mJsonBean.getSpace().getName());
                    }
                } else {
                    // On failure the event object's text goes to T.show and the page stays empty.
                    T.show(event.getObject().toString());
                }
                break;
            case TAG_CHECK_IN:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {

                    // Only success is acted on; a failed check-in shows nothing.
                    T.show("Success");
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "合作伙伴主页界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.btn_right:

                // Before the space answer arrives mJsonBean is null and a tap does nothing. After
                // it, the share uses the space name, a link built from the space id, and the
                // thumbnail.
                if (mJsonBean != null) {
                    ShareUtil.share(this, mJsonBean.getSpace().getName(),
                            "http://www.app.example/" + mJsonBean.getSpace().getId(),
                            mJsonBean.getSpace().getThumb());
                }
                break;
        }
    }

}
