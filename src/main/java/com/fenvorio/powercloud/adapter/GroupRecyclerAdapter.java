package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组列表适配器
 * Holds groups in order: each group (its title, e.g. a String) owns a list of children. The list
 * shows the children of all groups one after another; GroupItemDecoration draws each group's title
 * above its first child (see GroupItemDecoration.updateGroups). Subclasses create and bind the
 * child views.
 */
public abstract class GroupRecyclerAdapter<Group, Child> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * 分组标题, 按显示顺序
     */
    protected List<Group> mGroupTitles = new ArrayList<>();

    /**
     * 每个分组的子项
     */
    protected Map<Group, List<Child>> mGroups = new LinkedHashMap<>();

    public GroupRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 重置分组数据; titles gives the order, groups the children of each title (a title without an
     * entry has no children). Call notifyDataSetChanged (or GroupRecyclerView.notifyDataSetChanged)
     * afterwards.
     */
    public void resetGroups(Map<Group, List<Child>> groups, List<Group> titles) {
        mGroupTitles.clear();
        mGroups.clear();
        if (titles != null) {
            mGroupTitles.addAll(titles);
        }
        if (groups != null) {
            mGroups.putAll(groups);
        }
    }

    public int getGroupCount() {
        return mGroupTitles.size();
    }

    public Group getGroup(int groupPosition) {
        return mGroupTitles.get(groupPosition);
    }

    public int getChildCount(int groupPosition) {
        List<Child> children = mGroups.get(mGroupTitles.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildCount(i);
        }
        return count;
    }
}
