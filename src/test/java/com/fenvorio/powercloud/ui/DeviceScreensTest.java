package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.ComponentTypeApi;
import com.fenvorio.powercloud.bean.ComponentTypeResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.ui.activity.AlarmListActivity;
import com.fenvorio.powercloud.ui.activity.ComponentInfoActivity;
import com.fenvorio.powercloud.ui.activity.ComponentTypeListActivity;
import com.fenvorio.powercloud.ui.activity.DeviceMeasureActivity;
import com.fenvorio.powercloud.ui.activity.DeviceMeasureV2Activity;
import com.fenvorio.powercloud.ui.activity.DeviceParamsActivity;
import com.fenvorio.powercloud.ui.activity.DeviceTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.Store;

/** The device screens that start no other screen, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest extends AppTestCase {

    @Test
    public void alarmListShowsTheDevicesAlarmsLoadsTheNextPageAndRefreshes() throws Exception {
        for (int i = 1; i <= 22; i++) {
            addAlarm(100 + i, "FV-HZ-0002", "单元温度偏高" + i, Store.now() - i * 60000L);
        }
        AlarmListActivity screen = start(AlarmListActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0002"));
        RecyclerView list = screen.findViewById(R.id.alarm_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("2#引风机变频器：单元温度偏高1", rowText(list, 0, R.id.alarm_info_textview));

        list.smoothScrollBy(0, 100000);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 26;
        });

        addAlarm(200, "FV-HZ-0002", "柜内温度偏高", Store.now());
        pull(screen.findViewById(R.id.alarm_refresh_layout));
        waitUntil(() -> list.getAdapter().getItemCount() == 21
                && "2#引风机变频器：柜内温度偏高".equals(rowText(list, 0, R.id.alarm_info_textview)));
    }

    @Test
    public void componentInfoListsTheSubassembliesAndTheTypePickerReturnsTheChoice() throws Exception {
        ComponentInfoActivity info = start(ComponentInfoActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        RecyclerView infoList = info.findViewById(R.id.info_recycler);
        waitUntil(() -> infoList.getAdapter().getItemCount() == 12);
        assertEquals("IGBT模块", rowText(infoList, 0, R.id.component_type_textview));

        // SpareReplaceActivity passes the ids and names of the device's components.
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (DeviceComponentVO component : ((ComponentTypeResponseDao) reply(handler ->
                new ComponentTypeApi().loadDeviceFormInfo("FV-HZ-0001", handler, 1))).getData().getDeviceComponentVOList()) {
            ids.add(component.getComponentId());
            names.add(component.getComponentName());
        }
        ComponentTypeListActivity picker = start(ComponentTypeListActivity.class, new Intent()
                .putStringArrayListExtra("component_id", ids)
                .putStringArrayListExtra("component_id_name", names)
                .putExtra("component_id_pos", -1));
        RecyclerView types = picker.findViewById(R.id.component_recycler);
        assertEquals(5, types.getAdapter().getItemCount());
        assertEquals("移相变压器(FV-HZ-0001-TR)", rowText(types, 1, R.id.type_textview));
        onScreen(types, 1).findViewById(R.id.type_layout).performClick();
        picker.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("component_id_pos", -1));
    }

    @Test
    public void measureScreensShowTheDevicesReadings() throws Exception {
        loginAs("zhangwei", "123456");
        DeviceMeasureActivity measures = start(DeviceMeasureActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        RecyclerView data = measures.findViewById(R.id.data_recycler);
        waitUntil(() -> data.getAdapter().getItemCount() == 21);
        onScreen(measures.findViewById(R.id.tap_recycler), 1).findViewById(R.id.tag_layout).performClick();
        // 电压: six line voltages and the cells' DC voltage, padded to even, plus the footer.
        waitUntil(() -> data.getAdapter().getItemCount() == 9);
        assertEquals("输入线电压Uab", rowText(data, 0, R.id.title_textview));

        DeviceMeasureV2Activity monitor = start(DeviceMeasureV2Activity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        waitUntil(() -> monitor.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        // The stand-in's target frequency for this device is 47.5 Hz, with a little noise.
        assertEquals(47.5, Double.parseDouble(((TextView) monitor.findViewById(R.id.target_frequency_textview)).getText().toString()), 0.3);
        RecyclerView units = monitor.findViewById(R.id.unit_recycler);
        assertEquals(8, units.getAdapter().getItemCount());
        assertEquals("单元8", rowText(units, 7, R.id.title_textview));
    }

    @Test
    public void paramsScreenShowsTheDevicesSettings() throws Exception {
        DeviceParamsActivity screen = start(DeviceParamsActivity.class, new Intent().putExtra("deviceId", "FV-HU-0001"));
        RecyclerView params = screen.findViewById(R.id.params_recycler);
        waitUntil(() -> params.getAdapter().getItemCount() == 7);
        assertEquals("下限频率", rowText(params, 2, R.id.title_textview));
        assertEquals("15.0", rowText(params, 2, R.id.value_textview));
    }

    @Test
    public void measurePointsPickedAreHandedBackToTheRunningInfoScreen() throws Exception {
        // DeviceRunningInfoActivity opens this screen with the points already chosen.
        DeviceTypeActivity screen = start(DeviceTypeActivity.class, new Intent()
                .putExtra("deviceId", "FV-HZ-0001")
                .putStringArrayListExtra("measure_id", new ArrayList<>(Arrays.asList("FV-HZ-0001.Pi")))
                .putStringArrayListExtra("type_tile", new ArrayList<>(Arrays.asList("输入功率")))
                .putExtra("resouce_flag", 0)
                .putExtra("time", Store.now()));
        RecyclerView types = screen.findViewById(R.id.type_recycler);
        waitUntil(() -> types.getAdapter().getItemCount() == 21);
        assertEquals("目标频率", rowText(types, 0, R.id.type_textview));
        onScreen(types, 0).findViewById(R.id.check_layout).performClick();
        screen.findViewById(R.id.topbar_right_submit).performClick();

        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Arrays.asList("FV-HZ-0001.Pi", "FV-HZ-0001.tgfq"), result.getStringArrayListExtra("measure_id"));
        assertEquals(Arrays.asList("输入功率", "目标频率"), result.getStringArrayListExtra("type_tile"));
    }

    @Test
    public void paramsOfAnUnknownDeviceShowTheFailureTip() throws Exception {
        DeviceParamsActivity screen = start(DeviceParamsActivity.class, new Intent().putExtra("deviceId", "FV-XX-9999"));
        TextView tip = screen.findViewById(R.id.loading_tip_textview);
        waitUntil(() -> screen.getString(R.string.label_get_data_fail_text).equals(tip.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.content_refresh_layout).getVisibility());
    }

    private void addAlarm(int id, String deviceId, String desc, long time) {
        Store.Alarm alarm = new Store.Alarm();
        alarm.alarmId = id;
        alarm.deviceId = deviceId;
        alarm.desc = desc;
        alarm.time = time;
        server.store().data.alarms.add(alarm);
    }

    /** The text a list row shows at that position. */
    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The row the list shows at that position, once laid out. */
    private static View onScreen(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull on the layout does: the spinner shows and the screen's listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private interface Request {
        void send(Handler handler);
    }

    private Object reply(Request request) throws Exception {
        Message[] reply = new Message[1];
        request.send(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        });
        waitUntil(() -> reply[0] != null);
        return reply[0].obj;
    }
}
