package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.FaultListAllRequest;
import com.fenvorio.powercloud.api.request.FaultRequest;
import com.fenvorio.powercloud.api.request.MaintainDeviceListRequest;
import com.fenvorio.powercloud.api.request.SparePartRequest2;
import com.fenvorio.powercloud.bean.FaultListAllResponseDao;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.OperationListResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.vo.WorkListVO;
import com.fenvorio.powercloud.ui.activity.ComponentInfoActivity;
import com.fenvorio.powercloud.ui.activity.DeviceDetailActivity;
import com.fenvorio.powercloud.ui.activity.FaultAnalysisActivity;
import com.fenvorio.powercloud.ui.activity.NewFaultActivity;
import com.fenvorio.powercloud.ui.activity.NewOperationActivity;
import com.fenvorio.powercloud.ui.activity.NewWorkListActivity;
import com.fenvorio.powercloud.ui.activity.SpareReplaceActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens that create or analyse records: device detail, new fault, fault analysis, new maintenance, new work order, spare replacement. */
@RunWith(RobolectricTestRunner.class)
public class CreateScreensTest extends AppTestCase {

    private interface Act {
        void on(Activity screen) throws Exception;
    }

    private Object reply;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            reply = msg.obj;
        }
    };

    private Object awaitReply() throws Exception {
        waitUntil(() -> reply != null);
        Object obj = reply;
        reply = null;
        return obj;
    }

    /** Clicks viewId on the caller, runs the screen it starts with the caller's intent, acts there, confirms with the top-bar button and hands the result back. */
    @SuppressWarnings("unchecked")
    private void pick(Activity caller, int viewId, Act act) throws Exception {
        click(caller, viewId);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity picker = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), delivered(intent));
        act.on(picker);
        click(picker, R.id.topbar_right_submit);
        shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), delivered(shadowOf(picker).getResultIntent()));
    }

    /** The intent as the system delivers it: through a Parcel, so the two screens share no list. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Clicks a view; idling lets ButterKnife's click debounce (shared by all screens) re-arm. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at index of a list once the list shows it. */
    private View tapRow(Activity screen, int listId, int index, int rowViewId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // The clock is moved on as well, so the frame that lays the rows out comes.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > index;
        });
        View row = list.getChildAt(index);
        row.findViewById(rowViewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private static Act typeIn(String content) {
        return screen -> ((EditText) screen.findViewById(R.id.content_edittext)).setText(content);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Library state a fresh app process starts with, which earlier tests in this JVM may have changed: ButterKnife's click
     * debounce is armed, and FileProvider has no roots cached from another test's storage directory.
     */
    @Test
    public void deviceDetailShowsTheDeviceDownloadsItsReportAndOpensItsComponents() throws Exception {
        DeviceDetailActivity detail = start(DeviceDetailActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        waitUntil(() -> detail.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("FVH-10/1250", text(detail, R.id.device_model_textview));
        assertEquals("杭州钱塘热电有限公司", text(detail, R.id.subordinate_user_textview));
        assertEquals("HT-2018-0012", text(detail, R.id.contract_info_num_textview));

        click(detail, R.id.report_file_textview);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", viewer.getType());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "com.fenvorio.pc.cache/reportfile")
                .listFiles((dir, name) -> name.endsWith("_FV-HZ-0001.docx"));
        assertEquals(1, saved.length);
        assertArrayEquals(server.store().files.get("report/FV-HZ-0001.docx"), Files.readAllBytes(saved[0].toPath()));

        click(detail, R.id.component_more_textview);
        Intent components = shadowOf(detail).getNextStartedActivity();
        ComponentInfoActivity info = start(ComponentInfoActivity.class, components);
        RecyclerView list = info.findViewById(R.id.info_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals("FV-HZ-0001", components.getStringExtra("deviceId"));
    }

    @Test
    public void newFaultIsCreatedForThePickedDeviceAndListed() throws Exception {
        loginAs("wangfang", "123456");
        NewFaultActivity fault = start(NewFaultActivity.class, new Intent());
        pick(fault, R.id.fault_time_textview, screen -> { });
        pick(fault, R.id.fault_content_textview, typeIn("2#引风机变频器跳闸"));
        pick(fault, R.id.fault_user_textview, screen -> tapRow(screen, R.id.user_recycler, 0, R.id.type_layout));
        pick(fault, R.id.fault_device_list_textview, screen -> {
            View row = tapRow(screen, R.id.device_recycler, 1, R.id.type_layout);
            assertEquals("2#引风机变频器", ((TextView) row.findViewById(R.id.type_textview)).getText().toString());
        });
        assertEquals("FV-HZ-0002", text(fault, R.id.fault_device_list_textview));

        click(fault, R.id.create_button);
        waitUntil(fault::isFinishing);
        assertEquals(1, shadowOf(fault).getResultCode());
        new FaultListAllRequest().requestFaultList((String) prefs().getValue("access_token", ""), "2#引风机变频器跳闸", "", 1, 20, handler, 1);
        FaultListAllResponseDao listed = (FaultListAllResponseDao) awaitReply();
        assertEquals(1, listed.getData().getData().size());
        assertEquals("FV-HZ-0002", listed.getData().getData().get(0).getDeviceId());
    }

    @Test
    public void faultAnalysisListsTheFaultsReplacementsAndTakesThePick() throws Exception {
        FaultAnalysisActivity analysis = start(FaultAnalysisActivity.class, new Intent().putExtra("faultId", "F20180920001"));
        waitUntil(() -> analysis.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        pick(analysis, R.id.component_textview, screen -> {
            assertEquals(2, ((RecyclerView) screen.findViewById(R.id.component_recycler)).getAdapter().getItemCount());
            tapRow(screen, R.id.component_recycler, 0, R.id.component_layout);
        });
        assertEquals("SP20180927003", text(analysis, R.id.component_textview));
    }

    @Test
    public void newMaintenanceIsSavedAndListed() throws Exception {
        loginAs("wangfang", "123456");
        NewOperationActivity operation = start(NewOperationActivity.class, new Intent());
        pick(operation, R.id.operation_type_textview, screen -> tapRow(screen, R.id.type_recycler, 1, R.id.type_layout));
        pick(operation, R.id.operation_time_textview, screen -> { });
        pick(operation, R.id.operation_content_textview, typeIn("湖州两台变频器滤网清洗"));
        pick(operation, R.id.operation_user_textview, screen -> tapRow(screen, R.id.user_recycler, 1, R.id.type_layout));
        pick(operation, R.id.operation_device_list_textview, screen -> tapRow(screen, R.id.device_recycler, 0, R.id.type_layout));

        click(operation, R.id.create_button);
        waitUntil(operation::isFinishing);
        assertEquals(1, shadowOf(operation).getResultCode());
        new MaintainDeviceListRequest().queryOperationList((String) prefs().getValue("access_token", ""), "", "", "", "", 1, 20, handler, 1);
        OperationListResponseDao listed = (OperationListResponseDao) awaitReply();
        assertEquals("湖州两台变频器滤网清洗", listed.getData().getData().get(0).getReviseDesc());
        assertEquals(2, listed.getData().getData().get(0).getMaintainType());
        assertEquals("C002", listed.getData().getData().get(0).getCompanyId());
    }

    @Test
    public void workOrderIsCreatedFromAFault() throws Exception {
        loginAs("zhaolei", "123456");
        NewWorkListActivity work = start(NewWorkListActivity.class, new Intent()
                .putExtra("is_fault_worklist", true).putExtra("worklist_type", 1).putExtra("fault_type", 2)
                .putExtra("user_name", "佛山顺德水务有限公司")
                .putStringArrayListExtra("device_id", new ArrayList<>(Arrays.asList("FV-FS-0002")))
                .putStringArrayListExtra("device_name", new ArrayList<>(Arrays.asList("2#取水泵变频器")))
                .putExtra("device_desc", "2#取水泵变频器").putExtra("company_id", "C004").putExtra("maintain_id", "F20181018008"));
        pick(work, R.id.worklist_content_textview, typeIn("更换2#取水泵变频器风扇"));
        click(work, R.id.create_button);
        waitUntil(work::isFinishing);
        assertEquals(1, shadowOf(work).getResultCode());

        new FaultRequest().requestFaultDetail("F20181018008", handler, 1);
        List<WorkListVO> works = ((FaultResponseDao) awaitReply()).getData().getWorkListVO();
        WorkListVO created = works.get(works.size() - 1);
        assertEquals("更换2#取水泵变频器风扇", created.getWorkDesc());
        assertEquals("FV-FS-0002", created.getDeviceId());
    }

    @Test
    public void spareReplacementIsSavedAndReadBack() throws Exception {
        SpareReplaceActivity spare = start(SpareReplaceActivity.class, new Intent()
                .putExtra("workId", "2018100800002").putExtra("deviceId", "FV-CD-0001"));
        waitUntil(() -> spare.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        pick(spare, R.id.one_component_type_textview, screen -> tapRow(screen, R.id.component_recycler, 0, R.id.type_layout));
        pick(spare, R.id.one_component_name_textview, screen -> tapRow(screen, R.id.component_recycler, 1, R.id.type_layout));
        String spareId = text(spare, R.id.one_component_name_textview);
        // A second row that is filled in and then deleted is not sent, and once added again its
        // name waits for a type.
        click(spare, R.id.topbar_right_submit);
        pick(spare, R.id.two_component_type_textview, screen -> tapRow(screen, R.id.component_recycler, 0, R.id.type_layout));
        pick(spare, R.id.two_component_name_textview, screen -> tapRow(screen, R.id.component_recycler, 0, R.id.type_layout));
        click(spare, R.id.two_del_textview);
        click(spare, R.id.topbar_right_submit);
        click(spare, R.id.two_component_name_textview);
        assertNull(shadowOf(spare).getNextStartedActivityForResult());
        int saved = server.store().data.replaces.size();

        click(spare, R.id.apply_button);
        waitUntil(spare::isFinishing);
        assertEquals(1, shadowOf(spare).getResultCode());
        assertEquals(saved + 1, server.store().data.replaces.size());
        new SparePartRequest2().requestSparePartsByWorkId("2018100800002", handler, 1);
        SparePartResponseDao replaces = (SparePartResponseDao) awaitReply();
        assertEquals(spareId, replaces.getData().get(replaces.getData().size() - 1).getNewSpareId());
    }

    @Test
    public void newFaultWithoutATimeIsNotSent() throws Exception {
        loginAs("wangfang", "123456");
        int faults = server.store().data.faults.size();
        NewFaultActivity fault = start(NewFaultActivity.class, new Intent());
        pick(fault, R.id.fault_content_textview, typeIn("跳闸"));
        click(fault, R.id.create_button);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择时间"));
        assertFalse(fault.isFinishing());
        assertEquals(faults, server.store().data.faults.size());
    }
}
