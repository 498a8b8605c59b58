package com.fenvorio.powercloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvorio.powercloud.config.ServerConfig;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Points the app at a local MockWebServer and records the messages a request class hands to its
 * handler.
 */
public abstract class ServerTestCase {
    protected MockWebServer server;
    /** Each message as what and obj. */
    protected final List<List<Object>> calls = new ArrayList<>();
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            calls.add(Arrays.asList(msg.what, msg.obj));
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        ServerConfig.setServerUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until a message arrives, and returns the first one. */
    protected List<Object> awaitCall() throws InterruptedException {
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.get(0);
    }
}
