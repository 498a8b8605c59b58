/*
 * Fills AlarmListActivity's six annotated view fields from a source view, and unbind sets them all
 * back to null. No click listeners are wired here. The scroll and refresh listeners are set by the
 * activity itself. unbind may run once only, because it clears target and a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AlarmListActivity_ViewBinding<T extends AlarmListActivity> implements Unbinder {
    protected T target;

    public AlarmListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mAlarmRecycler = Utils.findRequiredViewAsType(source, R.id.alarm_recycler, "field 'mAlarmRecycler'", RecyclerView.class);
        target.mAlarmRefreshLayout = Utils.findRequiredViewAsType(source, R.id.alarm_refresh_layout, "field 'mAlarmRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mAlarmRecycler = null;
        target.mAlarmRefreshLayout = null;
        target.mLoadingTipTV = null;
        target.mLoadingLayout = null;
        target.mContentLayout = null;

        // Clearing target makes any later unbind call fail at the check above.
        this.target = null;
    }
}
