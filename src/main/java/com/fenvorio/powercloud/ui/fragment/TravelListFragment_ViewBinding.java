/*
 * Attaches a TravelListFragment's views to its fields and click handler, and detaches them again.
 * The constructor looks up each required view by id in the source view and assigns it to the
 * matching target field. The status spinner and search views also get debounced click listeners,
 * and both call target.onViewClicked. unbind reverses this and may run only once per binding.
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

public class TravelListFragment_ViewBinding<T extends TravelListFragment> implements Unbinder {
  /**
   * Held until unbind clears it; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the status spinner view.
   */
  private View statusSpinnerView;

  private View searchView;

  public TravelListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClicked'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusSpinnerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    target.mTravelRecycler = Utils.findRequiredViewAsType(source, R.id.travel_recycler, "field 'mTravelRecycler'", RecyclerView.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClicked'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mStatusSpinnerTV = null;
    target.mConditionLayout = null;
    target.mTravelRecycler = null;
    target.mContentRL = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mSearchTV = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the target.
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
