/*
 * Feeds a list view with one button per space size range, labelled low-high. It inflates
 * list_item_prior_photo only for new rows and keeps a holder in each view's tag for reuse. Unlike
 * the fee adapter, it applies no column padding. Each getView call gives the button a new listener
 * built with this adapter and the position.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CSOSpaceSizeJsonBean.SpaceSizesBean;

import java.util.ArrayList;
import java.util.List;

public final class CSOSpaceSizeAdapter extends BaseAdapter {

    Context context;

    /**
     * This default list is replaced by the constructor argument; a null argument makes getCount
     * return 0.
     */
    List<SpaceSizesBean> items = new ArrayList<>();

    public CSOSpaceSizeAdapter(Context context, List<SpaceSizesBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getSizeBean(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow row order, not the items themselves.
        return i;
    }

    @Override
    public View getView(int i, View result, ViewGroup parent) {
        CSOSpaceSizeClickListener listener = new CSOSpaceSizeClickListener(this, i);
        CSOSpaceSizeAdapter$ViewHolder holder;
        if (result == null) {
            // With a null parent, the root's layout_ attributes are ignored.
            result = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_prior_photo, null);
            holder = new CSOSpaceSizeAdapter$ViewHolder(result);
            result.setTag(holder);
        } else holder = ((CSOSpaceSizeAdapter$ViewHolder) result.getTag());

        SpaceSizesBean item = getSizeBean(i);
        // A range from 20 to 50 shows as "20-50" on the button.
        String showName =item.getRange_low() + "-" + item.getRange_high();
        holder.button.setText(showName);
        holder.button.setOnClickListener(listener);

        return result;
    }

    private SpaceSizesBean getSizeBean(int i) {
        return items.get(i);
    }
}
