package com.torlebex.jiangwoo.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above the cells. Each header fills a whole row: it takes the first
 * cell of the row and the other cells of that row stay empty. Adapter positions (item clicks,
 * scroll counts) therefore include getHeaderViewCount() * getNumColumns() header cells before the
 * first item. Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

    private List<View> mHeaderViews = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View v) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(v);
        mHeaderViews.add(container);
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mHeaderViews.size() > 0) {
            super.setAdapter(new HeaderViewGridAdapter(adapter, getNumColumns()));
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only after measuring (auto_fit), so the header rows follow it.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewGridAdapter) {
            ((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
        }
    }

    /**
     * Holds a header view and measures it across the full width of the grid instead of one
     * column.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Invisible cell beside a header. GridView starts the next row below the last cell of a row,
     * so this cell takes the header's measured height (the header, first in its row, is measured
     * before it).
     */
    private static class FillerView extends View {

        private final View mHeader;

        FillerView(Context context, View header) {
            super(context);
            mHeader = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    /**
     * Puts numColumns cells per header in front of the wrapped adapter's items.
     */
    private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;
        private int mNumColumns;

        HeaderViewGridAdapter(ListAdapter adapter, int numColumns) {
            mAdapter = adapter;
            mNumColumns = numColumns > 0 ? numColumns : 1;
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        void setNumColumns(int numColumns) {
            if (numColumns > 0 && numColumns != mNumColumns) {
                mNumColumns = numColumns;
                notifyDataSetChanged();
            }
        }

        private int getHeaderCellCount() {
            return mHeaderViews.size() * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return getHeaderCellCount() + (mAdapter == null ? 0 : mAdapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            if (position < getHeaderCellCount()) {
                return null;
            }
            return mAdapter.getItem(position - getHeaderCellCount());
        }

        @Override
        public long getItemId(int position) {
            if (position < getHeaderCellCount()) {
                return -1;
            }
            return mAdapter.getItemId(position - getHeaderCellCount());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter != null && mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells are not items: they take no clicks of their own.
            if (position < getHeaderCellCount()) {
                return false;
            }
            return mAdapter.isEnabled(position - getHeaderCellCount());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeaderCellCount()) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return mAdapter.getItemViewType(position - getHeaderCellCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < getHeaderCellCount()) {
                View header = mHeaderViews.get(position / mNumColumns);
                if (position % mNumColumns == 0) {
                    return header;
                }
                // The rest of the header's row: invisible cells as tall as the header.
                return new FillerView(parent.getContext(), header);
            }
            return mAdapter.getView(position - getHeaderCellCount(), convertView, parent);
        }
    }
}
