/*
 * Binds DeviceListAllActivity's annotated view fields to views found under a source view. It
 * routes clicks on the industry label, status label and search label to the activity's
 * onViewClick. The constructor does all lookups and listener setup in one pass. unbind reverses
 * this by clearing the fields and detaching the listeners, and can run only once.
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

public class DeviceListAllActivity_ViewBinding<T extends DeviceListAllActivity> implements Unbinder {
  /**
   * Kept so that unbind can clear the fields; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the target
   * fields are cleared.
   */
  private View industrySpinnerView;

  private View statusSpinnerView;

  private View searchView;

  /**
   * Each required lookup fails at once if its id is absent from source or has the wrong type, so
   * the layout must contain all ten ids.
   */
  public DeviceListAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
    target.mDeviceRL = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    View view;
    // Each clickable view is found once, then cast into its field and given a listener. The
    // description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
    target.mIndustrySpinnerTV = Utils.castView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
    industrySpinnerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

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

    // Detaches the click listeners so the views no longer call into the activity.
    industrySpinnerView.setOnClickListener(null);
    industrySpinnerView = null;
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
