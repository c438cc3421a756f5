/*
 * Backs a list of category cells, each showing a title and an icon loaded through FrescoUtil, and
 * reuses inflated cells through a ViewHolder kept in each cell's tag. The list stays empty until
 * setData supplies one. The icon URL comes from iconOf, which a subclass overrides to pick a
 * different image of the same entity.
 */
package com.torlebex.jiangwoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlebex.jiangwoo.R;
import com.torlebex.jiangwoo.base.db.entity.CategoryEntity;
import com.torlebex.jiangwoo.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the full category list (CategoryListActivity): the category icon and its title.
 */
public class CategoryListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty until setData is called, so getCount is 0 and no cells are drawn at first.
     */
    private List<CategoryEntity> mList = new ArrayList<>();

    public CategoryListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null keeps the current list and sends no refresh; any other list replaces the current one by
     * reference, and the cells are redrawn.
     */
    public void setData(List<CategoryEntity> list) {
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
    public CategoryEntity getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategoryEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getTitle());
        // The URL comes through iconOf on every bind, so an override takes effect for each cell.
        FrescoUtil.loadImg(holder.sdvIcon, iconOf(entity), 1);
        return convertView;
    }

    /**
     * Default icon source; override this to read a different image field of the entity.
     */
    protected String iconOf(CategoryEntity entity) {
        return entity.getImage();
    }

    static class ViewHolder {
        SimpleDraweeView sdvIcon;
        TextView tvTitle;

        ViewHolder(View view) {
            sdvIcon = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
