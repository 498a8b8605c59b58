/*
 * Binds the operation home screen's views into fields of an OperationHomeActivity and sends their
 * clicks back to it. The constructor looks up every view by id in the given source view and stores
 * it in the matching target field. It wires the two tabs to onTabViewClick, and the person image
 * and the drawer rows to onViewClick, using debounced listeners. unbind undoes this by nulling the
 * target fields, detaching each listener and forgetting the target. A second unbind throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OperationHomeActivity_ViewBinding<T extends OperationHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here as well as in the target's field, so unbind can still reach
   * it to remove its listener after the target fields are nulled.
   */
  private View operationLeftView;

  private View operationRightView;

  private View personImageView;

  private View informationLayoutView;

  private View historyWorklistLayoutView;

  private View journeyLayoutView;

  private View changePasswordLayoutView;

  private View closedLayoutView;

  private View aboutUsLayoutView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source, naming the
   * quoted field or method in the message. A layout missing any of these ids therefore fails here
   * rather than leaving a null field for later.
   */
  public OperationHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: find it, cast it to the field's type (which
    // throws if the type is wrong), remember the raw view, and attach a listener that forwards to
    // the target.
    view = Utils.findRequiredView(source, R.id.operation_left_text, "field 'mOperationLeftTV' and method 'onTabViewClick'");
    target.mOperationLeftTV = Utils.castView(view, R.id.operation_left_text, "field 'mOperationLeftTV'", TextView.class);
    operationLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // pass, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tabs share onTabViewClick, so the handler has to tell them apart by v's id.
        target.onTabViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_right_text, "field 'mOperationRightTV' and method 'onTabViewClick'");
    target.mOperationRightTV = Utils.castView(view, R.id.operation_right_text, "field 'mOperationRightTV'", TextView.class);
    operationRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabViewClick(v);
      }
    });
    // A view with no click handler is bound in one step and is not remembered here, because unbind
    // only needs to null the target field.
    target.mContainsLayout = Utils.findRequiredViewAsType(source, R.id.operation_contains_layout, "field 'mContainsLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.person_imageview, "field 'mPersonIV' and method 'onViewClick'");
    target.mPersonIV = Utils.castView(view, R.id.person_imageview, "field 'mPersonIV'", ImageView.class);
    personImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The person image and every drawer row below share onViewClick, which receives the tapped
        // view and must dispatch on its id.
        target.onViewClick(v);
      }
    });
    target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.my_information_layout, "field 'mInformationLayout' and method 'onViewClick'");
    target.mInformationLayout = Utils.castView(view, R.id.my_information_layout, "field 'mInformationLayout'", RelativeLayout.class);
    informationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_worklist_layout, "field 'mHistoryWorklistLayout' and method 'onViewClick'");
    target.mHistoryWorklistLayout = Utils.castView(view, R.id.history_worklist_layout, "field 'mHistoryWorklistLayout'", RelativeLayout.class);
    historyWorklistLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_journey_layout, "field 'mJourneyLayout' and method 'onViewClick'");
    target.mJourneyLayout = Utils.castView(view, R.id.my_journey_layout, "field 'mJourneyLayout'", RelativeLayout.class);
    journeyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'mChangePasswordLayout' and method 'onViewClick'");
    target.mChangePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'mChangePasswordLayout'", RelativeLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed_layout, "field 'mClosedLayout' and method 'onViewClick'");
    target.mClosedLayout = Utils.castView(view, R.id.closed_layout, "field 'mClosedLayout'", RelativeLayout.class);
    closedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The drawer header picture, name and role are display-only, so they get no listener and no
    // private field.
    target.mPersonHeadPic = Utils.findRequiredViewAsType(source, R.id.person_head_pic, "field 'mPersonHeadPic'", SimpleDraweeView.class);
    target.mPersonNameTV = Utils.findRequiredViewAsType(source, R.id.person_name_textview, "field 'mPersonNameTV'", TextView.class);
    target.mPersonRoleTV = Utils.findRequiredViewAsType(source, R.id.person_role_textview, "field 'mPersonRoleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'mAboutUsLayout' and method 'onViewClick'");
    target.mAboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'mAboutUsLayout'", RelativeLayout.class);
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the check and the field clearing below work on one reference while
    // this.target is cleared at the end.
    T target = this.target;
    // A second call finds target null and throws here, before it can touch view fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOperationLeftTV = null;
    target.mOperationRightTV = null;
    target.mContainsLayout = null;
    target.mPersonIV = null;
    target.mDrawerlayout = null;
    target.mInformationLayout = null;
    target.mHistoryWorklistLayout = null;
    target.mJourneyLayout = null;
    target.mChangePasswordLayout = null;
    target.mClosedLayout = null;
    target.mPersonHeadPic = null;
    target.mPersonNameTV = null;
    target.mPersonRoleTV = null;
    target.mAboutUsLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // a reference to target.
    operationLeftView.setOnClickListener(null);
    operationLeftView = null;
    operationRightView.setOnClickListener(null);
    operationRightView = null;
    personImageView.setOnClickListener(null);
    personImageView = null;
    informationLayoutView.setOnClickListener(null);
    informationLayoutView = null;
    historyWorklistLayoutView.setOnClickListener(null);
    historyWorklistLayoutView = null;
    journeyLayoutView.setOnClickListener(null);
    journeyLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    closedLayoutView.setOnClickListener(null);
    closedLayoutView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;

    // Cleared last so the null check above marks this binding as used up.
    this.target = null;
  }
}
