/*
 * Wires the views found under the given root into the activity's bound fields, and forwards clicks
 * on the industry spinner, status spinner and search views to onViewClick through debounced
 * listeners. The three clickable views are kept in fields so unbind can detach their listeners.
 * unbind also clears every bound field and the target, and calling it a second time throws.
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

public class DeviceListAllFaultRunActivity_ViewBinding<T extends DeviceListAllFaultRunActivity> implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    protected T target;
    /**
     * This field and the two below are held only so unbind can remove the click listeners set in
     * the constructor.
     */
    private View industrySpinnerView;
    private View statusSpinnerView;
    private View searchView;

    /**
     * Each lookup is required: Utils throws if the id is absent or the view has the wrong type,
     * and the quoted field text names what failed.
     */
    public DeviceListAllFaultRunActivity_ViewBinding(final T activity, View view) {
        this.target = activity;
        activity.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        activity.mLoadingTipTV = Utils.findRequiredViewAsType(view, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        activity.mLoadingRL = Utils.findRequiredViewAsType(view, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        activity.mDeviceRecycler = Utils.findRequiredViewAsType(view, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
        activity.mDeviceRL = Utils.findRequiredViewAsType(view, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
        activity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        // Clickable views are fetched as a plain View first and cast separately, because the same
        // view is both kept for its listener and assigned to the typed field.
        View view2 = Utils.findRequiredView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
        activity.mIndustrySpinnerTV = Utils.castView(view2, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
        this.industrySpinnerView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // popup or start the search activity twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
        activity.mStatusSpinnerTV = Utils.castView(view2, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
        this.statusSpinnerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        // The decoration view gets no click handler; the activity only uses it as the anchor for
        // the filter popup.
        activity.mDecorationTV = Utils.findRequiredViewAsType(view, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
        activity.mSearchTV = Utils.castView(view2, R.id.search_textview, "field 'mSearchTV'", TextView.class);
        this.searchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran. Otherwise the bound fields and listeners are
        // released in one pass, and target is cleared last.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mTopbar = null;
            t.mLoadingTipTV = null;
            t.mLoadingRL = null;
            t.mDeviceRecycler = null;
            t.mDeviceRL = null;
            t.mContentLayout = null;
            t.mIndustrySpinnerTV = null;
            t.mStatusSpinnerTV = null;
            t.mDecorationTV = null;
            t.mSearchTV = null;
            this.industrySpinnerView.setOnClickListener(null);
            this.industrySpinnerView = null;
            this.statusSpinnerView.setOnClickListener(null);
            this.statusSpinnerView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.target = null;
        }
    }
}
