package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.WorkListRequest2;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.ui.activity.BrowsePicActivity;
import com.fenvorio.powercloud.ui.activity.ConfirmationWorkListActivity;
import com.fenvorio.powercloud.ui.activity.EditWorkListActivity;
import com.fenvorio.powercloud.ui.activity.OperationOrFaultContentActivity;
import com.fenvorio.powercloud.ui.activity.OperationTimeActivity;
import com.fenvorio.powercloud.ui.activity.OperationTypeListActivity;
import com.fenvorio.powercloud.ui.activity.SelectPersonForWLActivity;
import com.fenvorio.powercloud.ui.activity.SendOrderActivity;
import com.fenvorio.powercloud.ui.activity.UserSelectActivity;
import com.fenvorio.powercloud.ui.activity.WorkListContentActivity;
import com.itheima.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Confirming, editing and dispatching a work order, the user, time, type and content pickers,
 * and browsing a work order's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest extends AppTestCase {

    private Message reply;

    /** The area manager sends the finished order back with an opinion. */
    @Test
    public void confirmingSendsTheAuditToTheServer() throws Exception {
        loginAs("zhaolei", "123456");
        ConfirmationWorkListActivity screen = start(ConfirmationWorkListActivity.class, new Intent()
                .putExtra("workId", "2018090800007")
                .putExtra("execution_desc", "两台变频器柜内清扫完毕，更换进风滤网4片，风机运行正常"));
        assertEquals("两台变频器柜内清扫完毕，更换进风滤网4片，风机运行正常",
                text(screen, R.id.overhaul_content_textview));

        ((RadioGroup) screen.findViewById(R.id.opinion_radiogroup)).check(R.id.disagree_button);
        ((EditText) screen.findViewById(R.id.audit_opinion_edittext)).setText("滤网规格不符，请重新更换");
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("5", detail("2018090800007").getStatus());
        assertEquals("滤网规格不符，请重新更换", server.store().work("2018090800007").confirmationDesc);
    }

    /** The order's description is edited and saved. */
    @Test
    public void editingSavesTheNewDescription() throws Exception {
        loginAs("wangfang", "123456");
        EditWorkListActivity screen = start(EditWorkListActivity.class, editIntent());
        assertEquals("湖州南浔南方水泥有限公司", text(screen, R.id.user_textview));
        assertEquals("FV-HU-0002", text(screen, R.id.device_num_textview));

        ((EditText) screen.findViewById(R.id.content_edittext)).setText("更换高温风机变频器触摸屏及通讯线");
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("更换高温风机变频器触摸屏及通讯线", detail("2018101800004").getWorkDesc());
    }

    /** The mistake: an emptied description is refused, the screen says so and stays open. */
    @Test
    public void anEmptyDescriptionIsRefused() throws Exception {
        loginAs("wangfang", "123456");
        EditWorkListActivity screen = start(EditWorkListActivity.class, editIntent());

        ((EditText) screen.findViewById(R.id.content_edittext)).setText("");
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(() -> dialogShows("提交失败"));
        assertFalse(screen.isFinishing());
        assertEquals("更换高温风机变频器触摸屏", server.store().work("2018101800004").workDesc);
    }

    /** A start and end time and an engineer are picked, and the order is dispatched. */
    @Test
    public void dispatchingSendsTheChosenEngineer() throws Exception {
        loginAs("wangfang", "123456");
        SendOrderActivity screen = start(SendOrderActivity.class,
                new Intent().putExtra("work_id", "2018101900005"));

        pickTime(screen, R.id.start_time_textview, 8);
        pickTime(screen, R.id.end_time_textview, 17);

        screen.findViewById(R.id.select_person_textview).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectPersonForWLActivity persons = start(SelectPersonForWLActivity.class, pick);
        RecyclerView list = persons.findViewById(R.id.person_recycler);
        shown(() -> rowTexts(list, R.id.person_textview).size() == 3);
        assertEquals(Arrays.asList("张伟", "李强", "周杰"), rowTexts(list, R.id.person_textview));
        assertEquals("1个工单进行中", rowTexts(list, R.id.status_textview).get(1));
        list.getChildAt(1).performClick();
        persons.findViewById(R.id.topbar_right_submit).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(persons).getResultCode(), shadowOf(persons).getResultIntent());
        assertEquals("李强", text(screen, R.id.select_person_textview));

        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        WorkListResponseDao.CurrentWorkListDao order = detail("2018101900005");
        assertEquals("4", order.getStatus());
        assertEquals("李强", order.getOperationOrdName());
        assertEquals(today(8), server.store().work("2018101900005").departureTime);
        assertEquals(today(17), server.store().work("2018101900005").planArrivalTime);
    }

    /** The area manager's customers are listed and one is handed back with its devices. */
    @Test
    public void choosingAUserHandsBackItsDevices() throws Exception {
        loginAs("wangfang", "123456");
        UserSelectActivity screen = start(UserSelectActivity.class, new Intent().putExtra("selected_user", ""));
        RecyclerView list = screen.findViewById(R.id.user_recycler);
        shown(() -> rowTexts(list, R.id.type_textview).size() == 2);
        assertEquals(Arrays.asList("杭州钱塘热电有限公司", "湖州南浔南方水泥有限公司"), rowTexts(list, R.id.type_textview));

        list.getChildAt(1).performClick();
        screen.findViewById(R.id.topbar_right_submit).performClick();

        Intent back = shadowOf(screen).getResultIntent();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("湖州南浔南方水泥有限公司", back.getStringExtra("selected_user"));
        assertEquals("C002", back.getStringExtra("selected_company_id"));
        assertEquals(Arrays.asList("FV-HU-0001", "FV-HU-0002"), back.getStringArrayListExtra("user_devices"));
        assertEquals(Arrays.asList("窑尾排风机变频器", "高温风机变频器"), back.getStringArrayListExtra("user_device_names"));
    }

    /** A maintenance time, a type and a fault content are picked and handed back. */
    @Test
    public void pickersHandBackTimeTypeAndContent() throws Exception {
        OperationTimeActivity time = start(OperationTimeActivity.class, new Intent()
                .putExtra("time_type", 2).putExtra("default_time", "09:30:15"));
        assertTrue(texts(time.findViewById(R.id.topbar)).contains("结束时间"));
        time.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(time).getResultCode());
        assertEquals("09:30:15", shadowOf(time).getResultIntent().getStringExtra("selected_time"));
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(Calendar.getInstance().getTime()),
                shadowOf(time).getResultIntent().getStringExtra("selected_date"));

        OperationTypeListActivity type = start(OperationTypeListActivity.class,
                new Intent().putExtra("type_selected", -1));
        RecyclerView types = type.findViewById(R.id.type_recycler);
        shown(() -> types.getChildCount() == 4);
        assertEquals("定期保养", rowTexts(types, R.id.type_textview).get(1));
        types.getChildAt(1).performClick();
        type.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(type).getResultIntent().getIntExtra("type_selected", -1));

        OperationOrFaultContentActivity content = start(OperationOrFaultContentActivity.class, new Intent()
                .putExtra("is_operation_content", false).putExtra("default_content", ""));
        EditText input = content.findViewById(R.id.content_edittext);
        assertEquals("请输入故障内容", input.getHint().toString());
        input.setText("变频器报输出过流");
        content.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals("变频器报输出过流", shadowOf(content).getResultIntent().getStringExtra("fault_content"));
    }

    /** The order's content is edited; its pictures are browsed and the second deleted. */
    @Test
    public void contentIsEditedAndAPictureDeleted() throws Exception {
        WorkListContentActivity content = start(WorkListContentActivity.class,
                new Intent().putExtra("default_content", "更换触摸屏"));
        EditText input = content.findViewById(R.id.content_edittext);
        assertEquals("更换触摸屏", input.getText().toString());
        input.setText("更换触摸屏并升级程序");
        content.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals("更换触摸屏并升级程序", shadowOf(content).getResultIntent().getStringExtra("worklist_content"));

        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pictures.add(picture("p" + i + ".png").getPath());
        }
        BrowsePicActivity browse = start(BrowsePicActivity.class, new Intent()
                .putExtra("pic_position", 1).putStringArrayListExtra("pic_list", pictures));
        RecyclerView shown = (RecyclerView) ((ViewGroup) browse.findViewById(R.id.pic_browse_layout)).getChildAt(0);
        shown(() -> texts(browse.findViewById(R.id.topbar)).contains("2 / 3")
                && ((ImageView) shown.getChildAt(0).findViewById(R.id.browse_pic)).getDrawable() != null);

        browse.findViewById(R.id.topbar_right_del).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.gaode_textview).performClick();

        assertEquals(5, shadowOf(browse).getResultCode());
        assertEquals(1, shadowOf(browse).getResultIntent().getIntExtra("del_pic_position", -1));
    }

    private Intent editIntent() {
        return new Intent()
                .putExtra("worklist_id", "2018101800004")
                .putExtra("device_user", "湖州南浔南方水泥有限公司")
                .putExtra("device_id", "FV-HU-0002")
                .putExtra("work_desc", "更换高温风机变频器触摸屏");
    }

    /** Opens the time picker from the screen as it does, sets the hour wheel and hands the time back. */
    private void pickTime(SendOrderActivity screen, int label, int hour) {
        screen.findViewById(label).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        OperationTimeActivity time = start(OperationTimeActivity.class, pick);
        ((WheelPicker) time.findViewById(R.id.hour_picker)).setSelectedItemPosition(hour);
        ((WheelPicker) time.findViewById(R.id.min_picker)).setSelectedItemPosition(0);
        ((WheelPicker) time.findViewById(R.id.sec_picker)).setSelectedItemPosition(0);
        time.findViewById(R.id.topbar_right_submit).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
    }

    private static long today(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Reads the order back through the app's own detail request. */
    private WorkListResponseDao.CurrentWorkListDao detail(String workId) throws Exception {
        reply = null;
        new WorkListRequest2().getWorkListDetail(workId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply = Message.obtain(msg);
            }
        }, 1);
        waitUntil(() -> reply != null);
        return ((WorkListResponseDao) reply.obj).getData();
    }

    private File picture(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
