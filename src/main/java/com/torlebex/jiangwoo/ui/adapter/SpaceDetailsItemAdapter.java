/*
 * Renders a mixed list of space detail entries of three kinds: text, picture and comment, each
 * with its own row layout and holder class. getItemViewType returns each entry's getType value, so
 * the list only hands getView a recycled row of the same kind, and getView then fills that kind's
 * holder. Picture urls are built with the screen width measured once at construction. Comment
 * avatars use fixed url parameters instead. Only the last row gets extra bottom padding, equal to
 * the height passed to the constructor.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.LeaveMessagesJsonBean;
import com.torlebex.jiangwoo.base.model.orderdetails.CommentAndStringEntity;
import com.torlebex.jiangwoo.base.utils.DeviceUtils;
import com.torlebex.jiangwoo.utils.DateUtil;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.torlebex.jiangwoo.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间详情适配器
 */
public class SpaceDetailsItemAdapter extends BaseAdapter {
    /**
     * Every entry's getType must return one of these values, and they must stay within 0 to
     * getViewTypeCount()-1, because the list uses them to pick recycled views.
     */
    public static final int ITEM_TEXT = 0; //内容是文本
    public static final int ITEM_PICTURE = 1;//内容是图片
    public static final int ITEM_COMMENT = 2;//内容是留言

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setData supplies entries.
     */
    private List<CommentAndStringEntity> mList = new ArrayList<>();

    private int mPaddingHeight;//尾部填充的高
    private int mPicWidth;//图片的宽

    /**
     * context must be an Activity, since it is cast to one to read the screen width. paddingHeight
     * is in pixels, the unit setPadding takes.
     */
    public SpaceDetailsItemAdapter(Context context, int paddingHeight) {
        this.mContext = context;
        this.mPaddingHeight = paddingHeight;
        mPicWidth = DeviceUtils.getDeviceScreenWidth((Activity) context);//获得屏幕的宽度
    }

    public void setData(List<CommentAndStringEntity> list) {
        // A null or empty list is ignored and the previous entries stay shown, so this method
        // cannot clear the list.
        if (list != null && list.size() > 0) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type matches the one the list used to choose convertView, so the tag cast in each
        // case below gets the right holder class.
        int type = getItemViewType(position);
        CommentAndStringEntity item = getItem(position);
        switch (type) {
            case ITEM_TEXT:
                TextViewHolder textViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_details_text, null);
                    textViewHolder = new TextViewHolder(convertView);
                    convertView.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) convertView.getTag();
                }
                textViewHolder.tvContent.setText(item.getContent());
                break;
            case ITEM_PICTURE:
                PictureViewHolder pictureViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_details_picture, null);
                    pictureViewHolder = new PictureViewHolder(convertView);
                    convertView.setTag(pictureViewHolder);
                } else {
                    pictureViewHolder = (PictureViewHolder) convertView.getTag();
                }
                // The picture url is built from the entry's content and the full screen width, and
                // the same width is passed to the loader.
                String url = ImageUtil.getImgJpgUrl(item.getContent(), mPicWidth);
                // Skips reloading when the view still carries the same url.
                if (!TextUtils.equals((CharSequence) pictureViewHolder.simpleDraweeView.getTag(), url)) {
                    pictureViewHolder.simpleDraweeView.setTag(url);
                    FrescoUtil.loadImg(pictureViewHolder.simpleDraweeView, url, mPicWidth, 0);
                }
                break;
            case ITEM_COMMENT:
                CommentViewHolder commentViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_space_details_coment, null);
                    commentViewHolder = new CommentViewHolder(convertView);
                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
                // Comment rows take all their text and the avatar from the nested comment object;
                // the entry's own content is not used.
                LeaveMessagesJsonBean.CommentsBean comment = item.getComments();

                // The avatar url uses fixed string parameters rather than the screen width used
                // for pictures.
                String urlNew = ImageUtil.getImgUrlWithQNParam(comment.getUser_thumb(), "100", "100", "75");
                if (!TextUtils.equals((CharSequence) commentViewHolder.sdvPic.getTag(), urlNew)) {
                    commentViewHolder.sdvPic.setTag(urlNew);
                    FrescoUtil.loadCircleImg(commentViewHolder.sdvPic,urlNew,2);
                }
                commentViewHolder.tvUsername.setText(comment.getUsername());
                commentViewHolder.tvCommentContent.setText(comment.getContent());
                commentViewHolder.tvCommentTime.setText(DateUtil.getTimeFromDate(comment.getCreated_at()));
                break;
            default:
                break;
        }

        //当显示到最后一条时
        if (position == getCount() - 1) {
            //设置最后一条填充
            convertView.setPadding(0, 0, 0, mPaddingHeight);
        } else {
            // Every other row is reset to zero padding, because a recycled view may have been the
            // last row earlier and still carry the extra padding.
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type field, which must be one of ITEM_TEXT, ITEM_PICTURE or
        // ITEM_COMMENT.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Three row kinds, matching the three ITEM_ constants.
        return 3;
    }

    @Override
    public CommentAndStringEntity getItem(int position) {
        return mList.get(position);
    }

    /**
     * 内容是文本 类型的控件
     */
    class TextViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;

        TextViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 内容是图片 类型的控件
     */
    class PictureViewHolder {
        @Bind(R.id.sdv_pic)
        SimpleDraweeView simpleDraweeView;

        PictureViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 内容是留言 类型的控件
     */
    static class CommentViewHolder {

        @Bind(R.id.sdv_pic)
        SimpleDraweeView sdvPic;
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
