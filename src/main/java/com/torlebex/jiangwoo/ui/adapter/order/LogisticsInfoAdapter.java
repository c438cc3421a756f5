/*
 * Lists shipment tracking entries, one row per entry, in the order of the given list. Rows are
 * inflated from adapter_item_logistics_info once, and their two TextViews are cached in a
 * ViewHolder stored as the row's tag, so recycled rows are rebound without lookups. The list comes
 * from the constructor and can be swapped later through setData, which also refreshes the view.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.ShippingInfoJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking steps of a shipment, in the order the carrier reports them: what happened and when.
 */
public class LogisticsInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Never null: it starts empty and both the constructor and setData skip a null list, so
     * getCount and getView can run at any time.
     */
    private List<ShippingInfoJsonBean.DataBean> mList = new ArrayList<>();

    public LogisticsInfoAdapter(Context context, List<ShippingInfoJsonBean.DataBean> list) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
    }

    public void setData(List<ShippingInfoJsonBean.DataBean> list) {
        // Null keeps the current rows and sends no refresh.
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ShippingInfoJsonBean.DataBean getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_logistics_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShippingInfoJsonBean.DataBean bean = getItem(position);
        holder.tvContext.setText(bean.getContext());
        holder.tvTime.setText(bean.getTime());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. One is created only when a row is inflated
     * and then travels with that row view through recycling.
     */
    static class ViewHolder {
        TextView tvContext;
        TextView tvTime;

        ViewHolder(View view) {
            tvContext = (TextView) view.findViewById(R.id.tv_context);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
