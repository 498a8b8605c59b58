/*
 * Binds the views of a DevUserActivity layout onto the activity's fields and sends clicks on six
 * of them to the activity's single onViewClicked method. The constructor looks up every view at
 * once. A view that needs both a field and a click handler is found once, cast into the field,
 * saved in a private View field, and then given a debounced listener. unbind undoes this: it nulls
 * the activity's fields, detaches the six listeners through the saved views, and clears target. It
 * must run at most once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Holds the activity it filled in. target stays non-null until unbind runs, and unbind uses that
 * as its check for a binding that was already cleared.
 */
public class DevUserActivity_ViewBinding<T extends DevUserActivity> implements Unbinder {
  protected T target;

  /**
   * These six View fields keep the views that received click listeners, so unbind can detach those
   * listeners without another lookup after the target's fields are nulled.
   */
  private View moreFaultView;

  private View moreOperationView;

  private View deviceAmountLayoutView;

  private View moreWorklistView;

  private View userPhoneView;

  private View userLocationView;

  /**
   * Each lookup through Utils throws at once if the id is missing from source or the view has
   * another class, with the quoted description in the message. The binding therefore either
   * completes fully or fails before any click handler is attached.
   */
  public DevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once, cast into the
    // field, saved for unbind, then given its listener.
    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
    target.mUserTagTV = Utils.findRequiredViewAsType(source, R.id.user_tag_textview, "field 'mUserTagTV'", TextView.class);
    // The description names both the field and the method because the same view serves both, so a
    // failure message covers either use.
    view = Utils.findRequiredView(source, R.id.user_phone_textview, "field 'mUserPhoneTV' and method 'onViewClicked'");
    target.mUserPhoneTV = Utils.castView(view, R.id.user_phone_textview, "field 'mUserPhoneTV'", ImageView.class);
    userPhoneView = view;
    // Every listener passes the clicked view to the one target.onViewClicked, which must tell the
    // six views apart by their ids. DebouncingOnClickListener drops clicks that arrive in rapid
    // succession, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location_textview, "field 'mUserLocationTV' and method 'onViewClicked'");
    target.mUserLocationTV = Utils.castView(view, R.id.user_location_textview, "field 'mUserLocationTV'", TextView.class);
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDeviceAmountTV = Utils.findRequiredViewAsType(source, R.id.device_amount_textview, "field 'mDeviceAmountTV'", TextView.class);
    target.mNormalRunTV = Utils.findRequiredViewAsType(source, R.id.normal_run_textview, "field 'mNormalRunTV'", TextView.class);
    target.mNormalStopTV = Utils.findRequiredViewAsType(source, R.id.normal_stop_textview, "field 'mNormalStopTV'", TextView.class);
    target.mFaultRunTV = Utils.findRequiredViewAsType(source, R.id.fault_run_textview, "field 'mFaultRunTV'", TextView.class);
    target.mFaultStopTV = Utils.findRequiredViewAsType(source, R.id.fault_stop_textview, "field 'mFaultStopTV'", TextView.class);
    target.mLatestWorklistLayout = Utils.findRequiredViewAsType(source, R.id.latest_worklist_layout, "field 'mLatestWorklistLayout'", LinearLayout.class);
    target.mLatestFaultLayout = Utils.findRequiredViewAsType(source, R.id.latest_fault_layout, "field 'mLatestFaultLayout'", LinearLayout.class);
    target.mLatestOperationLayout = Utils.findRequiredViewAsType(source, R.id.latest_operation_layout, "field 'mLatestOperationLayout'", LinearLayout.class);
    target.mOneOperationIdTV = Utils.findRequiredViewAsType(source, R.id.one_operation_id_textview, "field 'mOneOperationIdTV'", TextView.class);
    target.mOneOperationStatusTV = Utils.findRequiredViewAsType(source, R.id.one_operation_status_textview, "field 'mOneOperationStatusTV'", TextView.class);
    target.mOneOperationPersonTV = Utils.findRequiredViewAsType(source, R.id.one_operation_person_textview, "field 'mOneOperationPersonTV'", TextView.class);
    target.mOneOperationTimeTV = Utils.findRequiredViewAsType(source, R.id.one_operation_time_textview, "field 'mOneOperationTimeTV'", TextView.class);
    target.mOneOperationLayout = Utils.findRequiredViewAsType(source, R.id.one_operation_layout, "field 'mOneOperationLayout'", LinearLayout.class);
    target.mTwoOperationIdTV = Utils.findRequiredViewAsType(source, R.id.two_operation_id_textview, "field 'mTwoOperationIdTV'", TextView.class);
    target.mTwoOperationStatusTV = Utils.findRequiredViewAsType(source, R.id.two_operation_status_textview, "field 'mTwoOperationStatusTV'", TextView.class);
    target.mTwoOperationPersonTV = Utils.findRequiredViewAsType(source, R.id.two_operation_person_textview, "field 'mTwoOperationPersonTV'", TextView.class);
    target.mTwoOperationTimeTV = Utils.findRequiredViewAsType(source, R.id.two_operation_time_textview, "field 'mTwoOperationTimeTV'", TextView.class);
    target.mTwoOperationLayout = Utils.findRequiredViewAsType(source, R.id.two_operation_layout, "field 'mTwoOperationLayout'", LinearLayout.class);
    target.mOperationContentLayout = Utils.findRequiredViewAsType(source, R.id.operation_content_layout, "field 'mOperationContentLayout'", LinearLayout.class);
    target.mDecorationTV = Utils.findRequiredViewAsType(source, R.id.decoration_textview, "field 'mDecorationTV'", TextView.class);
    // This click target is a LinearLayout rather than a text view, so the whole row reacts to
    // taps. Its view is kept in deviceAmountLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.device_amount_layout, "field 'mDeviceAmountLayout' and method 'onViewClicked'");
    target.mDeviceAmountLayout = Utils.castView(view, R.id.device_amount_layout, "field 'mDeviceAmountLayout'", LinearLayout.class);
    deviceAmountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_worklist_textview, "field 'mMoreWorklistTV' and method 'onViewClicked'");
    target.mMoreWorklistTV = Utils.castView(view, R.id.more_worklist_textview, "field 'mMoreWorklistTV'", TextView.class);
    moreWorklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fault_textview, "field 'mMoreFaultTV' and method 'onViewClicked'");
    target.mMoreFaultTV = Utils.castView(view, R.id.more_fault_textview, "field 'mMoreFaultTV'", TextView.class);
    moreFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_operation_textview, "field 'mMoreOperationTV' and method 'onViewClicked'");
    target.mMoreOperationTV = Utils.castView(view, R.id.more_operation_textview, "field 'mMoreOperationTV'", TextView.class);
    moreOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callable once per binding. The first call nulls target, so a second call throws
   * IllegalStateException. Afterwards the activity's bound fields are null, and any later use of
   * them from the activity throws NullPointerException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references into the view tree, so the views can be
    // collected while the activity object is still referenced.
    target.mTopbar = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentRL = null;
    target.mUserNameTV = null;
    target.mUserTagTV = null;
    target.mUserPhoneTV = null;
    target.mUserLocationTV = null;
    target.mDeviceAmountTV = null;
    target.mNormalRunTV = null;
    target.mNormalStopTV = null;
    target.mFaultRunTV = null;
    target.mFaultStopTV = null;
    target.mLatestWorklistLayout = null;
    target.mLatestFaultLayout = null;
    target.mLatestOperationLayout = null;
    target.mOneOperationIdTV = null;
    target.mOneOperationStatusTV = null;
    target.mOneOperationPersonTV = null;
    target.mOneOperationTimeTV = null;
    target.mOneOperationLayout = null;
    target.mTwoOperationIdTV = null;
    target.mTwoOperationStatusTV = null;
    target.mTwoOperationPersonTV = null;
    target.mTwoOperationTimeTV = null;
    target.mTwoOperationLayout = null;
    target.mOperationContentLayout = null;
    target.mDecorationTV = null;
    target.mDeviceAmountLayout = null;
    target.mMoreWorklistTV = null;
    target.mMoreFaultTV = null;
    target.mMoreOperationTV = null;

    // Listeners are removed because each anonymous listener captures target; left in place they
    // would keep the activity reachable from the views. The saved View fields are needed here
    // because the matching target fields were already nulled above.
    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    deviceAmountLayoutView.setOnClickListener(null);
    deviceAmountLayoutView = null;
    moreWorklistView.setOnClickListener(null);
    moreWorklistView = null;
    moreFaultView.setOnClickListener(null);
    moreFaultView = null;
    moreOperationView.setOnClickListener(null);
    moreOperationView = null;

    // Cleared last so the check at the top of unbind sees this binding as spent.
    this.target = null;
  }
}
