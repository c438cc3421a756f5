/*
 * List adapter for coupons that renders each coupon's amount, minimum order total and expiry date.
 * It decides whether the coupon can be applied to the current order. The result picks a yellow or
 * grey style, plus a used or overdue tag for grey rows. It is also recorded per position in
 * canUseMap, which canUse reads back, so canUse reflects only rows getView has drawn.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.CouponsJsonBean;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListAdapter extends BaseAdapter {

    /**
     * Position to usability flag, written only inside getView; entries from an earlier list stay
     * until their rows are drawn again.
     */
    private Map<Integer, Boolean> canUseMap;
    private Context mContext;
    private List<CouponsJsonBean.CouponsBean> mList = new ArrayList<>();
    /**
     * Order total fixed at construction; a coupon qualifies only if its minimum total is at or
     * below it.
     */
    private float mOrdersAmount;

    public CouponListAdapter(Context context, List<CouponsJsonBean.CouponsBean> list, float ordersAmount) {
        mContext = context;
        // The list is kept by reference and not checked for null.
        mList = list;
        mOrdersAmount = ordersAmount;
        canUseMap = new HashMap<>();
    }

    public void setData(List<CouponsJsonBean.CouponsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponsJsonBean.CouponsBean bean = mList.get(position);
        String amount = "¥" + bean.getSavings_amount_native();
        // For example, a minimum total of 100 gives the text 满100元可使用.
        String limitAmount = "满" + bean.getMin_order_total_native() + "元可使用";
        String limitTime = "有效期至" + bean.getExpires_at();

        holder.tvAmount.setText(amount);
        holder.tvLimitAmount.setText(limitAmount);
        holder.tvLimitTime.setText(limitTime);

        holder.tvAmount.setText(amount);

        // Usable means not used, not expired and minimum met. For example, with a minimum of 100
        // and an order of 80.5 the test fails, and because the coupon is neither used nor overdue
        // the last branch greys it with no tag.
        if (!bean.isUsed() && !DateUtil.isOverTime(bean.getExpires_at()) && bean.getMin_order_total_native() <= mOrdersAmount) {
            holder.view.setBackgroundResource(R.drawable.shape_yellow_12_half);
            setTextColor(holder, R.color.C_F1B252);
            holder.viewTag.setVisibility(View.INVISIBLE);
            canUseMap.put(position, true);

        } else {
            canUseMap.put(position, false);
            // Used is checked before overdue, so a coupon that is both shows the used tag.
            if (bean.isUsed()) {
                holder.view.setBackgroundResource(R.drawable.shape_grey_12_half);
                setTextColor(holder, R.color.d8d8d8);

                holder.viewTag.setVisibility(View.VISIBLE);
                holder.viewTag.setBackgroundResource(R.mipmap.ic_used);

            } else if (DateUtil.isOverTime(bean.getExpires_at())) {
                holder.view.setBackgroundResource(R.drawable.shape_grey_12_half);
                setTextColor(holder, R.color.d8d8d8);

                holder.viewTag.setVisibility(View.VISIBLE);
                holder.viewTag.setBackgroundResource(R.mipmap.ic_overdue);

            } else {
                holder.view.setBackgroundResource(R.drawable.shape_grey_12_half);
                setTextColor(holder, R.color.d8d8d8);

                holder.viewTag.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CouponsJsonBean.CouponsBean getItem(int position) {
        return mList.get(position);
    }

    /**
     * 该优惠券能否使用
     */
    public boolean canUse(int position) {
        return canUseMap.get(position);
    }

    /**
     * Resolves the color resource and applies it to the three text labels of the row.
     */
    private void setTextColor(ViewHolder holder, int colorId) {
        holder.tvAmount.setTextColor(mContext.getResources().getColor(colorId));
        holder.tvLimitAmount.setTextColor(mContext.getResources().getColor(colorId));
        holder.tvLimitTime.setTextColor(mContext.getResources().getColor(colorId));
        holder.tvAmount.setTextColor(mContext.getResources().getColor(colorId));
    }

    static class ViewHolder {

        @Bind(R.id.view)
        View view;

        @Bind(R.id.rl_container)
        RelativeLayout rlContainer;

        @Bind(R.id.tv_amount)
        TextView tvAmount;

        @Bind(R.id.tv_limit_amount)
        TextView tvLimitAmount;

        @Bind(R.id.tv_limit_time)
        TextView tvLimitTime;

        @Bind(R.id.view_tag)
        View viewTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
