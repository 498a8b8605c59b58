/*
 * Assigns WorkListContentActivity's top bar and text editor from the layout, and fails if either
 * view is missing or has the wrong type. unbind nulls both fields and uses the cleared target to
 * reject a second call.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class WorkListContentActivity_ViewBinding<T extends WorkListContentActivity> implements Unbinder {
  protected T target;

  public WorkListContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mContentET = null;
  }
}
