/*
 * Connects FaultReportActivity's @BindView fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that in unbind. The constructor finds each required view by ID and
 * casts it to the field's type. The two clickable views, the receive-time label and the edit icon,
 * are also kept in fields so that unbind can remove their listeners. unbind nulls every bound
 * field and then clears target, so a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultReportActivity_ViewBinding<T extends FaultReportActivity> implements Unbinder {
  /**
   * Set to null by unbind and checked there as the already-unbound marker.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View receiveTimeView;

  private View editImageView;

  public FaultReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the ID is missing from the layout
    // or the view has another type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mReportDateTV = Utils.findRequiredViewAsType(source, R.id.report_date_textview, "field 'mReportDateTV'", TextView.class);
    target.mReportIdTV = Utils.findRequiredViewAsType(source, R.id.report_id_textview, "field 'mReportIdTV'", TextView.class);
    target.mReportNameTV = Utils.findRequiredViewAsType(source, R.id.report_name_textview, "field 'mReportNameTV'", TextView.class);
    target.mFaultIdTV = Utils.findRequiredViewAsType(source, R.id.fault_id_textview, "field 'mFaultIdTV'", TextView.class);
    target.mProductionNameTV = Utils.findRequiredViewAsType(source, R.id.production_name_textview, "field 'mProductionNameTV'", TextView.class);
    target.mModelTV = Utils.findRequiredViewAsType(source, R.id.model_textview, "field 'mModelTV'", TextView.class);
    target.mFactoryNameTV = Utils.findRequiredViewAsType(source, R.id.factory_name_textview, "field 'mFactoryNameTV'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.receive_time_textview, "field 'mReceiveTimeTV' and method 'onViewClicked'");
    target.mReceiveTimeTV = Utils.castView(view, R.id.receive_time_textview, "field 'mReceiveTimeTV'", TextView.class);
    receiveTimeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFaultDescTV = Utils.findRequiredViewAsType(source, R.id.fault_desc_textview, "field 'mFaultDescTV'", TextView.class);
    target.mFaultMaintenanceResultTV = Utils.findRequiredViewAsType(source, R.id.fault_maintenance_result_textview, "field 'mFaultMaintenanceResultTV'", TextView.class);
    target.mFaultReasonAnalysisTV = Utils.findRequiredViewAsType(source, R.id.fault_reason_analysis_textview, "field 'mFaultReasonAnalysisTV'", TextView.class);
    target.mMeasuresTV = Utils.findRequiredViewAsType(source, R.id.correct_and_prevention_measures_textview, "field 'mMeasuresTV'", TextView.class);
    // The edit icon follows the same pattern, and both listeners lead to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.content_edit_imageview, "field 'mEditIV' and method 'onViewClicked'");
    target.mEditIV = Utils.castView(view, R.id.content_edit_imageview, "field 'mEditIV'", ImageView.class);
    editImageView = view;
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
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentRL = null;
    target.mReportDateTV = null;
    target.mReportIdTV = null;
    target.mReportNameTV = null;
    target.mFaultIdTV = null;
    target.mProductionNameTV = null;
    target.mModelTV = null;
    target.mFactoryNameTV = null;
    target.mReceiveTimeTV = null;
    target.mFaultDescTV = null;
    target.mFaultMaintenanceResultTV = null;
    target.mFaultReasonAnalysisTV = null;
    target.mMeasuresTV = null;
    target.mEditIV = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    receiveTimeView.setOnClickListener(null);
    receiveTimeView = null;
    editImageView.setOnClickListener(null);
    editImageView = null;

    this.target = null;
  }
}
