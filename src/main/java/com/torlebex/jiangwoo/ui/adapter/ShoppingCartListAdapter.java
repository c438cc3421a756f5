/*
 * Shows the products in the shopping cart as list rows and keeps a selected flag for each row
 * position. The selection map starts all true and must always have one key for each position in
 * the product list, so deleting a row shifts the later flags down by one. getView fills a recycled
 * row and gives each control a click listener holding that row's position and product. Add and
 * subtract change the product's quantity in place. Delete removes the product through
 * ShoppingCartProductManager and from the list. Delete and checkbox clicks also call setColor on
 * the hosting ShoppingCartActivity.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.core.datamanager.ShoppingCartProductManager;
import com.torlebex.jiangwoo.ui.activity.ShoppingCartActivity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车列表适配器
 */
public class ShoppingCartListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so removing a row here also
     * removes it from the list the caller passed in.
     */
    private List<ShoppingCartProductEntity> mList = new ArrayList<>();

    /**
     * Keys run from 0 to getCount()-1. Every position needs an entry, because isSelected and
     * haveSelect unbox the stored Boolean.
     */
    private Map<Integer, Boolean> mSelectedMap;//是否选中

    /**
     * context must be a ShoppingCartActivity, because delete and checkbox clicks cast it to that
     * class to call setColor.
     */
    public ShoppingCartListAdapter(Context context, List<ShoppingCartProductEntity> list) {
        this.mContext = context;
        this.mList = list;
        // Must run after mList is assigned, because initSelectedMap sizes the map by getCount().
        initSelectedMap();
    }

    public Map<Integer, Boolean> getmSelectedMap() {
        return mSelectedMap;
    }

    /**
     * Selects every product at start: a list of 3 gives {0=true, 1=true, 2=true}, and an empty
     * list gives an empty map.
     */
    private void initSelectedMap() {
        mSelectedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < getCount(); i++) {
            mSelectedMap.put(i, true);
        }
    }

    /**
     * 判断当前列表是否有选中项
     *
     * @return true: 有, false:无
     */
    public boolean haveSelect() {
        // Stops at the first selected position; an empty cart returns false.
        boolean result = false;
        for (int i = 0; i < getCount(); i++) {
            if (mSelectedMap.get(i)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Overwrites the flag for every current position, then redraws so each visible checkbox shows
     * the new state.
     */
    public void setAllSelected(boolean isChecked) {
        for (int i = 0; i < getCount(); i++) {
            mSelectedMap.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_shopping_cart_list, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView reuse its bound widgets
            // without looking them up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoppingCartProductEntity shoppingCartProduct = mList.get(position);

        // 商品图片
        String url = shoppingCartProduct.getThumb();
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 1);
        }

        holder.tvProductName.setText(shoppingCartProduct.getName());// 商品名称
        holder.tvProductDesignBrand.setText(shoppingCartProduct.getDesignBrand());// 设计品牌
        holder.tvProductType.setText(shoppingCartProduct.getTitle());// 商品种类
        holder.tvProductPrice.setText(String.valueOf(shoppingCartProduct.getPrice()));// 商品单价
        holder.tvNum.setText(String.valueOf(shoppingCartProduct.getBuyNum()));// 购买数量
        holder.tvMoney.setText(String.valueOf(shoppingCartProduct.getTotalMoney()));// 总额

        // Reads the selection from the map, so a recycled row never keeps the previous product's
        // checkbox state.
        holder.checkbox.setChecked(isSelected(position));// 是否选中

        // New listeners are attached on every bind, so each one holds the position and product of
        // the row now shown, not those of the row the view was first made for.
        holder.checkbox.setOnClickListener(new MyClickListener(position));
        holder.btnAdd.setOnClickListener(new MyClickListener(position));
        holder.btnSubtract.setOnClickListener(new MyClickListener(position));
        holder.btnDelete.setOnClickListener(new MyClickListener(position));

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ShoppingCartProductEntity getItem(int position) {
        return mList.get(position);
    }

    private boolean isSelected(int position) {
        return mSelectedMap.get(position);
    }

    /**
     * Captures the position and its product when the row is bound. Delete and the quantity buttons
     * call notifyDataSetChanged, which rebinds the rows with fresh listeners, so the captured
     * positions keep matching the list.
     */
    private class MyClickListener implements View.OnClickListener {
        private int position;
        private ShoppingCartProductEntity product;

        public MyClickListener(int position) {
            super();
            this.position = position;
            product = getItem(position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add:
                    // The quantity rises only while it is below stock: with buyNum 4 and stock 5,
                    // one click gives 5 and later clicks do nothing. The redraw shows the new
                    // quantity and total read back from the product.
                    if (product.getBuyNum() < product.getStock()) {
                        product.setBuyNumAndTotalMoney(product.getBuyNum() + 1);
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.btn_subtract:
                    // The quantity never goes below 1; removing the product entirely is left to
                    // the delete button.
                    if (product.getBuyNum() > 1) {
                        product.setBuyNumAndTotalMoney(product.getBuyNum() - 1);
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.btn_delete:
                    // The product is removed from the cart manager by its item id first, while the
                    // position still points at it in mList.
                    ShoppingCartProductManager.getInstance().removeShoppingCartProduct(mList.get(position).getItemId());
                    mList.remove(position);
                    // 后面各项的选中状态前移一位
                    for (int i = position; i < mList.size(); i++) {
                        // Example: with flags {0=true, 1=false, 2=true} and row 0 deleted, the
                        // list shrinks to 2 and the loop writes 0=false and 1=true. The stale key
                        // 2 is then removed below.
                        mSelectedMap.put(i, mSelectedMap.get(i + 1));
                    }
                    // mList.size() is now the old last index, whose flag was copied down and is
                    // now a duplicate; removing it keeps the keys at 0 to size-1.
                    mSelectedMap.remove(mList.size());
                    // Redraws so the rows after the deleted one show their shifted product and
                    // selection.
                    notifyDataSetChanged();
                    ((ShoppingCartActivity) mContext).setColor();//设置颜色
                    break;
                case R.id.checkbox:
                    // The CheckBox has already toggled itself when clicked, so only the map is
                    // flipped to match it and no redraw is needed.
                    if (mSelectedMap.get(position)) {//选中
                        mSelectedMap.put(position, false);
                    } else {
                        mSelectedMap.put(position, true);
                    }
                    ((ShoppingCartActivity) mContext).setColor();//设置颜色
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds one row's widgets. The constructor fills them with ButterKnife.bind, and getView
     * reuses them through the row's tag.
     */
    class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_design_brand)
        TextView tvProductDesignBrand;
        @Bind(R.id.tv_product_type)
        TextView tvProductType;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.btn_subtract)
        Button btnSubtract;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.btn_add)
        Button btnAdd;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.btn_delete)
        Button btnDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
