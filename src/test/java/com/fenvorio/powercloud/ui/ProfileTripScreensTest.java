package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.ui.activity.AddDeviceForDevUserActivity;
import com.fenvorio.powercloud.ui.activity.ChangePWDActivity;
import com.fenvorio.powercloud.ui.activity.DeviceListForDevUserActivity;
import com.fenvorio.powercloud.ui.activity.HeaderPicActivity;
import com.fenvorio.powercloud.ui.activity.MyInformationActivity;
import com.fenvorio.powercloud.ui.activity.TravelItemMapActivity;
import com.fenvorio.powercloud.ui.activity.TravelListSearchActivity;
import com.fenvorio.powercloud.ui.activity.UpdateUserInfoActivity;
import com.fenvorio.powercloud.ui.activity.VerCodeForChangePWDActivity;
import com.fenvorio.powercloud.ui.fragment.TravelListFragment;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/** The profile, password-by-SMS, developer-user device and trip-list screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTripScreensTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    @Test
    public void myInformationShowsTheProfileAndTheEditedMailAfterTheEditor() throws Exception {
        loginAs("zhangwei", "123456");
        ActivityController<MyInformationActivity> controller =
                Robolectric.buildActivity(MyInformationActivity.class, new Intent(context, MyInformationActivity.class)).setup();
        MyInformationActivity screen = controller.get();
        waitUntil(() -> text(screen, R.id.mail_textview).equals("zhangwei@fenvorio.com"));
        assertEquals("张伟", text(screen, R.id.name_textview));
        assertEquals(PHONE, text(screen, R.id.phone_textview));

        screen.findViewById(R.id.head_pic_layout).performClick();
        assertEquals(HeaderPicActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.name_layout).performClick();
        assertEquals("张伟", shadowOf(screen).getNextStartedActivity().getStringExtra("person_name"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.mail_layout).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("zhangwei@fenvorio.com", edit.getStringExtra("email_string"));

        UpdateUserInfoActivity editor = start(UpdateUserInfoActivity.class, edit);
        ((EditText) editor.findViewById(R.id.content_edittext)).setText("zw@fenvorio.com");
        editor.findViewById(R.id.topbar_right_save).performClick();
        waitUntil(editor::isFinishing);
        controller.pause().resume();
        waitUntil(() -> text(screen, R.id.mail_textview).equals("zw@fenvorio.com"));
    }

    @Test
    public void theSmsCodeOpensThePasswordChangeAndTheNewPasswordLogsIn() throws Exception {
        VerCodeForChangePWDActivity screen = start(VerCodeForChangePWDActivity.class, new Intent().putExtra("user_phone", PHONE));
        String code = sendCode(screen);
        ((EditText) screen.findViewById(R.id.ver_code_edittext)).setText(code);
        assertEquals(code.substring(5), text(screen, R.id.six_char_textview));
        screen.findViewById(R.id.define_button).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePWDActivity.class.getName(), next.getComponent().getClassName());

        ChangePWDActivity change = start(ChangePWDActivity.class, next);
        ((EditText) change.findViewById(R.id.new_pwd_edittext)).setText("654321");
        ((EditText) change.findViewById(R.id.renew_pwd_edittext)).setText("654321");
        change.findViewById(R.id.define_button).performClick();
        waitUntil(change::isFinishing);
        loginAs("zhangwei", "654321");
    }

    @Test
    public void aWrongSmsCodeShowsTheServersRefusalAndStays() throws Exception {
        VerCodeForChangePWDActivity screen = start(VerCodeForChangePWDActivity.class, new Intent().putExtra("user_phone", PHONE));
        String wrong = sendCode(screen).equals("000000") ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.ver_code_edittext)).setText(wrong);
        screen.findViewById(R.id.define_button).performClick();
        waitUntil(() -> tipText().contains("验证码错误"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void devicesPickedForADeveloperUserJoinTheWorkOrder() throws Exception {
        loginAs("wangfang", "123456");
        AddDeviceForDevUserActivity screen = start(AddDeviceForDevUserActivity.class, new Intent()
                .putExtra("workId", "2018092500001").putExtra("user_id", "C001").putExtra("user_name", "杭州钱塘热电有限公司"));
        assertEquals("杭州钱塘热电有限公司", text(screen, R.id.user_name_textview));

        screen.findViewById(R.id.user_id_textview).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        DeviceListForDevUserActivity picker = start(DeviceListForDevUserActivity.class, pick);
        RecyclerView devices = picker.findViewById(R.id.device_recycler);
        waitUntil(() -> devices.getAdapter().getItemCount() > 2);
        layOut(devices);
        devices.getChildAt(0).performClick();
        picker.findViewById(R.id.topbar_right_submit).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1#引风机变频器", text(screen, R.id.user_id_textview));

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.add_button).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());
        assertTrue(server.store().work("2018092500001").deviceIds.contains("FV-HZ-0001"));
    }

    @Test
    public void tripListPagesFiltersByStatusAndOpensATripOnTheMap() throws Exception {
        loginAs("wangfang", "123456");
        for (int i = 0; i < 15; i++) {
            Store.Travel t = new Store.Travel();
            t.travelId = "T2018010100" + (10 + i);
            t.workId = "2018101800004";
            t.userId = "U008";
            t.departure = "佛山运维服务站";
            t.departureTime = Store.parseTime("2018-01-01 08:00") - i * 86400000L;
            t.travelStatus = 1;
            server.store().data.travels.add(t);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TravelListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.travel_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        list.smoothScrollToPosition(20);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);

        host.findViewById(R.id.status_spinner_textview).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView statuses = popup.getContentView().findViewById(R.id.spinner_recycler);
        layOut(statuses);
        statuses.getChildAt(3).findViewById(R.id.status_item_textview).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        assertEquals("已结束", ((TextView) list.getChildAt(0).findViewById(R.id.travel_status_textview)).getText().toString());

        list.getChildAt(0).findViewById(R.id.travel_item_layout).performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(TravelItemMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("T20180713001", map.getStringExtra("travelId"));
        assertEquals("30.2466", map.getStringExtra("user_latitude"));
    }

    @Test
    public void tripSearchFindsByKeywordAndOffersItFromTheHistory() throws Exception {
        loginAs("wangfang", "123456");
        TravelListSearchActivity screen = start(TravelListSearchActivity.class, new Intent());
        EditText field = screen.findViewById(R.id.search_edittext);
        RecyclerView list = screen.findViewById(R.id.list_recycler);
        field.setText("李强");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        screen.findViewById(R.id.clear_imageview).performClick();
        assertEquals(View.GONE, list.getVisibility());
        QMUIFloatLayout history = screen.findViewById(R.id.qmui_float_layout);
        assertEquals(1, history.getChildCount());
        TextView keyword = history.getChildAt(0).findViewById(R.id.history_textview);
        assertEquals("李强", keyword.getText().toString());
        keyword.performClick();
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3);
    }

    /** Taps "send code" and returns the code the stand-in server sent to the phone. */
    private String sendCode(Activity screen) throws Exception {
        screen.findViewById(R.id.resend_ver_textview).performClick();
        waitUntil(() -> tipText().contains("发送"));
        return server.store().smsCodes.get(PHONE)[0];
    }

    /** Lays a list out on a phone-sized area, so its rows exist as views to tap. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
