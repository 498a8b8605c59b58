/*
 * Connects HeaderPicActivity's top bar and picture fields to the matching views in a layout, and
 * clears them again later. The constructor looks up each id in source and casts it to the field's
 * type, and the description string names the field in the error if the view is missing. unbind
 * sets both fields and the stored target to null, so a second call throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

import me.relex.photodraweeview.PhotoDraweeView;

public class HeaderPicActivity_ViewBinding<T extends HeaderPicActivity> implements Unbinder {
  protected T target;

  public HeaderPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mHeaderPic = Utils.findRequiredViewAsType(source, R.id.header_pic, "field 'mHeaderPic'", PhotoDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mHeaderPic = null;

    this.target = null;
  }
}
