/*
 * Connects HistoryCurveActivity's eight view fields to the views in a layout and sends clicks on
 * the time range, type and interval text views to target.onViewClicked. The constructor finds each
 * view by id and casts it to the field's type. Those three clickable views are also kept in fields
 * of this class so unbind can remove their listeners. unbind clears every field and the target,
 * and a second call throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class HistoryCurveActivity_ViewBinding<T extends HistoryCurveActivity> implements Unbinder {
  protected T target;

  private View startAndEndTimeView;

  private View typeView;

  private View intervalView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public HistoryCurveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // The description names both the field and the click method, and it is used in the error
    // raised if the view is absent; the view is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV' and method 'onViewClicked'");
    target.mStartAndEndTimeTV = Utils.castView(view, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV'", TextView.class);
    startAndEndTimeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the previous click has been
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_textview, "field 'mTypeTV' and method 'onViewClicked'");
    target.mTypeTV = Utils.castView(view, R.id.type_textview, "field 'mTypeTV'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.interval_textview, "field 'mIntervalTV' and method 'onViewClicked'");
    target.mIntervalTV = Utils.castView(view, R.id.interval_textview, "field 'mIntervalTV'", TextView.class);
    intervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDataLineChart = Utils.findRequiredViewAsType(source, R.id.data_line_chart, "field 'mDataLineChart'", LineChart.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mStartAndEndTimeTV = null;
    target.mConditionLayout = null;
    target.mDecorationTV = null;
    target.mTypeTV = null;
    target.mIntervalTV = null;
    target.mDataLineChart = null;
    target.mContentRL = null;

    // Listeners are removed before the references are dropped; each listener holds target, so a
    // view that lived on would otherwise keep the activity reachable.
    startAndEndTimeView.setOnClickListener(null);
    startAndEndTimeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    intervalView.setOnClickListener(null);
    intervalView = null;

    this.target = null;
  }
}
