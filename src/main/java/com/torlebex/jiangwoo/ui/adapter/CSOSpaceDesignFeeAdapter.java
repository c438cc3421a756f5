/*
 * Feeds a list view with one button per design fee range, each labelled low-high. Row views are
 * reused through a holder kept in each view's tag, and rows are offset into two columns by
 * padding. Every getView call attaches a new click listener that is given this adapter and the row
 * position.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlebex.jiangwoo.base.model.CSOSpaceDesignFeesJsonBean.SpaceDesignFeesBean;

import java.util.ArrayList;
import java.util.List;

public final class CSOSpaceDesignFeeAdapter extends BaseAdapter {

    Context context;

    /**
     * The constructor replaces this empty default with its argument, which may be null; getCount
     * then reports 0, so the list never asks for a row.
     */
    List<SpaceDesignFeesBean> items = new ArrayList<>();

    public CSOSpaceDesignFeeAdapter(Context context, List<SpaceDesignFeesBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getFeeBean(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so it follows row order and not the fee item.
        return i;
    }

    @Override
    public View getView(int i, View result, ViewGroup parent) {
        CSOSpaceDesignFeeClickListener listener = new CSOSpaceDesignFeeClickListener(this, i);
        CSOSpaceDesignFeeAdapter$ViewHolder holder;
        if (result == null) {
            // Inflating with a null parent means the row root's layout_ attributes from XML are
            // not applied.
            result = LayoutInflater.from(context)
                    .inflate(2130968654, null);
            holder = new CSOSpaceDesignFeeAdapter$ViewHolder(result);
            result.setTag(holder);
        } else holder = ((CSOSpaceDesignFeeAdapter$ViewHolder) result.getTag());

        // Alternate the padding side so that items in the two columns are offset
        if(i%2 == 0){
            // Both branches set all four sides, so a recycled view never keeps the other column's
            // padding. Positions 0, 2 and 4 get 50 px on the left; positions 1, 3 and 5 get 50 px
            // on the right.
            result.setPadding(50,0,0,0);
        }else {
            result.setPadding(0,0,50,0);
        }

        SpaceDesignFeesBean item = getFeeBean(i);
        // For a range with low 100 and high 200, the label is "100-200".
        String showName =item.getRange_low() + "-" + item.getRange_high();
        holder.button.setText(showName);
        holder.button.setOnClickListener(listener);

        return result;
    }

    private SpaceDesignFeesBean getFeeBean(int i) {
        return items.get(i);
    }
}
