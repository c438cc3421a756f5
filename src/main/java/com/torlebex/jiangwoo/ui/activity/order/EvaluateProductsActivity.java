/*
 * Lets a logged-in user rate one ordered item on texture, craft and packaging and add a text
 * comment. The item is read from the OrdersManager singleton, not from the Intent. The three
 * checkboxes act as a single choice that selects the category. A shared seek bar edits the chosen
 * category's number, which is stored only as text in that category's TextView. Submitting reads
 * those three texts and the comment and sends them through GetDataManager. The result comes back
 * as a tagged ResultEvent on EventBus.
 */
package com.torlebex.jiangwoo.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.BaseActivity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateProductsActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_type)
    TextView tvProductType;
    @Bind(R.id.tv_price_and_num)
    TextView tvPriceAndNum;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.checkbox_texture)
    CheckBox checkboxTexture;
    @Bind(R.id.checkbox_craft)
    CheckBox checkboxCraft;
    @Bind(R.id.checkbox_packaging)
    CheckBox checkboxPackaging;
    @Bind(R.id.tv_num_texture)
    TextView tvNumTexture;
    @Bind(R.id.tv_num_craft)
    TextView tvNumCraft;
    @Bind(R.id.tv_num_packaging)
    TextView tvNumPackaging;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * This stays null if OrdersManager holds no item. In that case the views are not filled, no
     * listeners are attached and submit does nothing.
     */
    private OrderJsonBean.OrdersBean.OrderItemsBean orderItemsBean;
    /**
     * Texture is the default, so seek bar changes go to it until another checkbox is checked.
     */
    private int curPosition = 1;// 1 texture  2 craft  3 packaging
    private GetDataManager getDataManager;
    private final String TAG_SUBMIT_COMMENT = "EvaluateProductsActivity_/api/v2/orders";
    private LogUtil logUtil;

    /**
     * Nothing is put into the Intent. The caller must store the item in OrdersManager before
     * opening this screen.
     */
    public static void openSelf(Activity activity) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(activity, EvaluateProductsActivity.class);
            activity.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(activity);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_products);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logUtil = LogUtil.getLogger(EvaluateProductsActivity.class);
        // initData must run first because initView reads orderItemsBean.
        initData();
        initView();
    }

    private void initData() {
        getDataManager = GetDataManager.getInstance();
        orderItemsBean = OrdersManager.getInstance().getOrderItemsBean();
    }

    private void initView() {
        tvCenter.setText(R.string.tv_comment);
        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        if (orderItemsBean != null) {
            FrescoUtil.loadImg(sdvPic, orderItemsBean.getProduct_item_thumbnail_url(), 1);
            tvPriceAndNum.setText(orderItemsBean.getPrice() + "");
            tvNum.setText(orderItemsBean.getQuantity() + "");
            tvProductName.setText(orderItemsBean.getProduct_title());
            tvProductType.setText(orderItemsBean.getProduct_item_title());
            // Each checkbox gets its own listener instance, but all three run the same
            // exclusive-selection logic.
            checkboxCraft.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
            checkboxTexture.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
            checkboxPackaging.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clamps the minimum rating to 1. setProgress(1) fires this callback again
                    // with progress 1, and that second call writes "1" into the current category's
                    // text.
                    if (progress < 1) {
                        seekBar.setProgress(1);
                    } else {
                        String num = progress + "";
                        // curPosition picks which TextView receives the value. Any other value is
                        // ignored.
                        switch (curPosition) {
                            case 1:
                                tvNumTexture.setText(num);
                                break;
                            case 2:
                                tvNumCraft.setText(num);
                                break;
                            case 3:
                                tvNumPackaging.setText(num);
                                break;
                        }
                    }


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // Only results tagged for comment submission are handled here. Results with other tags are
        // ignored.
        switch (event.getTag()) {
            case TAG_SUBMIT_COMMENT:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    T.show(getString(R.string.tv_comment_success));
                    // On success a toast is shown and the screen closes.
                    finish();
                } else {
                    T.show(event.getObject().toString());
                }
                break;
        }
    }

    @Override
    public void setPageName() {
        mPageName = "评价商品界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_submit:
                submitComments();
                break;
        }
    }

    /**
     * Requires a non-empty comment. The ratings sent are whatever the three count TextViews show,
     * including categories never touched on the seek bar.
     */
    private void submitComments() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            T.show(getString(R.string.tv_comment_can_not_be_empty));
            return;
        }
        if (orderItemsBean == null) {
            return;
        }
        String auth_token = LoginUserManager.getInstance().getAuthToken();
        // The item id and the three ratings are sent as strings.
        String orderItemId = orderItemsBean.getId() + "";
        String material_rating = tvNumTexture.getText().toString();
        String craft_rating = tvNumCraft.getText().toString();
        String packing_rating = tvNumPackaging.getText().toString();
        logUtil.e("orderItemId : " + orderItemId);
        getDataManager.submitOrdersComment(auth_token, orderItemId, material_rating, craft_rating, packing_rating, content, TAG_SUBMIT_COMMENT);
    }


    /**
     * Makes the three checkboxes behave like radio buttons. Checking one unchecks the other two,
     * and those uncheck callbacks are ignored because isChecked is false. Unchecking the current
     * box leaves none checked, but curPosition keeps its last value.
     */
    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.checkbox_texture:
                        checkboxCraft.setChecked(false);
                        checkboxPackaging.setChecked(false);
                        curPosition = 1;
                        // curPosition is set before setProgress, so the resulting
                        // onProgressChanged writes the value back into this category's text. The
                        // text must parse as an integer.
                        seekBar.setProgress(Integer.valueOf(tvNumTexture.getText().toString()));
                        break;
                    case R.id.checkbox_craft:
                        checkboxTexture.setChecked(false);
                        checkboxPackaging.setChecked(false);
                        curPosition = 2;
                        // Same switch for craft. The seek bar jumps to craft's stored count, and
                        // later drags update only craft's text.
                        seekBar.setProgress(Integer.valueOf(tvNumCraft.getText().toString()));
                        break;
                    case R.id.checkbox_packaging:
                        checkboxCraft.setChecked(false);
                        checkboxTexture.setChecked(false);
                        curPosition = 3;
                        // Same switch for packaging. Its stored count becomes the seek bar
                        // position.
                        seekBar.setProgress(Integer.valueOf(tvNumPackaging.getText().toString()));
                        break;
                }
            }
        }
    }

}
