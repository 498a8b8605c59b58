/*
 * Binds the six view fields of DeviceParamsActivity by resource id with ButterKnife and nulls them
 * again in unbind. Each lookup is required and fails if the layout lacks the id or holds a
 * different view class. No listeners are set, so unbind only clears fields.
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

public class DeviceParamsActivity_ViewBinding<T extends DeviceParamsActivity> implements Unbinder {
  protected T target;

  public DeviceParamsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mParamsRecycler = Utils.findRequiredViewAsType(source, R.id.params_recycler, "field 'mParamsRecycler'", RecyclerView.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.no_data_textview, "field 'mNoDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mParamsRecycler = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentRL = null;
    target.mNoDataTV = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
