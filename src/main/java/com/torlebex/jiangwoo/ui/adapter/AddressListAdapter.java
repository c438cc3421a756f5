/*
 * Backs a list of address rows. The list given to the constructor or to setData is held by
 * reference, not copied. Each row view is inflated once and reused through a ViewHolder kept in
 * its tag, and getView fills the holder's four text fields from the bean at that position. For
 * addresses that are not the default, the default mark is removed from the layout, not just
 * hidden.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the address list: consignee, phone, the address (province, city, street) and a mark on
 * the default address.
 */
public class AddressListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives or when the constructor is given
     * null.
     */
    private List<Address.AddressesBean> mList = new ArrayList<>();

    public AddressListAdapter(Context context, List<Address.AddressesBean> list) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
    }

    /**
     * A null list is ignored: the old rows stay and no refresh is sent.
     */
    public void setData(List<Address.AddressesBean> list) {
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
    public Address.AddressesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position; for example, the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Address.AddressesBean bean = getItem(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        // The city field already holds "<city> <district>".
        holder.tvAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getStreet());
        holder.tvDefault.setVisibility(bean.isDefaultX() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvDefault;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvDefault = (TextView) view.findViewById(R.id.tv_default);
        }
    }
}
