/*
 * Binding object that fills ChangeApiUrlActivity's top bar, clear icon and edit field from a root
 * view and nulls them on unbind. Each lookup is required, so a missing id fails at bind time, and
 * a second unbind throws instead of running twice.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChangeApiUrlActivity_ViewBinding<T extends ChangeApiUrlActivity> implements Unbinder {
  protected T target;

  public ChangeApiUrlActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear_imageview, "field 'mClearIV'", ImageView.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mClearIV = null;
    target.mContentET = null;
  }
}
