/*
 * Wires the views of DeviceMeasureV2Activity's layout into the activity's fields through
 * ButterKnife and later releases them. The constructor looks up each view by resource id in the
 * source view and assigns it to the matching field on the target. It also gives the four data and
 * info text views a debounced click listener that forwards to target.onViewClicked. Those four
 * views are kept in this binding so unbind can detach their listeners. unbind must follow the
 * constructor and may run only once: it nulls every field, removes the listeners and clears
 * target.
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

/**
 * T is the activity type whose package-visible view fields are assigned, so a subclass of
 * DeviceMeasureV2Activity also fits.
 */
public class DeviceMeasureV2Activity_ViewBinding<T extends DeviceMeasureV2Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Holds the run data view only so unbind can remove its click listener; unitDataView,
   * faultInfoView and alarmInfoView below do the same for their views.
   */
  private View runDataView;

  private View unitDataView;

  private View faultInfoView;

  private View alarmInfoView;

  /**
   * Every lookup is required. If the source tree lacks one of these ids, or the view there is not
   * the requested class, ButterKnife's Utils throws and binding fails, so the layout and these
   * fields must change together.
   */
  public DeviceMeasureV2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the four clickable views, each of which is needed twice: as a typed field and as
    // the host of a listener.
    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mUnitRecycler = Utils.findRequiredViewAsType(source, R.id.unit_recycler, "field 'mUnitRecycler'", RecyclerView.class);
    target.mFaultRecycler = Utils.findRequiredViewAsType(source, R.id.fault_info_recycler, "field 'mFaultRecycler'", RecyclerView.class);
    target.mAlarmRecycler = Utils.findRequiredViewAsType(source, R.id.alarm_info_recycler, "field 'mAlarmRecycler'", RecyclerView.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both uses; castView then checks that the view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.run_data_textview, "field 'mRunDataTV' and method 'onViewClicked'");
    target.mRunDataTV = Utils.castView(view, R.id.run_data_textview, "field 'mRunDataTV'", TextView.class);
    runDataView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched. All four listeners call the same onViewClicked with the clicked view, so the
    // activity must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_data_textview, "field 'mUnitDataTV' and method 'onViewClicked'");
    target.mUnitDataTV = Utils.castView(view, R.id.unit_data_textview, "field 'mUnitDataTV'", TextView.class);
    unitDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_info_textview, "field 'mFaultInfoTV' and method 'onViewClicked'");
    target.mFaultInfoTV = Utils.castView(view, R.id.fault_info_textview, "field 'mFaultInfoTV'", TextView.class);
    faultInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_info_textview, "field 'mAlarmInfoTV' and method 'onViewClicked'");
    target.mAlarmInfoTV = Utils.castView(view, R.id.alarm_info_textview, "field 'mAlarmInfoTV'", TextView.class);
    alarmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views are bound as fields only, with no listener and no copy kept in this
    // binding, so unbind just nulls them.
    target.mRunDataFlagTV = Utils.findRequiredViewAsType(source, R.id.run_data_flag_textview, "field 'mRunDataFlagTV'", TextView.class);
    target.mUnitDataFlagTV = Utils.findRequiredViewAsType(source, R.id.unit_data_flag_textview, "field 'mUnitDataFlagTV'", TextView.class);
    target.mFaultInfoFlagTV = Utils.findRequiredViewAsType(source, R.id.fault_info_flag_textview, "field 'mFaultInfoFlagTV'", TextView.class);
    target.mAlarmInfoFlagTV = Utils.findRequiredViewAsType(source, R.id.alarm_info_flag_textview, "field 'mAlarmInfoFlagTV'", TextView.class);
    target.mRunDataRL = Utils.findRequiredViewAsType(source, R.id.run_data_refresh_layout, "field 'mRunDataRL'", SwipeRefreshLayout.class);
    target.mUnitDataLayout = Utils.findRequiredViewAsType(source, R.id.unit_data_layout, "field 'mUnitDataLayout'", LinearLayout.class);
    target.mFaultInfoLayout = Utils.findRequiredViewAsType(source, R.id.fault_info_layout, "field 'mFaultInfoLayout'", LinearLayout.class);
    target.mAlarmInfoLayout = Utils.findRequiredViewAsType(source, R.id.alarm_info_layout, "field 'mAlarmInfoLayout'", LinearLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mTargetFrequencyTV = Utils.findRequiredViewAsType(source, R.id.target_frequency_textview, "field 'mTargetFrequencyTV'", TextView.class);
    target.mActualFrequencyTV = Utils.findRequiredViewAsType(source, R.id.actual_frequency_textview, "field 'mActualFrequencyTV'", TextView.class);
    target.mInputPowerTV = Utils.findRequiredViewAsType(source, R.id.input_power_textview, "field 'mInputPowerTV'", TextView.class);
    target.mOutputPowerTV = Utils.findRequiredViewAsType(source, R.id.output_power_textview, "field 'mOutputPowerTV'", TextView.class);
    target.mInputPowerFactorTV = Utils.findRequiredViewAsType(source, R.id.input_power_factor_textview, "field 'mInputPowerFactorTV'", TextView.class);
    target.mOutputPowerFactorTV = Utils.findRequiredViewAsType(source, R.id.output_power_factor_textview, "field 'mOutputPowerFactorTV'", TextView.class);
    target.mInputLineVoltageUabTV = Utils.findRequiredViewAsType(source, R.id.input_line_voltage_uab_textview, "field 'mInputLineVoltageUabTV'", TextView.class);
    target.mInputLineVoltageUbcTV = Utils.findRequiredViewAsType(source, R.id.input_line_voltage_ubc_textview, "field 'mInputLineVoltageUbcTV'", TextView.class);
    target.mInputLineVoltageUcaTV = Utils.findRequiredViewAsType(source, R.id.input_line_voltage_uca_textview, "field 'mInputLineVoltageUcaTV'", TextView.class);
    target.mAPhaseInputCurrentTV = Utils.findRequiredViewAsType(source, R.id.a_phase_input_current_textview, "field 'mAPhaseInputCurrentTV'", TextView.class);
    target.mBPhaseInputCurrentTV = Utils.findRequiredViewAsType(source, R.id.b_phase_input_current_textview, "field 'mBPhaseInputCurrentTV'", TextView.class);
    target.mCPhaseInputCurrentTV = Utils.findRequiredViewAsType(source, R.id.c_phase_input_current_textview, "field 'mCPhaseInputCurrentTV'", TextView.class);
    target.mOutputLineVoltageUabTV = Utils.findRequiredViewAsType(source, R.id.output_line_voltage_uab_textview, "field 'mOutputLineVoltageUabTV'", TextView.class);
    target.mOutputLineVoltageUbcTV = Utils.findRequiredViewAsType(source, R.id.output_line_voltage_ubc_textview, "field 'mOutputLineVoltageUbcTV'", TextView.class);
    target.mOutputLineVoltageUcaTV = Utils.findRequiredViewAsType(source, R.id.output_line_voltage_uca_textview, "field 'mOutputLineVoltageUcaTV'", TextView.class);
    target.mAPhaseOutputCurrentTV = Utils.findRequiredViewAsType(source, R.id.a_phase_output_current_textview, "field 'mAPhaseOutputCurrentTV'", TextView.class);
    target.mBPhaseOutputCurrentTV = Utils.findRequiredViewAsType(source, R.id.b_phase_output_current_textview, "field 'mBPhaseOutputCurrentTV'", TextView.class);
    target.mCPhaseOutputCurrentTV = Utils.findRequiredViewAsType(source, R.id.c_phase_output_current_textview, "field 'mCPhaseOutputCurrentTV'", TextView.class);
    target.mUnitsRL = Utils.findRequiredViewAsType(source, R.id.units_refresh_layout, "field 'mUnitsRL'", SwipeRefreshLayout.class);
    target.mFaultInfoRL = Utils.findRequiredViewAsType(source, R.id.fault_info_refresh_layout, "field 'mFaultInfoRL'", SwipeRefreshLayout.class);
    target.mAlarmInfoRL = Utils.findRequiredViewAsType(source, R.id.alarm_info_refresh_layout, "field 'mAlarmInfoRL'", SwipeRefreshLayout.class);
  }

  /**
   * Releases the bindings; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared through it while this.target is still set.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping every view reference means the activity no longer reaches its view tree through
    // these fields.
    target.mTopbar = null;
    target.mUnitRecycler = null;
    target.mFaultRecycler = null;
    target.mAlarmRecycler = null;
    target.mRunDataTV = null;
    target.mUnitDataTV = null;
    target.mFaultInfoTV = null;
    target.mAlarmInfoTV = null;
    target.mRunDataFlagTV = null;
    target.mUnitDataFlagTV = null;
    target.mFaultInfoFlagTV = null;
    target.mAlarmInfoFlagTV = null;
    target.mRunDataRL = null;
    target.mUnitDataLayout = null;
    target.mFaultInfoLayout = null;
    target.mAlarmInfoLayout = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mTargetFrequencyTV = null;
    target.mActualFrequencyTV = null;
    target.mInputPowerTV = null;
    target.mOutputPowerTV = null;
    target.mInputPowerFactorTV = null;
    target.mOutputPowerFactorTV = null;
    target.mInputLineVoltageUabTV = null;
    target.mInputLineVoltageUbcTV = null;
    target.mInputLineVoltageUcaTV = null;
    target.mAPhaseInputCurrentTV = null;
    target.mBPhaseInputCurrentTV = null;
    target.mCPhaseInputCurrentTV = null;
    target.mOutputLineVoltageUabTV = null;
    target.mOutputLineVoltageUbcTV = null;
    target.mOutputLineVoltageUcaTV = null;
    target.mAPhaseOutputCurrentTV = null;
    target.mBPhaseOutputCurrentTV = null;
    target.mCPhaseOutputCurrentTV = null;
    target.mUnitsRL = null;
    target.mFaultInfoRL = null;
    target.mAlarmInfoRL = null;

    // Each listener is removed before its reference is dropped, so a later click on a view that is
    // still attached no longer reaches the target activity.
    runDataView.setOnClickListener(null);
    runDataView = null;
    unitDataView.setOnClickListener(null);
    unitDataView = null;
    faultInfoView.setOnClickListener(null);
    faultInfoView = null;
    alarmInfoView.setOnClickListener(null);
    alarmInfoView = null;

    // Cleared last; this null is what the check at the start of unbind tests.
    this.target = null;
  }
}
