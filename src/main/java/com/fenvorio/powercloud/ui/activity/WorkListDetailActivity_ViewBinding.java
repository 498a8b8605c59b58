/*
 * Connects the work-list detail screen's layout to its activity. The constructor looks up each
 * view by resource id inside the given root view, checks its type, and stores it in a matching
 * field on the activity. For twenty of those views it also installs a debouncing click listener
 * that forwards every click to the activity's single onViewClick method, and it keeps each of
 * those views in a private field. unbind reverses this: it clears the activity's fields, removes
 * the listeners it added, and then refuses any further unbind call.
 */
package com.fenvorio.powercloud.ui.activity;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Holds the bound activity and the clickable views between construction and unbind. The type
 * parameter lets the constructor and unbind reach the activity's view fields and onViewClick
 * directly. Those members therefore cannot be private in the activity.
 */
public class WorkListDetailActivity_ViewBinding<T extends WorkListDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind. A null value here is what marks
   * the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the nineteen View fields after it keep only the views that got a click
   * listener. unbind can then detach those listeners without searching the layout again. Each one
   * is set exactly once in the constructor and nulled in unbind.
   */
  private View userLocationView;

  private View userContactView;

  private View regionalHeadPhoneView;

  private View packageStateView;

  private View overhaulOnePicView;

  private View overhaulTwoPicView;

  private View overhaulThreePicView;

  private View logisticsLayoutView;

  private View confireTravelButtonView;

  private View operationPeoplePhoneView;

  private View editWorklistButtonView;

  private View confirmCreateWorklistButtonView;

  private View sendOrderButtonView;

  private View beginWorkButtonView;

  private View finishWorklistButtonView;

  private View confirmButtonView;

  private View evaluationButtonView;

  private View spareReplaceButtonView;

  private View reSpareReplaceButtonView;

  private View examineWorklistButtonView;

  /**
   * Runs the bindings in source order. Each lookup is "required": if an id is missing from source,
   * or the view has the wrong class, the Utils helper throws with the quoted field description
   * instead of leaving a null field. The whole layout must therefore contain every id listed here,
   * or construction fails part-way with some fields already assigned.
   */
  public WorkListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable reused for every clickable view. It is found once, cast into the
    // activity's field, saved in this object's own field, and given a listener, all in that order.
    View view;
    // Non-clickable views go through findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no reference here.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mFaultContent = Utils.findRequiredViewAsType(source, R.id.fault_content, "field 'mFaultContent'", QMUISpanTouchFixTextView.class);
    target.mDevicesRecycler = Utils.findRequiredViewAsType(source, R.id.devices_recycler, "field 'mDevicesRecycler'", RecyclerView.class);
    // For clickable views, the lookup and the cast are split so the same untyped View can be
    // stored below and given a listener. The description names both the field and the method so a
    // failure message shows both bindings.
    view = Utils.findRequiredView(source, R.id.user_location_textview, "field 'mUserLocationTV' and method 'onViewClick'");
    // castView only checks the view already found against TextView; it does no second lookup, so
    // the id passed here is used just for the error message.
    target.mUserLocationTV = Utils.castView(view, R.id.user_location_textview, "field 'mUserLocationTV'", TextView.class);
    userLocationView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread. A quick double tap on any of these views therefore reaches the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same activity method with the clicked view.
        // onViewClick must tell the twenty sources apart, for example by v.getId(). Adding a new
        // clickable id here means adding a case there.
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
    view = Utils.findRequiredView(source, R.id.regional_head_phone_textview, "field 'mRegionalHeadPhoneTV' and method 'onViewClick'");
    target.mRegionalHeadPhoneTV = Utils.castView(view, R.id.regional_head_phone_textview, "field 'mRegionalHeadPhoneTV'", TextView.class);
    regionalHeadPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_state_textview, "field 'mPackageStateTV' and method 'onViewClick'");
    target.mPackageStateTV = Utils.castView(view, R.id.package_state_textview, "field 'mPackageStateTV'", TextView.class);
    packageStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here to the overhaul pictures, each line binds a plain display field with no click
    // handling. A missing or mistyped id in the layout still throws at this point.
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", TextView.class);
    target.mUserAreaTV = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'mUserAreaTV'", TextView.class);
    target.mWorklistNumTV = Utils.findRequiredViewAsType(source, R.id.worklist_num_textview, "field 'mWorklistNumTV'", TextView.class);
    target.mWorklistTypeTV = Utils.findRequiredViewAsType(source, R.id.worklist_type_textview, "field 'mWorklistTypeTV'", TextView.class);
    target.mWorklistStartTimeTV = Utils.findRequiredViewAsType(source, R.id.worklist_start_time_textview, "field 'mWorklistStartTimeTV'", TextView.class);
    target.mWorklistEndTimeTV = Utils.findRequiredViewAsType(source, R.id.worklist_end_time_textview, "field 'mWorklistEndTimeTV'", TextView.class);
    target.mNoticeTV = Utils.findRequiredViewAsType(source, R.id.notice_textview, "field 'mNoticeTV'", TextView.class);
    target.mContractNumTV = Utils.findRequiredViewAsType(source, R.id.contract_num_textview, "field 'mContractNumTV'", TextView.class);
    target.mContractMatterTV = Utils.findRequiredViewAsType(source, R.id.contract_matter_textview, "field 'mContractMatterTV'", TextView.class);
    target.mFaultNumTV = Utils.findRequiredViewAsType(source, R.id.fault_num_textview, "field 'mFaultNumTV'", TextView.class);
    target.mFaultTimeTV = Utils.findRequiredViewAsType(source, R.id.fault_time_textview, "field 'mFaultTimeTV'", TextView.class);
    target.mCheckResultTV = Utils.findRequiredViewAsType(source, R.id.check_result_textview, "field 'mCheckResultTV'", TextView.class);
    target.mCheckResultPeopleTV = Utils.findRequiredViewAsType(source, R.id.check_result_people_textview, "field 'mCheckResultPeopleTV'", TextView.class);
    target.mEvaluationContentTV = Utils.findRequiredViewAsType(source, R.id.evaluation_content_textview, "field 'mEvaluationContentTV'", TextView.class);
    target.mEvaluationScoreTV = Utils.findRequiredViewAsType(source, R.id.evaluation_score_textview, "field 'mEvaluationScoreTV'", TextView.class);
    target.mOverhaulContentTV = Utils.findRequiredViewAsType(source, R.id.overhaul_content_textview, "field 'mOverhaulContentTV'", TextView.class);
    // The three overhaul pictures are bound as SimpleDraweeView and share the onViewClick route.
    // Tapping any of them calls the same handler with a different view.
    view = Utils.findRequiredView(source, R.id.overhaul_one_pic, "field 'mOverhaulOnePic' and method 'onViewClick'");
    target.mOverhaulOnePic = Utils.castView(view, R.id.overhaul_one_pic, "field 'mOverhaulOnePic'", SimpleDraweeView.class);
    overhaulOnePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overhaul_two_pic, "field 'mOverhaulTwoPic' and method 'onViewClick'");
    target.mOverhaulTwoPic = Utils.castView(view, R.id.overhaul_two_pic, "field 'mOverhaulTwoPic'", SimpleDraweeView.class);
    overhaulTwoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overhaul_three_pic, "field 'mOverhaulThreePic' and method 'onViewClick'");
    target.mOverhaulThreePic = Utils.castView(view, R.id.overhaul_three_pic, "field 'mOverhaulThreePic'", SimpleDraweeView.class);
    overhaulThreePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mPartListTV = Utils.findRequiredViewAsType(source, R.id.part_list_textview, "field 'mPartListTV'", TextView.class);
    // The loading and content layouts are bound side by side, and so are the two
    // SwipeRefreshLayouts further down. The activity can then swap between them, but this class
    // only stores the references and sets no visibility.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mFaultLayout = Utils.findRequiredViewAsType(source, R.id.fault_layout, "field 'mFaultLayout'", LinearLayout.class);
    target.mOperationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'mOperationLayout'", LinearLayout.class);
    target.mOperationNumTV = Utils.findRequiredViewAsType(source, R.id.operation_num_textview, "field 'mOperationNumTV'", TextView.class);
    // The field name and the id both use the spelling "openation" here. Renaming either one alone
    // would break the lookup or the activity's field access.
    target.mOpenationContentTV = Utils.findRequiredViewAsType(source, R.id.openation_content, "field 'mOpenationContentTV'", QMUISpanTouchFixTextView.class);
    target.mOperationTimeTV = Utils.findRequiredViewAsType(source, R.id.operation_time_textview, "field 'mOperationTimeTV'", TextView.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mPackageTimeTV = Utils.findRequiredViewAsType(source, R.id.package_time_textview, "field 'mPackageTimeTV'", TextView.class);
    target.mPackageStateInfoTV = Utils.findRequiredViewAsType(source, R.id.package_state_information_textview, "field 'mPackageStateInfoTV'", TextView.class);
    // The logistics container is a LinearLayout that receives clicks as a whole, not through a
    // child view. Its listener goes on the layout itself.
    view = Utils.findRequiredView(source, R.id.logistics_layout, "field 'mLogisticsLayout' and method 'onViewClick'");
    target.mLogisticsLayout = Utils.castView(view, R.id.logistics_layout, "field 'mLogisticsLayout'", LinearLayout.class);
    logisticsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The refresh layouts get no listener in this class. Any refresh callbacks must be set by the
    // activity after binding.
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    // The id and the field share the "confire" spelling, and the private field keeps it too. All
    // three names must change together.
    view = Utils.findRequiredView(source, R.id.confire_travel_button, "field 'mConfireTravelBtn' and method 'onViewClick'");
    target.mConfireTravelBtn = Utils.castView(view, R.id.confire_travel_button, "field 'mConfireTravelBtn'", Button.class);
    confireTravelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field name (mOperationerPhoneTV) and the id (operation_people_phone_textview) differ in
    // wording. The description string records the field name, which is what appears in an error.
    view = Utils.findRequiredView(source, R.id.operation_people_phone_textview, "field 'mOperationerPhoneTV' and method 'onViewClick'");
    target.mOperationerPhoneTV = Utils.castView(view, R.id.operation_people_phone_textview, "field 'mOperationerPhoneTV'", TextView.class);
    operationPeoplePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCheckResultLayout = Utils.findRequiredViewAsType(source, R.id.check_result_layout, "field 'mCheckResultLayout'", RelativeLayout.class);
    target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_layout, "field 'mEvaluationLayout'", RelativeLayout.class);
    target.mOverhaulInfoLayout = Utils.findRequiredViewAsType(source, R.id.overhaul_information_layout, "field 'mOverhaulInfoLayout'", LinearLayout.class);
    target.mOverhaulPicLayout = Utils.findRequiredViewAsType(source, R.id.overhaul_pic_layout, "field 'mOverhaulPicLayout'", LinearLayout.class);
    target.mLogisticsTitleTV = Utils.findRequiredViewAsType(source, R.id.logistics_title_textview, "field 'mLogisticsTitleTV'", TextView.class);
    target.mWorklistStatusTV = Utils.findRequiredViewAsType(source, R.id.worklist_status_textview, "field 'mWorklistStatusTV'", TextView.class);
    // The action buttons bound from here to the end all share the one onViewClick route. Which of
    // them is visible or enabled for a given work-list state is left entirely to the activity.
    view = Utils.findRequiredView(source, R.id.edit_worklist_button, "field 'mEditWorklistBtn' and method 'onViewClick'");
    target.mEditWorklistBtn = Utils.castView(view, R.id.edit_worklist_button, "field 'mEditWorklistBtn'", Button.class);
    editWorklistButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This button is stored in mConfirmWorklistBtn, while the id and the private field say
    // "confirm_create". The separate mConfirmBtn below is bound to confirm_button, so the two
    // names refer to different buttons.
    view = Utils.findRequiredView(source, R.id.confirm_create_worklist_button, "field 'mConfirmWorklistBtn' and method 'onViewClick'");
    target.mConfirmWorklistBtn = Utils.castView(view, R.id.confirm_create_worklist_button, "field 'mConfirmWorklistBtn'", Button.class);
    confirmCreateWorklistButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_order_button, "field 'mSendOrderBtn' and method 'onViewClick'");
    target.mSendOrderBtn = Utils.castView(view, R.id.send_order_button, "field 'mSendOrderBtn'", Button.class);
    sendOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_work_button, "field 'mBeginWorkBtn' and method 'onViewClick'");
    target.mBeginWorkBtn = Utils.castView(view, R.id.begin_work_button, "field 'mBeginWorkBtn'", Button.class);
    beginWorkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_worklist_button, "field 'mFinishWorklistBtn' and method 'onViewClick'");
    target.mFinishWorklistBtn = Utils.castView(view, R.id.finish_worklist_button, "field 'mFinishWorklistBtn'", Button.class);
    finishWorklistButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mConfirmBtn' and method 'onViewClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_button, "field 'mConfirmBtn'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_button, "field 'mEvaluationBtn' and method 'onViewClick'");
    target.mEvaluationBtn = Utils.castView(view, R.id.evaluation_button, "field 'mEvaluationBtn'", Button.class);
    evaluationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spare_replace_button, "field 'mSpareReplaceBtn' and method 'onViewClick'");
    target.mSpareReplaceBtn = Utils.castView(view, R.id.spare_replace_button, "field 'mSpareReplaceBtn'", Button.class);
    spareReplaceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This button and the spare-replace button above are bound to separate ids and separate
    // fields. Both still reach onViewClick, so the handler sees them only by id.
    view = Utils.findRequiredView(source, R.id.re_spare_replace_button, "field 'mReSpareReplaceBtn' and method 'onViewClick'");
    target.mReSpareReplaceBtn = Utils.castView(view, R.id.re_spare_replace_button, "field 'mReSpareReplaceBtn'", Button.class);
    reSpareReplaceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This is the last binding. If it throws, every field assigned above stays set on the activity
    // and no object exists to unbind them.
    view = Utils.findRequiredView(source, R.id.examine_worklist_button, "field 'mExamineWorklistBtn' and method 'onViewClick'");
    target.mExamineWorklistBtn = Utils.castView(view, R.id.examine_worklist_button, "field 'mExamineWorklistBtn'", Button.class);
    examineWorklistButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Tears down in three steps: check, clear the activity's fields, then remove listeners and drop
   * this object's own references. It must be called at most once per instance.
   */
  @Override
  public void unbind() {
    // A local copy of target is used because this.target is nulled only at the very end.
    T target = this.target;
    // A second call finds target already null and throws instead of repeating the work. Callers
    // must keep track of whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor assigned on the activity, all fifty-eight of them,
    // including the ones that also have listeners. Any activity code that runs after unbind and
    // touches these fields will see null.
    target.mTopbar = null;
    target.mFaultContent = null;
    target.mDevicesRecycler = null;
    target.mUserLocationTV = null;
    target.mUserContactTV = null;
    target.mRegionalHeadPhoneTV = null;
    target.mPackageStateTV = null;
    target.mUserNameTV = null;
    target.mUserAreaTV = null;
    target.mWorklistNumTV = null;
    target.mWorklistTypeTV = null;
    target.mWorklistStartTimeTV = null;
    target.mWorklistEndTimeTV = null;
    target.mNoticeTV = null;
    target.mContractNumTV = null;
    target.mContractMatterTV = null;
    target.mFaultNumTV = null;
    target.mFaultTimeTV = null;
    target.mCheckResultTV = null;
    target.mCheckResultPeopleTV = null;
    target.mEvaluationContentTV = null;
    target.mEvaluationScoreTV = null;
    target.mOverhaulContentTV = null;
    target.mOverhaulOnePic = null;
    target.mOverhaulTwoPic = null;
    target.mOverhaulThreePic = null;
    target.mPartListTV = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mFaultLayout = null;
    target.mOperationLayout = null;
    target.mOperationNumTV = null;
    target.mOpenationContentTV = null;
    target.mOperationTimeTV = null;
    target.mLoadingTipTV = null;
    target.mPackageTimeTV = null;
    target.mPackageStateInfoTV = null;
    target.mLogisticsLayout = null;
    target.mContentRL = null;
    target.mLoadingRL = null;
    target.mConfireTravelBtn = null;
    target.mOperationerPhoneTV = null;
    target.mCheckResultLayout = null;
    target.mEvaluationLayout = null;
    target.mOverhaulInfoLayout = null;
    target.mOverhaulPicLayout = null;
    target.mLogisticsTitleTV = null;
    target.mWorklistStatusTV = null;
    target.mEditWorklistBtn = null;
    target.mConfirmWorklistBtn = null;
    target.mSendOrderBtn = null;
    target.mBeginWorkBtn = null;
    target.mFinishWorklistBtn = null;
    target.mConfirmBtn = null;
    target.mEvaluationBtn = null;
    target.mSpareReplaceBtn = null;
    target.mReSpareReplaceBtn = null;
    target.mExamineWorklistBtn = null;

    // For each clickable view, setting the listener to null removes the anonymous
    // DebouncingOnClickListener. That listener holds the activity through the captured target
    // parameter, so clearing it keeps the view from holding the activity alive. The stored
    // reference is then dropped. This relies on every one of these fields being non-null, which
    // holds after a constructor that finished.
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    userContactView.setOnClickListener(null);
    userContactView = null;
    regionalHeadPhoneView.setOnClickListener(null);
    regionalHeadPhoneView = null;
    packageStateView.setOnClickListener(null);
    packageStateView = null;
    overhaulOnePicView.setOnClickListener(null);
    overhaulOnePicView = null;
    overhaulTwoPicView.setOnClickListener(null);
    overhaulTwoPicView = null;
    overhaulThreePicView.setOnClickListener(null);
    overhaulThreePicView = null;
    logisticsLayoutView.setOnClickListener(null);
    logisticsLayoutView = null;
    confireTravelButtonView.setOnClickListener(null);
    confireTravelButtonView = null;
    operationPeoplePhoneView.setOnClickListener(null);
    operationPeoplePhoneView = null;
    editWorklistButtonView.setOnClickListener(null);
    editWorklistButtonView = null;
    confirmCreateWorklistButtonView.setOnClickListener(null);
    confirmCreateWorklistButtonView = null;
    sendOrderButtonView.setOnClickListener(null);
    sendOrderButtonView = null;
    beginWorkButtonView.setOnClickListener(null);
    beginWorkButtonView = null;
    finishWorklistButtonView.setOnClickListener(null);
    finishWorklistButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    evaluationButtonView.setOnClickListener(null);
    evaluationButtonView = null;
    spareReplaceButtonView.setOnClickListener(null);
    spareReplaceButtonView = null;
    reSpareReplaceButtonView.setOnClickListener(null);
    reSpareReplaceButtonView = null;
    examineWorklistButtonView.setOnClickListener(null);
    examineWorklistButtonView = null;
    // Cleared last, so the guard at the top of unbind fires only once the full teardown above has
    // completed.
    this.target = null;
  }
}
