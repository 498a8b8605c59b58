/*
 * Binds the views of the LifecycleActivity layout to the activity's seven annotated fields,
 * looking each one up by id in source. A missing view or a wrong type raises an exception quoting
 * the field description. No listeners are set, so unbind only nulls the fields and the target, and
 * can run once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class LifecycleActivity_ViewBinding<T extends LifecycleActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the layout must contain all seven ids, including the list view
   * and the loading views, or binding fails here.
   */
  public LifecycleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLifecycleRecycler = Utils.findRequiredViewAsType(source, R.id.lifecycle_recycler, "field 'mLifecycleRecycler'", RecyclerView.class);
    target.mLifecycleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lifecycle_refresh_layout, "field 'mLifecycleRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mDemoListview = Utils.findRequiredViewAsType(source, R.id.demo_listview, "field 'mDemoListview'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeat call throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLifecycleRecycler = null;
    target.mLifecycleRefreshLayout = null;
    target.mLoadingTipTV = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mDemoListview = null;

    this.target = null;
  }
}
