/*
 * Shows each order as one row with the first item's brand, creation time, order number, paid
 * amount and a nested list of the order's items. The order's status string decides three things:
 * the nested adapter, whether the pay-now button shows, and which details screen opens when an
 * item is tapped. Pressing pay-now hands that single order to OrdersManager, opens the pay-again
 * screen and finishes the hosting activity. For that reason the context passed in must be an
 * Activity.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.order.PayAgainActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单Adapter
 */
public class AllOrdersAdapter extends BaseAdapter {

    private List<OrderJsonBean.OrdersBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Passed unchanged to each WaitingForTheGoodsOrdersItemAdapter for paid and delivered orders;
     * this class reads it nowhere else.
     */
    private String mTag;

    public AllOrdersAdapter(Context context, List<OrderJsonBean.OrdersBean> list, String tag) {
        mContext = context;
        mList = list;
        mTag = tag;
    }

    /**
     * Stores the caller's list itself, not a copy, and asks the attached list to redraw.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_all_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderJsonBean.OrdersBean bean = getItem(position);
        // Kept final so the item-click listener created below can read it later. It must be
        // non-null, because switching on a null String throws NullPointerException.
        final String status = bean.getStatus();
        String time = DateUtil.getTimeFromDate(bean.getCreated_at());
        holder.tvTime.setText(time);
        // Every order needs at least one item here; an empty item list makes get(0) throw
        // IndexOutOfBoundsException.
        holder.tvBrand.setText(bean.getOrder_items().get(0).getProduct_brand());
        String orderNumber = "订单号: " + bean.getOrder_no();
        holder.tvOrderNumber.setText(orderNumber);
        String money = "实付： " + bean.getFinal_price();
        holder.tvPayingMoney.setText(money);


        // Stays null only in the default branch, which covers any status other than the four
        // handled ones.
        BaseAdapter adapter = null;
        switch (status) {
            case "initialized":
                // Only unpaid orders get a visible pay-now button. Its listener captures this
                // row's position.
                holder.btnPayNow.setVisibility(View.VISIBLE);
                holder.btnPayNow.setOnClickListener(new MyClickListener(position));
                adapter = new WaitingPayingOrdersItemAdapter(mContext, bean.getOrder_items());
                break;

            case "paid":
                // Paid and delivered orders share the same item adapter, which also receives the
                // status, the order number, the order id as a string, and mTag.
                holder.btnPayNow.setVisibility(View.GONE);
                adapter = new WaitingForTheGoodsOrdersItemAdapter(mContext, bean.getOrder_items(),
                        status, String.valueOf(bean.getOrder_no()), bean.getId() + "", mTag);
                break;

            case "delivered":
                holder.btnPayNow.setVisibility(View.GONE);
                adapter = new WaitingForTheGoodsOrdersItemAdapter(mContext, bean.getOrder_items(),
                        status, String.valueOf(bean.getOrder_no()), bean.getId() + "", mTag);
                break;

            case ("finalized"):
                holder.btnPayNow.setVisibility(View.GONE);
                adapter = new FinalizedOrdersItemAdapter(mContext, bean.getOrder_items(),
                        String.valueOf(bean.getOrder_no()), bean.getId() + "");
                break;

            default:
                holder.btnPayNow.setVisibility(View.GONE);
                // On a recycled row this drops the listener left by an earlier unpaid order.
                holder.btnPayNow.setOnClickListener(null);
                holder.listView.setAdapter(null);
                holder.listView.setOnItemClickListener(null);
                break;
        }

        // Any other status leaves adapter null, so the nested list and its click handler are
        // cleared for this row.
        if (adapter != null){
            holder.listView.setAdapter(adapter);
            // A fresh listener is set on every bind, so a recycled row never opens the details of
            // the order it showed before. It captures both this row's status and its position.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (status) {
                        case "initialized":
                            // Each details screen receives the order id as a string; for example,
                            // id 42 becomes "42". The context is cast to Activity here.
                            WaitingPayingOrdersDetailsActivity.openSelf((Activity) mContext,
                                    getItem(position).getId() + "");
                            break;

                        case "paid":
                            WaitingForTheGoodsOrdersDetailsActivity.openSelf((Activity) mContext,
                                    getItem(position).getId() + "");
                            break;

                        case "delivered":
                            WaitingForTheGoodsOrdersDetailsActivity.openSelf((Activity) mContext,
                                    getItem(position).getId() + "");
                            break;

                        case "finalized":
                            FinalizedOrdersDetailsActivity.openSelf((Activity) mContext,
                                    getItem(position).getId() + "");
                            break;
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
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
        @Bind(R.id.btn_pay_now)
        Button btnPayNow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the row position, so the click acts on the order shown in that row when it was bound.
     */
    private class MyClickListener implements View.OnClickListener {
        private int position;

        MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_pay_now:
                    // Wraps the single order in a new list, because OrdersManager takes a list of
                    // orders to pay again.
                    List<OrderJsonBean.OrdersBean> _list = new ArrayList<>();
                    _list.add(getItem(position));
                    // Order matters here. The orders are stored before PayAgainActivity opens, and
                    // the current activity is then finished.
                    OrdersManager.getInstance().setPayingAgainOrders(_list);
                    PayAgainActivity.openSelf(mContext);
                    ((Activity)mContext).finish();

                    break;
            }
        }
    }


}
