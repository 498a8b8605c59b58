/*
 * Draws a header bar above the first item of each group in a RecyclerView and keeps the current
 * group's header pinned to the top while scrolling. updateGroups fills a map from adapter position
 * to group object. getItemOffsets reserves room above each group start, onDraw paints headers into
 * that room, and onDrawOver paints the pinned header over everything, sliding it up as the current
 * group's last item leaves. setTextSize and setGroupHeight both recompute the text baseline, so
 * text stays centred whichever is called last. The pinned header needs a LinearLayoutManager.
 */
package com.fenvorio.powercloud.custom.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.powercloud.adapter.GroupRecyclerAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.Map;

public class GroupItemDecoration<Group, Child> extends RecyclerView.ItemDecoration {

    /**
     * Keys are the positions of each group's first item. findGroupAt and every containsKey check
     * rely on this, so the map must be rebuilt through updateGroups whenever the adapter's
     * grouping changes.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, Group> groups = new HashMap<>();

    protected Paint textPaint;
    protected Paint headerPaint;

    protected boolean textCentered;

    /**
     * Offset from a header's top edge to the text baseline. It is derived from groupHeight and the
     * text paint's font metrics.
     */
    protected float textBaseline;
    protected int groupSpacing;
    protected int groupHeight;

    protected int textPaddingLeft;
    protected int textPaddingRight;

    /**
     * When set, the first group starts at position 1 instead of 0, and every later group start
     * moves down by one as well.
     */
    protected boolean startFromOne;

    private Context mContext;

    public GroupItemDecoration(Context mContext){
        this.mContext = mContext;
        init();
    }

