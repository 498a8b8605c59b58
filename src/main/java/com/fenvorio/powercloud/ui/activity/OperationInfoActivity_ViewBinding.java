/*
 * Connects the operation detail screen's layout to an OperationInfoActivity. The constructor looks
 * up each view by id under the given source view and stores it in the matching activity field.
 * Four of those views also get a click listener that calls the activity's single onViewClick
 * method, and each of the four is kept in a private field here. unbind reverses all of this: it
 * clears the activity's fields, removes the four listeners and drops the target, so it can succeed
 * only once after construction.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OperationInfoActivity_ViewBinding<T extends OperationInfoActivity> implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value here marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * This and the next three fields keep the four views that get click listeners, so unbind can
     * remove those listeners without looking the views up again.
     */
    private View viewUserAddr;

    private View viewUserPhone;

    private View viewOperationAdPhone;

    private View viewCreateWorklist;

    /**
     * Each findRequiredViewAsType call fails with an exception if the id is absent from source or
     * the view has another type; the quoted text names the field in that error.
     */
    public OperationInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mWorkListLayout = Utils.findRequiredViewAsType(source, R.id.worklist_list_layout, "field 'mWorkListLayout'", LinearLayout.class);
        target.mDeviceListLayout = Utils.findRequiredViewAsType(source, R.id.device_list_layout, "field 'mDeviceListLayout'", LinearLayout.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
        target.mOperationStatusTV = Utils.findRequiredViewAsType(source, R.id.operation_status_textview, "field 'mOperationStatusTV'", QMUIRoundButton.class);
        target.mOperationIdTV = Utils.findRequiredViewAsType(source, R.id.operation_id_textview, "field 'mOperationIdTV'", TextView.class);
        target.mOperationTimeTV = Utils.findRequiredViewAsType(source, R.id.operation_time_textview, "field 'mOperationTimeTV'", TextView.class);
        target.mOperationDescTV = Utils.findRequiredViewAsType(source, R.id.operation_desc_textview, "field 'mOperationDescTV'", TextView.class);
        target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
        target.mUserAreaTV = Utils.findRequiredViewAsType(source, R.id.user_area_textview, "field 'mUserAreaTV'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast, so the field and the listener use the same object.
        view = Utils.findRequiredView(source, R.id.user_addr_textview, "field 'mUserAddrTV' and method 'onViewClick'");
        target.mUserAddrTV = Utils.castView(view, R.id.user_addr_textview, "field 'mUserAddrTV'", TextView.class);
        viewUserAddr = view;
        // All four listeners call the same onViewClick, so the activity must tell the views apart
        // by the id of v; the debouncing base class ignores a click posted in the same frame as an
        // earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_phone_textview, "field 'mUserPhoneTV' and method 'onViewClick'");
        target.mUserPhoneTV = Utils.castView(view, R.id.user_phone_textview, "field 'mUserPhoneTV'", TextView.class);
        viewUserPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.operation_ad_phone_textview, "field 'mOperationAdPhoneTV' and method 'onViewClick'");
        target.mOperationAdPhoneTV = Utils.castView(view, R.id.operation_ad_phone_textview, "field 'mOperationAdPhoneTV'", TextView.class);
        viewOperationAdPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // mContentRL is a second SwipeRefreshLayout, separate from mLoadingLayout, and it gets no
        // listener here.
        target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.create_worklist_button, "field 'mCreateWorklistBtn' and method 'onViewClick'");
        target.mCreateWorklistBtn = Utils.castView(view, R.id.create_worklist_button, "field 'mCreateWorklistBtn'", Button.class);
        viewCreateWorklist = view;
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
        // A second unbind, or one after the target was cleared, ends here instead of failing on
        // the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mWorkListLayout = null;
        target.mDeviceListLayout = null;
        target.mLoadingTipTV = null;
        target.mLoadingLayout = null;
        target.mContentLayout = null;
        target.mOperationStatusTV = null;
        target.mOperationIdTV = null;
        target.mOperationTimeTV = null;
        target.mOperationDescTV = null;
        target.mUserNameTV = null;
        target.mUserAreaTV = null;
        target.mUserAddrTV = null;
        target.mUserPhoneTV = null;
        target.mOperationAdPhoneTV = null;
        target.mContentRL = null;
        target.mCreateWorklistBtn = null;

        // Removing each listener before dropping the view means the views no longer hold a
        // listener that refers to the target activity.
        viewUserAddr.setOnClickListener(null);
        viewUserAddr = null;
        viewUserPhone.setOnClickListener(null);
        viewUserPhone = null;
        viewOperationAdPhone.setOnClickListener(null);
        viewOperationAdPhone = null;
        viewCreateWorklist.setOnClickListener(null);
        viewCreateWorklist = null;

        // Clearing target last is what makes the guard above reject any further call.
        this.target = null;
    }
}
