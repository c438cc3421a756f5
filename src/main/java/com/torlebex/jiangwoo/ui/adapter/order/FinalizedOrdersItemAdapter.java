/*
 * Fills a list with the items of one completed order, one row per item, showing the image, titles,
 * price times quantity, comment status and the comment itself. getView reuses rows through a
 * ViewHolder kept in the row's tag. It attaches a MyClickListener that carries the row position to
 * the row container and to its two buttons. The listener chooses by the clicked view's id between
 * three screens: order details (using the order id shared by all rows), logistics (using the
 * item's shipping data and the order number), and commenting, which receives the item through the
 * OrdersManager singleton.
 */
package com.torlebex.jiangwoo.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.OrderJsonBean.OrdersBean.OrderItemsBean;
import com.torlebex.jiangwoo.core.datamanager.OrdersManager;
import com.torlebex.jiangwoo.ui.activity.order.EvaluateProductsActivity;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.order.LogisticsInfoActivity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 交易完成的订单item的adapter
 * </pre>
 */
public class FinalizedOrdersItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderItemsBean> mList = new ArrayList<>();
    private String mOrderNum = "";
    private String mOrderId = "";
    /**
     * The list is kept by reference rather than copied, so getCount and getItem read the caller's
     * own list; orderNum and orderId are the same for every row of this adapter.
     */
    public FinalizedOrdersItemAdapter(Context context, List<OrderItemsBean> list, String orderNum,String orderId) {
        mContext = context;
        mList = list;
        mOrderNum = orderNum;
        mOrderId = orderId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderItemsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // offered; a recycled view already carries its holder, so the view lookups are not
        // repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_finalized_orders_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderItemsBean bean = getItem(position);
        String url = bean.getProduct_item_thumbnail_url();
        // The tag records the url last loaded into this image view. The check compares references,
        // so loading is skipped only when the recycled row already holds the very same String
        // object.
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 1);
        }
        //已评论 / 未评论
        String status = "";
        //查看邮件 /去评论
        if (bean.getComment() == null || bean.getComment().equals("")){
            // A null or empty comment marks the item as not yet commented and shows the comment
            // button; otherwise the button is hidden and the status reads as finalized. The
            // listener is attached only in this branch, since a gone button cannot be clicked.
            status = mContext.getString(R.string.tv_not_comment);
            holder.btnGoToComment.setVisibility(View.VISIBLE);
            holder.btnGoToComment.setOnClickListener(new MyClickListener(position));
        }else {
            status = mContext.getString(R.string.tv_have_finalized);
            holder.btnGoToComment.setVisibility(View.GONE);
        }
        holder.tvStatus.setText(status);
        // A fresh listener is attached on every call, replacing the one left by the row's previous
        // position, so clicks on a recycled row act on its current position.
        holder.btnCheckTheMail.setOnClickListener(new MyClickListener(position));
        holder.tvProductName.setText(bean.getProduct_title());
        holder.tvProductType.setText(bean.getProduct_item_title());
        holder.llContainer.setOnClickListener(new MyClickListener(position));
        //评论相关信息
        if (TextUtils.isEmpty(bean.getComment())){
            // This is the same emptiness test as the status check above, so the comment text and
            // its divider line appear exactly when the comment button is hidden.
            holder.tvNote.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(bean.getComment());
        }
        // For example, a price of 12.5 and a quantity of 2 give the text "12.5X2".
        String priceAndNumber = bean.getPrice() + "X" + bean.getQuantity();
        holder.tvPriceAndNum.setText(priceAndNumber);
        return convertView;
    }

    /**
     * Holds the views of one row; its constructor calls ButterKnife.bind, which fills the fields
     * through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_product_type)
        TextView tvProductType;
        @Bind(R.id.tv_price_and_num)
        TextView tvPriceAndNum;
        @Bind(R.id.tv_note)
        TextView tvNote;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.btn_check_the_mail)
        Button btnCheckTheMail;
        @Bind(R.id.btn_go_to_comment)
        Button btnGoToComment;
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each instance remembers the position of the row it was created for, so one class can serve
     * all three clickable views of that row.
     */
    private class MyClickListener implements View.OnClickListener{
        private int position;
        MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The dispatch works because the listener is set on three views with distinct ids, and
            // a click on any other id does nothing. The container and comment paths cast mContext
            // to Activity, so the adapter must be built with an Activity.
            switch (v.getId()) {
                //item点击事件
                case R.id.ll_container:
                    //跳转交易完成订单详情
                    FinalizedOrdersDetailsActivity.openSelf(((Activity)mContext),mOrderId);
                    break;
                // The logistics screen gets this item's shipping vendor and code, plus the order
                // number shared by all rows.
                case R.id.btn_check_the_mail:
                    //跳转查看物流
                    LogisticsInfoActivity.openSelf(mContext,getItem(position).getShipping_vendor(),getItem(position).getShipping_code(),mOrderNum);
                    break;
                // openSelf receives only the Activity, so the item to comment on is put into the
                // OrdersManager singleton before the screen is opened.
                case R.id.btn_go_to_comment:
                    //去评论
                    OrdersManager.getInstance().setOrderItemsBean(getItem(position));
                    EvaluateProductsActivity.openSelf((Activity)mContext);
                    break;
            }
        }
    }
}
