/*
 * Binding object that wires BrowsePicActivity's top bar and picture container from a root view and
 * clears them again on unbind. The lookups are required, so a layout missing either id fails at
 * bind time rather than later.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class BrowsePicActivity_ViewBinding<T extends BrowsePicActivity> implements Unbinder {
  protected T target;

  public BrowsePicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mPicBrowseLayout = Utils.findRequiredViewAsType(source, R.id.pic_browse_layout, "field 'mPicBrowseLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is refused rather than silently ignored, since the target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mPicBrowseLayout = null;
  }
}
