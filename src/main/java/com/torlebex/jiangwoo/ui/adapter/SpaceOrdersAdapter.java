/*
 * Supplies rows for an Android list of space orders, each showing the project name and display
 * region from the order's space project. setData swaps in a new list and asks the attached list to
 * redraw. getView reuses recycled rows through the ViewHolder kept as each row's tag.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.SpaceOrdersJsonBean;

import java.util.ArrayList;
import java.util.List;

public class SpaceOrdersAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before any data arrives. The two-argument constructor and
     * setData store the caller's list itself rather than a copy.
     */
    private List<SpaceOrdersJsonBean.SpaceOrdersBean> mList = new ArrayList<>();
    private Context mContext;

    public SpaceOrdersAdapter(Context context) {
        mContext = context;
    }

    public SpaceOrdersAdapter(Context context, List<SpaceOrdersJsonBean.SpaceOrdersBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The list must be non-null, because getCount calls size() on it without a check.
     */
    public void setData(List<SpaceOrdersJsonBean.SpaceOrdersBean> list) {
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
            // The row is inflated without a parent. The holder tag set below lets a later call
            // with this recycled convertView skip both inflation and view lookup.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_orders, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpaceOrdersJsonBean.SpaceOrdersBean bean = getItem(position);

        // getSpace_project() is used without a check, so every bean must carry a space project.
        String address = bean.getSpace_project().getDisplay_region();
        holder.tvAddress.setText(address);

        holder.tvProjectName.setText(bean.getSpace_project().getName());

        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public SpaceOrdersJsonBean.SpaceOrdersBean getItem(int position) {
        return mList.get(position);
    }

    static class ViewHolder {
        @Bind(R.id.tv_project_name)
        TextView tvProjectName;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
