package com.fenvorio.powercloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.fenvorio.powercloud.api.request.DeviceQueryApi;
import com.fenvorio.powercloud.api.request.LoginRequest;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.StubServer;

/**
 * Runs the app's screens against the stand-in server, started in-process on loopback and set as
 * the app's api_url, the way ChangeApiUrlActivity and LoginActivity set it.
 */
public abstract class AppTestCase {
    protected StubServer server;
    protected Context context;
    private Message reply;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Each test is a fresh process: ButterKnife's click debounce and FileProvider's roots are
        // static and would otherwise carry over from the test before.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        ServerConfig.setServerUrl(server.url());
        prefs().putValue("api_url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected SharedPreferenceHelper prefs() {
        return new SharedPreferenceHelper(context, AppUtils.getPreferenceName(context));
    }

    /** Logs in through the app's own requests and saves what LoginActivity saves after a login. */
    protected void loginAs(String username, String password) throws Exception {
        new LoginRequest().login(1, username, password, "", handler, 1);
        String token = ((LoginResponseDao) awaitReply()).getAccess_token();
        prefs().putValue("username", username);
        prefs().putValue("password", password);
        prefs().putValue("loginmode", 1);
        prefs().putValue("access_token", token);
        new DeviceQueryApi().loadUserInfoWithDevice(token, handler, 2);
        prefs().putValue("user_role", ((UserInfoResponseDao) awaitReply()).getData().getRoleType());
    }

    private Object awaitReply() throws Exception {
        reply = null;
        waitUntil(() -> reply != null);
        return reply.obj;
    }

    /** Starts a screen as its caller does, with the caller's intent extras. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    /** Runs the main looper, letting replies from the server arrive, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }
}
