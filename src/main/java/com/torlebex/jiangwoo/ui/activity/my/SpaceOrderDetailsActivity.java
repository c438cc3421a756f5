/*
 * Shows one space order's details: client contact, project type, size, design fee range,
 * description, date and images. start passes the order id as the "ID" extra, and onCreate reads it
 * back and asks DataManager2 for the details under requestTag. onEventMainThread fills the bound
 * views when the matching ResultEvent arrives. Views are bound and the activity is registered with
 * EventBus before the request is sent, and onDestroy undoes both.
 */
package com.torlebex.jiangwoo.ui.activity.my;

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
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.SpaceOrderDetailsGalleryAdapter;
import com.torlebex.jiangwoo.utils.DateUtils;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SpaceOrderDetailsActivity extends BaseActivity {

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
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_project_type)
    TextView tvProjectType;
    @Bind(R.id.tv_project_size)
    TextView tvProjectSize;
    @Bind(R.id.tv_project_design_fee)
    TextView tvProjectDesignFee;
    @Bind(R.id.tv_detailed_description)
    TextView tvDetailedDescription;
    @Bind(R.id.gallery)
    Gallery gallery;
    /**
     * Kept as a compile-time constant so it can serve as a case label in onEventMainThread; only
     * results carrying this tag are handled.
     */
    private final String requestTag = "SpaceManagerActivity_TAG_GET_SPACE_DETAILS";
    private DataManager2 dataManager;

    /**
     * Without a login the user is sent to the login screen, and the id is not passed on.
     */
    public static void start(Activity activity, String space_id) {
        if (UserManager.getInstance().loggedIn) {
            Intent starter = new Intent(activity, SpaceOrderDetailsActivity.class);
            starter.putExtra("ID", space_id);
            activity.startActivity(starter);
        } else {
            WXEntryActivity.startLogin(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_space_order_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dataManager = DataManager2.getInstance();
        ivLeft.setBackgroundResource(R.mipmap.fanhui);

        String token = UserManager.getInstance().getToken();
        // The key must match the one written in start. If the activity is started without it,
        // order_id is null and is passed to the request as it is.
        String order_id = getIntent().getStringExtra("ID");
        dataManager.getSpaceOrderDetails(token, order_id, requestTag);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        switch (event.tag) {
            case requestTag:
                if (event.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    SpaceOrderDetailsJsonBean spaceOrderDetailsJsonBean = (SpaceOrderDetailsJsonBean) event.data;
                    // A successful event with no bean or no space_order leaves every view as it
                    // was.
                    if (spaceOrderDetailsJsonBean != null &&
                            spaceOrderDetailsJsonBean.getSpace_order() != null) {
                        SpaceOrderDetailsJsonBean.SpaceOrderBean space_order = spaceOrderDetailsJsonBean.
                                getSpace_order();

                        // The order number is used as the screen title.
                        tvCenter.setText(space_order.getNumber());

                        //个人信息
                        tvPersonName.setText(space_order.getSpace_project().getClient_name());
                        tvPhoneNumber.setText(space_order.getSpace_project().getClient_phone());
                        tvAddress.setText(space_order.getSpace_project().getDisplay_region());

                        //项目信息
                        tvProjectType.setText(space_order.getSpace_project().getSpace_type().getName());
                        SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceDesignFee space_design_fee =
                                space_order.getSpace_project().getSpace_design_fee();
                        // Each range is written as low-high followed by its unit; for example, low
                        // 100 and high 200 give "100-200" before the unit. A missing range leaves
                        // its text view unchanged.
                        if (space_design_fee != null) {
                            String fee = space_design_fee.getRange_low() + "-" + space_design_fee.getRange_high() + " 元/㎡";
                            tvProjectDesignFee.setText(fee);
                        }
                        SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceSize space_size =
                                space_order.getSpace_project().getSpace_size();
                        if (space_size != null) {
                            String size = space_size.getRange_low() + "-" + space_size.getRange_high() + " ㎡";
                            tvProjectSize.setText(size);
                        }
                        tvDetailedDescription.setText(space_order.getSpace_project().getDetails_description());

                        //创建时间
                        String date = "创建时间: " + DateUtils.format(space_order.getSpace_project().getUpdated_at());
                        tvDate.setText(date);

                        List<SpaceOrderDetailsJsonBean.SpaceOrderBean.SpaceProjectBean.SpaceProjectImagesBean> spaceProjectImagesBeens = new ArrayList<>();
                        spaceProjectImagesBeens = space_order.getSpace_project().
                                getSpace_project_images();
                        // A new adapter is built on every successful result, replacing whatever
                        // the gallery showed before.
                        SpaceOrderDetailsGalleryAdapter galleryAdapter = new SpaceOrderDetailsGalleryAdapter(this,
                                spaceProjectImagesBeens);
                        gallery.setAdapter(galleryAdapter);
                        // With three or more images, the item at index 1 is selected, so the
                        // gallery starts on the second image rather than the first. With two or
                        // fewer images it keeps its default selection.
                        if (spaceProjectImagesBeens.size() > 2) {
                            gallery.setSelection(1);// 设置Gallery的选中项
                        }

                    }
                } else {
                    // On failure the event data is shown as text in a toast, and the views stay
                    // unchanged.
                    ToastUtils.show(event.data.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void initPageName() {
        this.pageName = "空间订单详情界面";
    }

    /**
     * The back image closes the screen. Through the binder, a click on it also reaches the
     * no-argument onClick.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
    }
}
