/*
 * Binds EditWorkListActivity's top bar, the user and device number text views, and the description
 * field to views by id, then clears them all in unbind().
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EditWorkListActivity_ViewBinding<T extends EditWorkListActivity> implements Unbinder {
  protected T target;

  public EditWorkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mUserTV = Utils.findRequiredViewAsType(source, R.id.user_textview, "field 'mUserTV'", TextView.class);
    target.mDeviceNumTV = Utils.findRequiredViewAsType(source, R.id.device_num_textview, "field 'mDeviceNumTV'", TextView.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a repeated unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mUserTV = null;
    target.mDeviceNumTV = null;
    target.mContentET = null;

    this.target = null;
  }
}
