/*
 * Connects the operation list layout to an OperationListActivity: the constructor stores six
 * views, found by id under the source view, in the activity's fields, and unbind sets them back to
 * null. No click listeners are attached here, because the activity sets up its own listeners on
 * these views.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OperationListActivity_ViewBinding<T extends OperationListActivity> implements Unbinder {

    /**
     * Stays set until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    public OperationListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mOperationRecycler = Utils.findRequiredViewAsType(source, R.id.operation_recycler, "field 'mOperationRecycler'", RecyclerView.class);
        target.mOperationRL = Utils.findRequiredViewAsType(source, R.id.operation_refresh_layout, "field 'mOperationRL'", SwipeRefreshLayout.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        target.mLoadingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws an IllegalStateException here instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mOperationRecycler = null;
        target.mOperationRL = null;
        target.mLoadingTipTV = null;
        target.mLoadingLayout = null;
        target.mLoadingRefreshLayout = null;

        // Clearing target last is what makes the guard above reject any later call.
        this.target = null;
    }
}
