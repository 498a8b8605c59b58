/*
 * Connects DeviceListAllNormalRunActivity to its layout through ButterKnife. The constructor looks
 * up each view by id in the source view, requires it to exist with the expected type, and stores
 * it in the matching activity field. The two filter headers and the search view also get debounced
 * click listeners that forward to onViewClick, and these three are kept here so their listeners
 * can be detached later. unbind nulls every field and may only run once.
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

public class DeviceListAllNormalRunActivity_ViewBinding<T extends DeviceListAllNormalRunActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like the next two fields, only so unbind can detach the view's click listener.
   */
  private View industrySpinnerView;

  private View statusSpinnerView;

  private View searchView;

  public DeviceListAllNormalRunActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // string names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
    target.mDeviceRL = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    // Found and then cast in two steps because this view serves both a field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
    target.mIndustrySpinnerTV = Utils.castView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
    industrySpinnerView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap does not run onViewClick twice.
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
    // A second call throws because target was nulled at the end of the first.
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

    // Detaching the listeners stops these views from holding the anonymous listeners that
    // reference target.
    industrySpinnerView.setOnClickListener(null);
    industrySpinnerView = null;
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
