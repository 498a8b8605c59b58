/*
 * Wires a FaultTypeListActivity's top bar and recycler view fields to views found by id under the
 * given root view. unbind clears both fields and the target. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultTypeListActivity_ViewBinding<T extends FaultTypeListActivity> implements Unbinder {
  protected T target;
  
  public FaultTypeListActivity_ViewBinding(T target, View view) {
    this.target = target;
    // Throws if the layout lacks this id or the view is not the expected type.
    target.mTopbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mTypeRecycler = Utils.findRequiredViewAsType(view, R.id.type_recycler, "field 'mTypeRecycler'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    T t = this.target;
    if (t == null)
      throw new IllegalStateException("Bindings already cleared."); 
    t.mTopbar = null;
    t.mTypeRecycler = null;
    this.target = null;
  }
}
