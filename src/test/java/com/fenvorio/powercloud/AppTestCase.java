package com.fenvorio.powercloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    /** Waits as waitUntil does, letting frames pass too so that lists lay out their rows. */
    protected void shown(Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of one view in each row the list shows. */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The texts of every text view in the view and its children. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the tip dialog showing last, or "" when none shows. */
    protected static String tipText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView()).toString();
    }

    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }
}
