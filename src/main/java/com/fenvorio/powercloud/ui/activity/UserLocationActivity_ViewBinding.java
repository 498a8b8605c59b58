/*
 * Connects UserLocationActivity's eight view fields to their layout ids and sends clicks on its
 * two image views to onViewClick. The constructor binds; unbind clears the fields and click
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UserLocationActivity_ViewBinding<T extends UserLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners from the exact views bound here.
   */
  private View viewSelectMapApp;

  private View viewRefreshUserLocation;

  public UserLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mUserLocationLayout = Utils.findRequiredViewAsType(source, R.id.user_location_layout, "field 'mUserLocationLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.select_map_app_imageview, "field 'mSelectMapAppIV' and method 'onViewClick'");
    target.mSelectMapAppIV = Utils.castView(view, R.id.select_map_app_imageview, "field 'mSelectMapAppIV'", ImageView.class);
    viewSelectMapApp = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before it has
    // re-enabled itself after the first, so a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_user_location_imageview, "field 'mRefreshUserLocationIV' and method 'onViewClick'");
    target.mRefreshUserLocationIV = Utils.castView(view, R.id.refresh_user_location_imageview, "field 'mRefreshUserLocationIV'", ImageView.class);
    viewRefreshUserLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBlackBg = Utils.findRequiredViewAsType(source, R.id.black_bg, "field 'mBlackBg'", TextView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
    target.mUserLocTV = Utils.findRequiredViewAsType(source, R.id.user_location_textview, "field 'mUserLocTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mUserLocationLayout = null;
    target.mMapView = null;
    target.mSelectMapAppIV = null;
    target.mRefreshUserLocationIV = null;
    target.mBlackBg = null;
    target.mUserNameTV = null;
    target.mUserLocTV = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    viewSelectMapApp.setOnClickListener(null);
    viewSelectMapApp = null;
    viewRefreshUserLocation.setOnClickListener(null);
    viewRefreshUserLocation = null;

    this.target = null;
  }
}
