/*
 * Connects DeviceTypeActivity's fields to views in an inflated layout and undoes those links on
 * request. The constructor looks up each required view by its id, checks its type and assigns it
 * to the target's field. It also wires the type and date text views to the target's single click
 * handler. unbind() clears every field and detaches both listeners, and it may run only once per
 * binding.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class DeviceTypeActivity_ViewBinding<T extends DeviceTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener that the constructor attached to this
   * view.
   */
  private View typeView;

  private View dateView;

  public DeviceTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'mSpinnerLayout'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is found once and cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.type_textview, "field 'mTypeTV' and method 'onViewClick'");
    target.mTypeTV = Utils.castView(view, R.id.type_textview, "field 'mTypeTV'", TextView.class);
    typeView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so a double tap does not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_textview, "field 'mDateTV' and method 'onViewClick'");
    target.mDateTV = Utils.castView(view, R.id.date_textview, "field 'mDateTV'", TextView.class);
    dateView = view;
    // The type and date views share onViewClick, so the target has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTypeRL = Utils.findRequiredViewAsType(source, R.id.type_refresh_layout, "field 'mTypeRL'", SwipeRefreshLayout.class);
    target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mTypeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mSpinnerLayout = null;
    target.mTypeTV = null;
    target.mDateTV = null;
    target.mTypeRL = null;
    target.mTypeRecycler = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from the views.
    typeView.setOnClickListener(null);
    typeView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    this.target = null;
  }
}
