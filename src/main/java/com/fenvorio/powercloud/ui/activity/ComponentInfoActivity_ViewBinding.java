/*
 * Binds the info screen's views to its activity. The constructor looks up the top bar, the two
 * swipe-refresh layouts, the recycler and the loading-tip text inside the given root view by
 * resource id, and stores each one in the matching field of the target. unbind sets all of those
 * fields back to null. Construction must come first, and unbind can run once per binding.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ComponentInfoActivity_ViewBinding<T extends ComponentInfoActivity> implements Unbinder {
  protected T target;

  public ComponentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mInfoRL = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'mInfoRL'", SwipeRefreshLayout.class);
    target.mInfoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler, "field 'mInfoRecycler'", RecyclerView.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mInfoRL = null;
    target.mInfoRecycler = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;

    this.target = null;
  }
}
