package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.LoginRequest;
import com.fenvorio.powercloud.api.request.TravelListRequest;
import com.fenvorio.powercloud.api.request.WorkListApi;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.bean.TravelListResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.ui.activity.AboutUsActivity;
import com.fenvorio.powercloud.ui.activity.ChangeApiUrlActivity;
import com.fenvorio.powercloud.ui.activity.ChangePWDActivity;
import com.fenvorio.powercloud.ui.activity.HeaderPicActivity;
import com.fenvorio.powercloud.ui.activity.MyDailyActivity;
import com.fenvorio.powercloud.ui.activity.MyTripActivity;
import com.fenvorio.powercloud.ui.activity.TravelItemMapActivity;
import com.fenvorio.powercloud.ui.activity.UpdateUserInfoActivity;
import com.fenvorio.powercloud.ui.activity.UserLocationActivity;
import com.fenvorio.powercloud.ui.fragment.FrequencyInteractionFragment;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The account screens against the stand-in server: server address, about, password,
 * profile, head picture, trips, daily report, the two map screens and the smart tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestCase {

    private Message reply;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Test
    public void theSavedServerAddressIsTheOneTheAppUses() throws Exception {
        ServerConfig.setServerUrl("http://127.0.0.1:9/");
        ChangeApiUrlActivity screen = start(ChangeApiUrlActivity.class, new Intent());
        EditText address = screen.findViewById(R.id.content_edittext);
        assertEquals("http://127.0.0.1:9/", address.getText().toString());

        address.setText(server.url());
        screen.findViewById(R.id.topbar_right_save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(server.url(), prefs().getValue("api_url", ""));
        // The app's own login request reaches the stand-in only through the saved address.
        assertNotNull(login("zhangwei", "123456"));
    }

    @Test
    public void aboutShowsTheVersionAndTheServersLatestOne() throws Exception {
        AboutUsActivity screen = start(AboutUsActivity.class, new Intent());
        assertEquals("当前版本：1.1", text(screen, R.id.version_textview));

        screen.findViewById(R.id.version_update_textview).performClick();

        waitUntil(() -> text(screen, R.id.version_update_textview).equals("最新版本：1.3.0"));
    }

    @Test
    public void changingThePasswordLetsTheUserLogInWithTheNewOne() throws Exception {
        loginAs("zhangwei", "123456");
        ChangePWDActivity screen = start(ChangePWDActivity.class,
                new Intent().putExtra("access_token", (String) prefs().getValue("access_token", "")));

        ((EditText) screen.findViewById(R.id.new_pwd_edittext)).setText("654321");
        ((EditText) screen.findViewById(R.id.renew_pwd_edittext)).setText("654321");
        screen.findViewById(R.id.define_button).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        assertNotNull(login("zhangwei", "654321"));
    }

    @Test
    public void aPasswordTheServerRefusesIsShownAndTheScreenStays() throws Exception {
        loginAs("zhangwei", "123456");
        ChangePWDActivity screen = start(ChangePWDActivity.class,
                new Intent().putExtra("access_token", (String) prefs().getValue("access_token", "")));

        ((EditText) screen.findViewById(R.id.new_pwd_edittext)).setText("123");
        ((EditText) screen.findViewById(R.id.renew_pwd_edittext)).setText("123");
        screen.findViewById(R.id.define_button).performClick();

        waitUntil(() -> tipText().contains("密码长度不能少于6位"));
        assertFalse(screen.isFinishing());
        assertNotNull(login("zhangwei", "123456"));
    }

    @Test
    public void theEditedEmailIsSavedOnTheProfile() throws Exception {
        loginAs("zhangwei", "123456");
        UpdateUserInfoActivity screen = start(UpdateUserInfoActivity.class, new Intent()
                .putExtra("update_type", 4).putExtra("email_string", userInfo().getEmail()));
        EditText email = screen.findViewById(R.id.content_edittext);
        assertEquals("zhangwei@fenvorio.com", email.getText().toString());

        email.setText("zw@fenvorio.com");
        screen.findViewById(R.id.topbar_right_save).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("zw@fenvorio.com", userInfo().getEmail());
    }

    @Test
    public void aTakenHeadPictureIsUploadedAndSavedOnTheProfile() throws Exception {
        loginAs("zhangwei", "123456");
        HeaderPicActivity screen = start(HeaderPicActivity.class,
                new Intent().putExtra("header_pic", userInfo().getPhoto()));

        screen.findViewById(R.id.topbar_right_more).performClick();
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.capture_textview).performClick();

        // The camera writes its photo where the screen asked it to.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File photo = new File(Environment.getExternalStorageDirectory().getPath() + "/demoSaveFile/" + name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        waitUntil(() -> tipText().contains("更新成功"));
        // The preview shows the taken picture.
        waitUntil(() -> ((ImageView) screen.findViewById(R.id.header_pic)).getDrawable() != null);
        assertEquals(server.url() + "app/" + name, userInfo().getPhoto());
        assertEquals(photo.length(), server.store().files.get("app/" + name).length);
    }

    @Test
    public void myTripDrawsALineAndMarkersToEachCustomerOfMyOpenWorkOrders() throws Exception {
        loginAs("zhangwei", "123456");
        MyTripActivity screen = start(MyTripActivity.class, new Intent());
        BaiduMap map = ((MapView) screen.findViewById(R.id.trip_mapview)).getMap();

        waitUntil(() -> !map.getOverlays().isEmpty());
        List<Overlay> overlays = map.getOverlays();
        // Per ending point: the line from the base, a start marker and the ending marker.
        assertEquals(0, overlays.size() % 3);
        Polyline line = (Polyline) overlays.get(0);
        assertEquals(30.2466, line.getPoints().get(0).latitude, 1e-6);
        assertEquals(120.2103, line.getPoints().get(0).longitude, 1e-6);
        assertEquals(line.getPoints().get(1), ((Marker) overlays.get(2)).getPosition());
    }

    @Test
    public void theDailyReportTakesThePickedDateAndKeepsWhatIsTyped() throws Exception {
        MyDailyActivity screen = start(MyDailyActivity.class, new Intent());
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.DAY_OF_MONTH), text(screen, R.id.date_textview));

        // Tap another day of the month shown (weeks start on Sunday, six rows under a header).
        int day = today.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15;
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        waitUntil(() -> calendar.getHeight() > header());
        float header = header();
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = header + (calendar.getHeight() - header) / 6f * (cell / 7 + 0.5f);
        tap(calendar, x, y);
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + day,
                text(screen, R.id.date_textview));

        RecyclerView sections = screen.findViewById(R.id.recyclerView);
        assertEquals(3, sections.getAdapter().getItemCount());
        EditText done = (EditText) sections.getChildAt(0);
        assertEquals("今日已完成工作", done.getHint().toString());
        done.setText("巡检两台变频器");
        sections.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("巡检两台变频器", ((EditText) sections.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTripOnTheMapIsMarkedWhereTheTripListSaysAndTellsWho() throws Exception {
        loginAs("zhangwei", "123456");
        new TravelListRequest().queryTravelListByPage((String) prefs().getValue("access_token", ""), "", 1, 20,
                null, handler, 1);
        TraveDao trip = ((TravelListResponseDao) await()).getData().getData().get(0);
        // As TravelListFragment passes it: the departure coordinates as the user's position.
        TravelItemMapActivity screen = start(TravelItemMapActivity.class, new Intent()
                .putExtra("travelId", trip.getTravelId())
                .putExtra("user_latitude", trip.getDepartureLatitude())
                .putExtra("user_longitude", trip.getDepartureLongitude())
                .putExtra("user_name", trip.getUserName())
                .putExtra("user_phone", trip.getUserPhone())
                .putExtra("user_area", trip.getUserArea()));
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();

        waitUntil(() -> map.getOverlays().size() == 1);
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals(Double.parseDouble(trip.getDepartureLatitude()), marker.getPosition().latitude, 1e-9);
        assertEquals(Double.parseDouble(trip.getDepartureLongitude()), marker.getPosition().longitude, 1e-9);

        map.performMarkerClick(marker);
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(trip.getUserName(),
                ((TextView) popup.getContentView().findViewById(R.id.name_textview)).getText().toString());
        assertEquals(trip.getUserPhone(),
                ((TextView) popup.getContentView().findViewById(R.id.phone_textview)).getText().toString());
    }

    @Test
    public void aCustomersLocationIsShownOnTheMap() throws Exception {
        loginAs("zhangwei", "123456");
        new WorkListApi().loadDoingWorkList((String) prefs().getValue("access_token", ""), handler, 1);
        CompanyVO company = ((WorkListResponseDao) await()).getData().getCompanyVO();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "杭州市西湖区文三路");
        shadowOf(GeoCoder.getPlatformGeocoder()).setFromLocation(Collections.singletonList(address));
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // As CurrentWorkListFragment passes it for the work order in progress.
        UserLocationActivity screen = start(UserLocationActivity.class, new Intent()
                .putExtra("user_longitude", company.getLongitude())
                .putExtra("user_latitude", company.getLatitude())
                .putExtra("user_name", company.getName())
                .putExtra("user_location", company.getAddress()));

        assertEquals(company.getName(), text(screen, R.id.user_name_textview));
        assertEquals(company.getAddress(), text(screen, R.id.user_location_textview));
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        assertEquals(Double.parseDouble(company.getLatitude()), map.getMapStatus().target.latitude, 1e-9);
        assertEquals(Double.parseDouble(company.getLongitude()), map.getMapStatus().target.longitude, 1e-9);

        // The device can't be located: navigation gets the customer's address and no start address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(context.getPackageManager()).installPackage(baiduMap);
        screen.findViewById(R.id.select_map_app_imageview).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.baidu_textview).performClick();
        Uri route = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("杭州市西湖区文三路", route.getQueryParameter("destination"));
        assertEquals("", route.getQueryParameter("origin"));
    }

    @Test
    public void theSmartTabHasATopBarWithItsIcon() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new FrequencyInteractionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        View topbar = tab.getView().findViewById(R.id.topbar);
        assertTrue(texts(topbar).contains("智能交互"));
        ImageButton icon = topbar.findViewById(R.id.topbar_right_more);
        assertNotNull(icon.getDrawable());
    }

    // ------------------------------------------------------------------ helpers

    private Object await() throws Exception {
        reply = null;
        waitUntil(() -> reply != null);
        return reply.obj;
    }

    /** Logs in through the app's own request; returns the token, or null when refused. */
    private String login(String username, String password) throws Exception {
        new LoginRequest().login(1, username, password, "", handler, 1);
        return ((LoginResponseDao) await()).getAccess_token();
    }

    /** The logged-in user's profile, read through the app's own request. */
    private UserInfoVO userInfo() throws Exception {
        new DeviceQueryApi().loadUserInfoWithDevice((String) prefs().getValue("access_token", ""), handler, 2);
        return ((UserInfoResponseDao) await()).getData();
    }

    /** The height of the calendar's week-day header. */
    private float header() {
        return context.getResources().getDisplayMetrics().density * 40f;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
