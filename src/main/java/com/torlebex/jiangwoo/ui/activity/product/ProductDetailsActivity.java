/*
 * Shows one product's details in a two-part draggable layout and offers share, cart and buy
 * actions. start limits how many products a non-VIP user can open, using a stored view count, then
 * launches the screen with the product id as an extra. onCreate and onNewIntent both request the
 * details and the reviews under two string tags. The replies arrive as ResultEvent objects on the
 * EventBus and are routed by tag. A successful details reply fills productBean, builds the top and
 * bottom fragments and sets initialized, which onClick requires before it acts on any tap.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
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
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean;
import com.torlebex.jiangwoo.base.model.orderdetails.CommentJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.torlebex.jiangwoo.core.storage.prefs.PrefKeys;
import com.torlebex.jiangwoo.core.storage.prefs.PrefsHelper;
import com.torlebex.jiangwoo.core.datamanager.CommentCache;
import com.torlebex.jiangwoo.core.datamanager.DataManager2;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsCache;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.core.event.ResultEvent;
import com.torlebex.jiangwoo.core.event.ResultEvent.ResultType;
import com.torlebex.jiangwoo.ui.activity.base.BaseFragmentActivity;
import com.torlebex.jiangwoo.ui.activity.base.BuyDialogActivity;
import com.torlebex.jiangwoo.ui.fragment.ProductDetailsBottomFragment;
import com.torlebex.jiangwoo.ui.fragment.ProductDetailsTopFragment;
import com.torlebex.jiangwoo.ui.widget.productDetails.DragLayout;
import com.torlebex.jiangwoo.utils.BrowserUtil;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.drag_layout)
    DragLayout dragLayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.bt_buy_num_in_bottom)
    Button btBuyNumInBottom;
    @Bind(R.id.ll_jw)
    LinearLayout llJw;
    @Bind(R.id.tv_direct_link)
    TextView tvDirectLink;

    LogUtil logger;

    private ProductBean productBean;
    private Fragment topFragment;
    private Fragment bottomFragment;
    /**
     * Compared in onActivityResult; a matching result refreshes the cart badge.
     */
    private final int requestCode = 3;
    /**
     * Both tags are compile-time constant strings, which lets them serve as case labels in
     * onEventMainThread's switch.
     */
    private final String productDetailsTag = "ProductDetailsActivity_GetProductDetailsById";
    private final String reviewsTag = "ProductDetailsActivity_/api/v2/product_reviews";


    public static void start(Context context, String productId) {
        // VIP users skip the counting and go straight to the details screen.
        boolean isVIP = UserManager.getInstance().isVip;
        if (!isVIP) {
            int count = PrefsHelper.getInt(context, PrefKeys.PRODUCT_VIEW_COUNT);
            if (count >= 3) {
                //非会员打开第4个及以上商品详情页时，跳转到 WXEntryActivity
                WXEntryActivity.start(context);
                return;
            } else {
                String lastProductIds = PrefsHelper.getString(context, PrefKeys.LAST_PRODUCT_IDS, "");
                // Reopening the product stored last is not counted again. The stored string is
                // replaced, not extended, so it holds only the latest id plus a comma. Example:
                // with count 1 and stored "a,", opening "a" changes neither value, while opening
                // "b" sets the count to 2 and the stored string to "b,".
                if (!lastProductIds.contains(productId)) {
                    count++;
                    String ids = productId + ",";
                    PrefsHelper.putInt(context, PrefKeys.PRODUCT_VIEW_COUNT, count);
                    PrefsHelper.putString(context, PrefKeys.LAST_PRODUCT_IDS, ids);
                }
            }
        }
        Intent starter = new Intent();
        starter.putExtra("PRODUCT_ID", productId);
        starter.setClass(context, ProductDetailsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_product_details);
        // Views must be bound before loadProductData, which touches progressBar. Registering on
        // the bus before the requests lets the result events for them reach this activity.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        logger = LogUtil.getLogger(ProductDetailsActivity.class);
        loadProductData();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in loadProductData read the new product id; without it the
        // previous product would be fetched again.
        setIntent(intent);
        loadProductData();
        initViews();
    }


    private void loadProductData() {
        String productId = getIntent().getStringExtra("PRODUCT_ID");
        progressBar.setVisibility(View.VISIBLE);

        // Neither reply is used here; each arrives later as a ResultEvent carrying the matching
        // tag and is handled in onEventMainThread.
        DataManager2.getInstance().getProductDetailsById(productId, productDetailsTag);
        DataManager2.getInstance().getProductReviews(productId, "1", reviewsTag);
    }

    private void initViews() {
        ivLeft.setBackgroundResource(R.drawable.component_returnwhite);
        ivLeft.setOnClickListener(this);

        tvCenter.setText(getString(R.string.product_details_title));

        tvRight.setText(getString(R.string.share));
        tvRight.setOnClickListener(this);
    }

    @Subscribe
    public void onEventMainThread(ResultEvent event) {
        // This subscriber receives every ResultEvent posted on the default bus, so events with any
        // other tag simply fall through the switch.
        switch (event.tag) {
            case productDetailsTag:
                if (event.resultType.equals(ResultType.SUCCESS)) {
                    final ProductDetails productDetails = (ProductDetails) event.data;
                    if (productDetails != null && productDetails.getProduct() != null) {
                        ProductDetailsCache cache = ProductDetailsCache.getInstance();
                        int id = productDetails.getProduct().getId();
                        // The cache keeps the first details stored for an id. A later load of the
                        // same product updates the screen but not the cached entry.
                        if (!cache.productDetailsMap.containsKey(id)) {
                            cache.productDetailsMap.put(id, productDetails);
                        }
                        ProductDetailsActivity.this.productBean = productDetails.getProduct();

                        topFragment = ProductDetailsTopFragment.newInstance(productBean);
                        bottomFragment = ProductDetailsBottomFragment.newInstance(productBean);
                        // commitAllowingStateLoss lets the fragment swap go through even if the
                        // reply arrives after the activity's state was saved. The cost is that
                        // this change can be lost on restore.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.scroll_top, topFragment)
                                .replace(R.id.scroll_bottom, bottomFragment)
                                .commitAllowingStateLoss();

                        DragNextPageListener dragListener = new DragNextPageListener(ProductDetailsActivity.this);
                        dragLayout.setNextPageListener(dragListener);

                        // A product whose source is "jiangwoo" shows the in-app cart and buy row.
                        // Any other source shows only the direct link, which opens the item
                        // through the Alibaba trade SDK.
                        if (productBean.getSource().equals("jiangwoo")) {
                            llJw.setVisibility(View.VISIBLE);
                            tvDirectLink.setVisibility(View.GONE);
                        } else {
                            llJw.setVisibility(View.GONE);
                            tvDirectLink.setVisibility(View.VISIBLE);
                        }

                        updateBuyNum();

                        // Only this fully successful path sets the flag, so a failed or empty
                        // first reply leaves onClick ignoring every tap.
                        initialized = true;
                    }
                } else {
                    ToastUtils.show(event.data.toString());
                }
                // The spinner is hidden after both success and failure, but only for the details
                // request; the reviews reply never touches it.
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case reviewsTag:
                if (event.resultType.equals(ResultType.SUCCESS)) {
                    CommentJsonBean commentBean = (CommentJsonBean) event.data;
                    if (commentBean != null && commentBean.getComments() != null) {
                        logger.d("Success: " + commentBean.getComments().size() +
                                commentBean.getComments().toString());
                        // Reviews are not displayed here; they only replace the list held in
                        // CommentCache.
                        CommentCache.getInstance().comments = commentBean.getComments();
                    }
                } else {
                    ToastUtils.show(event.data.toString());
                }
                break;
        }
    }

    private void updateBuyNum() {
        // The badge shows the cart count only for VIP users with a non-zero count and is hidden
        // otherwise. Example: a VIP user with 5 items sees "5", while a VIP user with 0 items or
        // any non-VIP user sees no badge.
        if (UserManager.getInstance().isVip) {
            if (null != btBuyNumInBottom) {
                int num = ShoppingCartManager.getInstance().getCount();
                logger.d("num: " + num);
                if (0 != num) {
                    btBuyNumInBottom.setVisibility(View.VISIBLE);
                    btBuyNumInBottom.setText(String.valueOf(num));
                    return;
                }
            } else {
                ToastUtils.show("Null");
                return;
            }
        }

        btBuyNumInBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBuyNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            updateBuyNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_right, R.id.iv_left, R.id.iv_my_shopping_cart, R.id.bt_buy_in_bottom,
            R.id.bt_buy_now_in_bottom, R.id.tv_direct_link})
    @Override
    public void onClick(View v) {
        // Every tap, including the title-bar back icon, is dropped until a successful load has set
        // initialized. This keeps productBean set for the share action below.
        if (!initialized) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                String url = "https://www.shop.example/products/" + productBean.getId();
                BrowserUtil.openUrl(this, url);
                break;
            case R.id.iv_my_shopping_cart:
                ShoppingCartActivity.start(this);
                break;
            case R.id.bt_buy_in_bottom:
                if (productBean != null) {
                    // A missing or empty item list leaves nothing to choose in the buy dialog, so
                    // the stock message is shown instead.
                    if (productBean.getProduct_items() == null || productBean.getProduct_items().size() == 0) {
                        ToastUtils.show("该商品暂无库存，可联系客服增加商品库存 :)");
                    } else {
                        BuyDialogActivity.launchAddToCart(this, productBean.getId());
                    }
                }
                break;
            case R.id.bt_buy_now_in_bottom:
                if (productBean != null) {
                    if (productBean.getProduct_items() == null || productBean.getProduct_items().size() == 0) {
                        ToastUtils.show("该商品暂无库存，可联系客服增加商品库存 :)");
                    } else {
                        BuyDialogActivity.launchDirectBuy(this, productBean.getId());
                    }
                }
                break;
            case R.id.tv_direct_link:
                // The SDK must be initialised before the item page can open. If it is not ready,
                // the spinner is shown while asyncInit runs, and openTaobaoDetail is not called
                // directly here.
                if (AlibabaSDK.isInitSucceed()) {
                    openTaobaoDetail();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    TradeConfigs.defaultTaokePid = "YOUR_TAOKE_PID";
                    AlibabaSDK.asyncInit(this, new TradeInitCallback(this));
                }
                break;
            default:
                break;
        }
    }

    final void openTaobaoDetail() {
        // The external code is passed to ItemDetailPage as the item to open; without it there is
        // nothing to show, so an error toast appears.
        if (productBean == null || productBean.getExternal_code() == null) {
            ToastUtils.show("链接错误");
            return;
        }
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);

        // 相当于指定了打开页面是 ItemDetailPage
        ItemDetailPage itemDetailPage = new ItemDetailPage(productBean.getExternal_code().toString(), null);

        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";

        // The page opens through TradeService with this activity as host, and the outcome goes to
        // TradeShowCallback.
        tradeService.show(itemDetailPage, null, ProductDetailsActivity.this, null,
                new TradeShowCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes the screen whether or not a product has loaded, unlike the
        // title-bar back icon, which onClick ignores until then.
        finish();
    }
}
