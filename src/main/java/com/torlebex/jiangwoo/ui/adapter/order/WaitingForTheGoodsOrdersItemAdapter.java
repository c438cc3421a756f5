/*
 * Fills each product row of one order that is waiting for delivery, from a list of order items
 * plus order-level values shared by every row. Those values are the order status, number, id and a
 * tag. The status decides the status text and whether the mail-check and confirm buttons show. A
 * private click listener records the row position and picks its action by the id of the clicked
 * view: open the order details, open logistics info, or ask to confirm receipt and then send it
 * with the tag. Rows are recycled through a ViewHolder kept in each row view's tag.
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
import com.torlebex.jiangwoo.base.model.OrderJsonBean;
import com.torlebex.jiangwoo.core.datamanager.GetDataManager;
import com.torlebex.jiangwoo.core.datamanager.LoginUserManager;
import com.torlebex.jiangwoo.ui.activity.order.LogisticsInfoActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersDetailsActivity;
import com.torlebex.jiangwoo.utils.DialogUtil;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class WaitingForTheGoodsOrdersItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderJsonBean.OrdersBean.OrderItemsBean> mList = new ArrayList<>();

    private String mStatus = "";
    private String mOrderNum;
    private String mOrderId;
    private String mTag;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public WaitingForTheGoodsOrdersItemAdapter(Context context, List<OrderJsonBean.OrdersBean.OrderItemsBean> list, String status, String orderNum,String orderId,String tag) {
        mContext = context;
        mList = list;
        mStatus = status;
        mOrderNum = orderNum;
        mOrderId = orderId;
        mTag = tag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderJsonBean.OrdersBean.OrderItemsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the view's tag is reused, so every field below must be set again for the current
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_waiting_for_the_goods_orders_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderJsonBean.OrdersBean.OrderItemsBean info = getItem(position);

        String imgUrl = info.getProduct_item_thumbnail_url();
        // The tag is compared by reference, so the image load is skipped only when this very same
        // String object was set on the view earlier.
        if (holder.sdvPic.getTag() != imgUrl) {
            holder.sdvPic.setTag(imgUrl);
            FrescoUtil.loadImg(holder.sdvPic, imgUrl, 1);
        }

        String status = "";
        // "delivered" shows the waiting-for-goods text and both buttons. "paid" shows the
        // waiting-to-ship text with the buttons hidden. Any other status leaves the text empty and
        // hides the buttons.
        if(mStatus.equals("delivered")){
            status = mContext.getString(R.string.tv_waiting_for_goods);
            holder.llBtnContainer.setVisibility(View.VISIBLE);

            // A fresh listener carries this row's position on every bind, so a recycled row never
            // acts on the item it showed before.
            holder.btnCheckTheMail.setOnClickListener(new MyClickListener(position));
            holder.btnConfirmTheGoods.setOnClickListener(new MyClickListener(position));
        }else if(mStatus.equals("paid")){
            status = mContext.getString(R.string.tv_waiting_to_send_goods);
            holder.llBtnContainer.setVisibility(View.GONE);
        }else {
            holder.llBtnContainer.setVisibility(View.GONE);
        }
        holder.tvStatus.setText(status);
        holder.tvProductName.setText(info.getProduct_title());
        holder.tvProductType.setText(info.getProduct_item_title());

        // With no comment on the item, both the note and its divider line are hidden. Otherwise
        // both are shown, so the divider appears only with a note.
        if(TextUtils.isEmpty(info.getComment())){
            holder.tvNote.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(info.getComment());
        }
        holder.llContainer.setOnClickListener(new MyClickListener(position));

        // For example, a price of 12.5 and a quantity of 2 give "12.5X2".
        String priceAndNum = info.getPrice() + "X" + info.getQuantity();
        holder.tvPriceAndNum.setText(priceAndNum);

        return convertView;
    }

    /**
     * One listener class serves the container and both buttons. onClick tells them apart by view
     * id, and position selects which item supplies the shipping data.
     */
    private class MyClickListener implements View.OnClickListener {

        private int position;

        MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_container:
                    // The cast requires that the adapter's context is an Activity.
                    WaitingForTheGoodsOrdersDetailsActivity.openSelf((Activity) mContext,mOrderId);
                    break;
                case R.id.btn_check_the_mail:
                    // The shipping vendor and code come from the clicked item, and the order
                    // number from the adapter.
                    LogisticsInfoActivity.openSelf(mContext, getItem(position).getShipping_vendor(), getItem(position).getShipping_code(), mOrderNum);
                    break;
                case R.id.btn_confirm_the_goods:
                    // Receipt is confirmed only through the dialog's first choice, which passes
                    // the logged-in user's token, the order id and the tag. The second choice does
                    // nothing.
                    DialogUtil.showConfirmTheGoodsDialog(mContext, new DialogUtil.DialogListener() {
                        @Override
                        public void onClickOne(String dialogContent) {
                            GetDataManager.getInstance().confirmTheGoods(LoginUserManager.getInstance().getAuthToken(), mOrderId,mTag);
                        }

                        @Override
                        public void onClickTwo(String dialogContent) {

                        }
                    });
                    break;
            }

        }
    }

    static class ViewHolder {
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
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
        @Bind(R.id.btn_check_the_mail)
        Button btnCheckTheMail;
        @Bind(R.id.btn_confirm_the_goods)
        Button btnConfirmTheGoods;
        @Bind(R.id.ll_btn_container)
        LinearLayout llBtnContainer;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_note)
        TextView tvNote;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
