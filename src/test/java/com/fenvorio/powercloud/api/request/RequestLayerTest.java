package com.fenvorio.powercloud.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.LoginResponseDao;
import com.fenvorio.powercloud.config.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestLayerTest {
    private MockWebServer server;
    private Message reply;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ServerConfig.setServerUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Message awaitReply() throws InterruptedException {
        for (int i = 0; i < 500 && reply == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    @Test
    public void passwordLoginGoesToTheAddressSetLastAndParsesTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"access_token\":\"tok-1\"}"));

        new LoginRequest().login(1, "13800000000", "secret", "", handler, 7);

        RecordedRequest request = server.takeRequest();
        assertEquals("/user/loginByPassword", request.getPath());
        assertEquals("username=13800000000&password=secret&phoneCode=", request.getBody().readUtf8());
        Message msg = awaitReply();
        assertEquals(7, msg.what);
        assertEquals("tok-1", ((LoginResponseDao) msg.obj).getAccess_token());
    }

    @Test
    public void malformedFaultListIsRepairedToAnEmptyListKeepingTheStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":3,\"statusText\":\"none\",\"data\":\"\"}"));

        new FaultListRequest().requestFaultListByDevice("dev-1", "", 1, 10, handler, 2);

        assertEquals("/f/fault/list/device", server.takeRequest().getPath());
        FaultListResponseDao body = (FaultListResponseDao) awaitReply().obj;
        assertEquals(3, body.getStatus());
        assertEquals("none", body.getStatusText());
        assertTrue(body.getData().isEmpty());
    }

    @Test
    public void unreachableServerRepliesWithTheErrorText() throws Exception {
        server.shutdown();

        new LoginRequest().requestVerificationCode("13800000000", handler, 1);

        assertTrue(awaitReply().obj instanceof String);
    }
}
