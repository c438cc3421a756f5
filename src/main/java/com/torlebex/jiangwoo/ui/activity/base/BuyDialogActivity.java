/*
 * Full-screen dialog where a logged-in user picks one item of a cached product and a quantity,
 * then either adds it to the cart or goes straight to order submission. The launch helpers pass
 * the mode and product id as extras. onCreate reads the product from ProductDetailsCache, shows
 * the first item and fills the tag layout with all items. onClick checks quantity against stock
 * and builds a ShoppingCartProductEntity for the item at selectedIndex.
 */
package com.torlebex.jiangwoo.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.model.ProductDetails.ProductBean.ProductItemsBean;
import com.torlebex.jiangwoo.base.utils.StringUtil;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager.OrdersType;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsCache;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.ui.activity.product.SubmitOrdersActivity;
import com.torlebex.jiangwoo.utils.ImageLoader;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BuyDialogActivity extends BaseActivity {
    /**
     * Items of the product. If this is null, onCreate finishes; if it is empty, only the close
     * button works.
     */
    List<ProductItemsBean> productItems;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_product_number)
    TextView tvProductNumber;
    //购买类型（加入购物车&直接订单确认）
    private int openType;
    /**
     * These are the values of openType, which initPageName and onClick also test as the literals 1
     * and 2.
     */
    public static final int ADD_TO_CART = 1;
    public static final int IMMEDIATE_ORDER = 2;
    private int productId;
    private ProductDetails productDetails;
    /**
     * The chosen count. showProductItem resets it to 1, and the decrease button never takes it
     * below 1.
     */
    private int quantity = 1;

    /**
     * 开启一个直接购买商品窗口
     */
    public static void launchDirectBuy(Context pContext, int productId) {
        // Users who are not logged in get WXEntryActivity instead. pContext must be an Activity,
        // because it is cast for the fade transition.
        if (UserManager.getInstance().isLogin) {
            Intent intent = new Intent();
            intent.setClass(pContext, BuyDialogActivity.class);
            intent.putExtra("OPEN_TYPE", IMMEDIATE_ORDER);
            intent.putExtra("PRODUCT_ID", productId);
            pContext.startActivity(intent);
            ((Activity) pContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            WXEntryActivity.start(pContext);
        }

    }

    /**
     * 开启一个加入到购物车窗口
     */
    public static void launchAddToCart(Context pContext, int productId) {//商品Id
        // Same login check and Activity cast as launchDirectBuy, but the dialog is started for a
        // result with request code 3; a successful confirm sets result code 1 before it finishes.
        if (UserManager.getInstance().isLogin) {
            Intent intent = new Intent();
            intent.setClass(pContext, BuyDialogActivity.class);
            intent.putExtra("OPEN_TYPE", ADD_TO_CART);
            intent.putExtra("PRODUCT_ID", productId);
            ((Activity) pContext).startActivityForResult(intent, 3);
            ((Activity) pContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            WXEntryActivity.start(pContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //初始化打开类型
        openType = getIntent().getIntExtra("OPEN_TYPE", ADD_TO_CART);
        // openType is read before super.onCreate because BaseActivity.onCreate calls initPageName,
        // which switches on it; a missing extra counts as ADD_TO_CART.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_dialog);
        //全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Binding happens before either early finish below, so onDestroy can unbind.
        ButterKnife.bind(this);
        // A missing extra gives 0, which is then looked up in the cache like any other id.
        productId = getIntent().getIntExtra("PRODUCT_ID", 0);

        //初始化其他参数
        ProductDetailsCache detailsCache = ProductDetailsCache.getInstance();
        // The product must already be in detailsMap. If it is absent or has no item list, the
        // activity finishes, and return keeps the rest of onCreate from touching null data.
        productDetails = detailsCache.detailsMap.containsKey(productId) ? detailsCache.detailsMap.get(productId) : null;
        if (productDetails == null) {
            finish();
            return;
        } else {
            productItems = productDetails.getProduct().getProduct_items();
            if (productItems == null) {
                finish();
                return;
            }
        }

        //初始化数据
        if (productItems.size() > 0) {
            showProductItem(productItems.get(0));
        }

        // Every item becomes a tag, and the click listener is built with this activity.
        TagAdapter tagAdapter = new ProductItemTagAdapter(this, productItems);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagClickListener(this));
        //默认选择第一个
        if (productItems.size() > 0) {
            int i = 0;
            tagAdapter.d.add(i);
            tagAdapter.c.a();
        }
    }

    /**
     * Resets quantity to 1 and redraws the image, stock limit, unit price and totals for the item;
     * the total is quantity times the price string parsed as a float, e.g. 1 times "12.5" gives
     * 12.5.
     */
    final void showProductItem(ProductItemsBean bean) {
        quantity = 1;
        ImageLoader.load(sdvPic, bean.getThumb(), 1);
        tvNumber.setText(String.valueOf(quantity));
        tvStock.setText(String.valueOf("最多购买" + bean.getStock() + "件"));
        tvPrice.setText(String.valueOf("单价：\u00a5" + bean.getPrice()));
        tvProductNumber.setText(String.valueOf("共" + quantity + "件商品"));
        tvTotalMoney.setText(String.valueOf("总金额：\u00a5" + quantity * Float.valueOf(bean.getPrice())));
    }

    /**
     * Index into productItems of the item that the quantity, price and confirm steps use; 0
     * matches the tag selected by default in onCreate.
     */
    int selectedIndex = 0;

    @Override
    public final void initPageName() {
        // 1 and 2 are ADD_TO_CART and IMMEDIATE_ORDER; any other value keeps the name set in
        // BaseActivity.
        switch (openType) {
            case 1:
                pageName = "加入购物车界面";
                break;
            case 2:
                pageName = "直接购买界面";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_decrease, R.id.tv_increase, R.id.btn_confirm, R.id.btn_close})
    public void onClick(View view) {
        // With no items, every button but close is ignored, since each other case reads
        // productItems.get(selectedIndex).
        if (productItems.isEmpty() && view.getId() != R.id.btn_close) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_decrease:
                // Quantity stops at 1, and the total is recalculated from the selected price, e.g.
                // 3 at 12.5 becomes 2 and 25.0.
                if (quantity > 1) {
                    quantity--;
                }
                tvNumber.setText(String.valueOf(quantity));
                tvTotalMoney.setText(String.valueOf("总金额：\u00a5" + quantity * Float.valueOf(productItems.get(selectedIndex).getPrice())));
                break;
            case R.id.tv_increase:
                // In cart mode, the count already in the cart for this item counts against stock.
                // With stock 5 and 3 in the cart, quantity 1 rises to 2; then 2 + 3 < 5 fails and
                // the out-of-stock toast shows.
                if (openType == ADD_TO_CART) {
                    //加到购物车需要验证购物车里面的剩余数量
                    int cartCount = ShoppingCartManager.getInstance().getCartCount(productItems.get(selectedIndex).getId());
                    if ((quantity) + cartCount < productItems.get(selectedIndex).getStock()) {
                        quantity++;
                    } else {
                        ToastUtils.show(getString(R.string.out_of_stock_tips));
                    }
                } else {
                    // Direct buy compares only quantity with stock and shows nothing at the limit.
                    if (quantity < productItems.get(selectedIndex).getStock()) {
                        quantity++;
                    }
                }
                tvNumber.setText(String.valueOf(quantity));
                tvTotalMoney.setText(String.valueOf("总金额：\u00a5" + quantity * Float.valueOf(productItems.get(selectedIndex).getPrice())));
                break;
            case R.id.btn_confirm:
                if (openType == 1) {
                    //加到购物车需要验证购物车里面的剩余数量
                    int cartCount = ShoppingCartManager.getInstance().getCartCount(productItems.get(selectedIndex).getId());
                    // Rejected only when quantity plus cart count exceeds stock, so a sum equal to
                    // stock passes; break leaves the switch without setting a result or finishing.
                    if (quantity + cartCount > productItems.get(selectedIndex).getStock()) {
                        ToastUtils.show(getString(R.string.out_of_stock_tips));
                        break;
                    }
                    // The total price passed here is quantity times unit price, e.g. 2 times 12.5
                    // gives 25.0.
                    ShoppingCartProductEntity shoppingCartProductEntity = new ShoppingCartProductEntity(
                            Long.valueOf(productItems.get(selectedIndex).getId()),
                            Long.valueOf(productId),
                            productDetails.getProduct().getTitle(),
                            productItems.get(selectedIndex).getTitle(),
                            Float.valueOf(productItems.get(selectedIndex).getPrice()),
                            productItems.get(selectedIndex).getThumb(),
                            productItems.get(selectedIndex).getStatus(),
                            productItems.get(selectedIndex).getStock(),
                            quantity,
                            quantity * Float.valueOf(productItems.get(selectedIndex).getPrice()),
                            productDetails.getProduct().getBrand());
                    ShoppingCartManager.getInstance().addToCart(shoppingCartProductEntity);
                } else {
                    //直接购买需要验证库存剩余数量
                    if (quantity > productItems.get(selectedIndex).getStock()) {
                        ToastUtils.show(getString(R.string.out_of_stock_tips));
                        break;
                    }
                    // Same fields as the cart entity, but the string values go through
                    // StringUtil.getSelf first.
                    ShoppingCartProductEntity shoppingCartProductEntity = new ShoppingCartProductEntity(
                            Long.valueOf(productItems.get(selectedIndex).getId()),
                            Long.valueOf(productId),
                            StringUtil.getSelf(productDetails.getProduct().getTitle()),
                            StringUtil.getSelf(productItems.get(selectedIndex).getTitle()),
                            Float.valueOf(productItems.get(selectedIndex).getPrice()),
                            StringUtil.getSelf(productItems.get(selectedIndex).getThumb()),
                            StringUtil.getSelf(productItems.get(selectedIndex).getStatus()),
                            productItems.get(selectedIndex).getStock(),
                            quantity,
                            quantity * Float.valueOf(productItems.get(selectedIndex).getPrice()),
                            StringUtil.getSelf(productDetails.getProduct().getBrand()));
                    // The order type is set to IsPaying, and the single entity is put in
                    // payingProducts before SubmitOrdersActivity starts.
                    OrdersManager ordersManager = OrdersManager.getInstance();
                    OrdersType ordersType = OrdersType.IsPaying;
                    ordersManager.setOrdersType(ordersType);
                    switch (ordersType) {
                        case IsPaying:
                            ordersManager.payingProducts.add(shoppingCartProductEntity);
                            break;
                        default:
                            break;
                    }
                    SubmitOrdersActivity.start(this);
                }
                // Both modes reach this after their check passes. With no break, confirm falls
                // through to close, so confirming also finishes the dialog.
                setResult(1, new Intent());
            case R.id.btn_close:
                finish();
                break;
            default:
                break;
        }
    }
}
