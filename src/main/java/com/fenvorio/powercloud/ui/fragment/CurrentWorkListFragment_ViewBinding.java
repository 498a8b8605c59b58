/*
 * Binds the views of a CurrentWorkListFragment's layout into the fragment's fields and sends
 * clicks on five of them to its onViewClick method; unbind undoes all of it. The constructor must
 * run against the inflated root before the fragment reads any of these fields. unbind may succeed
 * at most once, since a second call throws. The extra View fields hold the clickable views only so
 * that unbind can remove their listeners.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class CurrentWorkListFragment_ViewBinding<T extends CurrentWorkListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the sign that the bindings are
   * still active.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the four view fields below follow the same
   * pattern.
   */
  private View userLocationView;

  private View userContactView;

  private View finishWorklistView;

  private View spareReplaceView;

  private View reSpareReplaceView;

  /**
   * Every lookup is required: if an id is missing from source or the view has another type, the
   * ButterKnife Utils call throws, with the quoted field name in the message, and the fragment's
   * view creation fails.
   */
  public CurrentWorkListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFaultContent = Utils.findRequiredViewAsType(source, R.id.fault_content, "field 'mFaultContent'", QMUISpanTouchFixTextView.class);
    target.mDevicesRecycler = Utils.findRequiredViewAsType(source, R.id.devices_recycler, "field 'mDevicesRecycler'", RecyclerView.class);
    // A clickable view is looked up once as a plain View and then cast into the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.user_location_textview, "field 'mUserLocationTV' and method 'onViewClick'");
    target.mUserLocationTV = Utils.castView(view, R.id.user_location_textview, "field 'mUserLocationTV'", TextView.class);
    userLocationView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClick once. All five listeners call the same method, which has to tell
    // them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this listener keeps the fragment reachable
        // until unbind removes it.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_contact_textview, "field 'mUserContactTV' and method 'onViewClick'");
    target.mUserContactTV = Utils.castView(view, R.id.user_contact_textview, "field 'mUserContactTV'", TextView.class);
    userContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_worklist_button, "field 'mFinishWorklistBtn' and method 'onViewClick'");
    target.mFinishWorklistBtn = Utils.castView(view, R.id.finish_worklist_button, "field 'mFinishWorklistBtn'", Button.class);
    finishWorklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Display-only views get no listener and need no extra field here.
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", TextView.class);
    target.mUserAreaTV = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'mUserAreaTV'", TextView.class);
    target.mWorklistNumTV = Utils.findRequiredViewAsType(source, R.id.worklist_num_textview, "field 'mWorklistNumTV'", TextView.class);
    target.mWorklistTypeTV = Utils.findRequiredViewAsType(source, R.id.worklist_type_textview, "field 'mWorklistTypeTV'", TextView.class);
    target.mWorklistStartTimeTV = Utils.findRequiredViewAsType(source, R.id.worklist_start_time_textview, "field 'mWorklistStartTimeTV'", TextView.class);
    target.mWorklistEndTimeTV = Utils.findRequiredViewAsType(source, R.id.worklist_end_time_textview, "field 'mWorklistEndTimeTV'", TextView.class);
    target.mNoticeTV = Utils.findRequiredViewAsType(source, R.id.notice_textview, "field 'mNoticeTV'", TextView.class);
    target.mFaultNumTV = Utils.findRequiredViewAsType(source, R.id.fault_num_textview, "field 'mFaultNumTV'", TextView.class);
    target.mFaultTimeTV = Utils.findRequiredViewAsType(source, R.id.fault_time_textview, "field 'mFaultTimeTV'", TextView.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mFaultLayout = Utils.findRequiredViewAsType(source, R.id.fault_layout, "field 'mFaultLayout'", LinearLayout.class);
    target.mOperationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'mOperationLayout'", LinearLayout.class);
    target.mOperationNumTV = Utils.findRequiredViewAsType(source, R.id.operation_num_textview, "field 'mOperationNumTV'", TextView.class);
    target.mOpenationContentTV = Utils.findRequiredViewAsType(source, R.id.openation_content, "field 'mOpenationContentTV'", QMUISpanTouchFixTextView.class);
    target.mOperationTimeTV = Utils.findRequiredViewAsType(source, R.id.operation_time_textview, "field 'mOperationTimeTV'", TextView.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mDeviceListTitleTV = Utils.findRequiredViewAsType(source, R.id.device_list_title_textview, "field 'mDeviceListTitleTV'", TextView.class);
    target.mWorklistStatusTV = Utils.findRequiredViewAsType(source, R.id.worklist_status_textview, "field 'mWorklistStatusTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spare_replace_button, "field 'mSpareReplaceBtn' and method 'onViewClick'");
    target.mSpareReplaceBtn = Utils.castView(view, R.id.spare_replace_button, "field 'mSpareReplaceBtn'", Button.class);
    spareReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_spare_replace_button, "field 'mReSpareReplaceBtn' and method 'onViewClick'");
    target.mReSpareReplaceBtn = Utils.castView(view, R.id.re_spare_replace_button, "field 'mReSpareReplaceBtn'", Button.class);
    reSpareReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the destroyed view hierarchy be freed while the fragment
    // instance lives on. Any late use of these fields then fails with a NullPointerException
    // instead of touching old views.
    target.mFaultContent = null;
    target.mDevicesRecycler = null;
    target.mUserLocationTV = null;
    target.mUserContactTV = null;
    target.mFinishWorklistBtn = null;
    target.mUserNameTV = null;
    target.mUserAreaTV = null;
    target.mWorklistNumTV = null;
    target.mWorklistTypeTV = null;
    target.mWorklistStartTimeTV = null;
    target.mWorklistEndTimeTV = null;
    target.mNoticeTV = null;
    target.mFaultNumTV = null;
    target.mFaultTimeTV = null;
    target.mLoadingTipTV = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mFaultLayout = null;
    target.mOperationLayout = null;
    target.mOperationNumTV = null;
    target.mOpenationContentTV = null;
    target.mOperationTimeTV = null;
    target.mContentRL = null;
    target.mLoadingRL = null;
    target.mDeviceListTitleTV = null;
    target.mWorklistStatusTV = null;
    target.mSpareReplaceBtn = null;
    target.mReSpareReplaceBtn = null;

    // Listeners are removed because each anonymous listener holds target; leaving them in place
    // would keep the fragment reachable from the old views.
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    userContactView.setOnClickListener(null);
    userContactView = null;
    finishWorklistView.setOnClickListener(null);
    finishWorklistView = null;
    spareReplaceView.setOnClickListener(null);
    spareReplaceView = null;
    reSpareReplaceView.setOnClickListener(null);
    reSpareReplaceView = null;

    // Setting target to null arms the guard at the top for any later call.
    this.target = null;
  }
}
