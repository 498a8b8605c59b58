/*
 * Lets the user pick measure types for one device, plus a date, and returns the picks to the
 * calling screen. initData reads the device id, a timestamp and the earlier picks from the intent,
 * builds a type drop-down and a date drop-down, sets up a two-column grid of types, and asks
 * MeasureTypePresenter2 for the first page. The presenter answers through onMeasureTypeListLoaded
 * or onMeasureTypesEmpty. Both refresh gestures, a choice in the type popup and reaching the
 * bottom of the grid set the presenter's page number and call loadMeasureTypes with
 * measureTypeIndex and deviceId. Check events from the grid keep two parallel lists, which the top
 * bar's submit button hands back with the chosen day.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceTypeAdapter;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.bean.DeviceTypeCheckDao;
import com.fenvorio.powercloud.bean.vo.MeasureTypeVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.MeasureTypePresenter2;
import com.fenvorio.powercloud.ui.view.MeasureTypeCallback;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceTypeActivity extends BaseActivity implements MeasureTypeCallback{

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.date_textview)
    TextView mDateTV;
    @BindView(R.id.type_textview)
    TextView mTypeTV;
    @BindView(R.id.spinner_layout)
    RelativeLayout mSpinnerLayout;
    @BindView(R.id.type_recycler)
    RecyclerView mTypeRecycler;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.type_refresh_layout)
    SwipeRefreshLayout mTypeRL;

    /**
     * Both popups are built once in initData and are shown below mSpinnerLayout by onViewClick.
     */
    private PopupWindow datePopup;
    private PopupWindow typePopup;

    private SimpleDateFormat dateFormat;
    private DeviceTypeAdapter typeAdapter;
    /**
     * Backing list passed to typeAdapter. onMeasureTypeListLoaded clears and refills this same
     * list rather than replacing it.
     */
    private List<DeviceTypeCheckDao> typeCheckDaos;

    private String deviceId = "";
    /**
     * Index into the device_measure_type array, chosen in the type popup and sent with every load.
     * It starts at 0, the first entry.
     */
    private int measureTypeIndex = 0;
    /**
     * Size of the previous result list. It starts at -1 so the first load never matches and sets
     * footer state 1.
     */
    private int lastTypeCount = -1;
    /**
     * Start of the chosen day in epoch milliseconds, returned as the "time" extra.
     */
    private long selectedTime = 0;
    private String selectedDate = "";
    /**
     * Kept parallel with selectedTypeNames: the id and the title of one pick share an index.
     * onTypeUnchecked relies on this when it removes both.
     */
    private List<String> selectedMeasureIds;
    private List<String> selectedTypeNames;
    private int resourceFlag = 0;
    private long time = 0;

    private final int defaultStateFlag = 0;
    private final int changedStateFlag = 1;

    //选择单项名
    private List<String> measureTypeNames = new ArrayList<>();
    private FaultStatusAdapter2 measureTypeAdapter;


    @Override
    protected BasePresenter createPresenter() {
        // createPresenter returns a MeasureTypePresenter2, which is why presenter is cast to that
        // type throughout this class.
        return createPresenter5();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type;
    }

    protected MeasureTypePresenter2 createPresenter5() { return new MeasureTypePresenter2(this);}

    @Override
    protected void initVars() {
    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_types_text));
        //返回按钮
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Submit returns result code 2. The picked titles go under "type_tile", the ids under
        // "measure_id", the day start under "time" and the date text under "selected_date_string".
        // Both lists come from getStringArrayListExtra, which yields ArrayList, so the casts hold.
        Button button = mTopbar.addRightTextButton(R.string.label_operation_finish_worklist_submit_text,
                R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("type_tile", (ArrayList<String>) selectedTypeNames);
                intent.putStringArrayListExtra("measure_id", (ArrayList<String>) selectedMeasureIds);
                intent.putExtra("time", selectedTime);
                intent.putExtra("selected_date_string", selectedDate);
                setResult(2, intent);
                finish();
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_white));
    }

    @Override
    protected void initData() {
        // The loading area stays visible until a result arrives. onMeasureTypeListLoaded then
        // swaps it for the content.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        deviceId = getIntent().getStringExtra("deviceId");
        // The key is read as "resouce_flag", spelled exactly so; a caller must use the same
        // spelling.
        resourceFlag = getIntent().getIntExtra("resouce_flag", 0);
        time = getIntent().getLongExtra("time", 0);
        //接收上级已经选择的
        selectedMeasureIds = new ArrayList<>();
        selectedMeasureIds = getIntent().getStringArrayListExtra("measure_id");
        selectedTypeNames = new ArrayList<>();
        selectedTypeNames = getIntent().getStringArrayListExtra("type_tile");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date myCurrentDate = new Date(time);
        mDateTV.setText(dateFormat.format(myCurrentDate));
        selectedDate = dateFormat.format(myCurrentDate);
        // Formatting and then parsing drops the time of day. A timestamp taken in the afternoon
        // comes back as midnight of that day in the default time zone, and that value becomes
        // selectedTime.
        String strTime = dateFormat.format(myCurrentDate);
        try {
            selectedTime = dateFormat.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Pulling either refresh layout restarts paging: page 1, footer state 0, then a reload
        // with the current type index.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MeasureTypePresenter2) presenter).setPageNo(1);
                typeAdapter.setFooterState(0);
                ((MeasureTypePresenter2) presenter).loadMeasureTypes(measureTypeIndex, deviceId);
            }
        });

        mTypeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MeasureTypePresenter2) presenter).setPageNo(1);
                typeAdapter.setFooterState(0);
                ((MeasureTypePresenter2) presenter).loadMeasureTypes(measureTypeIndex, deviceId);
            }
        });

        // initDatePopup must run after selectedDate is set above, because it splits that text into
        // year, month and day.
        initTypePopup();
        initDatePopup();

        typeCheckDaos = new ArrayList<>();
        typeAdapter = new DeviceTypeAdapter(this, typeCheckDaos);
        typeAdapter.setListener(new DeviceTypeAdapter.OnTypeCheckListener() {
            @Override
            public void onTypeChecked(String id, String title) {
                // The linear scan skips an id that is already present, so repeated check events
                // never add duplicates.
                boolean isChecked = false;
                for (int i = 0; i < selectedMeasureIds.size(); i++) {
                    if (id.equals(selectedMeasureIds.get(i))){
                        isChecked = true;
                        break;
                    }
                }

                if (!isChecked) {
                    selectedMeasureIds.add(id);
                    selectedTypeNames.add(title);
                }
            }

            @Override
            public void onTypeUnchecked(String id,String title) {
                // Finds the id's position and removes that same position from both lists, which
                // keeps ids and titles aligned. An id that is not present leaves both lists
                // unchanged.
                int index = -1;
                for (int i = 0; i < selectedMeasureIds.size(); i++) {
                    if (id.equals(selectedMeasureIds.get(i))){
                        index = i;
                        break;
                    }
                }
                if (index != -1){
                    selectedMeasureIds.remove(index);
                    selectedTypeNames.remove(index);
                }
            }

            @Override
            public void onSelectionLimitReached() {
                DialogUtils.showMessage(DeviceTypeActivity.this, getResources().
                        getString(R.string.label_running_info_selected_type_count_out_text));
            }

            @Override
            public List<String> getSelectedMeasureIds() {
                return selectedMeasureIds;
            }
        });

        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items beyond typeCheckDaos are extra rows from the adapter. With one extra row,
                // that row spans both columns; with two, only the second one does. For example, 5
                // types and 6 items give position 5 a span of 2. With 5 types and 7 items,
                // position 6 spans 2 and position 5 spans 1.
                return (typeAdapter.getItemCount() - typeCheckDaos.size()) == 1
                        && position == typeCheckDaos.size()
                        || (typeAdapter.getItemCount() - typeCheckDaos.size()) == 2
                        && position == (typeCheckDaos.size() + 1) ? 2 : 1;
            }
        });
        mTypeRecycler.setItemAnimator(new DefaultItemAnimator());
        mTypeRecycler.setLayoutManager(gridManager);
        mTypeRecycler.setAdapter(typeAdapter);
        mTypeRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // Each time the grid reaches the bottom, the next page is requested: page 1
                // becomes 2, then 3, with footer state 0 set before each request.
                int pageNo = ((MeasureTypePresenter2) presenter).getPageNo() + 1;
                ((MeasureTypePresenter2) presenter).setPageNo(pageNo);
                typeAdapter.setFooterState(0);
                ((MeasureTypePresenter2) presenter).loadMeasureTypes(measureTypeIndex, deviceId);
            }
        });
        ((MeasureTypePresenter2) presenter).loadMeasureTypes(measureTypeIndex, deviceId);
    }

    @OnClick({R.id.type_textview, R.id.date_textview})
    protected void onViewClick(View v) {
        // The tapped label turns blue while its popup is open. Each popup's dismiss listener turns
        // it white again.
        switch (v.getId()) {
            case R.id.type_textview: {
                mTypeTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                typePopup.showAsDropDown(mSpinnerLayout);
                break;
            }
            case R.id.date_textview: {
                mDateTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                datePopup.showAsDropDown(mSpinnerLayout);
                break;
            }
            default:
                break;
        }
    }

    private void initTypePopup() {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.popup_window_operation_type_and_status, null, false);

        RecyclerView spinnerRecycler = (RecyclerView) popupView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(linearManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());

        // The type names come from the device_measure_type string array. The list is cleared first
        // so a repeat call does not append a second copy.
        String[] measureTypes = getResources().getStringArray(R.array.device_measure_type);
        measureTypeNames.clear();
        for(String measureType : measureTypes){
            measureTypeNames.add(measureType);
        }

        measureTypeAdapter = new FaultStatusAdapter2(this, measureTypeNames);
        measureTypeAdapter.setShowFaultStatus(false);
        measureTypeAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int position) {
                typePopup.dismiss();
                // Position 0 shows the generic type label instead of its array text; any other
                // position shows its array entry. A choice restarts at page 1 and shows a loading
                // dialog, which both presenter callbacks dismiss.
                mTypeTV.setText(position == 0 ? getResources().getString(R.string.label_type_text):
                        measureTypeNames.get(position));
                measureTypeIndex = position;
                ((MeasureTypePresenter2) presenter).setPageNo(1);
                typeAdapter.setFooterState(0);
                ((MeasureTypePresenter2) presenter).loadMeasureTypes(measureTypeIndex, deviceId);
                DialogUtils.showLoading(DeviceTypeActivity.this, getResources().
                        getString(R.string.label_operation_unfinished_worklist_loading_text));
            }
        });
        spinnerRecycler.setAdapter(measureTypeAdapter);

        typePopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        typePopup.setFocusable(true);
        typePopup.setTouchable(true);
        typePopup.setOutsideTouchable(true);
        // A non-null background lets the popup handle outside touches and the Back key, so it
        // closes as well as takes focus.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.setAnimationStyle(R.style.popup_spinner_anim);
        typePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    private void initDatePopup() {
        View popupView = LayoutInflater.from(this).inflate(
                R.layout.popup_window_running_info_time_select, null, false);

        // Expects selectedDate in yyyy-MM-dd form, which splits into exactly three numeric parts
        // for the wheel's year, month and day.
        String[] selectedDateArr = selectedDate.split("-");
        final WheelDatePicker datePicker = (WheelDatePicker) popupView.findViewById(R.id.date_picker);
        datePicker.setVisibleItemCount(3);
        datePicker.setAtmospheric(true);
        datePicker.setItemTextColor(getResources().getColor(android.R.color.white));
        datePicker.setCyclic(true);
        datePicker.setSelectedYear(Integer.valueOf(selectedDateArr[0]));
        datePicker.setSelectedMonth(Integer.valueOf(selectedDateArr[1]));
        datePicker.setSelectedDay(Integer.valueOf(selectedDateArr[2]));

        TextView cancelTV = (TextView) popupView.findViewById(R.id.cancel_textview);
        TextView okTV = (TextView) popupView.findViewById(R.id.ok_textview);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();

                // The wheel's values are joined without zero padding, so a month of 3 appears as
                // "3" rather than "03" in the label and in the returned date text. The parse still
                // reads it, because the fields are separated by hyphens. If parsing fails,
                // selectedTime keeps its previous value.
                String year = String.valueOf(datePicker.getCurrentYear());
                String month = String.valueOf(datePicker.getCurrentMonth());
                String day = String.valueOf(datePicker.getCurrentDay());

                String selectedDateStr = year + "-" + month + "-" + day;
                selectedDate = selectedDateStr;
                mDateTV.setText(selectedDateStr);
                try {
                    selectedTime = dateFormat.parse(selectedDateStr).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        datePopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.setFocusable(true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        datePopup.setBackgroundDrawable(new BitmapDrawable());
        datePopup.setAnimationStyle(R.style.popup_spinner_anim);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDateTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks on the type and date labels to onViewClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onMeasureTypeListLoaded(List<MeasureTypeVO> resultList) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        if (mLoadingRL.isRefreshing()) mLoadingRL.setRefreshing(false);
        if (mTypeRL.isRefreshing()) mTypeRL.setRefreshing(false);

        // Footer state is 1 when the size differs from the previous load and 2 when it matches.
        // For example, a load of 20 after 10 gives 1, and a second load of 20 gives 2.
        if (lastTypeCount != resultList.size()) {
            typeAdapter.setFooterState(1);
        } else {
            typeAdapter.setFooterState(2);
        }
        lastTypeCount = resultList.size();

        // Rebuilds the grid's list from the whole result. Each entry takes the item's name, 0 and
        // its measure id.
        typeCheckDaos.clear();
        for (int i = 0; i < resultList.size(); i++) {
            DeviceTypeCheckDao checkDao = new DeviceTypeCheckDao(resultList.get(i).getFname(), 0,
                    resultList.get(i).getFmeasureId());
            typeCheckDaos.add(checkDao);
        }
    }

    @Override
    public void onMeasureTypesEmpty() {
        DialogUtils.dismissLoading();
        // Shows the loading area again with a failure message in place of the content. A pull
        // there triggers a reload through mLoadingRL's refresh listener.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        if (mLoadingRL.isRefreshing()) mLoadingRL.setRefreshing(false);
        if (mTypeRL.isRefreshing()) mTypeRL.setRefreshing(false);

        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
