/*
 * Shows a paged, filterable list of maintenance tasks and lets the user narrow it by type, status
 * and date range. Every reload follows the same steps: reset the presenter's page number, set the
 * adapter's load state to 0, reset lastItemCount, then call loadMaintainList with accessToken and
 * the four filter strings. The presenter answers through onMaintainListLoaded, which refills
 * dataList and picks the footer state, or through onMaintainListEmpty, which shows the loading
 * layout with a failure tip. Two popups, anchored below mDecorationTV, edit the filters and start
 * such a reload. Reaching the bottom of the list advances the page number instead.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultListAdapter2;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.MaintainListPresenter;
import com.fenvorio.powercloud.ui.view.MaintainListCallback;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运维任务列表页面类
 */
public class OperationListAllActivity extends BaseActivity implements MaintainListCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;                         //导航栏控件
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;                     //加载提示文本
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;              //loading可以刷新的控件
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;                //内容布局
    @BindView(R.id.operation_refresh_layout)
    SwipeRefreshLayout mOperationRL;            //运维任务列表可以刷新的控件
    @BindView(R.id.operation_recycler)
    RecyclerView mOperationRecycler;            //运维任务列表
    @BindView(R.id.start_and_end_time_textview)
    TextView mStartAndEndTimeTV;                //起止时间文本
    @BindView(R.id.type_textview)
    TextView mTypeTV;                           //类型文本
    @BindView(R.id.status_textview)
    TextView mStatusTV;                         //状态文本
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;              //条件布局
    @BindView(R.id.decoration_textview)
    TextView mDecorationTV;                     //辅助文本，作为PopupWindow弹出位置的锚点

    /**
     * Backing list handed to faultListAdapter. After initData it is only cleared and refilled,
     * never reassigned.
     */
    private List<FaultListItemDao> dataList;    //数据源
    private FaultListAdapter2 faultListAdapter; //运维任务列表适配器
    /**
     * Read from spHelper in initData, which needs initTopBar to have created spHelper first. Every
     * loadMaintainList call passes it.
     */
    private String accessToken = "";            //access_token
    /**
     * Empty means no status filter. Otherwise it holds the status popup position chosen (1 or
     * more) as a decimal string.
     */
    private String statusFilter = "";           //状态过滤条件
    /**
     * Empty until a type is chosen. After that it holds the entry of maintain_types_value_v2 at
     * the chosen popup position.
     */
    private String typeFilter = "";             //类型过滤条件
    /**
     * Epoch milliseconds as a decimal string, or empty for no lower bound. The time popup sets it
     * together with mEndTime.
     */
    private String mStartTime = "";             //开始时间
    private String mEndTime = "";               //结束时间
    /**
     * A value of -1 makes the next loaded page count as new. onMaintainListLoaded compares each
     * new list size with this value to choose the footer state.
     */
    private int lastItemCount = -1;             //上一次列表中的项数，用于显示“加载更多”和“已显示全部”的布局用
    private String userRole = "";               //用户角色
    private SharedPreferenceHelper spHelper;    //存储工具实例

    private final int initialPage = 1;          //初始页码

    private List<String> spinnerItems = new ArrayList<>();          //PopupWindow的子项字符串集合
    private PopupWindow typeStatusPopup;                            //类型和状态的PopupWindow
    private FaultStatusAdapter2 typeStatusAdapter;                  //类型和状态列表的适配器
    /**
     * Tells the shared popup's click handler whether spinnerItems currently holds types (true) or
     * statuses (false). onViewClick sets it before the popup opens.
     */
    private boolean isTypeSelected = true;                          //类型是否选中，用于选择类型/状态的变量表示

    private PopupWindow timePopup;                                  //时间选择的PopupWindow
    private WheelDatePicker startDatePicker = null, endDatePicker = null;   //开始时间控件和结束时间控件
    /**
     * Display text of the chosen dates in year.month.day form, or the placeholder labels after
     * cancel.
     */
    private String startDateText = "", endDateText = "";            //起始时间和结束时间的文本

    /**
     * Filled at the end of initData and read only when a filter popup is opened.
     */
    private String[] statusNames, typeNames;                        //状态名称和类型名称集合


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. Every use of presenter is cast to MaintainListPresenter, so
        // an override of newPresenter must still return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_list_all;
    }

    /**
     * 创建运维任务列表的Presenter
     */
    protected MaintainListPresenter newPresenter() {
        return new MaintainListPresenter(this);
    }

    @Override
    protected void initData() {
        //将Loading布局设为可见，内容布局为不可见
        mLoadingRL.setVisibility(View.VISIBLE);
        // The content stays hidden until the first page arrives in onMaintainListLoaded.
        mContentLayout.setVisibility(View.GONE);
        //初始化Loading可以刷新的控件，刷新时重置页码和上一次的项数并重新加载数据
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh on the loading layout restarts from page 1. Resetting lastItemCount
            // to -1 lets a non-empty result show the load-more footer again.
            @Override
            public void onRefresh() {
                ((MaintainListPresenter) presenter).setPageNo(initialPage);
                faultListAdapter.setLoadState(0);
                lastItemCount = -1;
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
            }
        });
        //初始化operationRL控件，刷新时页面置到initialPage，调用loadMaintainList加载数据
        mOperationRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Same restart from page 1, triggered by pulling the task list itself.
            @Override
            public void onRefresh() {
                ((MaintainListPresenter) presenter).setPageNo(initialPage);
                faultListAdapter.setLoadState(0);
                lastItemCount = -1;
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
            }
        });
        //初始化数据源和适配器
        dataList = new ArrayList<>();
        faultListAdapter = new FaultListAdapter2(this, dataList);
        faultListAdapter.setViewMode(2);
        faultListAdapter.setListener(new FaultListAdapter2.OnFaultItemListener() {
            // Row clicks do nothing; only onFaultClick opens a screen.
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onFaultClick(String id) {
                //跳转到运维任务详情页面
                Intent intent = new Intent(OperationListAllActivity.this, OperationInfoActivity.class);
                // The detail screen receives the task id under the key "maintainId".
                intent.putExtra("maintainId", id);
                startActivity(intent);
            }
        });
        //运维任务列表控件
        LinearLayoutManager faultListManager = new LinearLayoutManager(this);
        faultListManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOperationRecycler.setLayoutManager(faultListManager);
        mOperationRecycler.setItemAnimator(new DefaultItemAnimator());
        mOperationRecycler.setAdapter(faultListAdapter);
        //设置运维任务列表滚动事件
        mOperationRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // Each bottom hit raises the page by one (page 1 becomes 2, then 3) and requests
                // it with the unchanged filters and token.
                faultListAdapter.setLoadState(0);
                //加载下一页任务项
                int nextPage = ((MaintainListPresenter) presenter).getPageNo() + 1;
                ((MaintainListPresenter) presenter).setPageNo(nextPage);
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
            }
        });
        //预加载第一页的运维任务列表
        accessToken = (String) spHelper.getValue("access_token", "");
        ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
        //初始化类型和状态的PopupWindow
        initTypeStatusPopup();
        //初始化时间选择的PopupWindow
        initTimePopup();
        //初始化类型和状态的字符串集合
        typeNames = getResources().getStringArray(R.array.maintain_types_v2);
        // Both arrays are read only in onViewClick, so filling them after the first load and popup
        // setup is enough.
        statusNames = getResources().getStringArray(R.array.maintain_status);
    }

    /**
     * 控件的点击事件
     * @param view 被点击的控件
     */
    @OnClick({R.id.start_and_end_time_textview, R.id.type_textview, R.id.status_textview})
    protected void onViewClick(View view) {
        // Opening a popup turns the tapped label blue. Each popup's dismiss listener turns it back
        // to white.
        switch (view.getId()) {
            case R.id.start_and_end_time_textview: {
                //选择起止时间，弹出时间选择的PopupWindow，并将起止时间的文本颜色设为主题颜色的蓝色
                timePopup.showAsDropDown(mDecorationTV);
                mStartAndEndTimeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                break;
            }
            case R.id.type_textview: {
                // Type and status share one popup list and adapter. spinnerItems is rebuilt with
                // an "all" entry at position 0 followed by the names, so position k (k ≥ 1) is
                // typeNames[k-1] or statusNames[k-1].
                isTypeSelected = true;
                //将PopupWindow的列表中添加所有类型项以及全部类型字符串
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_type_text));
                for (String item : typeNames) {
                    spinnerItems.add(item);
                }
                typeStatusPopup.showAsDropDown(mDecorationTV);
                typeStatusAdapter.notifyDataSetChanged();
                mTypeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                break;
            }
            case R.id.status_textview: {
                isTypeSelected = false;
                //将PopupWindow的列表中添加所有状态项以及全部状态字符串
                spinnerItems.clear();
                spinnerItems.add(getResources().getString(R.string.label_all_status_text));
                for (String item : statusNames) {
                    spinnerItems.add(item);
                }
                typeStatusAdapter.notifyDataSetChanged();
                typeStatusPopup.showAsDropDown(mDecorationTV);
                mStatusTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                break;
            }
        }
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // spHelper is created here because initData later reads the access token through it.
        spHelper = new SharedPreferenceHelper(OperationListAllActivity.this, AppUtils.getPreferenceName(OperationListAllActivity.this));
        userRole = (String) spHelper.getValue("user_role", "");
        //运维任务列表导航栏背景为主题浅色
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        //设置运维任务列表导航栏标题
        mTopbar.setTitle(OperationListAllActivity.this.getResources().getString(R.string.label_operation_list_text));
        //返回按钮点击事件，关闭页面
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationListAllActivity.this.finish();
            }
        });
        //导航栏右侧为添加按钮，只有区域运维经理和业务管理员能看到
        if ("Role.Operation.Area.Manager".equals(userRole) || "Role.Business.Admin".equals(userRole)) {
            Button submitBtn = mTopbar.addRightTextButton(R.string.label_add_text, R.id.topbar_right_submit);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动创建工单页面
                    Intent intent = new Intent(OperationListAllActivity.this, NewOperationActivity.class);
                    // Request code 1 is the one matched in onActivityResult.
                    OperationListAllActivity.this.startActivityForResult(intent, 1);
                }
            });
            submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
            submitBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                //若从创建工单页面成功提交，需刷新工单列表，并提示提交成功
                if (resultCode == 1) {
                    ((MaintainListPresenter) presenter).setPageNo(initialPage);
                    faultListAdapter.setLoadState(0);
                    lastItemCount = -1;
                    ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
                    DialogUtils.showSuccess(OperationListAllActivity.this, getString(R.string.label_submit_success_text));
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled only here, after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onMaintainListLoaded(List<MaintainVO> maintainVOs) {
        // Hides any loading dialog left by a filter change, then swaps the loading layout for the
        // content layout.
        DialogUtils.dismissLoading();
        //原始Loading布局不可见，内容布局可见
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (mOperationRL.isRefreshing()) {
            mOperationRL.setRefreshing(false);
        }
        // A non-empty page whose size differs from the previous load gives state 1 (more to load);
        // anything else gives state 2 (all shown). For example, sizes -1 then 10 give 1, a
        // following load of 10 again gives 2, and so does any empty load.
        if (lastItemCount != maintainVOs.size() && maintainVOs.size() != 0) {
            //若上次加载项个数与本次加载项的个数一样或加载项个数为0，设置为加载完毕布局，否则设置为加载更多布局
            faultListAdapter.setLoadState(1);
        } else {
            faultListAdapter.setLoadState(2);
        }
        lastItemCount = maintainVOs.size();

        // Times use the default time zone. A start or end time of 0 shows "--", and a missing
        // company shows "----" in place of the area name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String[] maintainStatus = getResources().getStringArray(R.array.maintain_status);
        // dataList becomes exactly the received list; nothing is appended to the earlier content.
        dataList.clear();
        for (int i = 0; i < maintainVOs.size(); i++) {
            // examineStatus is 1-based: status 1 reads maintainStatus[0]. This matches the status
            // popup, where position 1 is statusNames[0] and becomes statusFilter "1". A value
            // below 1 or above the array length throws ArrayIndexOutOfBoundsException.
            FaultListItemDao dao = new FaultListItemDao(maintainStatus[maintainVOs.get(i).getExamineStatus() - 1],
                    maintainVOs.get(i).getCompanyName(),
                    maintainVOs.get(i).getCompany() == null ? "----" : maintainVOs.get(i).getCompany().getAreaName(),
                    maintainVOs.get(i).getMaintainTypeDesc(),
                    maintainVOs.get(i).getId(),
                    maintainVOs.get(i).getStartTime() == 0 ? "--" : sdf.format(new Date(maintainVOs.get(i).getStartTime())),
                    maintainVOs.get(i).getEndTime() == 0 ? "--" : sdf.format(new Date(maintainVOs.get(i).getEndTime())));
            dataList.add(dao);
        }
    }

    @Override
    public void onMaintainListEmpty() {
        // An empty or failed result returns to the loading layout and shows the failure tip.
        // Pulling that layout to refresh retries from page 1.
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * 初始化类型和状态选择的PopupWindow
     */
    private void initTypeStatusPopup() {
        //初始化Popup内部的View，使用Popup的布局文件
        View popupView = LayoutInflater.from(OperationListAllActivity.this).inflate(R.layout.popup_window_operation_type_and_status, null, false);
        //初始化Popup内部的控件
        RecyclerView spinnerRecycler = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager spinnerManager = new LinearLayoutManager(this);
        spinnerManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(spinnerManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        typeStatusAdapter = new FaultStatusAdapter2(this, spinnerItems);
        typeStatusAdapter.setShowFaultStatus(false);
        typeStatusAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                //若点击了子项，关闭PopupWindow，并按所选的类型或状态重新加载列表
                typeStatusPopup.dismiss();
                if (isTypeSelected) {
                    // Position 0 is the "all" entry, so the label goes back to its default title
                    // instead of showing "all".
                    mTypeTV.setText(position == 0 ? getResources().getString(R.string.label_type_text) : spinnerItems.get(position));
                    String[] typeValues = getResources().getStringArray(R.array.maintain_types_value_v2);
                    // typeValues uses the same position, including 0 for the "all" entry. So
                    // maintain_types_value_v2 must have one more element than maintain_types_v2,
                    // in the same order.
                    typeFilter = typeValues[position];
                } else {
                    mStatusTV.setText(position == 0 ? getResources().getString(R.string.label_operation_device_fault_status_text) : spinnerItems.get(position));
                    if (position == 0) {
                        // Position 0 clears the status filter; position k sends "k". For example,
                        // the third status is at position 3 and sends "3".
                        statusFilter = "";
                    } else {
                        statusFilter = String.valueOf(position);
                    }
                }
                // Any filter change restarts from page 1 and shows a blocking loading dialog,
                // which either presenter callback dismisses.
                lastItemCount = -1;
                faultListAdapter.setLoadState(0);
                ((MaintainListPresenter) presenter).setPageNo(initialPage);
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
                //展示加载Dialog
                DialogUtils.showLoading(OperationListAllActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        spinnerRecycler.setAdapter(typeStatusAdapter);
        // Full width and only as tall as its list, so it drops down under the filter bar.
        typeStatusPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置Popup的属性
        typeStatusPopup.setFocusable(true);
        typeStatusPopup.setTouchable(true);
        typeStatusPopup.setOutsideTouchable(true);
        // A background together with outside-touchable lets a tap outside the popup close it.
        typeStatusPopup.setBackgroundDrawable(new BitmapDrawable());
        typeStatusPopup.setAnimationStyle(R.style.popup_spinner_anim);
        typeStatusPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //Popup消失时将文字的颜色设置为白色
        typeStatusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeTV.setTextColor(getResources().getColor(android.R.color.white));
                mStatusTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    /**
     * 初始化时间选择的PopupWindow
     */
    private void initTimePopup() {
        //初始化Popup内部的View
        View popupView = LayoutInflater.from(OperationListAllActivity.this).inflate(R.layout.popup_window_operation_list_time_select, null, false);
        //初始化内部控件，一个开始时间的WheelDatePicker，一个结束时间的WheelDatePicker
        startDatePicker = (WheelDatePicker) popupView.findViewById(R.id.start_date_picker);
        startDatePicker.setVisibleItemCount(3);
        //滚动时有渐变效果
        startDatePicker.setAtmospheric(true);
        startDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        //循环滚动
        startDatePicker.setCyclic(true);

        endDatePicker = (WheelDatePicker) popupView.findViewById(R.id.end_date_picker);
        endDatePicker.setVisibleItemCount(3);
        endDatePicker.setAtmospheric(true);
        endDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        endDatePicker.setCyclic(true);

        TextView cancelTV = (TextView) popupView.findViewById(R.id.cancel_textview);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //置空起止时间，将时间文字置回原位，并设置时间控件的文字颜色为白色
                mStartTime = "";
                startDateText = "";
                mEndTime = "";
                endDateText = "";
                if (startDateText.length() == 0 && endDateText.length() == 0) {
                    startDateText = getResources().getString(R.string.label_operation_unfinished_worklist_start_time_text);
                    endDateText = getResources().getString(R.string.label_operation_unfinished_worklist_end_time_text);
                }
                mStartAndEndTimeTV.setText(startDateText + "-" + endDateText);
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
                faultListAdapter.setLoadState(0);
                ((MaintainListPresenter) presenter).setPageNo(initialPage);
                lastItemCount = -1;
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
                //关闭PopupWindow，展示加载Dialog
                timePopup.dismiss();
                DialogUtils.showLoading(OperationListAllActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        TextView okTV = (TextView) popupView.findViewById(R.id.ok_textview);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    // Picker values are joined without padding: year Y, month 3 and day 7 give
                    // "Y.3.7", which the numeric "yyyy.MM.dd" parse still reads. The start becomes
                    // that day's 00:00:00 and the end 23:59:59, each stored as epoch milliseconds.
                    startDateText = startDatePicker.getCurrentYear() + "." + startDatePicker.getCurrentMonth() + "." + startDatePicker.getCurrentDay();
                    Date startTime = sdf.parse(startDateText + " 00:00:00");
                    mStartTime = String.valueOf(startTime.getTime());
                    endDateText = endDatePicker.getCurrentYear() + "." + endDatePicker.getCurrentMonth() + "." + endDatePicker.getCurrentDay();
                    Date endTime = sdf.parse(endDateText + " 23:59:59");
                    mEndTime = String.valueOf(endTime.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (startDateText.length() == 0 && endDateText.length() == 0) {
                    startDateText = getResources().getString(R.string.label_operation_unfinished_worklist_start_time_text);
                    endDateText = getResources().getString(R.string.label_operation_unfinished_worklist_end_time_text);
                }
                // The label reads "start-end", for example "Y.3.1-Y.3.7".
                mStartAndEndTimeTV.setText(startDateText + "-" + endDateText);
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
                faultListAdapter.setLoadState(0);
                ((MaintainListPresenter) presenter).setPageNo(initialPage);
                lastItemCount = -1;
                Log.e("dev", "OperationListAllActivity onClick " + mStartTime + " , " + mEndTime);
                ((MaintainListPresenter) presenter).loadMaintainList(accessToken, statusFilter, typeFilter, mStartTime, mEndTime);
                timePopup.dismiss();
                DialogUtils.showLoading(OperationListAllActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        // Same window settings as the type and status popup; dismissing it only resets the date
        // label's color.
        timePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setFocusable(true);
        timePopup.setTouchable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setAnimationStyle(R.style.popup_spinner_anim);
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mStartAndEndTimeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }
}
