/*
 * Binds the views of a HistoryWorkListActivity layout to the activity's fields, and routes clicks
 * on two text views to the activity's onViewClick. The constructor looks up each view by id in
 * source; the quoted description is the text ButterKnife puts in the exception when a required
 * view is missing or has the wrong type. References to the two clickable views are kept so that
 * unbind can detach their listeners. unbind nulls every field and can run only once per binding.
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

public class HistoryWorkListActivity_ViewBinding<T extends HistoryWorkListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the search text view.
   */
  private View searchView;

  /**
   * Kept only so unbind can remove the click listener set on the status spinner text view.
   */
  private View statusSpinnerView;

  public HistoryWorkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistoryRecycler'", RecyclerView.class);
    target.mHistorySFL = Utils.findRequiredViewAsType(source, R.id.history_swiperefreshlayout, "field 'mHistorySFL'", SwipeRefreshLayout.class);
    // The view is looked up untyped first because the same instance is cast into the field and
    // also gets a listener.
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // posted, so a quick double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This goes to the same onViewClick as the search view, so the activity must tell the two
    // apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mSearchLayout = null;
    target.mHistoryRecycler = null;
    target.mHistorySFL = null;
    target.mSearchTV = null;
    target.mStatusSpinnerTV = null;
    target.mStatusLayout = null;

    // Clearing the listener drops the anonymous class, which holds the activity, so a view that
    // outlives the activity does not keep it alive.
    searchView.setOnClickListener(null);
    searchView = null;
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;

    this.target = null;
  }
}
