package com.fenvorio.powercloud.custom.customerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.fenvorio.powercloud.adapter.GroupRecyclerAdapter;

/**
 * 分组列表
 * A RecyclerView whose adapter is a GroupRecyclerAdapter; notifyDataSetChanged() re-reads the
 * groups into every GroupItemDecoration before refreshing, so the group titles follow the data.
 */
public class GroupRecyclerView extends RecyclerView {

    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新分组和数据
     */
    public void notifyDataSetChanged() {
        Adapter adapter = getAdapter();
        GroupRecyclerAdapter groupAdapter = adapter instanceof GroupRecyclerAdapter
                ? (GroupRecyclerAdapter) adapter : null;
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof GroupItemDecoration) {
                ((GroupItemDecoration) decoration).updateGroups(groupAdapter);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        invalidateItemDecorations();
    }
}
