/*
 * Assigns the list screen's top bar and component recycler to the activity's fields, after looking
 * each one up by id in the given root view. unbind clears both fields again.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ComponentTypeListActivity_ViewBinding<T extends ComponentTypeListActivity> implements Unbinder {
  protected T target;

  public ComponentTypeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mComponentRecycler = Utils.findRequiredViewAsType(source, R.id.component_recycler, "field 'mComponentRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mComponentRecycler = null;

    this.target = null;
  }
}
