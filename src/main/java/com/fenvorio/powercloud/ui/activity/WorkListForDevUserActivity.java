/*
 * Shows a paged list of work orders for the user named in the launching intent, filtered by a
 * status picked from a popup. initTopBar reads the user name and company id from the intent.
 * initData wires pull-to-refresh, endless scrolling, the first load and the popup. Each of these
 * paths reads the access token from preferences and asks the HistoryWorkListPresenter for a page.
 * The presenter answers through showWorkList or showLoadError, which stop the loading indicators
 * and set the adapter's load status. The page number lives in the presenter, while lastListSize
 * and statusIndex are shared by the refresh, scroll and filter paths.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter;
import com.fenvorio.powercloud.adapter.UnfinishedListAdapter;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.HistoryWorkListPresenter;
import com.fenvorio.powercloud.ui.view.HistoryWorkListView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/*==============================================================================
// Summary：运维用户查询工单列表
==============================================================================*/

public class WorkListForDevUserActivity extends BaseActivity implements HistoryWorkListView {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar; // 头部导航

    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout; // 搜索栏布局

    @BindView(R.id.history_recycler)
    RecyclerView mHistoryRecycler; // 历史记录

    @BindView(R.id.history_swiperefreshlayout)
    SwipeRefreshLayout mHistorySFL; // 历史记录布局

    @BindView(R.id.search_textview)
    TextView mSearchTV; // 搜索提示文本

    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV; // 状态下拉框

    @BindView(R.id.status_layout)
    LinearLayout mStatusLayout; // 状态下拉框父布局

    /**
     * Created in initData and read for the access token before every load request.
     */
    private SharedPreferenceHelper preferences;

    private UnfinishedListAdapter workListAdapter;

    /**
     * Backing list handed to the adapter; showWorkList clears and refills this same instance, so
     * the adapter keeps seeing it.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workList;

    // 弹框界面
    private PopupWindow statusPopup;

    //上一次加载的列表的长度
    private int lastListSize = -1;

    //状态选择
    private int statusIndex = 0;
    /**
     * Overwritten from the "user_name" intent extra in initTopBar and sent with every load as the
     * user filter.
     */
    private String userName = "";
    /**
     * Only forwarded to the search screen as the "company_id" extra.
     */
    private String companyId = "";

    @Override
    protected BasePresenter createPresenter() {
        // Returns a HistoryWorkListPresenter; the casts of presenter throughout this class depend
        // on that type.
        return createHistoryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_work_list;
    }

    protected HistoryWorkListPresenter createHistoryPresenter() {
        return new HistoryWorkListPresenter(this);
    }

