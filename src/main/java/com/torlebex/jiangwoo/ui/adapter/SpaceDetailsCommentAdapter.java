/*
 * Lists the comments of a space detail page as rows with an avatar, a user name and the comment
 * text. setData appends only comments whose isShow() is false, then refreshes the list. getView
 * reuses rows through a ViewHolder kept in each row's tag.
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
import com.torlebex.jiangwoo.base.LeaveMessagesJsonBean;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：空间详情的评论列表适配器
 */
public class SpaceDetailsCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<LeaveMessagesJsonBean.CommentsBean> mList;

    public SpaceDetailsCommentAdapter(Context mContext) {
        this.mList = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Appends instead of replacing, so calling it twice with the same list shows those comments
     * twice. A null or empty list changes nothing and skips notifyDataSetChanged.
     */
    public void setData(List<LeaveMessagesJsonBean.CommentsBean> list) {
        if (list != null && list.size() > 0) {
            for (LeaveMessagesJsonBean.CommentsBean commentsBean:list) {
                if (!commentsBean.isShow()){//未显示
                    mList.add(commentsBean);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public LeaveMessagesJsonBean.CommentsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so this call does not apply the root layout parameters of
            // the item XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_details_coment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LeaveMessagesJsonBean.CommentsBean data = getItem(position);
        /** 显示头像 */
        String url = data.getUser_thumb();
        // The tag holds the URL last loaded into this view. The != test compares references, so a
        // recycled row reloads the image unless it already holds the very same String instance.
        if (holder.sdvPic.getTag() != url) {
            holder.sdvPic.setTag(url);
            FrescoUtil.loadImg(holder.sdvPic, url, 1);
        }

        /** 显示名字 */
        holder.tvUsername.setText(data.getUsername());
        /** 显示留言的内容 */
        holder.tvCommentContent.setText(data.getContent());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
