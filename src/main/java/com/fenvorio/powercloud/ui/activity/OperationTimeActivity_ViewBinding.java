/*
 * Assigns the time screen's top bar, date picker and three wheel pickers from the layout, and
 * nulls them all on unbind. Each lookup throws if the id is absent or the view is not of the
 * expected type, so the layout must provide all five ids.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OperationTimeActivity_ViewBinding<T extends OperationTimeActivity> implements Unbinder {
  protected T target;

  public OperationTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mHourPicker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'mHourPicker'", WheelPicker.class);
    target.mMinPicker = Utils.findRequiredViewAsType(source, R.id.min_picker, "field 'mMinPicker'", WheelPicker.class);
    target.mSecPicker = Utils.findRequiredViewAsType(source, R.id.sec_picker, "field 'mSecPicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. The stored target is cleared at the end of unbind, which is what
    // makes this check work on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mDatePicker = null;
    target.mHourPicker = null;
    target.mMinPicker = null;
    target.mSecPicker = null;

    this.target = null;
  }
}
