/*
 * Lists the shopping-cart products being ordered, one row per product. Each row shows the picture,
 * brand, name, type, price times quantity, and an editable leave-message box. Text typed into each
 * row's box is kept in a map keyed by row position. That text survives when the list recycles a
 * row for another position, and callers can read it back through getEditTextContent.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.ShoppingCartProductEntity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitOrdersAdapter extends BaseAdapter {

    private List<ShoppingCartProductEntity> mList = new ArrayList<>();
    /**
     * Holds leave-message text per row position. getView adds its watcher before calling setText,
     * so every position that has been bound gets an entry, even if it is only an empty string.
     */
    private HashMap<Integer, String> etContentMap = new HashMap<>();
    private Context mContext;

    public SubmitOrdersAdapter(Context context, List<ShoppingCartProductEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_submit_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShoppingCartProductEntity shoppingCartProduct = mList.get(position);
        String url = shoppingCartProduct.getThumb();
        // The tag is compared with !=, so the reload is skipped only when getThumb returns the
        // same String object already stored. Equal text held in a different object still triggers
        // a reload.
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 1);
        }

        holder.tvDesignBrand.setText(shoppingCartProduct.getDesignBrand());
        holder.tvProductName.setText(shoppingCartProduct.getName());
        holder.tvProductType.setText(shoppingCartProduct.getTitle());
        // Example: a price of 99 and a buy number of 2 give "¥99 X 2".
        String priceAndNum = "¥" + shoppingCartProduct.getPrice() +
                " X " + shoppingCartProduct.getBuyNum();
        holder.tvPriceAndNum.setText(priceAndNum);

        // A recycled row still carries the watcher of the position it showed before. That watcher
        // must be removed first; otherwise edits and the setText below would also be written under
        // the old position.
        if (holder.etLeaveMessage.getTag() instanceof TextWatcher) {
            holder.etLeaveMessage.removeTextChangedListener((TextWatcher) holder.etLeaveMessage.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etContentMap.put(position, editable.toString());
            }
        };
        // The watcher is added before the restore below, so that setText itself fires
        // afterTextChanged. This stores the same text again, or an empty string for a new
        // position.
        holder.etLeaveMessage.addTextChangedListener(watcher);
        holder.etLeaveMessage.setTag(watcher);
        // Setting "" when nothing is stored clears text left in a recycled box by another row.
        if (etContentMap.get(position) != null) {
            holder.etLeaveMessage.setText(etContentMap.get(position));
        } else {
            holder.etLeaveMessage.setText("");
        }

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

    static class ViewHolder {
        @Bind(R.id.tv_design_brand)
        TextView tvDesignBrand;
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_type)
        TextView tvProductType;
        @Bind(R.id.tv_price_and_num)
        TextView tvPriceAndNum;
        @Bind(R.id.et_leave_message)
        EditText etLeaveMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the stored text for the position, or an empty string when that position has no
     * entry.
     */
    public String getEditTextContent(int position) {
        String content = "";
        if (etContentMap.containsKey(position)) {
            content = etContentMap.get(position);
        }
        return content;
    }

}
