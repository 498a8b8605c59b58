package com.fenvorio.powercloud.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvorio.powercloud.ServerTestCase;
import com.fenvorio.powercloud.bean.FaultListResponseDao;
import com.fenvorio.powercloud.bean.LoginResponseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest extends ServerTestCase {

    @Test
    public void passwordLoginGoesToTheAddressSetLastAndParsesTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"access_token\":\"tok-1\"}"));

        new LoginRequest().login(1, "13800000000", "secret", "", handler, 7);

        RecordedRequest request = server.takeRequest();
        assertEquals("/user/loginByPassword", request.getPath());
        assertEquals("username=13800000000&password=secret&phoneCode=", request.getBody().readUtf8());
        List<Object> reply = awaitCall();
        assertEquals(7, reply.get(0));
        assertEquals("tok-1", ((LoginResponseDao) reply.get(1)).getAccess_token());
    }

    @Test
    public void malformedFaultListIsRepairedToAnEmptyListKeepingTheStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":3,\"statusText\":\"none\",\"data\":\"\"}"));

        new FaultListRequest().requestFaultListByDevice("dev-1", "", 1, 10, handler, 2);

        assertEquals("/f/fault/list/device", server.takeRequest().getPath());
        FaultListResponseDao body = (FaultListResponseDao) awaitCall().get(1);
        assertEquals(3, body.getStatus());
        assertEquals("none", body.getStatusText());
        assertTrue(body.getData().isEmpty());
    }

    @Test
    public void unreachableServerRepliesWithTheErrorText() throws Exception {
        server.shutdown();

        new LoginRequest().requestVerificationCode("13800000000", handler, 1);

        assertTrue(awaitCall().get(1) instanceof String);
    }
}
