package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.UserTripRequest;
import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;
import com.fenvorio.powercloud.service.LocationService;
import com.fenvorio.powercloud.ui.activity.AreaManagerHomeActivity;
import com.fenvorio.powercloud.ui.activity.DevUserActivity;
import com.fenvorio.powercloud.ui.activity.HistoryWorkListActivity;
import com.fenvorio.powercloud.ui.activity.LoginActivity;
import com.fenvorio.powercloud.ui.activity.MyTripActivity;
import com.fenvorio.powercloud.ui.activity.OperationHomeActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import server.Store;

/** The three role homes: field engineer (with its location service), developer user and area manager. */
@RunWith(RobolectricTestRunner.class)
public class RoleHomeScreensTest extends AppTestCase {

    private MyTripResponseDao trip;

    @Test
    public void operationHomeShowsBothWorkTabsOpensTheDrawerRowsAndReportsTheLocation() throws Exception {
        loginAs("zhangwei", "123456");
        // A rotation rebuilds the home from its saved state, still with one fragment a tab.
        OperationHomeActivity screen = Robolectric.buildActivity(OperationHomeActivity.class,
                new Intent(context, OperationHomeActivity.class)).setup().recreate().get();

        // current work tab: zhangwei's order in progress (status 2), drawer filled from his profile
        waitUntil(() -> text(screen, R.id.worklist_num_textview).equals("2018101000010"));
        assertEquals("湖州南浔南方水泥有限公司", text(screen, R.id.user_name));
        assertEquals("张伟", text(screen, R.id.person_name_textview));
        assertEquals("运维工程师", text(screen, R.id.person_role_textview));
        // unfinished tab: his one order waiting to be started (status 4)
        screen.findViewById(R.id.operation_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView unfinished = screen.findViewById(R.id.unfinished_recycler);
        waitUntil(() -> unfinished.getAdapter().getItemCount() > 1);
        assertEquals(2, unfinished.getAdapter().getItemCount()); // the order and the list's footer
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());

        assertEquals(HistoryWorkListActivity.class.getName(), clickAndNext(screen, R.id.history_worklist_layout));
        assertEquals(MyTripActivity.class.getName(), clickAndNext(screen, R.id.my_journey_layout));
        assertEquals(LoginActivity.class.getName(), clickAndNext(screen, R.id.closed_layout));

        // the location service reports the device's position, which becomes the start of his trip
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.3021);
        here.setLatitude(30.4456);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);

        waitUntil(() -> server.store().user("U001").longitude != null);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                trip = (MyTripResponseDao) msg.obj;
            }
        };
        new UserTripRequest().queryMyTrip((String) prefs().getValue("access_token", ""), handler, 1);
        waitUntil(() -> trip != null);
        CompanyVO start = trip.getData().getStartingPoint();
        assertEquals("120.3021", start.getLongitude());
        assertEquals("30.4456", start.getLatitude());
    }

    @Test
    public void devUserShowsTheCustomerAndItsLatestWorkFaultsAndMaintenance() throws Exception {
        loginAs("wangfang", "123456");
        DevUserActivity screen = start(DevUserActivity.class, new Intent().putExtra("user_id", "C001"));

        waitUntil(() -> text(screen, R.id.user_name_textview).equals("杭州钱塘热电有限公司"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_refresh_layout).getVisibility());
        assertTrue(text(screen, R.id.user_tag_textview).startsWith("#"));
        int devices = Integer.parseInt(text(screen, R.id.device_amount_textview));
        assertEquals(devices, count(screen, R.id.normal_run_textview) + count(screen, R.id.normal_stop_textview)
                + count(screen, R.id.fault_run_textview) + count(screen, R.id.fault_stop_textview));

        ViewGroup works = screen.findViewById(R.id.latest_worklist_layout);
        waitUntil(() -> works.findViewById(R.id.worklist_id_textview) != null);
        assertEquals(2, works.getChildCount());
        ViewGroup faults = screen.findViewById(R.id.latest_fault_layout);
        waitUntil(() -> faults.findViewById(R.id.fault_desc_textview) != null);
        waitUntil(() -> screen.findViewById(R.id.operation_content_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(screen, R.id.one_operation_id_textview).length() > 0);
    }

    @Test
    public void devUserOfAnUnknownCustomerShowsTheLoadFailure() throws Exception {
        loginAs("wangfang", "123456");
        DevUserActivity screen = start(DevUserActivity.class, new Intent().putExtra("user_id", "C999"));

        waitUntil(() -> text(screen, R.id.loading_tip_textview).equals(screen.getString(R.string.label_get_data_fail_text)));
        assertEquals(View.GONE, screen.findViewById(R.id.content_refresh_layout).getVisibility());
    }

    @Test
    public void areaManagerHomeFillsTheMapPageTotalsAndPowerChart() throws Exception {
        loginAs("wangfang", "123456");
        ActivityController<AreaManagerHomeActivity> controller = Robolectric.buildActivity(AreaManagerHomeActivity.class,
                new Intent(context, AreaManagerHomeActivity.class)).setup();
        AreaManagerHomeActivity screen = controller.get();
        try {
            waitUntil(() -> screen.findViewById(R.id.content_refresh_layout).getVisibility() == View.VISIBLE);
            assertEquals("王芳", text(screen, R.id.person_name_textview));
            WebView map = screen.findViewById(R.id.map_webview);
            ShadowWebView page = shadowOf(map);
            assertEquals("file:///android_asset/echarts.html", page.getLastLoadedUrl());
            assertNotNull(context.getAssets().open("echarts.html"));
            page.getWebViewClient().onPageFinished(map, page.getLastLoadedUrl());

            // the area manager sees every customer's devices
            List<Store.Device> devices = server.store().devicesOf(server.store().user("U002"));
            waitUntil(() -> text(screen, R.id.device_num_textview).equals(devices.size() + " 台"));
            assertEquals("update('南充')", page.getLastEvaluatedJavascript());
            assertEquals(View.GONE, screen.findViewById(R.id.map_loading_textview).getVisibility());
            long customers = devices.stream().map(d -> d.companyId).distinct().count();
            waitUntil(() -> text(screen, R.id.user_num_textview).equals(customers + " 家"));
            LineChart chart = screen.findViewById(R.id.device_measure_chart);
            waitUntil(() -> chart.getData().getEntryCount() >= 2);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private String clickAndNext(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static int count(Activity screen, int id) {
        return Integer.parseInt(text(screen, id));
    }
}
