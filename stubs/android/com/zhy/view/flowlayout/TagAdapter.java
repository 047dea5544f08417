// Stand-in for com.zhy.view.flowlayout.TagAdapter: supplies the tag views of a TagFlowLayout from a
// list (or array) of items and the positions shown as selected. Written from the callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private TagFlowLayout flowLayout;

    /** The list is kept, not copied: changes to it show after notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        tagDatas = Arrays.asList(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    void attach(TagFlowLayout layout) {
        flowLayout = layout;
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.onDataChanged();
        }
    }

    /** Shows the given positions as selected (and forgets any other selection). */
    public void setSelectedList(int... poses) {
        preCheckedList.clear();
        for (int pos : poses) {
            preCheckedList.add(pos);
        }
        notifyDataChanged();
    }
}
