/*
 * Connects FaultListAllActivity's ten view fields to views in a source view and routes clicks on
 * three of them to its onViewClick. Each lookup fails with the named field in its message when the
 * id is missing or the view has another type. The three clickable views are also kept here so that
 * unbind can remove their listeners after clearing the activity's fields. unbind works once and
 * throws on a second call.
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

public class FaultListAllActivity_ViewBinding<T extends FaultListAllActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held so unbind can detach their listeners.
   */
  private View statusSpinnerView;
  private View searchLayoutView;
  private View searchTextView;

  public FaultListAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mFaultRL = Utils.findRequiredViewAsType(source, R.id.fault_refresh_layout, "field 'mFaultRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mFaultRecycler = Utils.findRequiredViewAsType(source, R.id.fault_recycler, "field 'mFaultRecycler'", RecyclerView.class);
    View view;
    // Looked up untyped first because this view gets both a field and a click listener; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusSpinnerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClick with the
    // clicked view, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onViewClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // The search layout and search text get separate listeners but the same handler, which treats
    // both ids alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity once unbound.
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;

    this.target = null;
  }
}
