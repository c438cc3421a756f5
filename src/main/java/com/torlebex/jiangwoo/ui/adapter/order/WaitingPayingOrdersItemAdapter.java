/*
 * Shows the products of one order waiting for payment, one row per order item, inside the order
 * row built by WaitingPayingOrdersAdapter. Each row shows a thumbnail, names, an optional note,
 * price times quantity and a fixed waiting-for-payment status. Rows are recycled through a
 * ViewHolder kept in the view's tag, and the adapter handles no clicks itself.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class WaitingPayingOrdersItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> mList = new ArrayList<>();

    /**
     * Uses the given item list directly, so the list must not be null when getCount is first
     * called.
     */
    public WaitingPayingOrdersItemAdapter(Context context, List<OrderJsonBean.OrdersBean.OrderItemsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderJsonBean.OrdersBean.OrderItemsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its stored holder, so every view below is reset for the current
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_waiting_paying_orders_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderJsonBean.OrdersBean.OrderItemsBean info = getItem(position);

        String imgUrl = info.getProduct_item_thumbnail_url();
        // The load is skipped only when the tag holds this same String object, because != compares
        // references and not text.
        if (holder.sdvPic.getTag() != imgUrl) {
            holder.sdvPic.setTag(imgUrl);
            FrescoUtil.loadImg(holder.sdvPic, imgUrl, 1);
        }

        holder.tvProductName.setText(info.getProduct_title());
        holder.tvProductType.setText(info.getProduct_item_title());
        // An empty or null comment hides both the note and its divider. Otherwise both are shown
        // with the comment text.
        if (TextUtils.isEmpty(info.getComment())) {
            holder.tvNote.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(info.getComment());
        }


        // For example, a price of 8 and a quantity of 3 show as "8X3".
        String priceAndNum = info.getPrice() + "X" + info.getQuantity();
        holder.tvPriceAndNum.setText(priceAndNum);

        // The status is always the waiting-for-payment string, whatever the item's own fields
        // hold.
        holder.tvStatus.setText(R.string.tv_waiting_paying_goods);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_product_type)
        TextView tvProductType;
        @Bind(R.id.tv_price_and_num)
        TextView tvPriceAndNum;
        @Bind(R.id.tv_note)
        TextView tvNote;
        @Bind(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
