/*
 * Assigns TravelItemMapActivity's top bar and MapView fields by looking up each id in the source
 * view and checking its type. unbind sets both fields and the stored target back to null.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class TravelItemMapActivity_ViewBinding<T extends TravelItemMapActivity> implements Unbinder {
  protected T target;

  public TravelItemMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mMapView = null;

    this.target = null;
  }
}
