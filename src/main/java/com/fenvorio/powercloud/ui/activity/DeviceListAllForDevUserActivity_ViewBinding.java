/*
 * Binds the views of the device-list layout to fields of a DeviceListAllForDevUserActivity and
 * routes clicks on three of them to its onViewClick method. The constructor looks up each view by
 * id and casts it to the field's type. It keeps the three clickable views in private fields so
 * that unbind can later detach their listeners. unbind nulls every bound field and then the target
 * itself, so it may run only once per binding; a second call throws IllegalStateException.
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

public class DeviceListAllForDevUserActivity_ViewBinding<T extends DeviceListAllForDevUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this same view; the two fields
   * below do the same for the status and search views.
   */
  private View industrySpinnerView;

  private View statusSpinnerView;

  private View searchView;

  public DeviceListAllForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mDeviceRecycler'", RecyclerView.class);
    target.mDeviceRL = Utils.findRequiredViewAsType(source, R.id.device_refresh_layout, "field 'mDeviceRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    // A view that is both a field and a click source is fetched untyped first and then cast, so
    // that the one reference can be stored for unbind and given a listener. The description string
    // names both uses in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV' and method 'onViewClick'");
    target.mIndustrySpinnerTV = Utils.castView(view, R.id.industry_spinner_textview, "field 'mIndustrySpinnerTV'", TextView.class);
    industrySpinnerView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a burst
    // of taps reaches onViewClick once.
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
    // A null target means unbind already ran, because the last step below clears it.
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

    // Listeners are removed before the references are dropped, so the views stop holding a
    // listener that calls back into the target.
    industrySpinnerView.setOnClickListener(null);
    industrySpinnerView = null;
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
