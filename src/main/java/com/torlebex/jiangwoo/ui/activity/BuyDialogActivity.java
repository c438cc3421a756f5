/*
 * Shows a full-screen buy dialog where a logged-in user picks a product variant from tags and a
 * quantity, then either adds it to the shopping cart or records a paying order and moves on to
 * order submission. The open helpers check login and the open type before starting it. onCreate
 * reads the type and product id, loads the details from ProductDetailsManager and closes itself
 * when none exist. The selected variant index and quantity are shared state: tag taps and
 * updateView change them, and onClick and the two add methods read them to check stock and build
 * the entity.
 */
package com.torlebex.jiangwoo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.base.model.ProductDetails;
import com.torlebex.jiangwoo.base.utils.StringUtil;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ProductDetailsManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 描述：购买弹窗
 */

public class BuyDialogActivity extends BaseActivity {

    /**
     * Intent extra keys for the open type and the product id.
     */
    private static final String OPEN_TYPE = "OPEN_TYPE";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    /**
     * The only two accepted open types; any other value makes both open helpers throw, but only
     * for a logged-in user.
     */
    public static final int TypeShoppingCart = 1;
    public static final int TypeDirectBuy = 2;

    /**
     * Quantity to buy: it starts at 1, updateView resets it to 1 on each variant change, and
     * subtract never takes it below 1.
     */
    private int buyNum = 1;
    /**
     * Index of the selected variant in mProductItems; it starts at 0 to match the tag that
     * initView selects by default.
     */
    private int curIndex = 0;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.tagFlowLayout)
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

    private int type;
    private int mProductId;
    private ProductDetails mProductDetails;
    private List<ProductDetails.ProductBean.ProductItemsBean> mProductItems;

    /**
     * 打开自己
     */
    public static void openSelf(Context context, int type, int productId) {
        // A user who is not logged in is sent to WXEntryActivity instead, and type is not checked
        // in that case.
        if (LoginUserManager.getInstance().isLogin()) {
            if (type == TypeShoppingCart || type == TypeDirectBuy) {
                Intent intent = new Intent();
                intent.setClass(context, BuyDialogActivity.class);
                intent.putExtra(OPEN_TYPE, type);
                intent.putExtra(PRODUCT_ID, productId);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                throw new RuntimeException("type should be TypeShoppingCart or  TypeDirectBuy");
            }
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    /**
     * 打开自己,带返回值
     */
    public static void openSelfWithResult(Context context, int type, int requestCode, int productId) {
        if (LoginUserManager.getInstance().isLogin()) {
            if (type == TypeShoppingCart || type == TypeDirectBuy) {
                Intent intent = new Intent();
                intent.setClass(context, BuyDialogActivity.class);
                intent.putExtra(OPEN_TYPE, type);
                intent.putExtra(PRODUCT_ID, productId);
                ((Activity) context).startActivityForResult(intent, requestCode);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                throw new RuntimeException("type should be TypeShoppingCart or  TypeDirectBuy");
            }
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setPageName switches on type; when the extra is absent, it defaults to TypeShoppingCart.
        type = getIntent().getIntExtra(OPEN_TYPE, TypeShoppingCart);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_dialog);
        //使这个Activity填充满全屏
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // initData may call finish(), which does not stop onCreate, so the null check below keeps
        // initView from running.
        initData();
        //没有商品详情时页面已关闭，不再初始化界面
        if (mProductDetails != null) {
            initView();
        }
    }

    private void initData() {
        // A missing extra gives id 0, which is passed to the lookup like any other id.
        mProductId = getIntent().getIntExtra(PRODUCT_ID, 0);
        mProductDetails = ProductDetailsManager.getInstance().getProductDetails(mProductId);
        if(mProductDetails==null){
            // When there are no details, mProductItems stays null and the screen closes.
            finish();
        }else{
            mProductItems = mProductDetails.getProduct().getProduct_items();
        }
    }

    private void initView() {
        // The first variant fills the views; with an empty list they keep their layout defaults.
        if (mProductItems.size() > 0) {
            updateView(mProductItems.get(0));
        }

        MyTagAdapter myTagAdapter = new MyTagAdapter(mProductItems);
        tagFlowLayout.setAdapter(myTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag that is already selected only marks its view selected again, so
                // the quantity is not reset; a different tag switches variant and resets the
                // quantity to 1 through updateView.
                if (curIndex == position) {
                    view.setSelected(true);
                } else {
                    curIndex = position;
                    updateView(mProductItems.get(curIndex));
                }
                return true;
            }
        });
        //默认选中第一个规格
        if (mProductItems.size() > 0) {
            // Highlights the first tag so the display matches curIndex 0.
            myTagAdapter.setSelectedList(0);
        }
    }

    private void updateView(ProductDetails.ProductBean.ProductItemsBean productItemsBean) {
        buyNum = 1;

        // The last argument is passed through to FrescoUtil as is.
        FrescoUtil.loadImg(sdvPic, productItemsBean.getThumb(), 1);

        tvNumber.setText(String.valueOf(buyNum));
        tvStock.setText("最多购买" + productItemsBean.getStock() + "件");
        tvPrice.setText("单价：\u00A5" + productItemsBean.getPrice());
        tvProductNumber.setText("共" + buyNum + "件商品");
        // The price is a string parsed with Float.valueOf; a non-numeric price throws
        // NumberFormatException. Example: price "19.9" with quantity 1 shows 总金额：¥19.9.
        tvTotalMoney.setText("总金额：\u00A5" + buyNum * (Float.valueOf(productItemsBean.getPrice())));
    }

    @Override
    public void setPageName() {
        // Any other type leaves mPageName unchanged.
        switch (type) {
            case TypeShoppingCart:
                mPageName="加入购物车界面";
                break;
            case TypeDirectBuy:
                mPageName="直接购买界面";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_cancel, R.id.tv_sure, R.id.btn_add, R.id.btn_subtract})
    public void onClick(View view) {
        //没有规格时只允许取消
        if (view.getId() != R.id.btn_cancel && mProductItems.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_sure:
                //1是购物车，2是直接购买的
                if (type == TypeShoppingCart) {

                    //判断加上已加入的商品数量之之后是否库存充足
                    int productItemNumber = ShoppingCartProductManager.getInstance().getProductItemNumber(mProductItems.get(curIndex).getId());
                    // In cart mode, units of this variant already in the cart count against stock.
                    // Example: stock 5, 3 in the cart and quantity 3 gives 6 > 5, so a low-stock
                    // toast shows and the dialog stays open.
                    int number = buyNum + productItemNumber;
                    if (number > mProductItems.get(curIndex).getStock()) {
                        T.show(getString(R.string.tv_low_stocks));
                        return;
                    }

                    addToShoppingCartProductManager();
                } else {
                    //判断当前填写的数量是否超过最大数量
                    if (buyNum > mProductItems.get(curIndex).getStock()) {
                        T.show(getString(R.string.tv_low_stocks));
                        return;
                    }

                    // The order is recorded before SubmitOrdersActivity opens.
                    addToOrdersManager();
                    SubmitOrdersActivity.openSelf(this);
                }
                // Both paths return result code 1 and close the dialog; the low-stock returns
                // above skip this.
                setResult(1, new Intent());
                finish();
                break;
            case R.id.btn_subtract:
                // The quantity never drops below 1; the labels are still refreshed.
                if (buyNum > 1) {
                    buyNum--;
                }
                tvNumber.setText(String.valueOf(buyNum));
                tvProductNumber.setText("共" + buyNum + "件商品");
                tvTotalMoney.setText("总金额：\u00A5" + (Float.valueOf(mProductItems.get(curIndex).getPrice())) * buyNum);
                break;
            case R.id.btn_add:
                if (type == TypeShoppingCart) {
                    //如果是加入购物车,加上当前这件商品的数量应该小于库存
                    int productItemNumber = ShoppingCartProductManager.getInstance().getProductItemNumber(mProductItems.get(curIndex).getId());
                    int number = buyNum + productItemNumber;
                    // The strict < keeps the quantity plus the cart count at or below stock.
                    // Example: stock 5, 3 in the cart: quantity 1 becomes 2 (4 < 5), then 5 < 5
                    // fails, so a toast shows.
                    if (number < mProductItems.get(curIndex).getStock()) {
                        buyNum++;
                    } else {
                        T.show(getString(R.string.tv_low_stocks));
                    }
                } else {
                    // Direct purchase caps the quantity at stock with no toast.
                    if (buyNum < mProductItems.get(curIndex).getStock()) {
                        buyNum++;
                    }
                }
                tvNumber.setText(String.valueOf(buyNum));
                tvProductNumber.setText("共" + buyNum + "件商品");
                tvTotalMoney.setText("总金额：\u00A5" + (Float.valueOf(mProductItems.get(curIndex).getPrice())) * buyNum);
                break;
        }
    }

    /**
     * Builds one tag TextView per variant, showing its title.
     */
    class MyTagAdapter extends TagAdapter<ProductDetails.ProductBean.ProductItemsBean> {
        public MyTagAdapter(List<ProductDetails.ProductBean.ProductItemsBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ProductDetails.ProductBean.ProductItemsBean productItemsBean) {
            // Inflated with tagFlowLayout as parent but not attached, so its layout params apply
            // and the flow layout adds it itself.
            TextView tv = (TextView) LayoutInflater.from(BuyDialogActivity.this).inflate(R.layout.adapter_item_tag, tagFlowLayout, false);
            tv.setText(getItem(position).getTitle());
            return tv;
        }
    }

    /**
     * Copies the selected variant and the product fields into a cart entity. Example: quantity 3
     * at price 19.9 gives totalMoney 3 × 19.9.
     */
    private void addToShoppingCartProductManager() {

        String name = mProductDetails.getProduct().getTitle();
        long typeId = (long) mProductItems.get(curIndex).getId();
        String title = mProductItems.get(curIndex).getTitle();
        float price = Float.valueOf(mProductItems.get(curIndex).getPrice());
        String thumb = mProductItems.get(curIndex).getThumb();
        String status = mProductItems.get(curIndex).getStatus();
        int stock = mProductItems.get(curIndex).getStock();
        float totalMoney = buyNum * price;
        String designBrand = mProductDetails.getProduct().getBrand();
        ShoppingCartProductEntity shoppingCartProduct = new ShoppingCartProductEntity((long) typeId, (long) mProductId,
                name, title, price, thumb, status, stock, buyNum, totalMoney, designBrand);
        ShoppingCartProductManager.getInstance().addShoppingCartProduct(shoppingCartProduct);
    }

    private void addToOrdersManager() {

        // Unlike the cart method, every string field here goes through StringUtil.getSelf before
        // the entity is built.
        String name = StringUtil.getSelf(mProductDetails.getProduct().getTitle());
        long typeId = (long) mProductItems.get(curIndex).getId();
        String title = StringUtil.getSelf(mProductItems.get(curIndex).getTitle());
        float price = Float.valueOf(mProductItems.get(curIndex).getPrice());
        String thumb = StringUtil.getSelf(mProductItems.get(curIndex).getThumb());
        String status = StringUtil.getSelf(mProductItems.get(curIndex).getStatus());
        int stock = mProductItems.get(curIndex).getStock();
        float totalMoney = buyNum * price;
        String designBrand=StringUtil.getSelf(mProductDetails.getProduct().getBrand());
        ShoppingCartProductEntity shoppingCartProduct = new ShoppingCartProductEntity((long) typeId, (long) mProductId,
                name, title, price, thumb, status, stock, buyNum, totalMoney,designBrand);
        // The entity is stored as an order in the IsPaying state, which the next screen,
        // SubmitOrdersActivity, is opened for.
        OrdersManager.getInstance().addOrder(shoppingCartProduct, OrdersManager.OrdersType.IsPaying);
    }
}
