/*
 * Connects the fault-list activity to its views. The constructor looks up each required view by id
 * in the source hierarchy, casts it to the field's type and stores it on the target activity.
 * Clicks on the status spinner, search layout and search text views all go through debouncing
 * listeners to the activity's single onViewClick method, which can tell them apart by the view
 * passed in. unbind clears every field, detaches those three listeners and drops the target, so it
 * can run only once.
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

public class FaultListAllForDevUserActivity_ViewBinding<T extends FaultListAllForDevUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach this view and remove its click listener; the same applies to the
   * next two fields.
   */
  private View searchTextView;

  private View searchLayoutView;

  private View statusSpinnerView;

  public FaultListAllForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to be present in the source view; the quoted description names
    // the field in the error raised when it is absent or has the wrong type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mFaultRL = Utils.findRequiredViewAsType(source, R.id.fault_refresh_layout, "field 'mFaultRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mFaultRecycler = Utils.findRequiredViewAsType(source, R.id.fault_recycler, "field 'mFaultRecycler'", RecyclerView.class);
    // The raw view is fetched first because it serves three roles: it is cast into the field,
    // remembered for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.status_spinner_textview, "field 'mStatusSpinnerTV' and method 'onViewClick'");
    target.mStatusSpinnerTV = Utils.castView(view, R.id.status_spinner_textview, "field 'mStatusSpinnerTV'", TextView.class);
    statusSpinnerView = view;
    // A debouncing listener means a rapid second tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This layout is bound as a field only and gets no click handling.
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onViewClick'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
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
    // A null target means bindings were already cleared, so a second unbind fails instead of
    // passing silently.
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

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    statusSpinnerView.setOnClickListener(null);
    statusSpinnerView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;

    this.target = null;
  }
}
