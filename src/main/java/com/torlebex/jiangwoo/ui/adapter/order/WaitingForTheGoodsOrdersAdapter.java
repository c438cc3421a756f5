/*
 * Lists orders, one row per order, each showing the creation time, the first item's brand, the
 * order number, the amount paid and a nested list of that order's items. getView reuses rows
 * through a ViewHolder in the tag. On every call it gives the nested MyListView a new
 * WaitingForTheGoodsOrdersItemAdapter, built from the order's items, status, number and id and
 * from the tag passed to this adapter's constructor.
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
import com.torlebex.jiangwoo.base.model.OrderJsonBean.OrdersBean;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

// 待收货
public class WaitingForTheGoodsOrdersAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrdersBean> mList = new ArrayList<>();
    /**
     * This tag is not read here; it is only handed unchanged to every nested item adapter.
     */
    private String mTag;
    public WaitingForTheGoodsOrdersAdapter(Context context, List<OrdersBean> list, String tag) {
        mContext = context;
        mList = list;
        mTag = tag;
    }

    /**
     * Swaps in the new list reference and triggers a redraw of the attached list.
     */
    public void setData(List<OrdersBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrdersBean getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_waiting_for_the_goods_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrdersBean bean = getItem(position);
        String status = bean.getStatus();
        //时间
        String time = DateUtil.getTimeFromDate(bean.getCreated_at());
        holder.tvTime.setText(time);
        //具体品牌
        if (bean.getOrder_items() != null && bean.getOrder_items().size() > 0) {
            // The brand comes from the first item only; an order with a null or empty item list
            // shows an empty brand instead of failing.
            holder.tvBrand.setText(bean.getOrder_items().get(0).getProduct_brand());
        } else {
            holder.tvBrand.setText("");
        }
        //订单号
        String orderNumber = "订单号: "+ bean.getOrder_no();
        holder.tvOrderNumber.setText(orderNumber);
        //实付
        String payingMoney = "实付： "+bean.getFinal_price();
        holder.tvPayingMoney.setText(payingMoney);
        //item
        WaitingForTheGoodsOrdersItemAdapter adapter = new WaitingForTheGoodsOrdersItemAdapter(mContext,bean.getOrder_items(),status,String.valueOf(bean.getOrder_no()),bean.getId() + "",mTag);
        // A new item adapter is built on each call, so a recycled row never keeps the items of the
        // order it showed before; the order number and id are passed as strings.
        holder.listView.setAdapter(adapter);
        return convertView;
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
