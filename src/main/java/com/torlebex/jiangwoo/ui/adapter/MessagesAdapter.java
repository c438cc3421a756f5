/*
 * Backs a list of message rows, each showing a message's content and its creation time formatted
 * by DateUtil.getTimeFromDate. Row views are inflated once and reused through a ViewHolder kept in
 * the view's tag. The held list is replaced by setData, which ignores null.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.model.Messages;
import com.torlebex.jiangwoo.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message list: the message text and when it was sent.
 */
public class MessagesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The empty default means that a null list at construction gives zero rows instead of a
     * failure in getCount.
     */
    private List<Messages.MessagesBean> mList = new ArrayList<>();

    public MessagesAdapter(Context context, List<Messages.MessagesBean> list) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
    }

    public void setData(List<Messages.MessagesBean> list) {
        if (list != null) {
            mList = list;
            // This makes the list ask for its rows again; without it, the old rows stay on screen.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Messages.MessagesBean getItem(int position) {
        // Throws for a position outside the list; the list view asks only for positions 0 to
        // getCount() - 1.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Messages.MessagesBean bean = getItem(position);
        holder.tvContent.setText(bean.getContent());
        // The raw created_at value is not shown; DateUtil turns it into the displayed time text.
        holder.tvTime.setText(DateUtil.getTimeFromDate(bean.getCreated_at()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
