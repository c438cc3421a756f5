/*
 * Lists finalized orders, one row per order, showing the first item's brand, creation time, order
 * number and paid amount. Each row also holds a nested FinalizedOrdersItemAdapter over the order's
 * items. Unlike AllOrdersAdapter, it has no status check, pay button or item-click handling.
 * setData swaps in a new list and triggers a redraw.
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
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单适配器
 */
public class FinalizedOrdersAdapter extends BaseAdapter {

    private List<OrderJsonBean.OrdersBean> mList = new ArrayList<>();
    private Context mContext;

    public FinalizedOrdersAdapter(Context context, List<OrderJsonBean.OrdersBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<OrderJsonBean.OrdersBean> list) {
        mList = list;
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
            // Inflated without a parent and tagged with its holder, so recycled rows skip both
            // inflation and view lookup.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_finalized_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderJsonBean.OrdersBean bean = getItem(position);
        String time = DateUtil.getTimeFromDate(bean.getCreated_at());
        holder.tvTime.setText(time);
        // get(0) requires at least one item per order; an empty item list throws
        // IndexOutOfBoundsException.
        holder.tvBrand.setText(bean.getOrder_items().get(0).getProduct_brand());
        // Example: order number 1001 and final price 58 give "订单号: 1001" and "实付： 58".
        String orderNumber = "订单号: " + bean.getOrder_no();
        holder.tvOrderNumber.setText(orderNumber);
        String money = "实付： " + bean.getFinal_price();
        holder.tvPayingMoney.setText(money);

        // A new item adapter is built on every bind, so a recycled row's nested list always shows
        // this order's items. The order number and id are passed in as strings.
        BaseAdapter adapter = new FinalizedOrdersItemAdapter(mContext, bean.getOrder_items(),
                String.valueOf(bean.getOrder_no()), bean.getId() + "");
        holder.listView.setAdapter(adapter);

        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public OrderJsonBean.OrdersBean getItem(int position) {
        return mList.get(position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.list_view)
        MyListView listView;
        @Bind(R.id.tv_order_number)
        TextView tvOrderNumber;
        @Bind(R.id.tv_paying_money)
        TextView tvPayingMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
