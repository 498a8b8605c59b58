/*
 * Assigns the activity's top bar and text field from the inflated layout and clears them on
 * unbind. Each lookup throws if the id is missing or the view has another type, so the layout must
 * provide both ids.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OperationOrFaultContentActivity_ViewBinding<T extends OperationOrFaultContentActivity> implements Unbinder {
  protected T target;

  public OperationOrFaultContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mContentET = null;

    this.target = null;
  }
}
