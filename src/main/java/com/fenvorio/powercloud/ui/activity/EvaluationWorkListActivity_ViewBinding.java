/*
 * Binds EvaluationWorkListActivity's top bar and the container that receives the rating rows, and
 * clears both fields in unbind().
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EvaluationWorkListActivity_ViewBinding<T extends EvaluationWorkListActivity> implements Unbinder {
  protected T target;

  public EvaluationWorkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mEvaluationListLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_list_layout, "field 'mEvaluationListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mEvaluationListLayout = null;

    this.target = null;
  }
}
