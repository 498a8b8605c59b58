package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.ui.activity.AboutUsActivity;
import com.fenvorio.powercloud.ui.activity.ChangeApiUrlActivity;
import com.fenvorio.powercloud.ui.activity.LoginActivity;
import com.fenvorio.powercloud.ui.activity.MyInformationActivity;
import com.fenvorio.powercloud.ui.activity.OperationHomeActivity;
import com.fenvorio.powercloud.ui.activity.SplashAppActivity;
import com.fenvorio.powercloud.ui.activity.VerCodeForChangePWDActivity;
import com.fenvorio.powercloud.ui.activity.ZinvertMainActivity;
import com.fenvorio.powercloud.ui.fragment.DeviceListAllFragment;
import com.fenvorio.powercloud.ui.fragment.FaultListAllFragment;
import com.fenvorio.powercloud.ui.fragment.FrequencyInteractionFragment;
import com.fenvorio.powercloud.ui.fragment.HomePageFragment;
import com.fenvorio.powercloud.ui.fragment.TravelListFragment;
import com.fenvorio.powercloud.util.DialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The start against the stand-in server: splash, login by password and by SMS code,
 * the server-address switch behind the logo, and the main screen's tabs and drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends AppTestCase {

    /** Granted as a user would at LoginActivity's permission prompt. */
    @Before
    public void grantPermissions() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** A tip still showing would be closed by the next test's screens, after this one's window is gone. */
    @After
    public void closeTips() {
        DialogUtils.dismissLoading();
    }

    @Test
    public void theAppStartsAtTheSplashAndAFieldEngineerLogsInToHisHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        login.findViewById(R.id.password_textview).performClick();
        typeAndLogIn(login, "zhangwei", "123456");

        waitUntil(() -> started(login, OperationHomeActivity.class));
        assertEquals("Role.Operation.Staff", prefs().getValue("user_role", ""));
        // The account is remembered for the next login, the password is not stored.
        assertEquals("zhangwei", prefs().getValue("username", ""));
        assertEquals("", prefs().getValue("password", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyOneTheAppsOwn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.password_textview).performClick();

        typeAndLogIn(login, "liuyang", "");
        assertTrue(tipText().contains("账号和密码不能为空"));

        typeAndLogIn(login, "liuyang", "654321");
        waitUntil(() -> tipText().contains("用户名或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aCustomerLogsInWithTheCodeTheServerTextedToHisPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_phone_num_edittext)).setText("13800000004");
        TextView getCode = login.findViewById(R.id.verification_code_textview);

        getCode.performClick();
        waitUntil(() -> tipText().contains("验证码已发送"));
        assertTrue(getCode.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(getCode.isClickable());

        String code = server.store().smsCodes.get("13800000004")[0];
        ((EditText) login.findViewById(R.id.login_verification_code_edittext)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_button).performClick();

        waitUntil(() -> started(login, ZinvertMainActivity.class));
        assertEquals("Role.Corporation.Admin", prefs().getValue("user_role", ""));
    }

    @Test
    public void theLogoOpensTheServerAddressScreenAndItsSaveIsShown() throws Exception {
        prefs().putValue("api_url", "http://127.0.0.1:9/");
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertEquals("http://127.0.0.1:9/", ServerConfig.getServerUrl());
        login.findViewById(R.id.logo_imageview).performClick();

        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        ChangeApiUrlActivity address = start(ChangeApiUrlActivity.class, next);
        ((EditText) address.findViewById(R.id.content_edittext)).setText(server.url());
        address.findViewById(R.id.topbar_right_save).performClick();
        shadowOf(login).receiveResult(next, shadowOf(address).getResultCode(), null);

        assertEquals(server.url(), ServerConfig.getServerUrl());
        assertTrue(tipText().contains("更新成功"));
    }

    @Test
    public void theMainScreensTabsSwitchAndItsDrawerOpensTheAccountScreens() throws Exception {
        loginAs("liuyang", "123456");
        ActivityController<ZinvertMainActivity> screen = Robolectric.buildActivity(ZinvertMainActivity.class).setup();
        waitUntil(() -> "刘洋".equals(text(screen.get(), R.id.person_name_textview)));
        // A rotation rebuilds the screen from its saved state, still with one fragment a tab.
        ZinvertMainActivity main = screen.recreate().get();
        waitUntil(() -> "刘洋".equals(text(main, R.id.person_name_textview)));
        assertEquals("业务管理员", text(main, R.id.person_role_textview));

        int[] tabs = {R.id.device_button, R.id.fault_button, R.id.staff_button, R.id.smart_button, R.id.home_button};
        Class<?>[] shown = {DeviceListAllFragment.class, FaultListAllFragment.class,
                TravelListFragment.class, FrequencyInteractionFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i].getSimpleName(), visibleFragment(main));
        }

        main.findViewById(R.id.topbar_left_person).performClick();
        settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertEquals(AboutUsActivity.class.getName(), clickRow(main, R.id.about_us_layout).intent.getComponent().getClassName());
        Intent password = clickRow(main, R.id.change_password_layout).intent;
        assertEquals(VerCodeForChangePWDActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("13800000003", password.getStringExtra("user_phone"));
        ShadowActivity.IntentForResult myInformation = clickRow(main, R.id.my_information_layout);
        assertEquals(MyInformationActivity.class.getName(), myInformation.intent.getComponent().getClassName());
        assertEquals(1, myInformation.requestCode);
        assertEquals(LoginActivity.class.getName(), clickRow(main, R.id.closed_layout).intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        screen.destroy();
    }

    // ------------------------------------------------------------------ helpers

    private static void typeAndLogIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_phone_num_edittext)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_button).performClick();
    }

    /** True once the screen has started the given one (each started screen is read once). */
    private static boolean started(Activity screen, Class<?> next) {
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        return intent != null && next.getName().equals(intent.getComponent().getClassName());
    }

    /** Lets the drawer's slide run to its end: the host draws no frames by itself. */
    private static void settle(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult clickRow(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static String visibleFragment(ZinvertMainActivity main) {
        String visible = "";
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                visible += fragment.getClass().getSimpleName();
            }
        }
        return visible;
    }
}
