/*
 * Connects a FaultTimeActivity's view fields to the views of its inflated layout, and clears them
 * again on unbind. The constructor finds the top bar and the four pickers by id, each cast to its
 * expected type, and keeps the activity as the target. unbind nulls those fields and the target,
 * so a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultTimeActivity_ViewBinding<T extends FaultTimeActivity> implements Unbinder {
  protected T target;
  
  public FaultTimeActivity_ViewBinding(T target, View view) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mDatePicker = Utils.findRequiredViewAsType(view, R.id.date_picker, "field 'mDatePicker'", WheelDatePicker.class);
    target.mHourPicker = Utils.findRequiredViewAsType(view, R.id.hour_picker, "field 'mHourPicker'", WheelPicker.class);
    target.mMinPicker = Utils.findRequiredViewAsType(view, R.id.min_picker, "field 'mMinPicker'", WheelPicker.class);
    target.mSecPicker = Utils.findRequiredViewAsType(view, R.id.sec_picker, "field 'mSecPicker'", WheelPicker.class);
  }
  
  @Override
  public void unbind() {
    T t = this.target;
    // A null target means unbind has already run once.
    if (t == null)
      throw new IllegalStateException("Bindings already cleared."); 
    t.mTopbar = null;
    t.mDatePicker = null;
    t.mHourPicker = null;
    t.mMinPicker = null;
    t.mSecPicker = null;
    this.target = null;
  }
}
