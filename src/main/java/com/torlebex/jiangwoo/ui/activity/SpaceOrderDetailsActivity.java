/*
 * Shows the details of one space order. openSelf starts the screen with the order id when a user
 * is logged in, and otherwise opens WXEntryActivity. onCreate binds the views, registers on
 * EventBus, then asks GetDataManager for the order under a tag. The reply comes back as a
 * ResultEvent, which onEventMainThread matches by tag: it either fills the views through
 * bindDataToView or passes the error text to T.show. onDestroy unbinds the views and unregisters
 * from the bus.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.SpaceOrderDetailsJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.adapter.SpaceOrderDetailsGalleryAdapter;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 空间订单详情
 */
public class SpaceOrderDetailsActivity extends BaseActivity {
    /**
     * Intent extra key shared by openSelf, which writes the order id, and initData, which reads it
     * back.
     */
    private static final String ID = "ID";
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_address_details)
    TextView tvAddressDetails;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_time_period)
    TextView tvTimePeriod;
    @Bind(R.id.tv_design_type)
    TextView tvDesignType;
    @Bind(R.id.tv_design_area)
    TextView tvDesignArea;
    @Bind(R.id.tv_design_style)
    TextView tvDesignStyle;
    @Bind(R.id.tv_budget_range_with_no_unit)
    TextView tvBudgetRangeWithNoUnit;
    @Bind(R.id.tv_detailed_description)
    TextView tvDetailedDescription;

    private GetDataManager getDataManager;
    @Bind(R.id.gallery)
    Gallery gallery;

    /**
     * Passed with the request and compared in onEventMainThread, so only the result of this
     * request is handled.
     */
    private final String TAG_GET_SPACE_DETAILS = "SpaceManagerActivity_TAG_GET_SPACE_DETAILS";

    public static void openSelf(Activity activity, String id) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, SpaceOrderDetailsActivity.class);
            intent.putExtra(ID, id);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_order_details);
        // Binding must come before initView, which uses ivLeft, and before any result arrives that
        // writes to the text views.
        ButterKnife.bind(this);
        // Registering before initData sends the request lets a result event posted right away
        // still reach this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * view初始化
     */
    private void initView() {
        getDataManager = GetDataManager.getInstance();
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
    }

    /**
     * 数据获取
     */
    private void initData() {
        String authToken = LoginUserManager.getInstance().getAuthToken();
        // Null if the activity was started without the ID extra; openSelf always supplies it.
        String id = getIntent().getStringExtra(ID);
        getDataManager.getSpaceOrderDetails(authToken, id, TAG_GET_SPACE_DETAILS);
    }

    /**
     * 取消绑定，取消注册事件
     */
    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, and unregistering stops further result events from
        // reaching them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Events with any other tag fall through the switch and are ignored.
        switch (event.getTag()) {
            case TAG_GET_SPACE_DETAILS://获取空间详细数据
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrderDetailsJsonBean spaceOrderDetailsJsonBean = (SpaceOrderDetailsJsonBean)
                            event.getObject();
                    // If either the bean or its space_order is null, nothing is bound and no
                    // message is shown.
                    if (spaceOrderDetailsJsonBean != null && spaceOrderDetailsJsonBean.getSpace_order() != null) {
                        bindDataToView(spaceOrderDetailsJsonBean.getSpace_order());
                    }
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    /**
     * 绑定数据
     */
    private void bindDataToView(SpaceOrderDetailsJsonBean.SpaceOrderBean spaceOrderBean) {
        // Every value below comes from getSpace_project(), and the project name becomes the title
        // text.
        tvCenter.setText(spaceOrderBean.getSpace_project().getName());
        tvPersonName.setText(spaceOrderBean.getSpace_project().getClient_name());
        tvPhoneNumber.setText(spaceOrderBean.getSpace_project().getClient_phone());
        tvAddress.setText(spaceOrderBean.getSpace_project().getDisplay_region());
        tvAddressDetails.setText(spaceOrderBean.getSpace_project().getAddress());
        tvStartTime.setText(DateUtil.getTimeWithNoHour(spaceOrderBean.getSpace_project().getStart_date()));
        // Concatenating with "" turns the value into text, so a duration of 30 shows as "30".
        String time = spaceOrderBean.getSpace_project().getDuration() + "";
        tvTimePeriod.setText(time);
        tvDesignType.setText(spaceOrderBean.getSpace_project().getSpace_type().getName());
        String area = spaceOrderBean.getSpace_project().getArea_size() + "";
        tvDesignArea.setText(area);
        tvDesignStyle.setText(spaceOrderBean.getSpace_project().getCustom_style());
        // The budget shows with no unit, so a minimum of 5 and a maximum of 10 display as "5 -
        // 10".
        String budget = spaceOrderBean.getSpace_project().getBudget_min() + " - " + spaceOrderBean.getSpace_project().getBudget_max();
        tvBudgetRangeWithNoUnit.setText(budget);
        tvDetailedDescription.setText(spaceOrderBean.getSpace_project().getDetails_description());
        List<SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceProjectImagesBean>
                space_project_images = new ArrayList<>();
        // The list returned by the project replaces the empty list created just above.
        space_project_images = spaceOrderBean.getSpace_project().getSpace_project_images();
        SpaceOrderDetailsGalleryAdapter spaceOrderDetailsGalleryAdapter = new SpaceOrderDetailsGalleryAdapter(this, space_project_images);
        gallery.setAdapter(spaceOrderDetailsGalleryAdapter);
        // Gallery centres the selected item. With three or more images, index 1 is selected so the
        // second image sits in the middle. With one or two images, the default selection stays.
        if (space_project_images.size() > 2) {
            gallery.setSelection(1);
        }
    }


    @Override
    public void setPageName() {
        // mPageName is inherited from BaseActivity.
        mPageName = "空间订单详情界面";
    }

    /**
     * Runs after onClick(View) on every back-image click and does nothing.
     */
    @OnClick(R.id.iv_left)
    public void onClick() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed.
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        // Only iv_left is matched; a tv_right click reaches this method but falls through the
        // switch with no action.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
