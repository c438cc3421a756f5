/*
 * Shows the items of an order's details as list rows, each with an image, product and item titles,
 * price times quantity and a fixed status text. The data list can be swapped through setData.
 * getView reuses rows through a ViewHolder kept in each row's tag.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.orderdetails.OrderItems;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderItems> mList = new ArrayList<>();

    public ProductItemAdapter(Context context, List<OrderItems> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list reference without copying it and tells attached list views to redraw.
     */
    public void setData(List<OrderItems> data){
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderItems getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_product_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderItems bean = getItem(position);
        String url = bean.getProductItemThumbnailUrl();
        // The image reloads unless the tag is the very same String object as the url, which spares
        // a reload when a recycled row shows the same item.
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 1);
        }
        holder.tvProductName.setText(bean.getProductTitle());
        holder.tvProductType.setText(bean.getProductItemTitle());
        // For example, a price of 99 and a quantity of 3 give "99X3".
        String priceAndNumber = bean.getPrice() + "X" + bean.getQuantity();
        holder.tvPriceAndNum.setText(priceAndNumber);
        // Every row gets the same status string, whatever the item's own data holds.
        holder.tvStatus.setText(R.string.tv_waiting_paying_goods);
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through ProductItemAdapter$ViewHolder$$ViewBinder.
     */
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
