package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.ui.activity.AlarmListActivity;
import com.fenvorio.powercloud.ui.activity.DeviceDetailActivity;
import com.fenvorio.powercloud.ui.activity.DeviceInfoActivity;
import com.fenvorio.powercloud.ui.activity.DeviceMeasureV2Activity;
import com.fenvorio.powercloud.ui.activity.DeviceParamsActivity;
import com.fenvorio.powercloud.ui.activity.DeviceRunningInfoActivity;
import com.fenvorio.powercloud.ui.activity.DeviceTypeActivity;
import com.fenvorio.powercloud.ui.activity.FaultListActivity;
import com.fenvorio.powercloud.ui.activity.HistoryCurveActivity;
import com.fenvorio.powercloud.ui.activity.LifecycleActivity;
import com.fenvorio.powercloud.ui.activity.OperationInfoActivity;
import com.fenvorio.powercloud.ui.activity.OperationListActivity;
import com.fenvorio.powercloud.ui.activity.TravelItemMapActivity;
import com.fenvorio.powercloud.ui.activity.TravelListActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The device hub, running info, lifecycle, maintenance and trip-list screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHubScreensTest extends AppTestCase {

    @Test
    public void deviceHubShowsTheDevicePollsItsPowerAndOpensEachLinkWithTheDevice() throws Exception {
        loginAs("wangfang", "123456");
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(context, DeviceInfoActivity.class).putExtra("deviceId", "FV-HZ-0001")).setup();
        DeviceInfoActivity screen = controller.get();
        try {
            waitUntil(() -> text(screen, R.id.device_type_textview).equals("1#引风机变频器"));
            assertEquals("合同编号：HT-2018-0012", text(screen, R.id.contact_num_textview));
            assertEquals("正常运行", text(screen, R.id.device_state_textview));
            // Each unit card's current bar is titled with unit 0's description, the current's.
            shown(() -> screen.findViewById(R.id.a_title_textview) != null
                    && !text(screen, R.id.a_title_textview).isEmpty());
            assertEquals("单元电流(A)", text(screen, R.id.a_title_textview));
            // The timer's first poll replaces the chart's zero seed with the polled power reading.
            LineData chart = ((LineChart) screen.findViewById(R.id.daily_line_chart)).getData();
            waitUntil(() -> chart.getDataSetByIndex(0).getEntryForIndex(0).getY() > 0);
            assertEquals(chart.getDataSetByIndex(0).getEntryForIndex(0).getY(),
                    Float.parseFloat(text(screen, R.id.device_power_textview).replace("kW", "")), 0.001f);

            Object[][] links = {
                    {R.id.lifecycle_more_textview, LifecycleActivity.class, "devId"},
                    {R.id.check_detail_textview, DeviceDetailActivity.class, "deviceId"},
                    {R.id.alarm_more_textview, AlarmListActivity.class, "deviceId"},
                    {R.id.recorder_more_textview, OperationListActivity.class, "deviceId"},
                    {R.id.fault_more_textview, FaultListActivity.class, "deviceId"},
                    {R.id.monitoring_imageview, DeviceMeasureV2Activity.class, "deviceId"},
                    {R.id.running_info_textview, DeviceRunningInfoActivity.class, "deviceId"},
                    {R.id.device_params_textview, DeviceParamsActivity.class, "deviceId"},
                    {R.id.history_curve_textview, HistoryCurveActivity.class, "deviceId"}};
            for (Object[] link : links) {
                View view = screen.findViewById((int) link[0]);
                if (view == null) {
                    // The last three are items of the top bar's "more" popup.
                    screen.findViewById(R.id.more_imageview).performClick();
                    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    view = popup.getContentView().findViewById((int) link[0]);
                }
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(screen).getNextStartedActivity();
                assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
                assertEquals("FV-HZ-0001", next.getStringExtra((String) link[2]));
            }
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void runningInfoDrawsTodaysPowerThenTheMeasurePointsPickedInTheTypeScreen() throws Exception {
        loginAs("wangfang", "123456");
        DeviceRunningInfoActivity screen = start(DeviceRunningInfoActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        LineChart chart = screen.findViewById(R.id.data_line_chart);
        waitUntil(() -> chart.getData().getDataSetCount() == 1 && chart.getData().getEntryCount() > 0);
        assertEquals("输入功率", chart.getData().getDataSetByIndex(0).getLabel());
        // The device's two faults, newest first; each row loads that day's curves when tapped.
        LinearLayout faults = screen.findViewById(R.id.faults_layout);
        waitUntil(() -> faults.getChildCount() == 2);

        screen.findViewById(R.id.type_textview).performClick();
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        DeviceTypeActivity types = start(DeviceTypeActivity.class, typeIntent);
        RecyclerView typeList = types.findViewById(R.id.type_recycler);
        waitUntil(() -> typeList.getAdapter().getItemCount() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        typeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_layout).performClick();
        types.findViewById(R.id.topbar_right_submit).performClick();
        shadowOf(screen).receiveResult(typeIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        waitUntil(() -> chart.getData().getDataSetCount() == 2);
        assertEquals("目标频率", chart.getData().getDataSetByIndex(1).getLabel());
        // The stand-in's target frequency for this device is 47.5 Hz, with a little noise.
        assertEquals(47.5f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.3f);
    }

    @Test
    public void lifecycleListsTheStagesAndOpensTheMaintenanceListOfTheDevice() throws Exception {
        // DeviceInfoActivity passes the device under "devId".
        LifecycleActivity screen = start(LifecycleActivity.class, new Intent().putExtra("devId", "FV-HU-0002"));
        RecyclerView list = screen.findViewById(R.id.lifecycle_recycler);
        // Three stages plus the bottom row, newest first.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View maintenance = row(list, 0);
        assertEquals("运维保养", ((TextView) maintenance.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("2018-07-20", ((TextView) maintenance.findViewById(R.id.time_textview)).getText().toString());

        maintenance.findViewById(R.id.more_textview).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FV-HU-0002", next.getStringExtra("deviceId"));
    }

    @Test
    public void maintenanceRecordShowsItsCustomerAndWorkOrders() throws Exception {
        loginAs("wangfang", "123456");
        OperationInfoActivity screen = start(OperationInfoActivity.class, new Intent().putExtra("maintainId", "M20181010001"));
        waitUntil(() -> text(screen, R.id.operation_id_textview).equals("M20181010001"));
        assertEquals("处理中", text(screen, R.id.operation_status_textview));
        assertEquals("杭州钱塘热电有限公司", text(screen, R.id.user_name_textview));
        assertEquals("陈建国 0571-86912345", text(screen, R.id.user_phone_textview));
        // The header and the one work order made for this record, which waits to start (status 4).
        ViewGroup works = screen.findViewById(R.id.worklist_list_layout);
        assertEquals(2, works.getChildCount());
        View work = works.getChildAt(1);
        assertEquals("2018101500003", ((TextView) work.findViewById(R.id.worklist_id_textview)).getText().toString());
        assertEquals("待开工", ((TextView) work.findViewById(R.id.green_button)).getText().toString());

        work.findViewById(R.id.worklist_item_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2018101500003", next.getStringExtra("workid"));
    }

    @Test
    public void maintenanceRecordRefusedWithoutLoginShowsTheServersReason() throws Exception {
        OperationInfoActivity screen = start(OperationInfoActivity.class, new Intent().putExtra("maintainId", "M20181010001"));
        waitUntil(() -> text(screen, R.id.loading_tip_textview).equals("登录已失效，请重新登录"));
        assertEquals(View.GONE, screen.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void deviceMaintenanceListShowsItsRecordsAndOpensOne() throws Exception {
        loginAs("wangfang", "123456");
        OperationListActivity screen = start(OperationListActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        RecyclerView list = screen.findViewById(R.id.operation_recycler);
        // Two records name this device, newest first, plus the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("M20181010001", ((TextView) first.findViewById(R.id.fault_id_textview)).getText().toString());
        assertEquals("服务类型：定期保养", ((TextView) first.findViewById(R.id.user_info_type_textview)).getText().toString());
        assertEquals("已完成", ((TextView) row(list, 1).findViewById(R.id.fault_status_textview)).getText().toString());

        first.findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperationInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M20181010001", next.getStringExtra("maintainId"));
    }

    @Test
    public void tripListScreenFiltersByStatusAndOpensATripOnTheMap() throws Exception {
        loginAs("wangfang", "123456");
        TravelListActivity screen = start(TravelListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.travel_recycler);
        // Every seeded trip, plus the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        screen.findViewById(R.id.status_spinner_textview).performClick();
        RecyclerView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.spinner_recycler);
        row(statuses, 3).findViewById(R.id.status_item_textview).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("已结束", text(screen, R.id.status_spinner_textview));

        row(list, 0).findViewById(R.id.travel_item_layout).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(TravelItemMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("T20180713001", map.getStringExtra("travelId"));
    }

    /** A list row bound at that position, as the list would show it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
