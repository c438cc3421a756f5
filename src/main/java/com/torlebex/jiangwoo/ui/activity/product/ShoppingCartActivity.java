/*
 * Shows the signed-in user's cart as a selectable list and turns the selected items into a pending
 * order. onCreate copies the products from ShoppingCartManager into a local list that backs
 * ShoppingCartListAdapter, whose selectedMap holds the checked flag for each position. The
 * right-hand text sets every flag on or off. updateSettleButton recolours the settle button after
 * each change. Settling moves each selected product out of the cart manager into OrdersManager's
 * paying list, then opens SubmitOrdersActivity and closes this screen.
 */
package com.torlebex.jiangwoo.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartManager;
import com.torlebex.jiangwoo.core.datamanager.UserManager;
import com.torlebex.jiangwoo.ui.activity.base.BaseActivity;
import com.torlebex.jiangwoo.ui.adapter.ShoppingCartListAdapter;
import com.torlebex.jiangwoo.utils.ListViewHelper;
import com.torlebex.jiangwoo.utils.ToastUtils;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity {
    @Bind(R.id.ivLeft) ImageView ivLeft;
    @Bind(R.id.tvCenter) TextView tvCenter;
    @Bind(R.id.tvRight) TextView tvRight;
    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.tvToSettleAccount) TextView tvToSettleAccount;

    private ShoppingCartListAdapter cartAdapter;
    private ShoppingCartManager cartDataManager;
    /**
     * This is a separate copy, filled once in onCreate. Removals from the manager during settling
     * leave it unchanged, and nothing refreshes it while the screen is open.
     */
    private List<ShoppingCartProductEntity> cartProducts;
    /**
     * Decides both the right-hand label and what a tap on it does. It starts at TYPE_ALL, so the
     * first tap selects everything.
     */
    private RightTextStateType rightTextState = RightTextStateType.TYPE_ALL;

    /**
     * Opens the cart only when UserManager reports a login. Otherwise WXEntryActivity is started
     * and the cart is not shown.
     */
    public static void start(Context context) {
        if (UserManager.getInstance().isLogin) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // Must follow setContentView, because the views are looked up in the layout just set.
        ButterKnife.bind(this);

        cartDataManager = ShoppingCartManager.getInstance();
        cartProducts = new ArrayList<>();
        cartProducts.addAll(cartDataManager.getProducts());

        tvCenter.setText(R.string.shopping_cart);
        ivLeft.setBackgroundResource(R.drawable.icon_back_select);
        updateRightText();

        cartAdapter = new ShoppingCartListAdapter(this, cartProducts);
        listView.setAdapter(cartAdapter);
        ListViewHelper.setEmptyView(this, listView, getString(R.string.hint_shopping_cart_empty));

        updateSettleButton();
    }

    /**
     * Scans positions in order and stops at the first selected one. With 3 items where only
     * position 2 is checked, the loop ends at i = 2 and the selected colour is used. With no items
     * the loop never runs and the unselected colour is applied.
     */
    public final void updateSettleButton() {
        boolean isSelected = false;
        ShoppingCartListAdapter cartAdapter = this.cartAdapter;
        for (int i = 0; i < cartAdapter.getCount(); i++) {
            if (cartAdapter.selectedMap.get(i)) {
                isSelected = true;
                break;
            }
        }
        if (isSelected)
            tvToSettleAccount.setBackgroundColor(getResources().getColor(R.color.bg_tab_selected));
        else
            tvToSettleAccount.setBackgroundColor(getResources().getColor(R.color.font_tab_black));
    }

    private void updateRightText() {
        switch (rightTextState) {
            case TYPE_ALL:
                tvRight.setText(R.string.iwanted_fragment_style_bar_select_all);
                break;
            case TYPE_CANCEL:
                tvRight.setText(R.string.iwanted_fragment_style_bar_cancel_all);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override public final void initPageName() {
        pageName = "购物车界面";
    }

    @OnClick({ R.id.ivLeft, R.id.tvRight, R.id.tvToSettleAccount })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                switch (rightTextState) {
                    case TYPE_ALL:
                        // An empty cart leaves the state and the label unchanged, so the toggle
                        // never switches to cancel when there is nothing to select.
                        if (cartAdapter.getCount() != 0) {
                            cartAdapter.selectAll(true);
                            rightTextState = RightTextStateType.TYPE_CANCEL;
                            updateRightText();
                            updateSettleButton();
                        } else {
                            return;
                        }
                        break;
                    case TYPE_CANCEL:
                        // Clearing runs without a count check and always returns the state to
                        // TYPE_ALL.
                        cartAdapter.selectAll(false);
                        rightTextState = RightTextStateType.TYPE_ALL;
                        updateRightText();
                        updateSettleButton();
                        break;
                    default:
                        return;
                }
                break;
            case R.id.tvToSettleAccount:
                // With an empty cart the settle button does nothing, not even the toast.
                if (cartAdapter.getCount() != 0) {
                    List<ShoppingCartProductEntity> selectedList = new ArrayList<ShoppingCartProductEntity>();
                    ShoppingCartListAdapter cartAdapter = this.cartAdapter;
                    // The map's values are copied into a list and read by index, so entry i is
                    // taken as the flag for adapter position i. The i < getCount() check skips any
                    // flags beyond the adapter's items.
                    List<Boolean> AllBooleanSelector = new ArrayList<Boolean>(cartAdapter.selectedMap.values());
                    boolean _found = false;
                    for (int i = 0; i < AllBooleanSelector.size(); i++) {
                        if (i < cartAdapter.getCount() && AllBooleanSelector.get(i)) {
                            selectedList.add(cartAdapter.getProduct(i));
                            // Each chosen product leaves the cart manager here, before any
                            // payment. The local cartProducts list is a copy and is not changed by
                            // this removal.
                            cartDataManager.removeProduct(cartAdapter.getProduct(i).getItemId());
                            _found = true;
                        }
                    }
                    if (_found) {
                        OrdersManager ordersManager = OrdersManager.getInstance();
                        OrdersManager.OrdersType ordersType = OrdersManager.OrdersType.IsPaying;
                        // The paying list is emptied first, so only this selection is passed on.
                        // SubmitOrdersActivity.onCreate reads payingList.
                        ordersManager.clearOrders(ordersType);
                        switch (ordersType){
                            case IsPaying:
                                ordersManager.payingList.addAll(selectedList);
                                break;
                        }
                        SubmitOrdersActivity.start(this);
                        finish();
                    } else {
                        // Reached when the cart has items but none of them is checked.
                        ToastUtils.show(getString(R.string.hint_shopping_cart_select_empty));
                    }
                }

                break;
        }
    }

}
