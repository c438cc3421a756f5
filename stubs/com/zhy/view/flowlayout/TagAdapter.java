// Stand-in for the flow layout library's TagAdapter (com.zhy.view.flowlayout.TagAdapter): the items
// of a TagFlowLayout, the view of each, and which are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return datas.get(position);
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Selects exactly these positions; an attached layout shows the change at once.
     */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        if (layout != null) {
            layout.showSelection();
        }
    }

    Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
