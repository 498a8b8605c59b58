package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.api.request.FaultRequest;
import com.fenvorio.powercloud.api.request.SparePartByFaultRequest;
import com.fenvorio.powercloud.api.request.WorkListRequest2;
import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.ui.activity.EvaluationWorkListActivity;
import com.fenvorio.powercloud.ui.activity.ExamineWorkListActivity;
import com.fenvorio.powercloud.ui.activity.FaultInvalidActivity;
import com.fenvorio.powercloud.ui.activity.FaultReportActivity;
import com.fenvorio.powercloud.ui.activity.FaultReportEditActivity;
import com.fenvorio.powercloud.ui.activity.FaultTimeActivity;
import com.fenvorio.powercloud.ui.activity.FaultTypeListActivity;
import com.fenvorio.powercloud.ui.activity.ListByFaultActivity;
import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The fault report, invalidation, type/time pickers, spares by fault, examine and evaluation screens. */
@RunWith(RobolectricTestRunner.class)
public class FaultScreensTest extends AppTestCase {
    private Object fetched;
    private final Handler fetchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            fetched = msg.obj;
        }
    };

    private FaultResponseDao.FaultVODao faultDetail(String faultId) throws Exception {
        fetched = null;
        new FaultRequest().requestFaultDetail(faultId, fetchHandler, 1);
        waitUntil(() -> fetched != null);
        return ((FaultResponseDao) fetched).getData();
    }

    private WorkListResponseDao.CurrentWorkListDao workDetail(String workId) throws Exception {
        fetched = null;
        new WorkListRequest2().getWorkListDetail(workId, fetchHandler, 1);
        waitUntil(() -> fetched != null);
        return ((WorkListResponseDao) fetched).getData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void editedReportIsSavedAndShownAgain() throws Exception {
        loginAs("liuyang", "123456");
        FaultReportActivity report = start(FaultReportActivity.class,
                new Intent().putExtra("faultId", "F20180920001"));
        View page = report.getWindow().getDecorView();
        waitUntil(() -> text(page, R.id.fault_id_textview).equals("F20180920001"));
        assertEquals("A3功率单元过热保护动作，设备降载运行", text(page, R.id.fault_desc_textview));

        report.findViewById(R.id.content_edit_imageview).performClick();
        ShadowActivity.IntentForResult editIntent = shadowOf(report).getNextStartedActivityForResult();
        FaultReportEditActivity edit = start(FaultReportEditActivity.class, editIntent.intent);
        ((EditText) edit.findViewById(R.id.fault_measures_edittext)).setText("更换IGBT模块后满载复测温升");
        edit.findViewById(R.id.topbar_right_submit).performClick();
        waitUntil(edit::isFinishing);
        shadowOf(report).receiveResult(editIntent.intent, shadowOf(edit).getResultCode(), null);

        waitUntil(() -> text(page, R.id.correct_and_prevention_measures_textview).equals("更换IGBT模块后满载复测温升"));
        assertEquals("A3功率单元过热保护动作，设备降载运行", text(page, R.id.fault_desc_textview));
    }

    @Test
    public void invalidatingAFaultSendsTheReason() throws Exception {
        loginAs("zhaolei", "123456");
        FaultInvalidActivity screen = start(FaultInvalidActivity.class, new Intent().putExtra("faultId", "F20181020007"));
        ((EditText) screen.findViewById(R.id.content_edittext)).setText("风机底座螺栓松动，非变频器故障");
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        FaultResponseDao.FaultVODao fault = faultDetail("F20181020007");
        assertEquals(0, fault.getStatus());
        assertEquals("风机底座螺栓松动，非变频器故障", fault.getFailureDesc());
    }

    @Test
    public void anEmptyReasonIsNotSent() throws Exception {
        loginAs("zhaolei", "123456");
        FaultInvalidActivity screen = start(FaultInvalidActivity.class, new Intent().putExtra("faultId", "F20181020007"));
        screen.findViewById(R.id.topbar_right_submit).performClick();

        assertFalse(screen.isFinishing());
        assertEquals(1, faultDetail("F20181020007").getStatus());
    }

    @Test
    public void pickedTypeAndTimeAreHandedBack() throws Exception {
        FaultTypeListActivity types = start(FaultTypeListActivity.class, new Intent().putExtra("type_selected", 0));
        RecyclerView rows = types.findViewById(R.id.type_recycler);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("故障分析", text(rows.getChildAt(1), R.id.type_textview));
        rows.getChildAt(1).performClick();
        types.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(types).getResultCode());
        assertEquals(1, shadowOf(types).getResultIntent().getIntExtra("type_selected", -1));

        FaultTimeActivity time = start(FaultTimeActivity.class, new Intent().putExtra("default_time", "08:05:09"));
        WheelDatePicker date = time.findViewById(R.id.date_picker);
        date.setSelectedYear(2018);
        date.setSelectedMonth(10);
        date.setSelectedDay(5);
        ((WheelPicker) time.findViewById(R.id.hour_picker)).setSelectedItemPosition(14);
        time.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(time).getResultCode());
        assertEquals("2018-10-5", shadowOf(time).getResultIntent().getStringExtra("selected_date"));
        assertEquals("14:05:09", shadowOf(time).getResultIntent().getStringExtra("selected_time"));
    }

    @Test
    public void sparesOfAFaultAreListedAndPicked() throws Exception {
        fetched = null;
        new SparePartByFaultRequest().requestSparePartsByFault("F20180920001", fetchHandler, 1);
        waitUntil(() -> fetched != null);
        ListByFaultActivity screen = start(ListByFaultActivity.class, new Intent()
                .putExtra("replace_list", new ArrayList<>(((SparePartResponseDao) fetched).getData()))
                .putStringArrayListExtra("selected_list", new ArrayList<String>()));
        RecyclerView rows = screen.findViewById(R.id.component_recycler);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("SP20180927004 (CAP-3300uF-450V)", text(rows.getChildAt(1), R.id.id_textview));

        rows.getChildAt(1).performClick();
        screen.findViewById(R.id.topbar_right_submit).performClick();
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("[SP20180927004]",
                shadowOf(screen).getResultIntent().getStringArrayListExtra("selected_list").toString());
    }

    @Test
    public void examiningAWorkOrderSendsTheResult() throws Exception {
        loginAs("zhaolei", "123456");
        ExamineWorkListActivity screen = start(ExamineWorkListActivity.class, new Intent().putExtra("workId", "2018092000006"));
        LinearLayout spares = screen.findViewById(R.id.spare_replace_layout);
        waitUntil(() -> spares.getChildCount() == 1);
        assertEquals("功率单元(FV-FS-0001-PU)", text(spares, R.id.component_type_textview));

        ((RadioButton) screen.findViewById(R.id.disagree_button)).setChecked(true);
        ((EditText) screen.findViewById(R.id.examine_edittext)).setText("电容现场复测合格，暂不更换");
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        WorkListResponseDao.CurrentWorkListDao work = workDetail("2018092000006");
        assertEquals("2", work.getStatus());
        assertEquals("电容现场复测合格，暂不更换", work.getExamineNotes());
    }

    @Test
    public void anExaminationTheServerRefusesTakesDownTheLoadingTip() throws Exception {
        loginAs("zhaolei", "123456");
        // This work order is finished, so it no longer waits for a review.
        ExamineWorkListActivity screen = start(ExamineWorkListActivity.class, new Intent().putExtra("workId", "2018082000008"));
        waitUntil(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.examine_edittext)).setText("同意更换");
        screen.findViewById(R.id.topbar_right_submit).performClick();
        assertFalse(tipText().isEmpty());
        waitUntil(() -> tipText().isEmpty());
        assertFalse(screen.isFinishing());
        assertEquals("8", workDetail("2018082000008").getStatus());
    }

    @Test
    public void evaluatingAFinishedWorkOrderSendsScoresAndText() throws Exception {
        loginAs("chenjg", "123456");
        EvaluationWorkListActivity screen = start(EvaluationWorkListActivity.class, new Intent().putExtra("workId", "2018082000008"));
        LinearLayout rows = screen.findViewById(R.id.evaluation_list_layout);
        assertEquals(11, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.evaluation_content_textview)).setText("维修及时，质量可靠");
        for (int i = 1; i < rows.getChildCount(); i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(R.id.evaluation_button)).setRating(i % 2 == 0 ? 4 : 5);
        }
        screen.findViewById(R.id.topbar_right_submit).performClick();

        waitUntil(screen::isFinishing);
        WorkListResponseDao.CurrentWorkListDao work = workDetail("2018082000008");
        assertEquals("9", work.getStatus());
        assertEquals("4.5", work.getWorklistEvaluateVO().getScore());
        assertEquals("维修及时，质量可靠", work.getWorklistEvaluateVO().getEvaluate());
    }
}
