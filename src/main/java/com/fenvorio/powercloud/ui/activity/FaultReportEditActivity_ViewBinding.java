/*
 * Finds the top bar and the four edit texts in FaultReportEditActivity's layout and assigns them
 * to its bound fields, with no click bindings; unbind clears them and marks the binding as used.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultReportEditActivity_ViewBinding<T extends FaultReportEditActivity> implements Unbinder {
  protected T target;

  public FaultReportEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is of another type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mFaultDescET = Utils.findRequiredViewAsType(source, R.id.fault_desc_edittext, "field 'mFaultDescET'", EditText.class);
    target.mFaultResultET = Utils.findRequiredViewAsType(source, R.id.fault_result_edittext, "field 'mFaultResultET'", EditText.class);
    target.mFaultAnalysisET = Utils.findRequiredViewAsType(source, R.id.fault_analysis_edittext, "field 'mFaultAnalysisET'", EditText.class);
    target.mFaultMeasuresET = Utils.findRequiredViewAsType(source, R.id.fault_measures_edittext, "field 'mFaultMeasuresET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mFaultDescET = null;
    target.mFaultResultET = null;
    target.mFaultAnalysisET = null;
    target.mFaultMeasuresET = null;

    this.target = null;
  }
}
