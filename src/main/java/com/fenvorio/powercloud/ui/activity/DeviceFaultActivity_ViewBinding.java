/*
 * Looks up every widget that DeviceFaultActivity's layout needs, stores each one in a field of the
 * activity, and routes clicks on nine of them to the activity's single onViewClick method. The
 * constructor does all the lookups and listener wiring at once, and unbind later undoes it. The
 * nine clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields are cleared. The target field is the shared state between
 * the two phases: it is set in the constructor and set to null at the end of unbind.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds one activity instance from construction until unbind. After unbind, this object can no
 * longer be used.
 */
public class DeviceFaultActivity_ViewBinding<T extends DeviceFaultActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind reads it to detect a second call.
   */
  protected T target;

  /**
   * The first of nine private view references, one for each view given a click listener. They
   * duplicate the activity's fields because unbind clears those first and still needs the views
   * afterwards.
   */
  private View operationAdPhoneView;

  private View analysisStatusView;

  private View userAddrView;

  private View userPhoneView;

  private View createWorklistView;

  private View deviceDiagnoseView;

  private View setInvalidView;

  private View setAnalysisView;

  private View faultReportView;

  /**
   * target is final because every anonymous click listener below captures it. Each required lookup
   * fails with an exception if the id is absent from source. So a missing or differently typed
   * widget stops binding partway, before any later field is set.
   */
  public DeviceFaultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // Reused for each clickable view: found once, cast into the activity field, remembered
    // privately, then given a listener.
    View view;
    // The quoted text names the field and method involved, and it appears only in the error raised
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.operation_ad_phone_textview, "field 'mOperationAdPhoneTV' and method 'onViewClick'");
    target.mOperationAdPhoneTV = Utils.castView(view, R.id.operation_ad_phone_textview, "field 'mOperationAdPhoneTV'", TextView.class);
    operationAdPhoneView = view;
    // A debouncing listener drops a rapid repeat click, so a double tap on a button does not
    // trigger onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine clickable views call the same method with the clicked view. onViewClick must
        // therefore tell them apart itself, for example by the view's id.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_analysis_status_imageview, "field 'mAnalysisStatusIV' and method 'onViewClick'");
    target.mAnalysisStatusIV = Utils.castView(view, R.id.fault_analysis_status_imageview, "field 'mAnalysisStatusIV'", ImageView.class);
    analysisStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Views bound without listeners need only a typed lookup and no private copy, because unbind
    // has nothing to detach from them.
    target.mAnalysisContentTV = Utils.findRequiredViewAsType(source, R.id.fault_analysis_content_textview, "field 'mAnalysisContentTV'", TextView.class);
    target.mDeviceListLayout = Utils.findRequiredViewAsType(source, R.id.device_list_layout, "field 'mDeviceListLayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
    target.mFaultIdTV = Utils.findRequiredViewAsType(source, R.id.fault_id_textview, "field 'mFaultIdTV'", TextView.class);
    target.mFaultTimeTV = Utils.findRequiredViewAsType(source, R.id.fault_time_textview, "field 'mFaultTimeTV'", TextView.class);
    // The field is named like a TextView but is cast to QMUIRoundButton. The activity field's
    // declared type must accept that class, or the cast check fails at runtime.
    target.mFaultStatusTV = Utils.findRequiredViewAsType(source, R.id.fault_status_textview, "field 'mFaultStatusTV'", QMUIRoundButton.class);
    target.mFaultDescTV = Utils.findRequiredViewAsType(source, R.id.fault_desc_textview, "field 'mFaultDescTV'", TextView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
    target.mUserAreaTV = Utils.findRequiredViewAsType(source, R.id.user_area_textview, "field 'mUserAreaTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_addr_textview, "field 'mUserAddrTV' and method 'onViewClick'");
    target.mUserAddrTV = Utils.castView(view, R.id.user_addr_textview, "field 'mUserAddrTV'", TextView.class);
    userAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_phone_textview, "field 'mUserPhoneTV' and method 'onViewClick'");
    target.mUserPhoneTV = Utils.castView(view, R.id.user_phone_textview, "field 'mUserPhoneTV'", TextView.class);
    userPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mAnalysisTimeTV = Utils.findRequiredViewAsType(source, R.id.fault_analysis_time_textview, "field 'mAnalysisTimeTV'", TextView.class);
    target.mWorkListLayout = Utils.findRequiredViewAsType(source, R.id.worklist_list_layout, "field 'mWorkListLayout'", LinearLayout.class);
    // This is the second SwipeRefreshLayout. mLoadingLayout and mContentRL come from different
    // ids, so refresh handling in the activity must refer to the right one.
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mFaultAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.fault_analysis_layout, "field 'mFaultAnalysisLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_worklist_button, "field 'mCreateWorklistBtn' and method 'onViewClick'");
    target.mCreateWorklistBtn = Utils.castView(view, R.id.create_worklist_button, "field 'mCreateWorklistBtn'", Button.class);
    createWorklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_diagnose_textview, "field 'mDeviceDiagnoseTV' and method 'onViewClick'");
    // Also bound as QMUIRoundButton rather than TextView. Clicks on it reach onViewClick like the
    // plain Buttons do.
    target.mDeviceDiagnoseTV = Utils.castView(view, R.id.device_diagnose_textview, "field 'mDeviceDiagnoseTV'", QMUIRoundButton.class);
    deviceDiagnoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_invalid_button, "field 'mSetInvalidBtn' and method 'onViewClick'");
    target.mSetInvalidBtn = Utils.castView(view, R.id.set_invalid_button, "field 'mSetInvalidBtn'", Button.class);
    setInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_analysis_button, "field 'mSetAnalysisBtn' and method 'onViewClick'");
    target.mSetAnalysisBtn = Utils.castView(view, R.id.set_analysis_button, "field 'mSetAnalysisBtn'", Button.class);
    setAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_report_button, "field 'mFaultReportBtn' and method 'onViewClick'");
    target.mFaultReportBtn = Utils.castView(view, R.id.fault_report_button, "field 'mFaultReportBtn'", Button.class);
    faultReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field drops the activity's references to widgets of the discarded layout.
    target.mTopbar = null;
    target.mOperationAdPhoneTV = null;
    target.mAnalysisStatusIV = null;
    target.mAnalysisContentTV = null;
    target.mDeviceListLayout = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mFaultIdTV = null;
    target.mFaultTimeTV = null;
    target.mFaultStatusTV = null;
    target.mFaultDescTV = null;
    target.mUserNameTV = null;
    target.mUserAreaTV = null;
    target.mUserAddrTV = null;
    target.mUserPhoneTV = null;
    target.mAnalysisTimeTV = null;
    target.mWorkListLayout = null;
    target.mContentRL = null;
    target.mLoadingTipTV = null;
    target.mFaultAnalysisLayout = null;
    target.mCreateWorklistBtn = null;
    target.mDeviceDiagnoseTV = null;
    target.mSetInvalidBtn = null;
    target.mSetAnalysisBtn = null;
    target.mFaultReportBtn = null;

    // Each listener captures target, so a view that outlives the activity would keep it reachable.
    // Clearing the listener breaks that link, and nulling the private copy releases the view from
    // this object.
    operationAdPhoneView.setOnClickListener(null);
    operationAdPhoneView = null;
    analysisStatusView.setOnClickListener(null);
    analysisStatusView = null;
    userAddrView.setOnClickListener(null);
    userAddrView = null;
    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
    createWorklistView.setOnClickListener(null);
    createWorklistView = null;
    deviceDiagnoseView.setOnClickListener(null);
    deviceDiagnoseView = null;
    setInvalidView.setOnClickListener(null);
    setInvalidView = null;
    setAnalysisView.setOnClickListener(null);
    setAnalysisView = null;
    faultReportView.setOnClickListener(null);
    faultReportView = null;

    // Done last, so the guard above treats only a completed unbind as already cleared.
    this.target = null;
  }
}
