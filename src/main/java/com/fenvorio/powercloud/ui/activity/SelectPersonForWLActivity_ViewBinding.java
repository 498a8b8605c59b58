/*
 * Connects SelectPersonForWLActivity's five view fields to the views with matching ids under the
 * given root, and clears them again on unbind. Each lookup goes through findRequiredViewAsType,
 * which fails at bind time if the id is absent or the view has the wrong type.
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

public class SelectPersonForWLActivity_ViewBinding<T extends SelectPersonForWLActivity> implements Unbinder {
  protected T target;

  public SelectPersonForWLActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.person_recycler, "field 'mPersonRecycler'", RecyclerView.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mPersonRecycler = null;
    target.mContentRL = null;

    this.target = null;
  }
}
