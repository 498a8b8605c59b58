/*
 * Binds UserSelectActivity's five views by id, with no click handling; unbind sets them back to
 * null and throws IllegalStateException if called again.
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

public class UserSelectActivity_ViewBinding<T extends UserSelectActivity> implements Unbinder {
  protected T target;

  public UserSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or names a view of another type; the
    // quoted text identifies the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mUserRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'mUserRecycler'", RecyclerView.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mUserRecycler = null;
    target.mContentRL = null;

    this.target = null;
  }
}
