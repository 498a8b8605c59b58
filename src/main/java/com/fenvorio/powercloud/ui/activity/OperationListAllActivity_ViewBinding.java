/*
 * Connects OperationListAllActivity's view fields to views found in a layout, and routes clicks on
 * the date, type and status labels to its onViewClick. The constructor looks up each required id
 * in source and casts it to the field's type. It keeps the three clickable views so unbind can
 * remove their listeners. unbind nulls every field and listener and may be called only once.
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

public class OperationListAllActivity_ViewBinding<T extends OperationListAllActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View startAndEndTimeView;

  private View typeView;

  private View statusView;

  public OperationListAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or has another type.
    // The layout must therefore contain every one of these ids with matching view types.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mOperationRL = Utils.findRequiredViewAsType(source, R.id.operation_refresh_layout, "field 'mOperationRL'", SwipeRefreshLayout.class);
    target.mOperationRecycler = Utils.findRequiredViewAsType(source, R.id.operation_recycler, "field 'mOperationRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV' and method 'onViewClick'");
    target.mStartAndEndTimeTV = Utils.castView(view, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV'", TextView.class);
    startAndEndTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first click, so a quick double tap opens a popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_textview, "field 'mTypeTV' and method 'onViewClick'");
    target.mTypeTV = Utils.castView(view, R.id.type_textview, "field 'mTypeTV'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_textview, "field 'mStatusTV' and method 'onViewClick'");
    target.mStatusTV = Utils.castView(view, R.id.status_textview, "field 'mStatusTV'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mOperationRL = null;
    target.mOperationRecycler = null;
    target.mStartAndEndTimeTV = null;
    target.mTypeTV = null;
    target.mStatusTV = null;
    target.mConditionLayout = null;
    target.mDecorationTV = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    startAndEndTimeView.setOnClickListener(null);
    startAndEndTimeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    statusView.setOnClickListener(null);
    statusView = null;

    this.target = null;
  }
}
