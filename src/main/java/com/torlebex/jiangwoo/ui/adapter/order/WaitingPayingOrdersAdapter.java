/*
 * Lists orders waiting for payment, one row per order. Each row shows the order's time, number,
 * paid amount and the first item's brand. A nested WaitingPayingOrdersItemAdapter lists the
 * order's products, and tapping any of them opens that order's details. A map from row position to
 * a selected flag records which checkboxes are ticked, and callers read it through getSelectedMap.
 * The map is rebuilt whenever the list is set, so positions always match the current list.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.widget.MyListView;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitingPayingOrdersAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderJsonBean.OrdersBean> mList = new ArrayList<>();
    /**
     * Holds one entry per row position. getView unboxes the entry for its position, so every
     * position from 0 to count minus 1 must have a key.
     */
    private Map<Integer, Boolean> mSelectedMap;

    public WaitingPayingOrdersAdapter(Context context, List<OrderJsonBean.OrdersBean> list) {
        mContext = context;
        mList = list;
        initSelectedMap();
    }

    /**
     * Puts false for each position of the current list. For example, 3 orders give {0=false,
     * 1=false, 2=false}. It must run after mList is assigned, because getCount reads that list.
     */
    private void initSelectedMap() {
        mSelectedMap = new HashMap<>();
        for (int i = 0; i < getCount(); i++) {
            mSelectedMap.put(i, false);
        }
    }

    /**
     * Replacing the list also clears every selection before the redraw, since old positions may
     * name different orders.
     */
    public void setData(List<OrderJsonBean.OrdersBean> list) {
        mList = list;
        initSelectedMap();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderJsonBean.OrdersBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_waiting_paying_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderJsonBean.OrdersBean info = getItem(position);
        // created_at is turned into display text by DateUtil.
        String time = DateUtil.getTimeFromDate(info.getCreated_at());
        holder.tvTime.setText(time);

        String orderNumber = "订单号: " + info.getOrder_no();
        holder.tvOrderNumber.setText(orderNumber);

        String payingMoney = "实付： ¥" + info.getFinal_price();
        holder.tvPayingMoney.setText(payingMoney);

        // The brand comes from the order's first item, so each order must have at least one item.
        // An empty item list throws here.
        holder.tvBrand.setText(getItem(position).getOrder_items().get(0).getProduct_brand());

        // A new item adapter is built on every bind, so the nested list always shows the items of
        // the order now at this position.
        WaitingPayingOrdersItemAdapter adapter = new WaitingPayingOrdersItemAdapter(mContext, info.getOrder_items());
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Any product row opens the details of the whole order
                WaitingPayingOrdersDetailsActivity.openSelf((Activity) mContext, String.valueOf(getItem(position).getId()));
            }
        });

        // Restores the tick from the map, so a recycled row does not keep the previous order's
        // state.
        holder.checkbox.setChecked(mSelectedMap.get(position));
        // The checkbox flips its own checked state when clicked, and this handler flips the map
        // entry to match. The two stay in step as long as they agreed when the row was bound.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.checkbox:
                        if (mSelectedMap.get(position)) {
                            mSelectedMap.put(position, false);
                        } else {
                            mSelectedMap.put(position, true);
                        }
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the live map rather than a copy. Later clicks and setData calls change what the
     * caller sees.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return mSelectedMap;
    }

    static class ViewHolder {
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
        @Bind(R.id.list_view)
        MyListView listView;
        @Bind(R.id.tv_order_number)
        TextView tvOrderNumber;
        @Bind(R.id.tv_paying_money)
        TextView tvPayingMoney;
        @Bind(R.id.checkbox)
        CheckBox checkbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
