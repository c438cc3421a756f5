/*
 * Shows one product's details on two stacked pages and lets the user buy it, add it to the cart,
 * open its external item page or contact support. openSelf limits guests to three distinct
 * products before sending them to login, then starts the screen with the product id. onCreate
 * issues two requests, for details and for comments, each tagged with a per-instance suffix. The
 * EventBus handler matches replies by tag, fills the pages, picks the buy controls and sets
 * isDataOk; until then onFragmentInteraction and onClick do nothing. The cart badge is refreshed
 * on resume, after the add-to-cart dialog returns and when the details arrive.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.ui.activity.base.BaseFragmentActivity;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.model.orderdetails.CommentJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.datamanager.CommentsManager;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceUtils;
import com.torlebex.jiangwoo.core.storge.sp.SharedPreferenceValues;
import com.torlebex.jiangwoo.ui.fragment.product.ProductDetailsBottomFragment;
import com.torlebex.jiangwoo.ui.fragment.product.ProductDetailsTopFragment;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,
        ProductDetailsTopFragment.OnFragmentInteractionListener,
        ProductDetailsBottomFragment.OnFragmentInteractionListener {


    /**
     * Page indices passed to onFragmentInteraction. curIndex starts at TOP + BOTTOM, which equals
     * BOTTOM (1), so a first call with TOP switches pages and a first call with BOTTOM does
     * nothing.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    /**
     * Request code for the add-to-cart dialog; onActivityResult refreshes the badge only for this
     * code.
     */
    private final int REQUEST_CODE = 3;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.bt_buy_num_in_bottom)
    Button btBuyNumInBottom;

    private final String TAG = "ProductDetailsActivity_GetProductDetailsById";
    private final String TAG_REVIEW_PRODUCTS = "ProductDetailsActivity_/api/v2/product_reviews";
    /**
     * Counts the instances created in this process, and each activity takes the next value as its
     * suffix. For example, the second one tags its details request
     * "ProductDetailsActivity_GetProductDetailsById#2".
     */
    private static int sInstanceCount;
    private final String mTagSuffix = "#" + (++sInstanceCount);
    private ProductDetails.ProductBean productBean;
    @Bind(R.id.ll_jw)
    LinearLayout llJw;
    @Bind(R.id.tv_direct_link)
    TextView tvDirectLink;

    private Fragment mTopFragment, mBottomFragment;
    private int curIndex = TOP + BOTTOM;
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private LogUtil logUtil;


    /**
     * Guests are counted per distinct product id. The stored id list grows by "id," and the
     * counter by one only for an id not yet in the list, so reopening a viewed product costs
     * nothing. Once the counter reaches 3, every call, even for an already viewed id, opens login
     * and returns without starting this screen. Example: after ids 5, 8 and 9 the count is 3, so
     * the next call goes to login. Logged-in users skip the check.
     */
    public static void openSelf(Context context, String id) {

        // 检查未登录用户的浏览操作
        if (!LoginUserManager.getInstance().isLogin()) {
            int num = SharedPreferenceUtils.getIntDate(context, SharedPreferenceValues.BROWSE_PRODUCT_NUM_WITH_NOT_LOGIN, 0);
            if (num >= 3) {
                // 未登录超过三次浏览，则强制登录
                WXEntryActivity.openSelf(context);
                return;
            }
            String ids = SharedPreferenceUtils.getStringDate(context, SharedPreferenceValues.BROWSE_PRODUCT_IDS_WITH_NOT_LOGIN, "");
            if (!ids.contains(id)) {
                // 若未登录并且未超过三次浏览次数，则记录浏览次数，记录ID
                num += 1;
                ids += id + ",";
                SharedPreferenceUtils.saveIntDate(context, SharedPreferenceValues.BROWSE_PRODUCT_NUM_WITH_NOT_LOGIN, num);
                SharedPreferenceUtils.saveStringDate(context, SharedPreferenceValues.BROWSE_PRODUCT_IDS_WITH_NOT_LOGIN, ids);
            }
        }

        // The id travels as the PRODUCT_ID extra, which initData reads back.
        Intent intent = new Intent();
        intent.putExtra(PRODUCT_ID, id);
        intent.setClass(context, ProductDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view set first, and initData needs bound views
        // because startDeal shows progressBar.
        setContentView(R.layout.activity_product_deatils);
        ButterKnife.bind(this);
        // Registering before initData sends the requests lets the handler receive their replies;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        logUtil = LogUtil.getLogger(ProductDetailsActivity.class);
        initData();
        initView();
    }

    private void initData() {

        String productId = getIntent().getStringExtra(PRODUCT_ID);

        // The progress bar stays visible until the details reply arrives, success or failure; the
        // comments reply does not hide it.
        startDeal();

        // 获取产品详情
        GetDataManager.getInstance().getProductDetailsById(productId, TAG + mTagSuffix);
        // 获取产品评论
        GetDataManager.getInstance().getProductComments(productId, "1", TAG_REVIEW_PRODUCTS + mTagSuffix);

    }


    private void initView() {

        ivLeft.setBackgroundResource(R.mipmap.btn_back);
        ivLeft.setOnClickListener(this);

        tvCenter.setText(getString(R.string.tv_product_details));

        tvRight.setText(getString(R.string.tv_customer_service));
        tvRight.setOnClickListener(this);

        // Only the top page is created here. The bottom page is built in setFragmentData once the
        // product is known, and onFragmentInteraction refuses to switch until then.
        mTopFragment = ProductDetailsTopFragment.newInstance();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragment_place, mTopFragment);

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of it not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Hands the loaded product to the top page already on screen and builds the bottom page from
     * the same bean. Both rely on productBean being non-null, which the event handler checks
     * before calling.
     */
    private void setFragmentData() {
        ((ProductDetailsTopFragment) mTopFragment).setData(productBean);
        mBottomFragment = ProductDetailsBottomFragment.newInstance(productBean);
    }

    @Override
    public void onFragmentInteraction(int index) {

        // A switch needs loaded data, a bottom page and an index different from the current one.
        // Example: with curIndex 1, a call with 0 sets curIndex to 0 and slides the bottom page
        // in. A later call with 1 slides the top page back, and repeating 0 while 0 is current
        // does nothing.
        if (isDataOk) {
            if (curIndex != index && mBottomFragment != null) {
                curIndex = index;

                // replace swaps the page in the single fragment_place container, and the custom
                // animators give the up or down slide for each direction.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                switch (curIndex) {
                    case BOTTOM: // 当点击Bottom时，跳转到Fragment-Top
                        fragmentTransaction.setCustomAnimations(R.animator.slide_down_from_negative_one_to_zero, R.animator.slide_down_from_zero_to_one).replace(R.id.fragment_place, mTopFragment).commitAllowingStateLoss();
                        break;
                    case TOP: // 当点击Top时，跳转到Fragment-Bottom
                        fragmentTransaction.setCustomAnimations(R.animator.slide_up_from_zero_to_one, R.animator.slide_up_from_zero_to_negative_one).replace(R.id.fragment_place, mBottomFragment).commitAllowingStateLoss();
                        break;
                }
            }
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        String tag = event.getTag();
        if (tag.endsWith(mTagSuffix)) {
            tag = tag.substring(0, tag.length() - mTagSuffix.length());
        }
        // Tags tell apart the replies to the two requests sent in initData. Events with any other
        // tag, another product screen's among them, are ignored.
        switch (tag) {

            case TAG:
                // Only a successful reply carrying a non-null product marks the data ready.
                // Otherwise isDataOk stays unset and every click and page switch stays ignored,
                // though the progress bar is still hidden below.
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    ProductDetails productDetails = (ProductDetails) event.getObject();
                    if (productDetails != null) {
                        if (productDetails.getProduct() != null) {
                            // 添加数据进管理类
                            ProductDetailsManager.getInstance().addProductDetails(productDetails);
                            productBean = productDetails.getProduct();

                            setFragmentData();

                            setProductBuyType();
                            setTvAddToShoppingCart();
                            // Set last, after the pages and buy controls are ready, because
                            // onClick and onFragmentInteraction use it as their only readiness
                            // check.
                            isDataOk = true;

                        }
                    }
                } else {
                    // On failure the event object is shown through toString, so it is expected to
                    // carry the error text.
                    T.show(event.getObject().toString());
                }
                endDeal();
                break;

            case TAG_REVIEW_PRODUCTS:
                if (event.getResultType().equals(ResultEvent.ResultType.SUCCESS)) {
                    CommentJsonBean commentJsonBean = (CommentJsonBean) event.getObject();
                    if (commentJsonBean != null && commentJsonBean.getComments() != null) {

                        // Comments are not displayed here; they are stored in CommentsManager for
                        // other code to read.
                        logUtil.d("Success: " + commentJsonBean.getComments().size() + commentJsonBean.getComments().toString());
                        // 添加数据进入管理类
                        CommentsManager.getInstance().setCommentsList(commentJsonBean.getComments());

                    }
                } else {
                    T.show(event.getObject().toString());
                }

                break;
        }
    }

    /**
     * The source field chooses the buy controls. "jiangwoo" shows the in-app buy bar llJw and
     * hides the external link; any other source does the reverse. It is called only after
     * productBean is set.
     */
    private void setProductBuyType() {
        // 当前数据来源，jiangwoo为自营，否则为淘宝
        if (productBean.getSource().equals("jiangwoo")) {
            llJw.setVisibility(View.VISIBLE);
            tvDirectLink.setVisibility(View.GONE);
        } else {
            llJw.setVisibility(View.GONE);
            tvDirectLink.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The badge shows the cart's total product count only for a logged-in user, for example "3"
     * with three items. A count of 0 or a guest hides it with INVISIBLE, which keeps its space in
     * the layout.
     */
    private void setTvAddToShoppingCart() {
        // 刷新底部dialog上的数据
        if (LoginUserManager.getInstance().isLogin()) {
            if (btBuyNumInBottom == null) {
                T.show("Null");
            } else {
                int num = ShoppingCartProductManager.getInstance().getTotalProductNumber();
                logUtil.d("num: " + num);
                if (num == 0) {
                    btBuyNumInBottom.setVisibility(View.INVISIBLE);
                } else {
                    btBuyNumInBottom.setVisibility(View.VISIBLE);
                    btBuyNumInBottom.setText(String.valueOf(num));
                }

            }
        } else {
            btBuyNumInBottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return from another screen such as the cart, so the
        // badge reflects changes made there.
        setTvAddToShoppingCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result code and data are not read; returning from the dialog started with
        // REQUEST_CODE is enough to recount.
        if (requestCode == REQUEST_CODE) {
            setTvAddToShoppingCart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields, and unregistering stops later replies from reaching
        // this destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void startDeal() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void endDeal() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * initView also sets this listener directly on iv_left and tv_right, replacing the debounced
     * ones from bind, so those two call here without debouncing. Every branch, the back icon
     * included, is skipped until isDataOk is set.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rl_open_shopping_cart, R.id.tv_add_to_shopping_cart, R.id.tv_direct_buy, R.id.tv_direct_link})
    public void onClick(View v) {

        if (isDataOk) {

            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;

                case R.id.tv_right:
                    Intent intent = new MQIntentBuilder(this).build();
                    startActivity(intent);
                    break;

                case R.id.rl_open_shopping_cart: // 展开购物车
                    ShoppingCartActivity.openSelf(this);
                    break;

                case R.id.tv_add_to_shopping_cart: // 加入购物车
                    if (productBean != null) {

                        // A product with no items has no stock to choose from, so only a toast is
                        // shown instead of the buy dialog.
                        if (productBean.getProduct_items() != null && productBean.getProduct_items().size() != 0) {
                            // Started for a result with REQUEST_CODE so onActivityResult can
                            // refresh the cart badge; the direct-buy dialog below is started
                            // without one.
                            BuyDialogActivity.openSelfWithResult(this, BuyDialogActivity.TypeShoppingCart, REQUEST_CODE, productBean.getId());
                        } else {
                            T.show("该商品暂无库存，可联系客服增加商品库存 :)");
                        }
                    }
                    break;

                case R.id.tv_direct_buy: // 直接购买
                    if (productBean != null) {

                        if (productBean.getProduct_items() != null && productBean.getProduct_items().size() != 0) {
                            BuyDialogActivity.openSelf(this, BuyDialogActivity.TypeDirectBuy, productBean.getId());
                        } else {
                            T.show("该商品暂无库存，可联系客服增加商品库存 :)");
                        }
                    }
                    break;

                case R.id.tv_direct_link: // 打开商品详情页
                    showItemDetailPage();
                    break;

            }
        }
    }


    /**
     * 进入ItemDetail页面
     */
    public void showItemDetailPage() {
        // The item page needs both an initialized Alibaba SDK and the product's external code; if
        // either is missing, the method ends in a toast.
        if (AlibabaSDK.isInitSucceed()) {
            if (productBean != null && productBean.getExternal_code() != null) {
                //获取淘宝服务API
                TradeService tradeService = AlibabaSDK.getService(TradeService.class);
                //商品详情页
                ItemDetailPage detailPage = new ItemDetailPage(productBean.getExternal_code().toString(), null);

                TaokeParams taokeParams = new TaokeParams();
                taokeParams.pid = "YOUR_TAOKE_PID";

                // The callback reports the trade outcome by toast only: onFailure shows the code
                // and message, and onPaySuccess shows a success text.
                tradeService.show(detailPage, null, this, null, new TradeProcessCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        T.show("交易取消 " + code + msg);
                    }

                    @Override
                    public void onPaySuccess(TradeResult tradeResult) {
                        T.show("交易成功");
                    }
                });
            } else {
                T.show("链接错误");
            }
        } else {
            T.show("应用配置错误，请重启使用:)");
        }

    }


    @Override
    public void onBackPressed() {

        // Finishes directly, so the back key works even while isDataOk is still unset.
        finish();
    }

}
