/*
 * Binds the home page layout's views to fields of a HomePageFragment and routes clicks on seven of
 * them to the fragment's two handler methods. The constructor runs once against the inflated root
 * view. It looks each view up by id, checks it against the field's type and stores it on the
 * target. Views that carry a click handler are also kept in private fields here so that unbind can
 * remove their listeners. After unbind, the target's view fields are null again and a second
 * unbind call fails.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of the seven private View fields holds a clickable view. unbind can then clear its
   * listener without going through the target's fields, which unbind nulls first.
   */
  private View rightTextView;

  private View leftTextView;

  private View normalRunLayout;

  private View faultRunLayout;

  private View normalStopLayout;

  private View alarmMoreTextView;

  private View faultStopLayout;

  /**
   * Fills every view field of target from the source hierarchy. A required lookup fails with an
   * error naming the field if the id is absent or the view has another type, so the layout ids and
   * the fragment's fields must stay in step.
   */
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEnergyChart = Utils.findRequiredViewAsType(source, R.id.energy_chart, "field 'mEnergyChart'", LineChart.class);
    View view;
    // A view that has both a field and a click handler is found once, cast separately for the
    // field, and reused for the listener. The description names both uses so that a lookup failure
    // points at either one.
    view = Utils.findRequiredView(source, R.id.left_textview, "field 'mLeftTV' and method 'onChartAndAlarmTabClicked'");
    target.mLeftTV = Utils.castView(view, R.id.left_textview, "field 'mLeftTV'", TextView.class);
    leftTextView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier such click is still
    // being re-enabled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChartAndAlarmTabClicked(clicked);
      }
    });
    // The right tab uses the same handler as the left one, so onChartAndAlarmTabClicked must tell
    // the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.right_textview, "field 'mRightTV' and method 'onChartAndAlarmTabClicked'");
    target.mRightTV = Utils.castView(view, R.id.right_textview, "field 'mRightTV'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChartAndAlarmTabClicked(clicked);
      }
    });
    // Views without a handler are found and type-checked in a single call.
    target.mLeftFlagTV = Utils.findRequiredViewAsType(source, R.id.left_flag_textview, "field 'mLeftFlagTV'", TextView.class);
    target.mRightFlagTV = Utils.findRequiredViewAsType(source, R.id.right_flag_textview, "field 'mRightFlagTV'", TextView.class);
    target.mAlarmsLayout = Utils.findRequiredViewAsType(source, R.id.alarms_layout, "field 'mAlarmsLayout'", RelativeLayout.class);
    target.mAlarmListLayout = Utils.findRequiredViewAsType(source, R.id.alarm_list_layout, "field 'mAlarmListLayout'", LinearLayout.class);
    target.mDeviceAmountTV = Utils.findRequiredViewAsType(source, R.id.device_amount_textview, "field 'mDeviceAmountTV'", TextView.class);
    target.mNormalRunCountTV = Utils.findRequiredViewAsType(source, R.id.normal_run_count_textview, "field 'mNormalRunCountTV'", TextView.class);
    target.mFaultRunCountTV = Utils.findRequiredViewAsType(source, R.id.fault_run_count_textview, "field 'mFaultRunCountTV'", TextView.class);
    target.mNormalStopCountTV = Utils.findRequiredViewAsType(source, R.id.normal_stop_count_textview, "field 'mNormalStopCountTV'", TextView.class);
    target.mFaultStopCountTV = Utils.findRequiredViewAsType(source, R.id.fault_stop_count_textview, "field 'mFaultStopCountTV'", TextView.class);
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mSaveCoalAmountTV = Utils.findRequiredViewAsType(source, R.id.save_coal_amount_textview, "field 'mSaveCoalAmountTV'", TextView.class);
    target.mInstallAmountTV = Utils.findRequiredViewAsType(source, R.id.install_amount_textview, "field 'mInstallAmountTV'", TextView.class);
    target.mSaveEnergyAmountTV = Utils.findRequiredViewAsType(source, R.id.save_energy_amount_textview, "field 'mSaveEnergyAmountTV'", TextView.class);
    target.mReduceCarbonTV = Utils.findRequiredViewAsType(source, R.id.reduce_carbon_emissions_amount_textview, "field 'mReduceCarbonTV'", TextView.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    // The alarm "more" view and the four status layouts below all feed onViewClick with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.alarm_more_textview, "field 'mAlarmMoreTV' and method 'onViewClick'");
    target.mAlarmMoreTV = Utils.castView(view, R.id.alarm_more_textview, "field 'mAlarmMoreTV'", TextView.class);
    alarmMoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_run_layout, "field 'mNormalRunLayout' and method 'onViewClick'");
    target.mNormalRunLayout = Utils.castView(view, R.id.normal_run_layout, "field 'mNormalRunLayout'", LinearLayout.class);
    normalRunLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_run_layout, "field 'mFaultRunLayout' and method 'onViewClick'");
    target.mFaultRunLayout = Utils.castView(view, R.id.fault_run_layout, "field 'mFaultRunLayout'", LinearLayout.class);
    faultRunLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_stop_layout, "field 'mNormalStopLayout' and method 'onViewClick'");
    target.mNormalStopLayout = Utils.castView(view, R.id.normal_stop_layout, "field 'mNormalStopLayout'", LinearLayout.class);
    normalStopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_stop_layout, "field 'mFaultStopLayout' and method 'onViewClick'");
    target.mFaultStopLayout = Utils.castView(view, R.id.fault_stop_layout, "field 'mFaultStopLayout'", LinearLayout.class);
    faultStopLayout = view;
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
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEnergyChart = null;
    target.mLeftTV = null;
    target.mRightTV = null;
    target.mLeftFlagTV = null;
    target.mRightFlagTV = null;
    target.mAlarmsLayout = null;
    target.mAlarmListLayout = null;
    target.mDeviceAmountTV = null;
    target.mNormalRunCountTV = null;
    target.mFaultRunCountTV = null;
    target.mNormalStopCountTV = null;
    target.mFaultStopCountTV = null;
    target.mTopbar = null;
    target.mSaveCoalAmountTV = null;
    target.mInstallAmountTV = null;
    target.mSaveEnergyAmountTV = null;
    target.mReduceCarbonTV = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentRL = null;
    target.mAlarmMoreTV = null;
    target.mNormalRunLayout = null;
    target.mFaultRunLayout = null;
    target.mNormalStopLayout = null;
    target.mFaultStopLayout = null;

    // Listeners are removed through this class's own references, because the target's matching
    // fields were nulled just above. Removing them drops the anonymous listeners that hold the
    // target.
    leftTextView.setOnClickListener(null);
    leftTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    alarmMoreTextView.setOnClickListener(null);
    alarmMoreTextView = null;
    normalRunLayout.setOnClickListener(null);
    normalRunLayout = null;
    faultRunLayout.setOnClickListener(null);
    faultRunLayout = null;
    normalStopLayout.setOnClickListener(null);
    normalStopLayout = null;
    faultStopLayout.setOnClickListener(null);
    faultStopLayout = null;

    // Clearing the target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