    /**
     * Both clicks arrive through the debouncing listeners set up in the view binding; the status
     * label turns blue while the popup is open, and the popup's dismiss listener turns it white
     * again.
     */
    @OnClick({R.id.search_textview, R.id.status_spinner_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_textview:
                Intent intent = new Intent(this, SearchWorkListForDevUserActivity.class);
                intent.putExtra("company_id", companyId);
                startActivity(intent);
                break;
            case R.id.status_spinner_textview:
                // statusPopup is assigned only in initStatusPopup at the end of initData, so this
                // click needs initData to have run first.
                statusPopup.showAsDropDown(mStatusLayout);
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue_v3));
                break;
            default:
                break;
        }
    }

    // 初始化弹框界面
    private void initStatusPopup() {
        getWindow().getAttributes();

        View popWinView = LayoutInflater.from(this).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) popWinView.findViewById(R.id.spinner_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(manager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());

        // Popup rows follow the order of this string array, so a row's position decides the status
        // code computed in the selection callback.
        String[] statusTextArray = getResources().getStringArray(R.array.worklist_status_v3);
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < statusTextArray.length; i++) {
            items.add(statusTextArray[i]);
        }
        FaultStatusAdapter adapter = new FaultStatusAdapter(this, items);
        adapter.setListener(new FaultStatusAdapter.StatusSelectListener() {
            @Override
            public void onStatusSelected(int position) {
                statusPopup.dismiss();

                mStatusSpinnerTV.setText(items.get(position));
                DialogUtils.showLoading(WorkListForDevUserActivity.this, (getResources().getString(R.string.label_operation_unfinished_worklist_loading_text)));
                // Row position becomes the status code sent to the presenter: position 0 stays 0,
                // 1 becomes 2, 2 becomes 3, so code 1 is never produced here.
                statusIndex = position;
                // 除第一项外，状态值为选项下标加 1
                if (statusIndex == 0) statusIndex = 0;
                else statusIndex++;

                // Falls back to the literal string "null" when no token is stored; a new filter
                // always restarts from page 1.
                String accessToken = (String) preferences.getValue("access_token", "null");
                ((HistoryWorkListPresenter) presenter).setPageNo(1);
                // Resetting to -1 makes the next showWorkList see a size change for any non-empty
                // result, so it reports status 1 rather than 2.
                lastListSize = -1;
                ((HistoryWorkListPresenter) presenter).loadFilteredWorkList(accessToken, userName, statusIndex);
            }
        });
        spinnerRecycler.setAdapter(adapter);

        // Sized to its content; being focusable and outside-touchable lets a tap elsewhere close
        // it, which also fires the dismiss listener below.
        statusPopup = new PopupWindow(popWinView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        statusPopup.setFocusable(true);
        statusPopup.setTouchable(true);
        statusPopup.setOutsideTouchable(true);
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        statusPopup.setAnimationStyle(R.style.popup_spinner_anim);
        statusPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //添加pop窗口关闭事件
        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the blue highlight whether the popup closed through a selection or an
                // outside tap.
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    @Override
    protected void initData() {
        // Must exist before the refresh, scroll and initial-load paths below read the token.
        preferences = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));

        mHistorySFL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh marks the list as loading (0), goes back to page 1 and resets
                // lastListSize, keeping the current user and status filter.
                workListAdapter.setLoadStatus(0);
                String accessToken = (String) preferences.getValue("access_token", "null");
                ((HistoryWorkListPresenter) presenter).setPageNo(1);
                lastListSize = -1;
                ((HistoryWorkListPresenter) presenter).loadFilteredWorkList(accessToken, userName, statusIndex);
            }
        });

        /****************
         *
         * 生成历史记录list
         *
         ****************/
        workList = new ArrayList<>();
        workListAdapter = new UnfinishedListAdapter(this, workList);
        workListAdapter.setOnActionListener(new UnfinishedListAdapter.OnUnfinishedActionListener() {
            @Override
            public void onStartOverhaul(int position) {

            }

            @Override
            public void onCheckDetail(int position) {
                Intent intent = new Intent(WorkListForDevUserActivity.this, WorkListDetailActivity.class);
                // position indexes workList directly, which matches the adapter's rows because
                // both share the same list.
                intent.putExtra("workid", workList.get(position).getWorkId());
                startActivity(intent);
            }

            // Returning false tells the adapter that overhaul cannot start from this screen, and
            // onStartOverhaul does nothing.
            @Override
            public boolean canStartOverhaul() {
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mHistoryRecycler.setLayoutManager(manager);
        mHistoryRecycler.setItemAnimator(new DefaultItemAnimator());
        mHistoryRecycler.setAdapter(workListAdapter);
        // Reaching the bottom requests pageNo + 1 with the same filter; lastListSize is not reset
        // here, so a response of the same size as the last one makes showWorkList report status 2.
        mHistoryRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                workListAdapter.setLoadStatus(0);

                // 读取token
                String accessToken = (String) preferences.getValue("access_token", "null");
                ((HistoryWorkListPresenter) presenter).setPageNo(((HistoryWorkListPresenter) presenter).getPageNo() + 1);
                ((HistoryWorkListPresenter) presenter).loadFilteredWorkList(accessToken, userName, statusIndex);
            }
        });

        /****************
         *
         * 加载列表
         *
         ****************/
        String accessToken = (String) preferences.getValue("access_token", "null");
        ((HistoryWorkListPresenter) presenter).loadFilteredWorkList(accessToken, userName, statusIndex);

        // Built after the first load request has been issued; until this line statusPopup is null.
        initStatusPopup();
    }

    @Override
    protected void initVars() {}

    @Override
    protected void initTopBar() {
        // getStringExtra gives null when an extra is missing, which replaces the "" defaults of
        // these fields.
        userName = getIntent().getStringExtra("user_name");
        companyId = getIntent().getStringExtra("company_id");
        mSearchTV.setText(getString(R.string.label_worklist_list_for_dev_user_search_hint_text));

        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_worklist_list_text));
    }

    @Override
    public void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> data) {

        // 关闭加载框
        DialogUtils.dismissLoading();
        // The swipe spinner is only running when pull-to-refresh started the load.
        if (mHistorySFL.isRefreshing()) {
            mHistorySFL.setRefreshing(false);
        }

        // Example: after a reset lastListSize is -1, so 10 rows give status 1; a following page
        // that again returns 10 rows gives 2; an empty result gives 2 in every case.
        if (lastListSize != data.size() && data.size() != 0)
            workListAdapter.setLoadStatus(1);
        else workListAdapter.setLoadStatus(2);

        lastListSize = data.size();

        // The shown rows are replaced by data, not appended to, so each response must hold every
        // row to display.
        workList.clear();
        for (WorkListResponseDao.CurrentWorkListDao info : data) {
            workList.add(info);
        }
        workListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        DialogUtils.dismissLoading();
        if (mHistorySFL.isRefreshing()) {
            mHistorySFL.setRefreshing(false);
        }

        // On failure the current rows and lastListSize are left as they were; only the load status
        // changes to 3.
        workListAdapter.setLoadStatus(3);
    }
}
