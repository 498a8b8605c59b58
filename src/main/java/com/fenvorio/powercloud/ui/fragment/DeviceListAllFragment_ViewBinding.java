/*
 * Connects a DeviceListAllFragment to its inflated layout. The constructor looks up each required
 * view under source, casts it and stores it in the fragment's fields. It also sends clicks on the
 * industry spinner, status spinner and search views to the fragment's onViewClick. unbind reverses
 * this by clearing the fields and detaching the three listeners, so it can run only once per
 * binding; a second call throws.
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
 * The type parameter lets a subclass of DeviceListAllFragment be bound through this class, with
 * target typed as that subclass.
 */
public class DeviceListAllFragment_ViewBinding<T extends DeviceListAllFragment> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * The three view fields keep the clickable views so that unbind can still reach them after the
     * fragment's own fields have been nulled.
     */
    private View industrySpinnerView;

    private View statusSpinnerView;

    private View searchTextView;

    /**
     * target is final because the anonymous click listeners capture it. findRequiredView throws an
     * IllegalStateException naming the field when an id is absent from source, so every id here
     * must exist in the layout.
     */
    public DeviceListAllFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
        target.mDeviceRL = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        // A view that is both a field and a click target is fetched once, cast into the field,
        // kept for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
        target.mIndustrySpinnerTV = Utils.castView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
        industrySpinnerView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
        target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
        statusSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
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
        // Guards against a second unbind, when the stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mDeviceRecycler = null;
        target.mDeviceRL = null;
        target.mContentLayout = null;
        target.mIndustrySpinnerTV = null;
        target.mStatusSpinnerTV = null;
        target.mDecorationTV = null;
        target.mSearchTV = null;

        // Removing each listener drops the view's reference to the target held through the
        // anonymous class.
        industrySpinnerView.setOnClickListener(null);
        industrySpinnerView = null;
        statusSpinnerView.setOnClickListener(null);
        statusSpinnerView = null;
        searchTextView.setOnClickListener(null);
        searchTextView = null;

        this.target = null;
    }
}
