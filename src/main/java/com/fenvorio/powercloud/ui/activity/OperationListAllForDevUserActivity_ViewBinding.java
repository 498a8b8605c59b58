/*
 * Wires an OperationListAllForDevUserActivity to its layout. The constructor looks up eleven views
 * under source by resource id, casts each to its field's type and stores it on the target. Three
 * of those views also get a click listener that calls target.onViewClick, and they are held here
 * so unbind can detach their listeners. unbind nulls the target's view fields, removes the
 * listeners and drops the target, and it may run only once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class OperationListAllForDevUserActivity_ViewBinding<T extends OperationListAllForDevUserActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what the repeat-call check
   * tests.
   */
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View startAndEndTimeView;

  private View typeView;

  private View statusView;

  public OperationListAllForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mOperationRL = Utils.findRequiredViewAsType(source, R.id.operation_refresh_layout, "field 'mOperationRL'", SwipeRefreshLayout.class);
    target.mOperationRecycler = Utils.findRequiredViewAsType(source, R.id.operation_recycler, "field 'mOperationRecycler'", RecyclerView.class);
    // Looked up once as a plain View so the same instance gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV' and method 'onViewClick'");
    target.mStartAndEndTimeTV = Utils.castView(view, R.id.start_and_end_time_textview, "field 'mStartAndEndTimeTV'", TextView.class);
    startAndEndTimeView = view;
    // The debouncing listener passes on one click and drops others that arrive before the next
    // frame, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share onViewClick, which has to tell them apart by the id of
        // v.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_textview, "field 'mTypeTV' and method 'onViewClick'");
    target.mTypeTV = Utils.castView(view, R.id.type_textview, "field 'mTypeTV'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_textview, "field 'mStatusTV' and method 'onViewClick'");
    target.mStatusTV = Utils.castView(view, R.id.status_textview, "field 'mStatusTV'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mConditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'mConditionLayout'", LinearLayout.class);
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mOperationRL = null;
    target.mOperationRecycler = null;
    target.mStartAndEndTimeTV = null;
    target.mTypeTV = null;
    target.mStatusTV = null;
    target.mConditionLayout = null;
    target.mDecorationTV = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    startAndEndTimeView.setOnClickListener(null);
    startAndEndTimeView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    statusView.setOnClickListener(null);
    statusView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
