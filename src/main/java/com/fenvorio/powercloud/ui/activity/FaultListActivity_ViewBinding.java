/*
 * Binds FaultListActivity's five view fields to the views with matching ids in a source view, and
 * clears them on unbind. Each lookup fails if the id is missing or the view has another type,
 * naming the field in its message.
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

public class FaultListActivity_ViewBinding<T extends FaultListActivity> implements Unbinder {
  protected T target;

  /**
   * Writes the activity's fields directly, so they have to stay non-private.
   */
  public FaultListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mFaultRecycler = Utils.findRequiredViewAsType(source, R.id.fault_recycler, "field 'mFaultRecycler'", RecyclerView.class);
    target.mFaultSwipeResfreshlayout = Utils.findRequiredViewAsType(source, R.id.fault_swiperefreshlayout, "field 'mFaultSwipeResfreshlayout'", SwipeRefreshLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mFaultRecycler = null;
    target.mFaultSwipeResfreshlayout = null;
    target.mLoadingTipTV = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
