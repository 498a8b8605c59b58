/*
 * Binds the seven @BindView fields of DeviceMeasureActivity to views found by id under a source
 * view, and sets them back to null on unbind.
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

public class DeviceMeasureActivity_ViewBinding<T extends DeviceMeasureActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing or the view is of another class; the
     * quoted field name goes into the error message.
     */
    public DeviceMeasureActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mTapRecycler = Utils.findRequiredViewAsType(source, R.id.tap_recycler, "field 'mTapRecycler'", RecyclerView.class);
        target.mDataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'mDataRecycler'", RecyclerView.class);
        target.mDataRL = Utils.findRequiredViewAsType(source, R.id.data_refresh_layout, "field 'mDataRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mTapRecycler = null;
        target.mDataRecycler = null;
        target.mDataRL = null;
        target.mContentLayout = null;

        // Dropping the activity reference makes any further unbind fail fast, as checked above.
        this.target = null;
    }
}
