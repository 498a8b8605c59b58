package com.fenvorio.powercloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.AppTestCase;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.ui.activity.FinishWorkListActivity;
import com.fenvorio.powercloud.ui.activity.SearchWorkListForDevUserActivity;
import com.fenvorio.powercloud.ui.activity.SpareReplaceActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.fenvorio.powercloud.ui.activity.WorkListForDevUserActivity;
import com.fenvorio.powercloud.ui.fragment.CurrentWorkListFragment;
import com.fenvorio.powercloud.ui.fragment.UnfinishedWorkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A field engineer's current and not yet started work orders, and a developer user's lists and
 * searches.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkListScreensTest extends AppTestCase {

    /**
     * Holds the two work order fragments as the field engineer's home (OperationHomeActivity)
     * does: both in one container, the unstarted list hidden, and a started order refreshing the
     * current one.
     */
    public static class Home extends AppCompatActivity {
        final CurrentWorkListFragment current = new CurrentWorkListFragment();
        final UnfinishedWorkListFragment unfinished = new UnfinishedWorkListFragment();
        UserInfoVO user;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            unfinished.setOnWorkStartedListener(() -> {
                tab(current);
                current.refreshCurrentWorkList();
            });
            getSupportFragmentManager().beginTransaction().add(container.getId(), current)
                    .add(container.getId(), unfinished).hide(unfinished).commit();
            current.setUserInfoListener(info -> user = info);
        }

        void tab(android.support.v4.app.Fragment shown) {
            getSupportFragmentManager().beginTransaction().show(shown)
                    .hide(shown == current ? unfinished : current).commitNow();
        }
    }

    /** The engineer's order in progress is shown, and its actions carry it on. */
    @Test
    public void theCurrentOrderIsShownWithItsActions() throws Exception {
        loginAs("zhangwei", "123456");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View view = home.current.getView();

        shown(() -> "2018101000010".equals(text(view, R.id.worklist_num_textview)));
        assertEquals("湖州南浔南方水泥有限公司", text(view, R.id.user_name));
        assertEquals("故障工单", text(view, R.id.worklist_type_textview));
        assertEquals("备件驳回", text(view, R.id.worklist_status_textview));
        assertEquals("F20181008006", text(view, R.id.fault_num_textview));
        assertEquals(View.VISIBLE, view.findViewById(R.id.re_spare_replace_button).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.spare_replace_button).getVisibility());
        shown(() -> home.user != null);
        assertEquals("张伟", home.user.getName());

        view.findViewById(R.id.re_spare_replace_button).performClick();
        Intent spare = shadowOf(home).getNextStartedActivity();
        assertEquals(SpareReplaceActivity.class.getName(), spare.getComponent().getClassName());
        assertEquals("2018101000010", spare.getStringExtra("workId"));
        assertEquals("FV-HU-0001", spare.getStringExtra("deviceId"));
        assertTrue(spare.getBooleanExtra("is_re_spare_replace", false));
        // ButterKnife's click listeners take one click per frame.
        shadowOf(Looper.getMainLooper()).idle();

        view.findViewById(R.id.finish_worklist_button).performClick();
        Intent finish = shadowOf(home).getNextStartedActivity();
        assertEquals(FinishWorkListActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("2018101000010", finish.getStringExtra("workId"));
    }

    /** An unstarted order is started; it leaves the list and becomes the current one. */
    @Test
    public void startingAnOrderMakesItTheCurrentOne() throws Exception {
        loginAs("zhangwei", "123456");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.tab(home.unfinished);
        RecyclerView list = home.unfinished.getView().findViewById(R.id.unfinished_recycler);
        shown(() -> rowTexts(list, R.id.unfinished_num_textview).equals(Arrays.asList("2018101500003")));

        list.getChildAt(0).findViewById(R.id.unfinished_start_overhaul_textview).performClick();
        assertTrue(dialogShows("确定开始执行工单2018101500003吗？"));
        click(ShadowDialog.getLatestDialog(), "确定");

        View current = home.current.getView();
        shown(() -> "2018101500003".equals(text(current, R.id.worklist_num_textview)));
        assertEquals("执行中", text(current, R.id.worklist_status_textview));
        assertEquals("M20181010001", text(current, R.id.operation_num_textview));
        home.tab(home.unfinished);
        shown(() -> rowTexts(list, R.id.unfinished_num_textview).isEmpty());
    }

    /** The mistake: an order taken back meanwhile is refused; the screen says so and keeps it. */
    @Test
    public void aRefusedStartIsReported() throws Exception {
        loginAs("zhangwei", "123456");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.tab(home.unfinished);
        RecyclerView list = home.unfinished.getView().findViewById(R.id.unfinished_recycler);
        shown(() -> rowTexts(list, R.id.unfinished_num_textview).size() == 1);
        server.store().work("2018101500003").status = 3;

        list.getChildAt(0).findViewById(R.id.unfinished_start_overhaul_textview).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");

        shown(() -> dialogShows("开始工作失败"));
        assertEquals(Arrays.asList("2018101500003"), rowTexts(list, R.id.unfinished_num_textview));
        assertEquals(3, server.store().work("2018101500003").status);
    }

    /** A customer's work orders, as its page opens them, and a search among them. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aCustomersOrdersAreListedAndSearched() throws Exception {
        loginAs("wangfang", "123456");
        WorkListForDevUserActivity screen = start(WorkListForDevUserActivity.class, new Intent()
                .putExtra("user_name", "杭州钱塘热电有限公司").putExtra("company_id", "C001"));
        RecyclerView orders = screen.findViewById(R.id.history_recycler);
        shown(() -> rowTexts(orders, R.id.unfinished_num_textview).size() == 5);
        assertEquals(Arrays.asList("2018101500003", "2018092500001", "2018082000008", "2018071200011",
                "2018071000009"), rowTexts(orders, R.id.unfinished_num_textview));

        screen.findViewById(R.id.search_textview).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        SearchWorkListForDevUserActivity searching = start(SearchWorkListForDevUserActivity.class, search);
        EditText keyword = searching.findViewById(R.id.search_edittext);
        keyword.setText("更换");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = searching.findViewById(R.id.list_recycler);
        shown(() -> rowTexts(found, R.id.unfinished_num_textview).size() == 2);
        assertEquals(Arrays.asList("2018092500001", "2018082000008"),
                rowTexts(found, R.id.unfinished_num_textview));

        found.getChildAt(1).findViewById(R.id.unfinished_check_detail_textview).performClick();
        Intent detail = shadowOf(searching).getNextStartedActivity();
        assertEquals(WorkListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2018082000008", detail.getStringExtra("workid"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<TextView> textViews(View view) {
        List<TextView> views = new ArrayList<>();
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static void click(Dialog dialog, String action) {
        for (TextView view : textViews(dialog.getWindow().getDecorView())) {
            if (action.equals(view.getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + action);
    }
}
