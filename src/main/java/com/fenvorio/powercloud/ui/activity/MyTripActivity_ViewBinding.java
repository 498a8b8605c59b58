/*
 * Binds MyTripActivity's top bar and map view from the inflated layout by resource id. If either
 * view is missing or has the wrong type, it fails at once with an error naming the field. unbind
 * clears both fields and works only once; a second call throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyTripActivity_ViewBinding<T extends MyTripActivity> implements Unbinder {
  protected T target;

  public MyTripActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mTripMV = Utils.findRequiredViewAsType(source, R.id.trip_mapview, "field 'mTripMV'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTripMV = null;
  }
}
