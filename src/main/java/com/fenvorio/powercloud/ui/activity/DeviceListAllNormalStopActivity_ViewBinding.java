/*
 * Connects the activity's annotated fields and click method to views in its layout. The
 * constructor looks up each view by id, casts it and stores it in the target. The industry, status
 * and search views get debouncing click listeners that all forward to onViewClick. Those three
 * views are kept so unbind can remove their listeners, and unbind then nulls every field.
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

public class DeviceListAllNormalStopActivity_ViewBinding<T extends DeviceListAllNormalStopActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View industryView;

  private View statusView;

  private View searchView;

  public DeviceListAllNormalStopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
    target.mDeviceRL = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    // The view is looked up and cast in two steps because the same view feeds both a field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
    target.mIndustrySpinnerTV = Utils.castView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
    industryView = view;
    // The debouncing listener filters repeated clicks before forwarding them to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchView = view;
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
    // A second unbind throws because target was already set to null.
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

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    industryView.setOnClickListener(null);
    industryView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
