/*
 * Fills AreaManagerHomeActivity's view fields from a source view: the top bar, map web view, line
 * chart, drawer, profile views, counters and the loading and content refresh layouts. Seven views,
 * from the personal information row to the device text view, also get a debouncing click listener,
 * and each one calls the activity's single onViewClick handler, which can tell them apart by view
 * id. The history work list and journey rows are bound as fields only, with no listener. unbind
 * nulls every field, detaches the seven listeners and clears target, so it can run once only.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Each private View field below keeps one clickable view so unbind can detach its listener.
 */
public class AreaManagerHomeActivity_ViewBinding<T extends AreaManagerHomeActivity> implements Unbinder {
    protected T target;

    private View myInformationView;
    private View changePasswordView;
    private View closedView;
    private View worklistView;
    private View operationView;
    private View faultView;
    private View deviceView;

    public AreaManagerHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mMapWV = Utils.findRequiredViewAsType(source, R.id.map_webview, "field 'mMapWV'", WebView.class);
        target.mMapLoadingTV = Utils.findRequiredViewAsType(source, R.id.map_loading_textview, "field 'mMapLoadingTV'", TextView.class);
        target.mDeviceMeasureChart = Utils.findRequiredViewAsType(source, R.id.device_measure_chart, "field 'mDeviceMeasureChart'", LineChart.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mPersonHeadPic = Utils.findRequiredViewAsType(source, R.id.person_head_pic, "field 'mPersonHeadPic'", SimpleDraweeView.class);
        target.mPersonNameTV = Utils.findRequiredViewAsType(source, R.id.person_name_textview, "field 'mPersonNameTV'", TextView.class);
        target.mPersonRoleTV = Utils.findRequiredViewAsType(source, R.id.person_role_textview, "field 'mPersonRoleTV'", TextView.class);
        // Looked up untyped first, then cast for the field, so the same view also hosts the
        // listener.
        view = Utils.findRequiredView(source, R.id.my_information_layout, "field 'mMyInformationLayout' and method 'onViewClick'");
        target.mMyInformationLayout = Utils.castView(view, R.id.my_information_layout, "field 'mMyInformationLayout'", RelativeLayout.class);
        myInformationView = view;
        // The debouncing listener drops a tap that follows another too soon, so one quick double
        // tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These two rows get no listener here, so tapping them does not reach onViewClick through
        // this binding.
        target.mHistoryWorklistLayout = Utils.findRequiredViewAsType(source, R.id.history_worklist_layout, "field 'mHistoryWorklistLayout'", RelativeLayout.class);
        target.mMyJourneyLayout = Utils.findRequiredViewAsType(source, R.id.my_journey_layout, "field 'mMyJourneyLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'mChangePasswordLayout' and method 'onViewClick'");
        target.mChangePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'mChangePasswordLayout'", RelativeLayout.class);
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closed_layout, "field 'mClosedLayout' and method 'onViewClick'");
        target.mClosedLayout = Utils.castView(view, R.id.closed_layout, "field 'mClosedLayout'", RelativeLayout.class);
        closedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The four tab text views share the same onViewClick handler as the drawer rows.
        view = Utils.findRequiredView(source, R.id.worklist_textview, "field 'mWorklistTV' and method 'onViewClick'");
        target.mWorklistTV = Utils.castView(view, R.id.worklist_textview, "field 'mWorklistTV'", TextView.class);
        worklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.operation_textview, "field 'mOperationTV' and method 'onViewClick'");
        target.mOperationTV = Utils.castView(view, R.id.operation_textview, "field 'mOperationTV'", TextView.class);
        operationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fault_textview, "field 'mFaultTV' and method 'onViewClick'");
        target.mFaultTV = Utils.castView(view, R.id.fault_textview, "field 'mFaultTV'", TextView.class);
        faultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_textview, "field 'mDeviceTV' and method 'onViewClick'");
        target.mDeviceTV = Utils.castView(view, R.id.device_textview, "field 'mDeviceTV'", TextView.class);
        deviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The counters, scroll view and refresh layouts are plain field bindings; any refresh
        // listener has to be set by the activity.
        target.mUserNumTV = Utils.findRequiredViewAsType(source, R.id.user_num_textview, "field 'mUserNumTV'", TextView.class);
        target.mDeviceNumTV = Utils.findRequiredViewAsType(source, R.id.device_num_textview, "field 'mDeviceNumTV'", TextView.class);
        target.mInstallNumTV = Utils.findRequiredViewAsType(source, R.id.install_num_textview, "field 'mInstallNumTV'", TextView.class);
        target.mContentSV = Utils.findRequiredViewAsType(source, R.id.content_scroll_view, "field 'mContentSV'", ScrollView.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        // A missing id or wrong type on any lookup fails the whole binding, with the quoted field
        // name in the error.
        target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mMapWV = null;
        target.mMapLoadingTV = null;
        target.mDeviceMeasureChart = null;
        target.mDrawerLayout = null;
        target.mPersonHeadPic = null;
        target.mPersonNameTV = null;
        target.mPersonRoleTV = null;
        target.mMyInformationLayout = null;
        target.mHistoryWorklistLayout = null;
        target.mMyJourneyLayout = null;
        target.mChangePasswordLayout = null;
        target.mClosedLayout = null;
        target.mWorklistTV = null;
        target.mOperationTV = null;
        target.mFaultTV = null;
        target.mDeviceTV = null;
        target.mUserNumTV = null;
        target.mDeviceNumTV = null;
        target.mInstallNumTV = null;
        target.mContentSV = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mContentRL = null;

        // Detaching each listener drops its reference to the activity before the view reference is
        // cleared.
        myInformationView.setOnClickListener(null);
        myInformationView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        closedView.setOnClickListener(null);
        closedView = null;
        worklistView.setOnClickListener(null);
        worklistView = null;
        operationView.setOnClickListener(null);
        operationView = null;
        faultView.setOnClickListener(null);
        faultView = null;
        deviceView.setOnClickListener(null);
        deviceView = null;

        // Clearing target makes any later unbind call fail at the check above.
        this.target = null;
    }
}
