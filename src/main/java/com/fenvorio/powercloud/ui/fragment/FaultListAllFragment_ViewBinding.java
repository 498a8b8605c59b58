/*
 * Binds FaultListAllFragment's fields to the views of its layout and sends clicks on the status
 * spinner, the search layout and the search text to onViewClick. unbind nulls those fields,
 * removes the three listeners and marks the binding as cleared, throwing if it is called again.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The type parameter lets a subclass of FaultListAllFragment be bound, with target typed as that
 * subclass.
 */
public class FaultListAllFragment_ViewBinding<T extends FaultListAllFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View statusSpinnerView;

    private View searchLayoutView;

    private View searchTextView;

    /**
     * target is final because the click listeners capture it. A missing id makes the lookup throw
     * an IllegalStateException that names the field.
     */
    public FaultListAllFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mFaultRL = Utils.findRequiredViewAsType(source, R.id.fault_refresh_layout, "field 'mFaultRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mFaultRecycler = Utils.findRequiredViewAsType(source, R.id.fault_recycler, "field 'mFaultRecycler'", RecyclerView.class);
        // Fetched once, cast into the field, kept for unbind and then given a debounced listener
        // that calls onViewClick.
        view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
        target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
        statusSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound without a listener; the fragment anchors the status popup below it.
        target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onViewClick'");
        target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        searchLayoutView = view;
        // The search layout and the text inside it each get their own listener, and onViewClick
        // treats both ids alike.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
        target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
        searchTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any stored view, already null, is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mFaultRL = null;
        target.mContentLayout = null;
        target.mFaultRecycler = null;
        target.mStatusSpinnerTV = null;
        target.mConditionLayout = null;
        target.mSearchLayout = null;
        target.mSearchTV = null;

        // Removing the listeners drops each view's reference to the target through the anonymous
        // classes.
        statusSpinnerView.setOnClickListener(null);
        statusSpinnerView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        searchTextView.setOnClickListener(null);
        searchTextView = null;

        // A null target marks the binding as cleared for the check above.
        this.target = null;
    }
}
