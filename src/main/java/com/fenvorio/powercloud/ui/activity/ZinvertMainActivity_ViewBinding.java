/*
 * Connects the activity's annotated fields to views found in the given view hierarchy and attaches
 * click listeners to six drawer rows that forward to the activity's onViewClick. The constructor
 * does all lookups and listener wiring, and unbind undoes them by nulling every bound field and
 * removing each listener. Unbind may run only once, because it clears the target it uses to check
 * for a second call.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ZinvertMainActivity_ViewBinding<T extends ZinvertMainActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * References to the clickable rows are kept so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewMyInformation;

  private View viewChangePassword;

  private View viewWorklistList;

  private View viewOperationList;

  private View viewClosed;

  private View viewAboutUs;

  public ZinvertMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message includes the quoted field
    // description if the id is missing or the view has the wrong type.
    target.mTabRG = Utils.findRequiredViewAsType(source, R.id.tab_radiogroup, "field 'mTabRG'", RadioGroup.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mPersonHeadPic = Utils.findRequiredViewAsType(source, R.id.person_head_pic, "field 'mPersonHeadPic'", SimpleDraweeView.class);
    target.mPersonNameTV = Utils.findRequiredViewAsType(source, R.id.person_name_textview, "field 'mPersonNameTV'", TextView.class);
    target.mPersonRoleTV = Utils.findRequiredViewAsType(source, R.id.person_role_textview, "field 'mPersonRoleTV'", TextView.class);
    // Clickable rows are found first, then cast and stored in the field, remembered here, and
    // given a listener that calls onViewClick.
    view = Utils.findRequiredView(source, R.id.my_information_layout, "field 'mMyInformationLayout' and method 'onViewClick'");
    target.mMyInformationLayout = Utils.castView(view, R.id.my_information_layout, "field 'mMyInformationLayout'", RelativeLayout.class);
    viewMyInformation = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'mChangePasswordLayout' and method 'onViewClick'");
    target.mChangePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'mChangePasswordLayout'", RelativeLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed_layout, "field 'mClosedLayout' and method 'onViewClick'");
    target.mClosedLayout = Utils.castView(view, R.id.closed_layout, "field 'mClosedLayout'", RelativeLayout.class);
    viewClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These two rows are bound as fields only and get no click listener.
    target.mHistoryWorklistLayout = Utils.findRequiredViewAsType(source, R.id.history_worklist_layout, "field 'mHistoryWorklistLayout'", RelativeLayout.class);
    target.mMyJourneyLayout = Utils.findRequiredViewAsType(source, R.id.my_journey_layout, "field 'mMyJourneyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.worklist_list_layout, "field 'mWorklistListLayout' and method 'onViewClick'");
    target.mWorklistListLayout = Utils.castView(view, R.id.worklist_list_layout, "field 'mWorklistListLayout'", RelativeLayout.class);
    viewWorklistList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_list_layout, "field 'mOperationListLayout' and method 'onViewClick'");
    target.mOperationListLayout = Utils.castView(view, R.id.operation_list_layout, "field 'mOperationListLayout'", RelativeLayout.class);
    viewOperationList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mStaffBtn = Utils.findRequiredViewAsType(source, R.id.staff_button, "field 'mStaffBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'mAboutUsLayout' and method 'onViewClick'");
    target.mAboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'mAboutUsLayout'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabRG = null;
    target.mDrawerLayout = null;
    target.mPersonHeadPic = null;
    target.mPersonNameTV = null;
    target.mPersonRoleTV = null;
    target.mMyInformationLayout = null;
    target.mChangePasswordLayout = null;
    target.mClosedLayout = null;
    target.mHistoryWorklistLayout = null;
    target.mMyJourneyLayout = null;
    target.mWorklistListLayout = null;
    target.mOperationListLayout = null;
    target.mStaffBtn = null;
    target.mAboutUsLayout = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // activity.
    viewMyInformation.setOnClickListener(null);
    viewMyInformation = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewClosed.setOnClickListener(null);
    viewClosed = null;
    viewWorklistList.setOnClickListener(null);
    viewWorklistList = null;
    viewOperationList.setOnClickListener(null);
    viewOperationList = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    this.target = null;
  }
}
