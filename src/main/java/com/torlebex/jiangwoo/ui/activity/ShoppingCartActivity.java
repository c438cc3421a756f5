/*
 * Cart screen that copies the cart's products into a list shown through ShoppingCartListAdapter.
 * The right title text toggles between selecting and clearing all rows. The settle button's color
 * shows whether anything is selected. Settling moves the selected products out of the cart into a
 * new paying order and opens SubmitOrdersActivity. The type field and the right text are kept in
 * step by initRightText after every change. Users who are not logged in are sent to
 * WXEntryActivity instead of here.
 */
package com.torlebex.jiangwoo.ui.activity;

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
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.ui.adapter.ShoppingCartListAdapter;
import com.torlebex.jiangwoo.utils.EmptyViewUtil;
import com.torlebex.jiangwoo.utils.T;
import com.torlebex.jiangwoo.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_to_settle_account)
    TextView tvToSettleAccount;
    private ShoppingCartProductManager mShoppingCartProductManager;
    /**
     * A copy of the cart taken in initData. Later changes made through the manager are not seen
     * until the screen is created again.
     */
    private List<ShoppingCartProductEntity> mList;
    private ShoppingCartListAdapter mAdapter;
    /**
     * Holds what the right text offers next: TYPE_ALL means a tap selects every row, and
     * TYPE_CANCEL means a tap clears them all.
     */
    private RightTextStateType type = RightTextStateType.TYPE_ALL;

    public static void openSelf(Context context) {
        if (LoginUserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
        } else {
            WXEntryActivity.openSelf(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mShoppingCartProductManager = ShoppingCartProductManager.getInstance();
        mList = new ArrayList<>();
        // addAll copies the elements into this activity's own list, so the adapter does not share
        // the manager's list object.
        mList.addAll(mShoppingCartProductManager.getData());
    }

    private void initView() {
        tvCenter.setText(R.string.tv_shopping_cart);
        ivLeft.setBackgroundResource(R.mipmap.btn_cancel);
        initRightText();
        mAdapter = new ShoppingCartListAdapter(this, mList);
        listView.setAdapter(mAdapter);
        // The empty-cart message is shown by the list whenever the adapter has no rows.
        EmptyViewUtil.setEmptyView(this, listView, getString(R.string.tv_shopping_cart_is_empty));
        setColor();
    }

    /**
     * Shows one color when the adapter reports any selected row and the other when none is
     * selected. It must run after each selection change to stay accurate.
     */
    public void setColor() {
        if (mAdapter.haveSelect()) {
            tvToSettleAccount.setBackgroundColor(getResources().getColor(R.color.C_1EBbb4));
        } else {
            tvToSettleAccount.setBackgroundColor(getResources().getColor(R.color.C_E3E3E3));
        }
    }

    private void initRightText() {
        switch (type) {
            case TYPE_ALL:
                tvRight.setText(R.string.tv_all_select);
                break;
            case TYPE_CANCEL:
                tvRight.setText(R.string.tv_cancel);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void setPageName() {
        mPageName = "购物车界面";
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_to_settle_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                switch (type) {
                    case TYPE_ALL:
                        // With an empty cart the tap does nothing, so the state and the "select
                        // all" text stay as they are.
                        if (mAdapter.getCount() != 0) {
                            mAdapter.setAllSelected(true);
                            type = RightTextStateType.TYPE_CANCEL;
                            initRightText();
                            setColor();
                        }
                        break;
                    case TYPE_CANCEL:
                        // Clearing needs no count check, since deselecting an empty list changes
                        // nothing.
                        mAdapter.setAllSelected(false);
                        type = RightTextStateType.TYPE_ALL;
                        initRightText();
                        setColor();
                        break;
                }
                break;
            case R.id.tv_to_settle_account:
                // An empty cart is ignored silently. A cart with rows but nothing selected gets a
                // toast from goToSubmitOrders.
                if (mAdapter.getCount() != 0) {
                    goToSubmitOrders();
                }
                break;
        }
    }

    /**
     * Treats the i-th value of the selection map as the state of adapter row i. With values [true,
     * false, true], rows 0 and 2 go into the order and are removed from the cart by item id. With
     * no true value, nothing is removed and a toast asks for a selection.
     */
    private void goToSubmitOrders() {
        boolean haveSelected = false;
        List<ShoppingCartProductEntity> list = new ArrayList<>();
        List<Boolean> values = new ArrayList<>(mAdapter.getmSelectedMap().values());
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i)) {
                haveSelected = true;
                list.add(mAdapter.getItem(i));
                mShoppingCartProductManager.removeShoppingCartProduct(mAdapter.getItem(i).getItemId());
            }
        }
        if (haveSelected) {
            OrdersManager ordersManager = OrdersManager.getInstance();
            // The order is stored with the IsPaying status before the submit screen opens. This
            // screen then finishes, so Back skips the now-reduced cart.
            ordersManager.addOrder(list, OrdersManager.OrdersType.IsPaying);
            SubmitOrdersActivity.openSelf(this);
            finish();
        } else {
            T.show(getString(R.string.toast_tip_to_select_at_least_one_product));
        }
    }

    private enum RightTextStateType {
        TYPE_ALL, TYPE_CANCEL
    }
}
