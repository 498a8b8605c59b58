package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.ui.activity.DeviceListAllFaultRunActivity;
import com.fenvorio.powercloud.ui.activity.FaultListAllActivity;
import com.fenvorio.powercloud.ui.activity.HistoryWorkListActivity;
import com.fenvorio.powercloud.ui.activity.OperationListAllActivity;
import com.fenvorio.powercloud.ui.activity.TaskListActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.fenvorio.powercloud.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The dashboard and the list screens it and the area manager's menu open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AppTestCase {

    @Test
    public void homePageShowsTheUsersFiguresAndACountOpensItsDeviceList() throws Exception {
        loginAs("wangfang", "123456");
        int[] counts = new int[5];
        long capacity = 0;
        for (Store.Device d : server.store().data.devices) {
            counts[d.status]++;
            capacity += d.ratedPower;
        }
        UserInfoResponseDao[] userInfo = new UserInfoResponseDao[1];
        HomePageFragment home = new HomePageFragment(new HomePageFragment.HomePageCallback() {
            @Override
            public void onUserInfo(UserInfoResponseDao info) {
                userInfo[0] = info;
            }

            @Override
            public void onPersonIconClick() {
            }
        });
        // ZinvertMainActivity, its host, comes later: a plain activity holds it here.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        try {
            View page = home.getView();
            waitUntil(() -> String.valueOf(counts[3]).equals(text(page, R.id.fault_run_count_textview))
                    && ((LinearLayout) page.findViewById(R.id.alarm_list_layout)).getChildCount() == 3
                    && userInfo[0] != null);
            assertEquals(String.valueOf(server.store().data.devices.size()), text(page, R.id.device_amount_textview));
            assertEquals(String.valueOf(counts[1]), text(page, R.id.normal_run_count_textview));
            assertEquals(String.valueOf(counts[2]), text(page, R.id.normal_stop_count_textview));
            assertEquals(String.valueOf(counts[4]), text(page, R.id.fault_stop_count_textview));
            assertEquals(capacity + "kW", text(page, R.id.install_amount_textview));
            assertEquals("王芳", userInfo[0].getData().getName());
            // The area manager has work waiting: the task icon carries its dot.
            waitUntil(() -> host.get().findViewById(R.id.check_imageview).getVisibility() == View.VISIBLE);

            page.findViewById(R.id.fault_run_layout).performClick();
            Intent next = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(DeviceListAllFaultRunActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("device_status_type", -1));
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void faultRunListShowsOnlyThoseDevicesAndLoadsTheNextPage() throws Exception {
        loginAs("wangfang", "123456");
        for (int i = 1; i <= 22; i++) {
            Store.Device d = new Store.Device();
            d.deviceId = String.format("FV-HZ-%04d", 100 + i);
            d.deviceDesc = i + "#循环水泵变频器";
            d.status = 3;
            d.ratedPower = 315;
            d.companyId = "C001";
            server.store().data.devices.add(d);
        }
        int faultRun = 0;
        for (Store.Device d : server.store().data.devices) {
            faultRun += d.status == 3 ? 1 : 0;
        }
        DeviceListAllFaultRunActivity screen = start(DeviceListAllFaultRunActivity.class,
                new Intent().putExtra("device_status_type", 3));
        RecyclerView list = screen.findViewById(R.id.device_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("故障运行", text(screen, R.id.status_spinner_textview));

        list.smoothScrollBy(0, 100000);
        int all = faultRun;
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == all + 1;
        });
        for (int i = 0; i < all; i++) {
            assertEquals("故障运行", rowText(list, i, R.id.status_textview));
        }
    }

    @Test
    public void faultListShowsTheFaultsAndFiltersThemByStatus() throws Exception {
        loginAs("wangfang", "123456");
        List<Store.Fault> faults = server.store().data.faults;
        FaultListAllActivity screen = start(FaultListAllActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.fault_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == Math.min(faults.size(), 20) + 1);

        int inHand = 0;
        for (Store.Fault f : faults) {
            inHand += f.status == 3 ? 1 : 0;
        }
        int expected = inHand;
        screen.findViewById(R.id.status_spinner_textview).performClick();
        // Row 3 of the status popup: 处理中.
        pickPopupRow(3);
        waitUntil(() -> list.getAdapter().getItemCount() == expected + 1);
        assertEquals("处理中", text(screen, R.id.status_spinner_textview));
        for (int i = 0; i < expected; i++) {
            assertEquals("处理中", rowText(list, i, R.id.fault_status_textview));
        }
    }

    @Test
    public void workOrderHistoryListsTheOrdersAndFiltersThemByStatus() throws Exception {
        loginAs("wangfang", "123456");
        List<Store.WorkOrder> orders = server.store().data.workOrders;
        HistoryWorkListActivity screen = start(HistoryWorkListActivity.class,
                new Intent().putExtra("isAreaManagerWorkList", true));
        RecyclerView list = screen.findViewById(R.id.history_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == orders.size() + 1);

        List<String> done = new ArrayList<>();
        for (Store.WorkOrder w : orders) {
            if (w.status == 9) {
                done.add(w.workId);
            }
        }
        screen.findViewById(R.id.status_spinner_textview).performClick();
        // Row 9 of worklist_status_v2: 已完成.
        pickPopupRow(9);
        waitUntil(() -> list.getAdapter().getItemCount() == done.size() + 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < done.size(); i++) {
            shown.add(rowText(list, i, R.id.unfinished_num_textview));
        }
        assertTrue(shown.containsAll(done));
        assertEquals("已完成", text(screen, R.id.status_spinner_textview));
    }

    @Test
    public void maintenanceListShowsTheRecordsAndFiltersThemByStatus() throws Exception {
        loginAs("wangfang", "123456");
        List<Store.Maintain> maintains = server.store().data.maintains;
        OperationListAllActivity screen = start(OperationListAllActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.operation_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == maintains.size() + 1);

        int pending = 0;
        for (Store.Maintain m : maintains) {
            pending += m.examineStatus == 1 ? 1 : 0;
        }
        int expected = pending;
        screen.findViewById(R.id.status_textview).performClick();
        // Row 1 after "全部状态": 待处理, sent as examineStatus 1.
        pickPopupRow(1);
        waitUntil(() -> list.getAdapter().getItemCount() == expected + 1);
        for (int i = 0; i < expected; i++) {
            assertEquals("待处理", rowText(list, i, R.id.fault_status_textview));
        }
    }

    @Test
    public void taskListShowsTheTasksAndATapMarksOneReadAndOpensIt() throws Exception {
        loginAs("wangfang", "123456");
        TaskListActivity screen = start(TaskListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.task_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        int rows = list.getAdapter().getItemCount();

        onScreen(list, 0).findViewById(R.id.task_layout).performClick();
        waitUntil(() -> server.store().readTasks.size() == 1);
        // The oldest task comes first: the work order 2018101800004 waiting to be accepted.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WorkListDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2018101800004", opened.getStringExtra("workid"));

        // Opened again, the list shows what the server now holds: the first task read, the next not.
        TaskListActivity again = start(TaskListActivity.class, new Intent());
        RecyclerView reloaded = again.findViewById(R.id.task_recycler);
        waitUntil(() -> reloaded.getAdapter().getItemCount() == rows);
        assertEquals(View.GONE, onScreen(reloaded, 0).findViewById(R.id.check_imageview).getVisibility());
        assertEquals(View.VISIBLE, onScreen(reloaded, 1).findViewById(R.id.check_imageview).getVisibility());
    }

    @Test
    public void faultListWithoutALoginShowsTheFailureTip() throws Exception {
        FaultListAllActivity screen = start(FaultListAllActivity.class, new Intent());
        waitUntil(() -> screen.getString(R.string.label_get_data_fail_text)
                .equals(text(screen, R.id.loading_tip_textview)));
        assertEquals(View.GONE, screen.findViewById(R.id.content_layout).getVisibility());
    }

    /** Taps a row of the filter popup the screen has just shown. */
    private static void pickPopupRow(int position) {
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.spinner_recycler);
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.status_item_textview).performClick();
    }

    /** The row the list shows at that position, once laid out. */
    private static View onScreen(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a list row shows at that position. */
    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