    private void init(){
        headerPaint = new Paint();
        headerPaint.setColor(0xFFF5F7F8);
        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xFF353535);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawGroupHeaders(c, parent);
    }

    /**
     * A header strip goes directly above each attached child whose layout position starts a group,
     * drawn into the gap that setItemOffsets reserved. For example, a view with top 120, no top
     * margin and groupHeight 40 gets a bar from 80 to 120.
     */
    protected void drawGroupHeaders(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        parent.getChildCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int position = params.getViewLayoutPosition();

            if (groups.containsKey(position)) {
                int top = view.getTop() - params.topMargin - groupHeight;
                int bottom = top + groupHeight;

                c.drawRect(left, top, right, bottom, headerPaint);
                float baseLine = top + textBaseline;

                String groupName = groups.get(params.getViewLayoutPosition()).toString();

                // The x position is either the text's half width subtracted from half the measured
                // width, or textPaddingLeft. The string comes from the group's toString().
                c.drawText(groupName,
                        textCentered ? parent.getMeasuredWidth() / 2 - getTextHalfWidth(groupName) : textPaddingLeft,
                        baseLine, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawStickyHeader(c, parent);
    }

    /**
     * This draws in onDrawOver, so the pinned header covers the scrolled content. The header
     * belongs to the group of the first visible item, found by searching backward through the
     * group starts.
     */
    protected void drawStickyHeader(Canvas c, RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // NO_POSITION means nothing is laid out, so there is no header to pin.
        if (firstVisible == RecyclerView.NO_POSITION) {
            return;
        }
        Group group = findGroupAt(firstVisible);

        if(group == null){
            return;
        }

        String header = group.toString();
        if (TextUtils.isEmpty(header)) {
            return;
        }

        boolean headerOffset = false;
        // If the next position belongs to another group, the first visible item is the last one of
        // its group, and the pinned header may need to be pushed up.
        Group nextGroup = findGroupAt(firstVisible + 1);

        //判断下一个条目是否和当前条目属同一组，以确定是否需要偏移
        if (nextGroup != null && !group.equals(nextGroup)) {
            // The view checked is the one at firstVisible. When its bottom edge is above
            // groupHeight, the header shifts by (bottom - groupHeight). For example, top -30 and
            // height 50 give a bottom of 20, so the header moves up by 20.
            View nextGroupFirstItem = parent.findViewHolderForAdapterPosition(firstVisible).itemView;
            if (nextGroupFirstItem.getTop() + nextGroupFirstItem.getMeasuredHeight() < groupHeight) {
                // 需要偏移
                c.save();
                headerOffset = true;
                int top = nextGroupFirstItem.getTop();
                int dis = top + nextGroupFirstItem.getMeasuredHeight() - groupHeight;
                c.translate(0, dis);
            }
        }


        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The pinned header is drawn at the padded top of the list, before any translation is
        // applied.
        int top = parent.getPaddingTop();
        int bottom = top + groupHeight;

        c.drawRect(left, top, right, bottom, headerPaint);
        float textOriginX = textPaddingLeft;
        float baseLine = top + textBaseline;
        c.drawText(header,
                textCentered ?
                        parent.getMeasuredWidth() / 2 - getTextHalfWidth(header) : textOriginX,
                baseLine, textPaint);

        // The restore happens only when save was called above, so the canvas save and restore stay
        // balanced.
        if (headerOffset) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets use the adapter position, while drawGroupHeaders looks up layout positions. Both
        // are matched against the same keys in groups.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        setItemOffsets(outRect, view, parent, position);
    }

    /**
     * The first item of a group gets a top offset of groupHeight, at least
     * QMUIDisplayHelper.dp2px(mContext, 10). An item directly before a
     * group start gets no bottom gap; every other item gets groupSpacing.
     */
    protected void setItemOffsets(Rect outRect, View view, RecyclerView parent, int position) {
        if (groups.containsKey(position)) {
            outRect.set(0, Math.max(groupHeight, QMUIDisplayHelper.dp2px(mContext, 10)), 0, groups.containsKey(position + 1) ? 0 : groupSpacing);
        } else {
            outRect.set(0, 0, 0, groups.containsKey(position + 1) ? 0 : groupSpacing);
        }
    }

    /**
     * This walks back from the given position to the nearest group start at or before it. It
     * returns null when no group starts there, for example when groups is empty.
     */
    protected Group findGroupAt(int firstVisible) {
        for (; firstVisible >= 0; firstVisible--) {
            if (groups.containsKey(firstVisible)) {
                return groups.get(firstVisible);
            }
        }
        return null;
    }

    /**
     * Group starts are running sums of child counts. For example, counts [3, 2] give {0: g0, 3:
     * g1}, or {1: g0, 4: g1} with startFromOne. A null adapter leaves the map empty, so no headers
     * are drawn or offset.
     */
    public void updateGroups(GroupRecyclerAdapter adapter) {
        groups.clear();
        if (adapter == null) {
            return;
        }
        int count = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (i == 0) {
                groups.put(startFromOne ? 1 : 0, (Group) adapter.getGroup(i));
                count += adapter.getChildCount(i) + (startFromOne ? 1 : 0);
            } else {
                groups.put(count, (Group) adapter.getGroup(i));
                count += adapter.getChildCount(i);
            }
        }
    }

    public void setGroupSpacing(int groupSpacing) {
        this.groupSpacing = groupSpacing;
    }

    public void setHeaderBackgroundColor(int color) {
        headerPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // groupHeight / 2 uses integer division. For example, groupHeight 40, descent 5 and
        // bottom-top 30 give a baseline of 20 - 5 + 15 = 30.
        float textCenterVerticalBaselineY = groupHeight / 2 - fm.descent;
        textBaseline = textCenterVerticalBaselineY + (fm.bottom - fm.top) / 2;
    }

    public void setGroupHeight(int groupHeight) {
        this.groupHeight = groupHeight;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textCenterVerticalBaselineY = this.groupHeight / 2 - fm.descent;
        textBaseline = textCenterVerticalBaselineY + (fm.bottom - fm.top) / 2;
    }

    public void setTextPadding(int textPaddingLeft, int textPaddingRight) {
        this.textPaddingLeft = textPaddingLeft;
        this.textPaddingRight = textPaddingRight;
    }

    public void setTextCentered(boolean textCentered) {
        this.textCentered = textCentered;
    }

    public void setStartFromOne(boolean startFromOne) {
        this.startFromOne = startFromOne;
    }

    /**
     * The width comes from the measured text bounds and is halved with integer division, so odd
     * widths round down.
     */
    protected float getTextHalfWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() / 2;
    }
}
