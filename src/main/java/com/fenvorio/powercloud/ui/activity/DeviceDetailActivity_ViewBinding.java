/*
 * Connects a DeviceDetailActivity to the views of its inflated layout, and later disconnects it.
 * The constructor looks up each view by resource id under the given source view and writes it into
 * a field of the target. For five text views it also installs a click listener that forwards to
 * the target's onViewClick. Those five views are kept in private fields so that unbind can detach
 * their listeners. unbind clears every target field the constructor set, removes those listeners
 * and drops the target, so a binding can be unbound only once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Generic in T so that a subclass of DeviceDetailActivity carrying the same fields can be bound by
 * this class; callers hold it through Unbinder, whose only duty is unbind.
 */
public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and nulled at the end of
   * unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Same view as target.mComponentMoreTV, held as a plain View so that unbind can still remove its
   * click listener after the target field has been nulled.
   */
  private View component_more_tv2;

  /**
   * Same role as component_more_tv2, for the produce info text view.
   */
  private View produceInfoView;

  /**
   * Same role as component_more_tv2, for the base info text view.
   */
  private View baseInfoView;

  /**
   * Same role as component_more_tv2, for the install info text view.
   */
  private View installInfoView;

  /**
   * Same role as component_more_tv2, for the report file text view.
   */
  private View reportFileView;

  /**
   * source is the root searched for every id. All lookups are required: a layout missing any of
   * these ids, or holding one of them as a different widget class, makes the constructor throw
   * IllegalStateException. The message quotes the field description, and the fields assigned
   * before that point stay set on the target.
   */
  public DeviceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found View across the lookup, the typed cast
    // into the target field, the private field copy and the listener registration.
    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mComponentInfoLayout = Utils.findRequiredViewAsType(source, R.id.component_info_layout, "field 'mComponentInfoLayout'", LinearLayout.class);
    // findRequiredView followed by castView is the two-step form of findRequiredViewAsType. The
    // untyped View is needed afterwards for setOnClickListener and the private field. The
    // description names both the field and the method, so a failure message points at whichever
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.component_more_textview, "field 'mComponentMoreTV' and method 'onViewClick'");
    target.mComponentMoreTV = Utils.castView(view, R.id.component_more_textview, "field 'mComponentMoreTV'", TextView.class);
    component_more_tv2 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // pending in the same main-thread frame. A double tap on one of these views, or
    // near-simultaneous taps on two of them, reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onViewClick with the clicked view, so the view passed
        // in is the only thing that tells them apart.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.produce_info_textview, "field 'mProduceInfoTV' and method 'onViewClick'");
    target.mProduceInfoTV = Utils.castView(view, R.id.produce_info_textview, "field 'mProduceInfoTV'", TextView.class);
    produceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_info_textview, "field 'mBaseInfoTV' and method 'onViewClick'");
    target.mBaseInfoTV = Utils.castView(view, R.id.base_info_textview, "field 'mBaseInfoTV'", TextView.class);
    baseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_info_textview, "field 'mInstallInfoTV' and method 'onViewClick'");
    target.mInstallInfoTV = Utils.castView(view, R.id.install_info_textview, "field 'mInstallInfoTV'", TextView.class);
    installInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on, views that take no clicks are bound directly with findRequiredViewAsType.
    // Their order affects only which missing id gets reported first.
    target.mProduceInfoFlagTV = Utils.findRequiredViewAsType(source, R.id.produce_info_flag_textview, "field 'mProduceInfoFlagTV'", TextView.class);
    target.mBaseInfoFlagTV = Utils.findRequiredViewAsType(source, R.id.base_info_flag_textview, "field 'mBaseInfoFlagTV'", TextView.class);
    target.mInstallInfoFlagTV = Utils.findRequiredViewAsType(source, R.id.install_info_flag_textview, "field 'mInstallInfoFlagTV'", TextView.class);
    target.mProduceInfoLayout = Utils.findRequiredViewAsType(source, R.id.produce_info_layout, "field 'mProduceInfoLayout'", LinearLayout.class);
    target.mBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.base_info_layout, "field 'mBaseInfoLayout'", LinearLayout.class);
    target.mAbnormalLayout = Utils.findRequiredViewAsType(source, R.id.abnormal_layout, "field 'mAbnormalLayout'", LinearLayout.class);
    target.mTestListView = Utils.findRequiredViewAsType(source, R.id.test_list_view, "field 'mTestListView'", LinearLayout.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", LinearLayout.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mRightLayout'", LinearLayout.class);
    target.mInstallInfoLayout = Utils.findRequiredViewAsType(source, R.id.install_info_layout, "field 'mInstallInfoLayout'", LinearLayout.class);
    target.mInstallAbnormalLayout = Utils.findRequiredViewAsType(source, R.id.install_abnormal_layout, "field 'mInstallAbnormalLayout'", LinearLayout.class);
    target.mInstallLeftLayout = Utils.findRequiredViewAsType(source, R.id.install_left_layout, "field 'mInstallLeftLayout'", LinearLayout.class);
    target.mInstallRightLayout = Utils.findRequiredViewAsType(source, R.id.install_right_layout, "field 'mInstallRightLayout'", LinearLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mTesterTV = Utils.findRequiredViewAsType(source, R.id.tester_textview, "field 'mTesterTV'", TextView.class);
    target.mTestTimeTV = Utils.findRequiredViewAsType(source, R.id.test_time_textview, "field 'mTestTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_file_textview, "field 'mReportFileTV' and method 'onViewClick'");
    target.mReportFileTV = Utils.castView(view, R.id.report_file_textview, "field 'mReportFileTV'", TextView.class);
    reportFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Each of the following detail fields must be a TextView. A layout change that turns one into
    // another widget type fails the cast here, at binding time, rather than later when text is
    // set.
    target.mDeviceModelTV = Utils.findRequiredViewAsType(source, R.id.device_model_textview, "field 'mDeviceModelTV'", TextView.class);
    target.mDeviceNumTV = Utils.findRequiredViewAsType(source, R.id.device_num_textview, "field 'mDeviceNumTV'", TextView.class);
    target.mSubordinateUserTV = Utils.findRequiredViewAsType(source, R.id.subordinate_user_textview, "field 'mSubordinateUserTV'", TextView.class);
    target.mLatitudeAndLongitudeTV = Utils.findRequiredViewAsType(source, R.id.latitude_and_longitude_textview, "field 'mLatitudeAndLongitudeTV'", TextView.class);
    target.mProduceManufacturerTV = Utils.findRequiredViewAsType(source, R.id.produce_manufacturer_textview, "field 'mProduceManufacturerTV'", TextView.class);
    target.mProducePhoneTV = Utils.findRequiredViewAsType(source, R.id.produce_phone_textview, "field 'mProducePhoneTV'", TextView.class);
    target.mOperationAdTV = Utils.findRequiredViewAsType(source, R.id.operation_ad_textview, "field 'mOperationAdTV'", TextView.class);
    target.mOperationAdPhoneTV = Utils.findRequiredViewAsType(source, R.id.operation_ad_phone_textview, "field 'mOperationAdPhoneTV'", TextView.class);
    target.mProjectNameTV = Utils.findRequiredViewAsType(source, R.id.project_name_textview, "field 'mProjectNameTV'", TextView.class);
    target.mDetailNumTV = Utils.findRequiredViewAsType(source, R.id.detail_num_textview, "field 'mDetailNumTV'", TextView.class);
    target.mProvincesTV = Utils.findRequiredViewAsType(source, R.id.provinces_textview, "field 'mProvincesTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'mAddressTV'", TextView.class);
    target.mInstallerTV = Utils.findRequiredViewAsType(source, R.id.installer_textview, "field 'mInstallerTV'", TextView.class);
    target.mInstallTimeTV = Utils.findRequiredViewAsType(source, R.id.install_time_textview, "field 'mInstallTimeTV'", TextView.class);
    target.mDeliveryTimeTV = Utils.findRequiredViewAsType(source, R.id.delivery_time_textview, "field 'mDeliveryTimeTV'", TextView.class);
    target.mCommissioningTimeTV = Utils.findRequiredViewAsType(source, R.id.commissioning_time_textview, "field 'mCommissioningTimeTV'", TextView.class);
    target.mPartTypeTV = Utils.findRequiredViewAsType(source, R.id.part_type_textview, "field 'mPartTypeTV'", TextView.class);
    target.mIpTV = Utils.findRequiredViewAsType(source, R.id.ip_textview, "field 'mIpTV'", TextView.class);
    target.mDtuTV = Utils.findRequiredViewAsType(source, R.id.dtu_textview, "field 'mDtuTV'", TextView.class);
    target.mSetNumTV = Utils.findRequiredViewAsType(source, R.id.set_num_textview, "field 'mSetNumTV'", TextView.class);
    target.mSystemModelTV = Utils.findRequiredViewAsType(source, R.id.system_model_textview, "field 'mSystemModelTV'", TextView.class);
    target.mCorrespondingLoadTV = Utils.findRequiredViewAsType(source, R.id.corresponding_load_textview, "field 'mCorrespondingLoadTV'", TextView.class);
    target.mMainboardVersionTV = Utils.findRequiredViewAsType(source, R.id.mainboard_version_textview, "field 'mMainboardVersionTV'", TextView.class);
    target.mUnitTypeTV = Utils.findRequiredViewAsType(source, R.id.unit_type_textview, "field 'mUnitTypeTV'", TextView.class);
    target.mCardSourceTV = Utils.findRequiredViewAsType(source, R.id.card_source_textview, "field 'mCardSourceTV'", TextView.class);
    target.mCardNumTV = Utils.findRequiredViewAsType(source, R.id.card_num_textview, "field 'mCardNumTV'", TextView.class);
    target.mCardOperatorTV = Utils.findRequiredViewAsType(source, R.id.card_operator_textview, "field 'mCardOperatorTV'", TextView.class);
    target.mCommunicationProtocolTV = Utils.findRequiredViewAsType(source, R.id.communication_protocol_textview, "field 'mCommunicationProtocolTV'", TextView.class);
    target.mContactNumTV = Utils.findRequiredViewAsType(source, R.id.contact_num_textview, "field 'mContactNumTV'", TextView.class);
    target.mEnvironmentTV = Utils.findRequiredViewAsType(source, R.id.environment_textview, "field 'mEnvironmentTV'", TextView.class);
    target.mContactInfoNumTV = Utils.findRequiredViewAsType(source, R.id.contract_info_num_textview, "field 'mContactInfoNumTV'", TextView.class);
    target.mStartTimeTV = Utils.findRequiredViewAsType(source, R.id.start_time_textview, "field 'mStartTimeTV'", TextView.class);
    target.mEndTimeTV = Utils.findRequiredViewAsType(source, R.id.end_time_textview, "field 'mEndTimeTV'", TextView.class);
    // Last lookup. Only the five views above received listeners, so those are the only ones unbind
    // must detach.
    target.mMatterTV = Utils.findRequiredViewAsType(source, R.id.contract_matter_textview, "field 'mMatterTV'", TextView.class);
  }

  /**
   * Releases the activity's references to the layout's views and the views' references back to the
   * activity. Nothing in the layout is destroyed; only links are cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing or
    // failing on the private fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on the view hierarchy. Any activity code that
    // reads these fields after unbind sees null.
    target.mTopbar = null;
    target.mContentRL = null;
    target.mComponentInfoLayout = null;
    target.mComponentMoreTV = null;
    target.mProduceInfoTV = null;
    target.mBaseInfoTV = null;
    target.mInstallInfoTV = null;
    target.mProduceInfoFlagTV = null;
    target.mBaseInfoFlagTV = null;
    target.mInstallInfoFlagTV = null;
    target.mProduceInfoLayout = null;
    target.mBaseInfoLayout = null;
    target.mAbnormalLayout = null;
    target.mTestListView = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
    target.mInstallInfoLayout = null;
    target.mInstallAbnormalLayout = null;
    target.mInstallLeftLayout = null;
    target.mInstallRightLayout = null;
    target.mLoadingTipTV = null;
    target.mLoadingRL = null;
    target.mContentLayout = null;
    target.mTesterTV = null;
    target.mTestTimeTV = null;
    target.mReportFileTV = null;
    target.mDeviceModelTV = null;
    target.mDeviceNumTV = null;
    target.mSubordinateUserTV = null;
    target.mLatitudeAndLongitudeTV = null;
    target.mProduceManufacturerTV = null;
    target.mProducePhoneTV = null;
    target.mOperationAdTV = null;
    target.mOperationAdPhoneTV = null;
    target.mProjectNameTV = null;
    target.mDetailNumTV = null;
    target.mProvincesTV = null;
    target.mAddressTV = null;
    target.mInstallerTV = null;
    target.mInstallTimeTV = null;
    target.mDeliveryTimeTV = null;
    target.mCommissioningTimeTV = null;
    target.mPartTypeTV = null;
    target.mIpTV = null;
    target.mDtuTV = null;
    target.mSetNumTV = null;
    target.mSystemModelTV = null;
    target.mCorrespondingLoadTV = null;
    target.mMainboardVersionTV = null;
    target.mUnitTypeTV = null;
    target.mCardSourceTV = null;
    target.mCardNumTV = null;
    target.mCardOperatorTV = null;
    target.mCommunicationProtocolTV = null;
    target.mContactNumTV = null;
    target.mEnvironmentTV = null;
    target.mContactInfoNumTV = null;
    target.mStartTimeTV = null;
    target.mEndTimeTV = null;
    target.mMatterTV = null;

    // Listeners are removed through the stored views, not the target fields, because those fields
    // were nulled just above. Each anonymous listener captures target, so leaving it attached
    // would keep the activity reachable from the view.
    component_more_tv2.setOnClickListener(null);
    component_more_tv2 = null;
    produceInfoView.setOnClickListener(null);
    produceInfoView = null;
    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    installInfoView.setOnClickListener(null);
    installInfoView = null;
    reportFileView.setOnClickListener(null);
    reportFileView = null;

    // Cleared last so that the guard at the top triggers on any later unbind call.
    this.target = null;
  }
}
