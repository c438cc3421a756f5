/*
 * List adapter that shows one comment per row with the user name, the comment text and three
 * ratings. Rows are recycled: a new view is inflated only when none is handed back. Its ViewHolder
 * is kept in the view's tag and refilled on every getView. setData replaces the backing list and
 * asks the list view to redraw.
 */
package com.torlebex.jiangwoo.ui.adapter;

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
import com.torlebex.jiangwoo.base.model.orderdetails.Comments;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, so getCount is 0 and nothing is drawn until setData supplies data.
     */
    private List<Comments> mList = new ArrayList<>();

    public CommentsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Comments> list) {
        // A null list is ignored and the previous data is kept; a non-null list is stored by
        // reference, not copied.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the list view supplies its own layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Comments comments = getItem(position);
        holder.tvUsername.setText(comments.getUsername());

        String commentContent = comments.getContent();
        // Null or empty content falls back to a placeholder string, so the row never shows a blank
        // comment.
        if (TextUtils.isEmpty(commentContent)) {
            commentContent = mContext.getString(R.string.tv_user_not_submit_comment);
        }
        holder.tvCommentContent.setText(commentContent);

        // Concatenating with a string turns each rating into its text form before it reaches
        // setText.
        String materialRating = comments.getMaterialRating() + "";
        String craftRating = comments.getCraftRating() + "";
        String packingRating = comments.getPackingRating() + "";

        holder.tvNumTexture.setText(materialRating);
        holder.tvNumCraft.setText(craftRating);
        holder.tvNumPackaging.setText(packingRating);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData.
        return position;
    }

    @Override
    public Comments getItem(int position) {
        return mList.get(position);
    }

    class ViewHolder {

        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.tv_num_texture)
        TextView tvNumTexture;
        @Bind(R.id.tv_num_craft)
        TextView tvNumCraft;
        @Bind(R.id.tv_num_packaging)
        TextView tvNumPackaging;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
