package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.UserDeviceListRequest;
import com.fenvorio.powercloud.bean.OperationUserResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.ui.activity.DeviceListForDevUserActivity;
import com.fenvorio.powercloud.ui.activity.DevicesSelectActivity;
import com.fenvorio.powercloud.ui.activity.HistoryCurveActivity;
import com.fenvorio.powercloud.ui.activity.LogisticInformationActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.itheima.wheelpicker.widgets.WheelDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Store;

/**
 * The history curve, logistics, device picking and developer user's device list screens against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreens2Test extends AppTestCase {

    @Test
    public void historyCurveHoldsTheServersReadingsOverTheChosenDay() throws Exception {
        HistoryCurveActivity screen = start(HistoryCurveActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        screen.findViewById(R.id.start_and_end_time_textview).performClick();
        View timePopup = latestPopup();
        for (int id : new int[]{R.id.start_date_picker, R.id.end_date_picker}) {
            WheelDatePicker picker = timePopup.findViewById(id);
            picker.setSelectedYear(day.get(Calendar.YEAR));
            picker.setSelectedMonth(day.get(Calendar.MONTH) + 1);
            picker.setSelectedDay(day.get(Calendar.DAY_OF_MONTH));
        }
        timePopup.findViewById(R.id.ok_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // lets the screen take clicks again

        screen.findViewById(R.id.type_textview).performClick();
        View typePopup = latestPopup();
        RecyclerView categories = typePopup.findViewById(R.id.left_measure_recycler);
        RecyclerView types = typePopup.findViewById(R.id.right_type_recycler);
        waitUntil(() -> categories.getChildCount() > 0);
        categories.getChildAt(4).findViewById(R.id.status_item_textview).performClick();   // 频率
        waitUntil(() -> types.getChildCount() > 0);
        TextView type = types.getChildAt(1).findViewById(R.id.status_item_textview);
        type.performClick();

        LineChart chart = screen.findViewById(R.id.data_line_chart);
        waitUntil(() -> chart.getData().getDataSetCount() == 1);
        ILineDataSet curve = chart.getData().getDataSetByIndex(0);
        assertEquals(type.getText().toString(), curve.getLabel());
        // One reading every 5 minutes (the default interval) from 00:00 to 23:55 of that day.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals((day.getTimeInMillis() - 1000 - start) / 300000 + 1, curve.getEntryCount());
        assertEquals("00:00", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        Store.Device device = server.store().device("FV-HZ-0001");
        Store.MeasureDef measure = server.store().measure("rlfq");
        assertEquals(Float.parseFloat(Store.number(server.store().value(device, measure, start))),
                curve.getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void logisticsAreThoseOfTheWorkOrderTheCallerPasses() throws Exception {
        loginAs("wangfang", "123456");
        WorkListDetailActivity detail = start(WorkListDetailActivity.class, new Intent().putExtra("workid", "2018082000008"));
        shown(() -> detail.findViewById(R.id.package_state_textview).isShown());
        detail.findViewById(R.id.package_state_textview).performClick();
        LogisticInformationActivity screen = start(LogisticInformationActivity.class,
                shadowOf(detail).getNextStartedActivity());
        RecyclerView newPart = screen.findViewById(R.id.new_part_recycler);
        List<String> newSteps = new ArrayList<>();
        List<String> faultSteps = new ArrayList<>();
        for (Store.Logistics step : server.store().logisticsOf("2018082000008")) {
            (step.type == 1 ? newSteps : faultSteps).add(step.text);
        }
        waitUntil(() -> newPart.getChildCount() == newSteps.size());
        assertEquals(newSteps, texts(newPart, R.id.logistics_information_textview));

        screen.findViewById(R.id.fault_part_textview).performClick();
        RecyclerView faultPart = screen.findViewById(R.id.fault_part_recycler);
        waitUntil(() -> faultPart.getChildCount() == faultSteps.size());
        assertEquals(faultSteps, texts(faultPart, R.id.logistics_information_textview));
        assertEquals(View.GONE, newPart.getVisibility());
    }

    @Test
    public void pickedDevicesGoBackToTheCaller() throws Exception {
        loginAs("wangfang", "123456");
        Object[] reply = new Object[1];
        new UserDeviceListRequest().queryOperationUsers(prefs().getValue("access_token", "").toString(),
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        reply[0] = msg.obj;
                    }
                }, 1);
        waitUntil(() -> reply[0] != null);
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (DeviceBasicVO device : ((OperationUserResponseDao) reply[0]).getData().get(0).getDeviceBasicVOS()) {
            ids.add(device.getDeviceId());
            names.add(device.getDeviceDesc());
        }
        DevicesSelectActivity screen = start(DevicesSelectActivity.class, new Intent()
                .putStringArrayListExtra("user_devices", ids).putStringArrayListExtra("user_device_names", names)
                .putStringArrayListExtra("selected_dev", new ArrayList<String>())
                .putStringArrayListExtra("selected_dev_name", new ArrayList<String>()));
        RecyclerView list = screen.findViewById(R.id.device_recycler);
        waitUntil(() -> list.getChildCount() == ids.size());
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.topbar_right_submit).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(ids.subList(1, 2), result.getStringArrayListExtra("selected_dev"));
        assertEquals(names.subList(1, 2), result.getStringArrayListExtra("selected_dev_name"));
    }

    @Test
    public void devUsersDevicesArePickedFromTheServersList() throws Exception {
        loginAs("zhaolei", "123456");
        DeviceListForDevUserActivity screen = start(DeviceListForDevUserActivity.class, new Intent()
                .putExtra("user_id", "U007").putExtra("dev_list", (Serializable) new ArrayList<DeviceBasicVO>()));
        RecyclerView list = screen.findViewById(R.id.device_recycler);
        List<Store.Device> devices = server.store().devicesOf(server.store().user("U007"));
        waitUntil(() -> list.getChildCount() == devices.size() + 1);   // + the footer
        assertEquals(devices.get(0).deviceDesc, text(list.getChildAt(0), R.id.device_desc_textview));
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.topbar_right_submit).performClick();

        assertEquals(1, shadowOf(screen).getResultCode());
        List<?> picked = (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("dev_list");
        assertEquals(1, picked.size());
        assertEquals(devices.get(1).deviceId, ((DeviceBasicVO) picked.get(0)).getDeviceId());
    }

    @Test
    public void aCustomerIsRefusedAnotherCustomersDevices() throws Exception {
        loginAs("sunli", "123456");
        DeviceListForDevUserActivity screen = start(DeviceListForDevUserActivity.class, new Intent()
                .putExtra("user_id", "U004").putExtra("dev_list", (Serializable) new ArrayList<DeviceBasicVO>()));
        TextView tip = screen.findViewById(R.id.loading_tip_textview);
        String failed = screen.getString(R.string.label_get_data_fail_text);
        waitUntil(() -> failed.equals(tip.getText().toString()));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_refresh_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.content_refresh_layout).getVisibility());
    }

    private View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
