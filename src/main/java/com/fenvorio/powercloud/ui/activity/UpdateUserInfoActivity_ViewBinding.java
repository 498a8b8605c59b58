/*
 * Binds UpdateUserInfoActivity's top bar, clear icon and edit text from the layout, and routes
 * debounced clicks on the clear icon to onViewClick. unbind clears the three fields and removes
 * that listener before dropping the target, so calling it twice throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UpdateUserInfoActivity_ViewBinding<T extends UpdateUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the clear icon's click listener.
   */
  private View viewClear;

  public UpdateUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // The single lookup fills mClearIV and also carries the click binding.
    view = Utils.findRequiredView(source, R.id.clear_imageview, "field 'mClearIV' and method 'onViewClick'");
    target.mClearIV = Utils.castView(view, R.id.clear_imageview, "field 'mClearIV'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mClearIV = null;
    target.mContentET = null;

    viewClear.setOnClickListener(null);
    viewClear = null;

    this.target = null;
  }
}
