package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.ui.activity.BrowsePicActivity;
import com.fenvorio.powercloud.ui.activity.DeviceFaultActivity;
import com.fenvorio.powercloud.ui.activity.FaultListActivity;
import com.fenvorio.powercloud.ui.activity.FaultReportActivity;
import com.fenvorio.powercloud.ui.activity.FinishWorkListActivity;
import com.fenvorio.powercloud.ui.activity.SearchActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.fenvorio.powercloud.zxing.activity.CaptureActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.Store;

/**
 * A fault's detail and its actions, a device's faults, a work order's detail and its actions,
 * finishing a work order (with the part scanner), and the shared search.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkHubScreensTest extends AppTestCase {

    /** The business admin takes a reported fault into analysis; the factory can be dialled. */
    @Test
    public void faultDetailTakesTheFaultIntoAnalysis() throws Exception {
        loginAs("liuyang", "123456");
        DeviceFaultActivity screen = start(DeviceFaultActivity.class,
                new Intent().putExtra("faultId", "F20181020007"));
        shown(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("待分析", text(screen, R.id.fault_status_textview));
        assertEquals("2#除尘风机变频器运行时柜内有异响", text(screen, R.id.fault_desc_textview));
        assertEquals("成都青白江川钢特钢有限公司", text(screen, R.id.user_name_textview));

        screen.findViewById(R.id.user_phone_textview).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0571-88886600"), dial.getData());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.set_analysis_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        screen.findViewById(R.id.set_analysis_button).performClick();
        waitUntil(() -> server.store().fault("F20181020007").status == 2);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaultReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("F20181020007", report.getStringExtra("faultId"));
    }

    /** A device's faults are listed, newest first, and a row opens that fault. */
    @Test
    public void faultListShowsTheDevicesFaults() throws Exception {
        loginAs("wangfang", "123456");
        FaultListActivity screen = start(FaultListActivity.class, new Intent().putExtra("deviceId", "FV-HZ-0001"));
        RecyclerView list = screen.findViewById(R.id.fault_recycler);
        shown(() -> rowTexts(list, R.id.fault_id_textview).size() == 2);
        assertEquals(Arrays.asList("F20180815005", "F20180710009"), rowTexts(list, R.id.fault_id_textview));
        assertEquals(Arrays.asList("已修复", "已完成"), rowTexts(list, R.id.fault_status_textview));

        list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceFaultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("F20180710009", open.getStringExtra("faultId"));
    }

    /** The engineer starts a dispatched work order; the server and the screen move it on. */
    @Test
    public void workDetailStartsTheWork() throws Exception {
        loginAs("zhangwei", "123456");
        WorkListDetailActivity screen = start(WorkListDetailActivity.class,
                new Intent().putExtra("workid", "2018101500003"));
        shown(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("待开工", text(screen, R.id.worklist_status_textview));
        assertEquals("杭州钱塘热电有限公司", text(screen, R.id.user_name));
        // Each device row names its owner.
        RecyclerView devices = screen.findViewById(R.id.devices_recycler);
        shown(() -> devices.getChildCount() > 0);
        assertEquals("杭州钱塘热电有限公司", rowTexts(devices, R.id.device_name_textview).get(0));
        assertEquals(View.GONE, screen.findViewById(R.id.finish_worklist_button).getVisibility());

        screen.findViewById(R.id.begin_work_button).performClick();

        shown(() -> text(screen, R.id.worklist_status_textview).equals("执行中"));
        assertEquals(5, server.store().work("2018101500003").status);
        assertEquals(View.GONE, screen.findViewById(R.id.begin_work_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finish_worklist_button).getVisibility());
    }

    /** The order is finished with a text, a photo and the scanned part number. */
    @Test
    public void finishingUploadsThePhotoAndTheScannedPart() throws Exception {
        loginAs("zhangwei", "123456");
        // Refused parts still carry the new part applied for and the old one.
        FinishWorkListActivity refused = start(FinishWorkListActivity.class, new Intent()
                .putExtra("workId", "2018101000010").putExtra("worklist_activity_type", 1));
        LinearLayout refusedParts = refused.findViewById(R.id.demo_layout);
        shown(() -> refusedParts.getChildCount() == 1);
        assertEquals("FV-HU-0001-DRV", ((TextView) refusedParts.getChildAt(0).findViewById(R.id.new_part_num)).getText().toString());

        FinishWorkListActivity screen = start(FinishWorkListActivity.class, new Intent()
                .putExtra("workId", "2018092500001").putExtra("worklist_activity_type", 1));
        LinearLayout parts = screen.findViewById(R.id.demo_layout);
        shown(() -> parts.getChildCount() == 2);
        assertEquals("SP20180927003", ((TextView) parts.getChildAt(0).findViewById(R.id.new_part_num)).getText().toString());
        assertEquals("SP20180301001", ((TextView) parts.getChildAt(0).findViewById(R.id.old_part_num)).getText().toString());

        ((EditText) screen.findViewById(R.id.content_edittext)).setText("更换A3单元IGBT模块及电容，复测温升正常");
        takePhoto(screen);
        // The photo's thumbnail opens it in BrowsePicActivity, where it is deleted.
        RecyclerView pics = screen.findViewById(R.id.pic_recycler);
        SimpleDraweeView thumbnail = pics.getChildAt(0).findViewById(R.id.pic_imageview);
        shown(() -> thumbnail.getDrawable() != null);
        thumbnail.performClick();
        ShadowActivity.IntentForResult browsing = shadowOf(screen).getNextStartedActivityForResult();
        BrowsePicActivity browse = start(BrowsePicActivity.class, browsing.intent);
        browse.findViewById(R.id.topbar_right_del).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gaode_textview).performClick();
        shadowOf(screen).receiveResult(browsing.intent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
        shown(() -> pics.getChildCount() == 1);
        takePhoto(screen);

        screen.findViewById(R.id.part_scan_imageview).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        CaptureActivity scanner = start(CaptureActivity.class, scan.intent);
        assertTrue(scanner.decodeFrame(qrFrame("SF1029384756", 640, 480), 640, 480));
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("SF1029384756", text(screen, R.id.part_scan_edittext));

        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        Store.WorkOrder order = server.store().work("2018092500001");
        assertEquals(7, order.status);
        assertEquals("更换A3单元IGBT模块及电容，复测温升正常", order.executionDesc);
        assertEquals("SF1029384756", order.refundOrder);
        assertTrue(order.photoUrl.endsWith("workListImage/" + photoName));
        assertTrue(server.store().files.containsKey("workListImage/" + photoName));
    }

    /** Each list kind its callers pass is searched; the keywords are kept as history. */
    @Test
    public void searchFindsEachListKindAndKeepsTheKeywords() throws Exception {
        loginAs("wangfang", "123456");
        RecyclerView devices = search(new Intent().putExtra("list_type", "device_list_all_type"), "引风机", 2);
        assertEquals(Arrays.asList("1#引风机变频器", "2#引风机变频器"), rowTexts(devices, R.id.device_desc_textview));
        RecyclerView faults = search(new Intent().putExtra("search_history_type", "fault_list_type")
                .putExtra("list_type", "fault_list_type").putExtra("deviceId", "FV-HZ-0001"), "启动", 1);
        assertEquals("F20180710009", firstRow(faults, R.id.fault_id_textview));
        RecyclerView allFaults = search(new Intent().putExtra("list_type", "fault_list_all_type"), "触摸屏", 1);
        assertEquals("F20181016003", firstRow(allFaults, R.id.fault_id_textview));
        RecyclerView unfinished = search(new Intent().putExtra("list_type", "unfinished_work_list_type"), "保养", 1);
        assertEquals("2018101500003", firstRow(unfinished, R.id.unfinished_num_textview));
        RecyclerView history = search(new Intent().putExtra("list_type", "history_work_list_type"), "更换", 5);
        assertEquals("2018101800004", firstRow(history, R.id.unfinished_num_textview));

        SearchActivity again = start(SearchActivity.class, new Intent().putExtra("list_type", "fault_list_all_type"));
        ViewGroup chips = again.findViewById(R.id.qmui_float_layout);
        assertEquals(Arrays.asList("引风机", "启动", "触摸屏", "保养", "更换"), texts(chips));
        chips.getChildAt(2).findViewById(R.id.history_textview).performClick();
        RecyclerView list = again.findViewById(R.id.list_recycler);
        shown(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("F20181016003", firstRow(list, R.id.fault_id_textview));
    }

    /** The mistake: finishing an order that was never started is refused; the screen says why. */
    @Test
    public void finishingAnUnstartedOrderIsRefused() throws Exception {
        loginAs("zhangwei", "123456");
        FinishWorkListActivity screen = start(FinishWorkListActivity.class, new Intent()
                .putExtra("workId", "2018101500003").putExtra("worklist_activity_type", 1));
        ((EditText) screen.findViewById(R.id.content_edittext)).setText("保养完成");

        screen.findViewById(R.id.topbar_right_submit).performClick();

        shown(() -> dialogShows("工单当前状态（待开工）不能进行此操作"));
        assertFalse(screen.isFinishing());
        assertEquals(4, server.store().work("2018101500003").status);
    }

    private String photoName;

    /** Picks the camera in the screen's popup and hands back the photo as the camera app would. */
    private void takePhoto(FinishWorkListActivity screen) throws Exception {
        RecyclerView pics = screen.findViewById(R.id.pic_recycler);
        shown(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.pic_add_imageview).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.capture_textview).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        photoName = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        File photo = new File(Environment.getExternalStorageDirectory(), "demoSaveFile/" + photoName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shown(() -> pics.getChildCount() == 2);
    }

    /** A camera preview frame (NV21: the luminance plane, then the chroma) showing a QR code. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left;
                int cy = y - top;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    /** Types the keyword into a search screen started with the caller's extras and searches. */
    private RecyclerView search(Intent intent, String keyword, int found) throws Exception {
        SearchActivity screen = start(SearchActivity.class, intent);
        EditText box = screen.findViewById(R.id.search_edittext);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.list_recycler);
        // the rows found and the list's footer
        shown(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == found + 1
                && list.getChildCount() > 1);
        return list;
    }

    private static String firstRow(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
