/*
 * Shows the full, filterable list of maintenance work orders for a device user and opens a work
 * order's details when one is tapped. Filters for status, type and a start/end date range live in
 * fields, and every reload path sends them to OperationListAllPresenter.loadFilteredOperationList
 * together with the access token, user name and the presenter's page number. The presenter answers
 * through showOperationList or showLoadError. Pull-to-refresh, filter changes, a successful result
 * from a child screen and reaching the list bottom all reload; all but the last reset the page to
 * defaultPageNo. One popup serves both the status and type filters, and a second popup holds two
 * date wheels.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.adapter.FaultListAdapter2;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.OperationListAllPresenter;
import com.fenvorio.powercloud.ui.view.OperationListView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 全部运维工单列表界面（设备用户）
 */
public class OperationListAllForDevUserActivity extends BaseActivity implements OperationListView {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.status_textview)
    TextView mStatusTV;
    @BindView(R.id.type_textview)
    TextView mTypeTV;
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;
    @BindView(R.id.start_and_end_time_textview)
    TextView mStartAndEndTimeTV;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.operation_refresh_layout)
    SwipeRefreshLayout mOperationRL;
    @BindView(R.id.operation_recycler)
    RecyclerView mOperationRecycler;

    /**
     * Created in initTopBar and read in initData for the access token, so initTopBar must run
     * before initData or the token lookup fails on null.
     */
    private SharedPreferenceHelper prefs;
    /**
     * Sent with every list request; it stays empty until initData reads it from preferences.
     */
    private String accessToken = "";
    /**
     * An empty string means all statuses; otherwise it holds the chosen position in the status
     * popup, starting at 1.
     */
    private String statusValue = "";// 状态
    /**
     * Taken from the maintain_types_value_v2 array at the chosen popup position; it starts empty
     * before any type is picked.
     */
    private String typeValue = "";// 类型
    /**
     * Epoch milliseconds as a decimal string, set by the date popup's OK button; empty means no
     * time bound.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Item count of the previous response, used to decide the footer state; -1 forces the next
     * non-empty response to count as new data.
     */
    private int lastItemCount = -1;
    private String userRole = "";
    /**
     * Page number restored on every reload that starts the list over.
     */
    private final int defaultPageNo = 1;

    private String userName = "";
    /**
     * Backs listAdapter; showOperationList clears and refills it on each response.
     */
    private List<FaultListItemDao> items;
    private FaultListAdapter2 listAdapter;

    /**
     * Shared option list for the single filter popup; its first entry is always the "all" label,
     * followed by the status or type names.
     */
    private List<String> filterOptions = new ArrayList<>();
    private FaultStatusAdapter2 filterAdapter;
    /**
     * Tells the shared popup's click handler whether the options currently shown are types (true)
     * or statuses (false).
     */
    private boolean isTypeFilter = true;// 是否点击类型过滤

    /**
     * typePopup shows both the status and the type options; timePopup holds the two date wheels.
     */
    private PopupWindow typePopup, timePopup;

    private WheelDatePicker startDatePicker = null;// 开始时间选择控件
    private WheelDatePicker endDatePicker = null;// 结束时间选择控件

    /**
     * Label text for the chosen start day, built as year.month.day from the wheel; a resource
     * placeholder replaces it when both texts are empty.
     */
    private String startTimeText = "";// 开始时间文本
    private String endTimeText = "";// 结束时间文本

    /**
     * Loaded at the end of initData; they are read only when a filter button is clicked.
     */
    private String[] typeNames;
    private String[] statusNames;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that the presenter type can be supplied by overriding
        // createOperationListPresenter.
        return createOperationListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_list_all;
    }

    /**
     * The refresh, scroll and filter handlers cast the stored presenter to
     * OperationListAllPresenter, so an override must return that type or a subclass of it.
     */
    protected OperationListAllPresenter createOperationListPresenter() {
        return new OperationListAllPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        // The loading layout stays visible until the first showOperationList call swaps it for the
        // content layout; showLoadError shows it again.
        mLoadingRL.setVisibility(View.VISIBLE);// 显示加载页面
        mContentLayout.setVisibility(View.GONE);// 隐藏内容页面

        // 下拉刷新页面
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);// 重置页码
                // Load state 0 shows the loading footer; showOperationList later changes it to 1
                // or 2.
                listAdapter.setLoadState(0);// 加载中
                // Without this reset, a refresh that returns the same count as before would be
                // treated as the end of the data.
                lastItemCount = -1;// 重置条目数

                // 重新获取数据
                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                        typeValue, mStartTime, mEndTime);
            }
        });

        // Same reload as the loading layout's refresh, attached to the list's own swipe layout,
        // which showOperationList stops spinning.
        mOperationRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);// 重置页码
                listAdapter.setLoadState(0);// 加载中
                lastItemCount = -1;// 重置条目数

                // 重新获取数据
                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                        typeValue, mStartTime, mEndTime);
            }
        });

        // 初始化条目
        items = new ArrayList<FaultListItemDao>();
        // The adapter keeps this list, so the list must stay the same instance and be changed in
        // place.
        listAdapter = new FaultListAdapter2(this, items);
        // Mode 2 is passed as is; how it changes the rows is set inside FaultListAdapter2.
        listAdapter.setViewMode(2);
        // A plain row click does nothing; only onFaultClick opens the detail screen, passing the
        // work order id under the "maintainId" extra.
        listAdapter.setListener(new FaultListAdapter2.OnFaultItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onFaultClick(String maintainId) {
                Intent intent = new Intent(OperationListAllForDevUserActivity.this, OperationInfoActivity.class);
                intent.putExtra("maintainId", maintainId);
                startActivity(intent);
            }
        });

        // 展示数据的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOperationRecycler.setLayoutManager(layoutManager);
        mOperationRecycler.setItemAnimator(new DefaultItemAnimator());
        mOperationRecycler.setAdapter(listAdapter);
        // Each time the list hits bottom, the page number is raised by one and the current filters
        // are sent again, so the next request asks for the following page.
        mOperationRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                listAdapter.setLoadState(0);// 加载中

                // The page number lives in the presenter; this listener reads it and writes it
                // back raised by one.
                int pageNo = ((OperationListAllPresenter) presenter).getPageNo();
                ((OperationListAllPresenter) presenter).setPageNo(pageNo + 1);

                // 获取数据
                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                        typeValue, mStartTime, mEndTime);
            }
        });

        // 首次获取数据
        accessToken = (String) prefs.getValue("access_token", "");
        ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                typeValue, mStartTime, mEndTime);

        // 初始化类型选择框
        initTypePopup();

        // 初始化时间选择框
        initTimePopup();

        // These arrays fill the popup after the "all" entry; a click's position p maps to
        // typeNames[p-1] or statusNames[p-1].
        typeNames = getResources().getStringArray(R.array.maintain_types_v2);// 工单类型
        statusNames = getResources().getStringArray(R.array.maintain_status);// 工单状态
    }

    @Override
    protected void initTopBar() {
        // Runs before initData needs prefs; this is where prefs, the user role and the user name
        // get their values.
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        userRole = (String) prefs.getValue("user_role", "");
        // This name goes into every list request; it is null if the starting intent carries no
        // "user_name" extra.
        userName  = getIntent().getStringExtra("user_name");

        // 设置导航条
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_list_text));// 设置标题
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each branch highlights its own label in blue; the popups' dismiss listeners turn the labels
     * white again.
     */
    @OnClick({R.id.status_textview, R.id.type_textview, R.id.start_and_end_time_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.status_textview:// 点击状态筛选框
                // Set before the popup opens so onStatusClick reads the picked position as a
                // status.
                isTypeFilter = false;// 非点击类型过滤
                filterOptions.clear();// 清空原有数据
                filterOptions.add(getResources().getString(R.string.label_all_status_text));
                // The "all status" label sits at index 0, so the status at array index i is shown
                // at position i+1.
                for (String typeName : statusNames) {
                    filterOptions.add(typeName);
                }
                filterAdapter.notifyDataSetChanged();
                // Both popups are anchored below mDecorationTV, so they open in the same spot.
                typePopup.showAsDropDown(mDecorationTV);

                mStatusTV.setTextColor(getResources().getColor(R.color.theme_color_blue));// 将文字颜色置为蓝色
                break;
            case R.id.type_textview:// 点击类型筛选框
                isTypeFilter = true;// 点击类型过滤
                filterOptions.clear();// 清空原有数据
                filterOptions.add(getResources().getString(R.string.label_all_type_text));
                for (String typeName : typeNames) {
                    filterOptions.add(typeName);
                }
                // The type branch shows the popup and then notifies the adapter, the reverse of
                // the status branch; the options are already filled by then.
                typePopup.showAsDropDown(mDecorationTV);
                filterAdapter.notifyDataSetChanged();

                mTypeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));// 将文字颜色置为蓝色
                break;
            case R.id.start_and_end_time_textview:// 点击时间筛选框
                // The date popup keeps its last wheel positions between openings.
                timePopup.showAsDropDown(mDecorationTV);

                mStartAndEndTimeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));// 将文字颜色置为蓝色
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with result code 1 counts as a successful submission: the list reloads
        // from the first page and a success message is shown.
        switch (requestCode) {
            case 1:
                // Unlike the refresh handlers, this path leaves lastItemCount unchanged.
                if (resultCode == 1) {
                    // 重置页码
                    ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);

                    // 刷新数据
                    listAdapter.setLoadState(0);
                    ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                            typeValue, mStartTime, mEndTime);

                    DialogUtils.showMessage(this, getString(R.string.label_submit_success_text));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showOperationList(List<MaintainVO> datas) {
        // Closes the loading dialog opened by the filter and date handlers.
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // Only the list's own swipe layout is stopped here; the loading layout's spinner is
        // stopped in showLoadError.
        if (mOperationRL.isRefreshing()) {
            mOperationRL.setRefreshing(false);
        }

        // Example: lastItemCount is -1 and 10 items arrive, so state is 1 (more to load); if the
        // next response again has 10, the counts match and state becomes 2 (all loaded). An empty
        // response always gives state 2.
        if (lastItemCount != datas.size() && datas.size() != 0) {// 如果这次刷新的条目与上次刷新的条目不一致说明需要刷新数据
            listAdapter.setLoadState(1);// 显示正在加载文案
        } else {// 否则则说明获取的数据已经加载完毕
            listAdapter.setLoadState(2);// 显示加载完毕文案
        }
        // Stored after the comparison so that the next response is compared with this one.
        lastItemCount = datas.size();
        // Start and end times are epoch milliseconds shown to the minute; 0 is treated as not set
        // and shown as "--".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // examineStatus starts at 1, so status n is shown as types[n-1]; a status below 1 or above
        // the array length throws an index error.
        String[] types = getResources().getStringArray(R.array.maintain_status);
        // The rows are rebuilt from this response alone, not added to the previous ones.
        items.clear();
        for (int i = 0 ; i < datas.size(); i++) {
            // A missing company shows "----" as the area name, while the company name field is
            // still read directly from the record.
            FaultListItemDao dao = new FaultListItemDao(
                    types[datas.get(i).getExamineStatus() - 1],
                    datas.get(i).getCompanyName(),
                    datas.get(i).getCompany() == null ? "----" : datas.get(i).getCompany().getAreaName(),
                    datas.get(i).getMaintainTypeDesc(),
                    datas.get(i).getId(),
                    datas.get(i).getStartTime() == 0 ? "--" : sdf.format(new Date(datas.get(i).getStartTime())),
                    datas.get(i).getEndTime() == 0 ? "--" : sdf.format(new Date(datas.get(i).getEndTime())));
            items.add(dao);
        }
    }

    /**
     * Shows the loading layout again with a failure message; pulling it down retries from the
     * first page.
     */
    @Override
    public void showLoadError() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * 初始化类型选择弹窗
     */
    private void initTypePopup() {
        // Inflated with a null parent; the popup sets its own size and layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_type_and_status, null, false);
        RecyclerView mSpinnerRecycler = (RecyclerView) contentView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpinnerRecycler.setLayoutManager(layoutManager);
        mSpinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is tied to filterOptions, which the click handlers refill in place before
        // showing the popup.
        filterAdapter = new FaultStatusAdapter2(this, filterOptions);
        // The flag is passed as false; what it hides is decided inside FaultStatusAdapter2.
        filterAdapter.setShowFaultStatus(false);// 首条目不可见
        filterAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                // The popup is dismissed first, which runs its dismiss listener and resets both
                // label colours to white.
                typePopup.dismiss();

                // Position 0 is the "all" option: the label goes back to its default text and the
                // filter is cleared.
                if (isTypeFilter) {
                    mTypeTV.setText(position == 0 ? getResources().getString(R.string.label_type_text) : filterOptions.get(position));// 更新文案

                    // 获取类型值
                    String[] types = getResources().getStringArray(R.array.maintain_types_value_v2);
                    // The value array is read at the popup position itself, so index 0 must be the
                    // "all" value and index p must match typeNames[p-1].
                    typeValue = types[position];
                } else {
                    mStatusTV.setText(position == 0 ? getResources().getString(R.string.label_operation_device_fault_status_text) : filterOptions.get(position));// 更新文案

                    // 获取状态值
                    if (position == 0) {
                        statusValue = "";
                    } else {
                        // The position is sent as the status code; position 1 is the first name in
                        // maintain_status.
                        statusValue = String.valueOf(position);
                    }
                }
                // Any filter change starts over from page one with a fresh item count, so the next
                // response is compared against -1.
                lastItemCount = -1;// 清空列表条目数
                listAdapter.setLoadState(0);// 加载中

                // 重置页码
                ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);
                // 更新数据
                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken,  userName, statusValue,
                        typeValue, mStartTime, mEndTime);

                // The dialog is shown after the request has been sent; showOperationList or
                // showLoadError closes it.
                DialogUtils.showLoading(OperationListAllForDevUserActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        mSpinnerRecycler.setAdapter(filterAdapter);
        // Full width and wrapping its content, so it spans the screen below the anchor.
        typePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);
        typePopup.setTouchable(true);
        typePopup.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so a touch outside the
        // popup closes it.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setAnimationStyle(R.style.popup_spinner_anim);
        typePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both labels go white because this one popup serves both filters.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 都还原为白色
                mTypeTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    /**
     * 初始化时间筛选弹窗
     */
    private void initTimePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_operation_list_time_select, null, false);
        startDatePicker = (WheelDatePicker) contentView.findViewById(R.id.start_date_picker);
        // Both wheels get the same settings: three visible rows, the atmospheric effect, white
        // text and cyclic scrolling.
        startDatePicker.setVisibleItemCount(3);// 可见数目为3个
        startDatePicker.setAtmospheric(true);// 显示大气效果
        startDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));// 设置字体颜色
        startDatePicker.setCyclic(true);// 设置可以循环滚动

        endDatePicker = (WheelDatePicker) contentView.findViewById(R.id.end_date_picker);
        endDatePicker.setVisibleItemCount(3);// 可见数目为3个
        endDatePicker.setAtmospheric(true);// 显示大气效果
        endDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));// 设置字体颜色
        endDatePicker.setCyclic(true);// 设置可以循环滚动

        // Cancel clears the date range, restores the placeholder labels and reloads from the first
        // page.
        TextView cancelTV = (TextView) contentView.findViewById(R.id.cancel_textview);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both millisecond strings sends no time bounds in the next request.
                mStartTime = "";
                startTimeText = "";
                mEndTime = "";
                endTimeText = "";

                // Both texts were just emptied, so the placeholder labels are always used here.
                if (startTimeText.length() == 0 && endTimeText.length() == 0) {
                    startTimeText = getResources().getString(R.string.label_operation_unfinished_worklist_start_time_text);
                    endTimeText = getResources().getString(R.string.label_operation_unfinished_worklist_end_time_text);
                }

                mStartAndEndTimeTV.setText(startTimeText + "-" + endTimeText);// 更新文案
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));// 将文字颜色置为白色

                // 更新数据
                listAdapter.setLoadState(0);// 加载中
                lastItemCount = -1;// 重置条目数
                ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);
                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken, userName, statusValue,
                        typeValue, mStartTime, mEndTime);

                timePopup.dismiss();

                DialogUtils.showLoading(OperationListAllForDevUserActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });

        // OK reads both wheels, turns each day into a millisecond bound and reloads from the first
        // page.
        TextView okTV = (TextView) contentView.findViewById(R.id.ok_textview);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Parsing "yyyy.MM.dd" also accepts one-digit months and days, which the wheel
                    // values may give.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    // Only the year, month and day from the wheel are used; the time of day is
                    // added below.
                    startTimeText = startDatePicker.getCurrentYear() + "." + startDatePicker.getCurrentMonth() + "." + startDatePicker.getCurrentDay();
                    // The start bound is midnight at the start of the chosen day, in the device
                    // time zone.
                    Date startDate = sdf.parse(startTimeText + " " + "00:00:00");
                    mStartTime = String.valueOf(startDate.getTime());
                    endTimeText = endDatePicker.getCurrentYear() + "." + endDatePicker.getCurrentMonth() + "." + endDatePicker.getCurrentDay();
                    // The end bound is 23:59:59 on the chosen day, so the whole last day falls
                    // inside the range.
                    Date endDate = sdf.parse(endTimeText + " " + "23:59:59");
                    mEndTime = String.valueOf(endDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Fallback for when both texts end up empty, which puts the placeholder labels on
                // the range label.
                if (startTimeText.length() == 0 && endTimeText.length() == 0) {
                    startTimeText = getResources().getString(R.string.label_operation_unfinished_worklist_start_time_text);
                    endTimeText = getResources().getString(R.string.label_operation_unfinished_worklist_end_time_text);
                }

                mStartAndEndTimeTV.setText(startTimeText + "-" + endTimeText);// 更新文案
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));// 将文字颜色置为白色

                listAdapter.setLoadState(0);// 加载中
                ((OperationListAllPresenter) presenter).setPageNo(defaultPageNo);
                lastItemCount = -1;// 重置条目数

                // Logs both millisecond bounds just before the request.
                Log.e("OperationListDebug", "OperationListAllActivity onClick " + mStartTime + " , " + mEndTime);

                ((OperationListAllPresenter) presenter).loadFilteredOperationList(accessToken, userName, statusValue,
                        typeValue, mStartTime, mEndTime);

                timePopup.dismiss();

                DialogUtils.showLoading(OperationListAllForDevUserActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });

        // Set up the same way as typePopup, so an outside touch closes it and resets the range
        // label colour.
        timePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setFocusable(true);
        timePopup.setTouchable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setAnimationStyle(R.style.popup_spinner_anim);
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Cancel and OK already set the label white; this covers closing the popup by a touch
        // outside it.
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }
}
