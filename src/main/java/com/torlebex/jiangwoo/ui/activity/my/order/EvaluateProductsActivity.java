/*
 * Lets a logged-in user rate one ordered item on texture, craft and packaging, write a review, and
 * send it to the server, then waits for the reply on the EventBus. The item comes from
 * OrdersManager's currentOrderItem, which onCreate reads once; if it is null the product views
 * stay blank and submit does nothing. Rating-bar listeners keep three integer scores up to date.
 * The submit click checks the text and calls DataManager2.evaluateOrderItem with requestTag.
 * onEventMainThread then picks out replies carrying that tag, shows the outcome and closes the
 * screen on success.
 */
package com.torlebex.jiangwoo.ui.activity.my.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.utils.ImageLoader;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateProductsActivity extends BaseActivity {

    /**
     * Sent with the request and compared with each ResultEvent's tag. Because it is a constant
     * string, it can also serve as a case label in onEventMainThread.
     */
    private final String requestTag = "EvaluateProductsActivity_/api/v2/orders";

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.bt_buy_num)
    Button btBuyNum;
    @Bind(R.id.rl_buy_num)
    RelativeLayout rlBuyNum;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    Button btnRight;


    /**
     * 商品图片
     */
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;

    /**
     * 商品名称
     */
    @Bind(R.id.tv_product_name)
    TextView tvProductName;

    /**
     * 商品型号
     */
    @Bind(R.id.tv_product_type)
    TextView tvProductType;

    /**
     * 商品价格及数量
     */
    @Bind(R.id.tv_price_and_num)
    TextView tvPriceAndNum;

    /**
     * 商品数量
     */
    @Bind(R.id.tv_num)
    TextView tvNum;
    /**
     * 商品质感评分
     */
    @Bind(R.id.rb_texture)
    RatingBar rbTexture;

    /**
     * 商品工艺评分
     */
    @Bind(R.id.rb_craft)
    RatingBar rbCraft;
    /**
     * 商品包装评分
     */
    @Bind(R.id.rb_packaging)
    RatingBar rbPackaging;
    /**
     * 评论内容
     */
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * 商品质感、工艺、包装评分
     */
    int textureScore=5,craftScore=5,packagingScore=5;

    /**
     * 提交
     */
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private LogUtil logger;
    private DataManager2 orderDataManager;
    private OrderJsonBean.OrdersBean.OrderItemsBean orderItem;

    /**
     * Opens this screen only for a logged-in user; anyone else is sent to WXEntryActivity instead.
     */
    public static void start(Activity context) {
        if (UserManager.getInstance().isLoggedIn)
            context.startActivity(new Intent(context, EvaluateProductsActivity.class));
        else
            WXEntryActivity.start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_products);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so replies reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(EvaluateProductsActivity.class);
        orderDataManager = DataManager2.getInstance();


        // Read once, so later changes to currentOrderItem do not reach this screen.
        orderItem = OrdersManager.getInstance().currentOrderItem;

        tvCenter.setText(R.string.evaluate_product_title);

        ivLeft.setBackgroundResource(R.drawable.ic_chevron_left_white_36dp);

        if (orderItem != null) {
            ImageLoader.loadImage(sdvPic, orderItem.getProduct_item_thumbnail_url(), 1);

            // Price and quantity are made into Strings before setText, because setText with an int
            // would treat the number as a string resource id.
            String priceAndNum = "" + orderItem.getPrice();
            tvPriceAndNum.setText(priceAndNum);

            String num = "" + orderItem.getQuantity();
            tvNum.setText(num);

            tvProductName.setText(orderItem.getProduct_title());
            tvProductType.setText(orderItem.getProduct_item_title());
        }

        // Each listener truncates the rating to an int, so 3.5 stars becomes 3. Until a bar
        // reports a change, its score stays at the initial 5.
        rbCraft.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                craftScore = (int)rating;
            }
        });
        
        rbPackaging.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                packagingScore = (int)rating ;
            }
        });

        rbTexture.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                textureScore = (int)rating ;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, so nothing may touch them after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void initPageName() {
        pageName = "评价商品界面";
    }

    @OnClick({R.id.iv_left, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_submit:

                String content = etContent.getText().toString();

                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces passes this check and is sent.
                if (TextUtils.isEmpty(content)){
                    //评论内容未填写
                    ToastUtils.show(getString(R.string.evaluate_content_null));
                    break;
                }

                // Without an order item there is no id to evaluate, so the click is ignored
                // without any message.
                if (orderItem == null) {
                    break;
                }

                String authToken = UserManager.getInstance().getAuthToken();
                String orderItemId = "" + orderItem.getId();
                logger.d("orderItemId : " + orderItemId);
                // Scores are passed as strings in the order texture, packaging, craft, which
                // differs from the order of the rating bars on screen. The reply arrives later as
                // a ResultEvent tagged requestTag.
                orderDataManager.evaluateOrderItem(authToken, orderItemId,""+textureScore,""+packagingScore,""+craftScore, content, requestTag);
                break;
        }
    }

    /**
     * Receives every ResultEvent posted on the default bus. Only events tagged requestTag are
     * handled; any other tag falls through the switch and is ignored.
     */
    @Subscribe
    public void onEventMainThread(ResultEvent result) {
        switch (result.tag) {
            //提交评价商品信息
            case requestTag:
                // Success shows a toast and closes the screen. Any other result type shows
                // result.data as text and leaves the screen open so the user can submit again.
                if (result.resultType.equals(ResultEvent.ResultType.SUCCESS)) {
                    //评论成功
                    ToastUtils.show(getString(R.string.evaluate_product_success));
                    finish();

                } else {
                    //评论失败
                    ToastUtils.show(result.data.toString());
                }
                break;
        }
    }
}
