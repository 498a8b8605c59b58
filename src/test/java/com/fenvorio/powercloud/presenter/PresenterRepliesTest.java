package com.fenvorio.powercloud.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenvorio.powercloud.ServerTestCase;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.ui.view.HomeDataCallback;
import com.fenvorio.powercloud.ui.view.LoginCallback;
import com.fenvorio.powercloud.ui.view.WorkOrderCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PresenterRepliesTest extends ServerTestCase {

    @Test
    public void dashboardAlarmsComeFromTheAlarmList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":[{\"desc\":\"overheat\",\"time\":1}]}"));
        DevicePresenter presenter = new DevicePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(recordingView(HomeDataCallback.class));

        presenter.loadAlarms("tok");

        assertTrue(server.takeRequest().getPath().equals("/d/device/getAlarmList"));
        List<Object> call = awaitCall();
        assertEquals("onAlarmListLoaded", call.get(0));
        assertEquals("overheat", ((AlarmListResponseDao) call.get(1)).getData().get(0).getDesc());
    }

    @Test
    public void startingAWorkOrderReachesTheUnfinishedList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        WorkListPresenter2 presenter = new WorkListPresenter2(RuntimeEnvironment.getApplication());
        presenter.attachView(recordingView(WorkOrderCallback.class));

        presenter.submitWork("w1", "tok");

        RecordedRequest request = server.takeRequest();
        assertEquals("/operation/beginToWork", request.getPath());
        assertEquals("workId=w1&access_token=tok", request.getBody().readUtf8());
        assertEquals("onWorkOrderActionDone", awaitCall().get(0));
    }

    @Test
    public void refusedLoginShowsTheServersText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"statusText\":\"wrong password\"}"));
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(recordingView(LoginCallback.class));

        presenter.login(1, "admin", "bad", "");

        List<Object> call = awaitCall();
        assertEquals("onValidationError", call.get(0));
        assertEquals("wrong password", call.get(1));
    }
}
