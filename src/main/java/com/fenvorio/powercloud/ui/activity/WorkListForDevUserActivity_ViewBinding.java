/*
 * Connects the activity's view fields and its click handler to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required view by id and assigns it to the target.
 * For the search and status text views, it also keeps its own reference and sets a debouncing
 * click listener that forwards to onViewClick. unbind clears the target's fields, removes those
 * two listeners and drops the target, so a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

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

public class WorkListForDevUserActivity_ViewBinding<T extends WorkListForDevUserActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View searchTextView;

    private View statusSpinnerTextView;

    public WorkListForDevUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        target.mHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistoryRecycler'", RecyclerView.class);
        target.mHistorySFL = Utils.findRequiredViewAsType(source, R.id.history_swiperefreshlayout, "field 'mHistorySFL'", SwipeRefreshLayout.class);
        // Looked up and cast in two steps because the same view is needed both for the field and
        // for the listener; the description text appears in the error when the view is missing or
        // of the wrong type.
        view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
        target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
        searchTextView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
        target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
        statusSpinnerTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mSearchLayout = null;
        target.mHistoryRecycler = null;
        target.mHistorySFL = null;
        target.mSearchTV = null;
        target.mStatusSpinnerTV = null;
        target.mStatusLayout = null;

        // Removing the listeners stops the views from holding a path back to the released target.
        searchTextView.setOnClickListener(null);
        searchTextView = null;
        statusSpinnerTextView.setOnClickListener(null);
        statusSpinnerTextView = null;

        this.target = null;
    }
}
