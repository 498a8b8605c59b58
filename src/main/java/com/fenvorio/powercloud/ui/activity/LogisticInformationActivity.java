/*
 * Shows the logistics progress of one work list as three tabbed lists: new parts (type 1), faulty
 * parts (type 2) and repaired parts (type 3). initData first gives each RecyclerView an empty
 * backing list, an adapter over that list and a vertical layout manager. It then asks the
 * LogisticsPresenter to load the logistics for the "workListId" intent extra. The presenter
 * answers through onLogisticsInfoLoaded, which refills the list that matches each entry's type
 * code and notifies that list's adapter. The three tab labels choose which recycler, indicator
 * image and highlighted label are shown, without reloading data. The lists have to exist before
 * the load is requested, because the callback clears and appends to them.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.LogisticsInformationAdapter;
import com.fenvorio.powercloud.bean.LogisticsInfoResponseDao;
import com.fenvorio.powercloud.bean.LogisticsInformationDao;
import com.fenvorio.powercloud.bean.vo.CompleteLogisticsVO;
import com.fenvorio.powercloud.bean.vo.LogisticsInfoVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.LogisticsPresenter;
import com.fenvorio.powercloud.ui.view.LogisticsInfoCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base activity for the logistics screen, which also acts as the presenter's callback through
 * LogisticsInfoCallback.
 */
public class LogisticInformationActivity extends BaseActivity implements LogisticsInfoCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.new_part_textview)
    TextView mNewPartTV;
    @BindView(R.id.fault_part_textview)
    TextView mFaultPartTV;
    @BindView(R.id.repair_part_textview)
    TextView mRepairPartTV;

    @BindView(R.id.new_part_imageview)
    ImageView mNewPartIV;
    @BindView(R.id.fault_part_imageview)
    ImageView mFaultPartIV;
    @BindView(R.id.repair_part_imageview)
    ImageView mRepairPartIV;

    @BindView(R.id.new_part_recycler)
    RecyclerView mNewPartRecycler;
    @BindView(R.id.fault_part_recycler)
    RecyclerView mFaultPartRecycler;
    @BindView(R.id.repair_part_recycler)
    RecyclerView mRepairPartRecycler;

    /**
     * The same list instance is handed to newPartAdapter in initNewPartList. onLogisticsInfoLoaded
     * clears it and appends to it in place rather than reassigning it; the faultPart and
     * repairPart fields below follow the same pattern.
     */
    private List<LogisticsInformationDao> newPartList;
    private LogisticsInformationAdapter newPartAdapter;
    private LinearLayoutManager newPartLayoutManager;

    private List<LogisticsInformationDao> faultPartList;
    private LogisticsInformationAdapter faultPartAdapter;
    private LinearLayoutManager faultPartLayoutManager;

    private List<LogisticsInformationDao> repairPartList;
    private LogisticsInformationAdapter repairPartAdapter;
    private LinearLayoutManager repairPartLayoutManager;

    /**
     * Delegates to createLogisticsPresenter. initData casts the inherited presenter to
     * LogisticsPresenter, so that cast depends on the type returned here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createLogisticsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic_information;
    }

    /**
     * Tab switch: the clicked label turns white and the other two take hint_text_color, and only
     * that tab's indicator image and recycler stay visible. For example, tapping the faulty-part
     * label hides the new-part and repair-part recyclers with GONE, so they take no layout space.
     * Ids other than these three fall through the switch and change nothing.
     */
    @OnClick({R.id.new_part_textview, R.id.fault_part_textview, R.id.repair_part_textview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.new_part_textview:
                mNewPartTV.setTextColor(getResources().getColor(android.R.color.white));
                mFaultPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mRepairPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));

                mNewPartIV.setVisibility(View.VISIBLE);
                mFaultPartIV.setVisibility(View.GONE);
                mRepairPartIV.setVisibility(View.GONE);

                mNewPartRecycler.setVisibility(View.VISIBLE);
                mFaultPartRecycler.setVisibility(View.GONE);
                mRepairPartRecycler.setVisibility(View.GONE);
                break;
            case R.id.fault_part_textview:
                mNewPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mFaultPartTV.setTextColor(getResources().getColor(android.R.color.white));
                mRepairPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));

                mNewPartIV.setVisibility(View.GONE);
                mFaultPartIV.setVisibility(View.VISIBLE);
                mRepairPartIV.setVisibility(View.GONE);

                mNewPartRecycler.setVisibility(View.GONE);
                mFaultPartRecycler.setVisibility(View.VISIBLE);
                mRepairPartRecycler.setVisibility(View.GONE);
                break;
            case R.id.repair_part_textview:
                mNewPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mFaultPartTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mRepairPartTV.setTextColor(getResources().getColor(android.R.color.white));

                mNewPartIV.setVisibility(View.GONE);
                mFaultPartIV.setVisibility(View.GONE);
                mRepairPartIV.setVisibility(View.VISIBLE);

                mNewPartRecycler.setVisibility(View.GONE);
                mFaultPartRecycler.setVisibility(View.GONE);
                mRepairPartRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Passes this activity as the callback, so the presenter's results come back through
     * onLogisticsInfoLoaded.
     */
    protected LogisticsPresenter createLogisticsPresenter() {
        return new LogisticsPresenter(this);
    }


    @Override
    protected void initVars() {
    }


    /**
     * Makes the status bar translucent, colours and titles the top bar, and adds a back button
     * that finishes the activity.
     */
    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_worklist_detail_package_information_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // The lists and adapters are built before the load is requested, so the callback never
        // meets a null list.
        initNewPartList();
        initFaultPartList();
        initRepairPartList();

        // If the extra is absent, getStringExtra returns null and that null is passed on to
        // loadLogistics unchanged.
        String workListId = getIntent().getStringExtra("workListId");
        ((LogisticsPresenter) presenter).loadLogistics(workListId);
    }

    /**
     * Wires the new-part recycler to its list and adapter. The fault and repair variants below
     * repeat this for their own views.
     */
    private void initNewPartList() {
        newPartList = new ArrayList<>();
        newPartAdapter = new LogisticsInformationAdapter(this, newPartList);
        newPartLayoutManager = new LinearLayoutManager(this);
        newPartLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewPartRecycler.setLayoutManager(newPartLayoutManager);
        mNewPartRecycler.setAdapter(newPartAdapter);
    }

    private void initFaultPartList() {
        faultPartList = new ArrayList<>();
        faultPartAdapter = new LogisticsInformationAdapter(this, faultPartList);
        faultPartLayoutManager = new LinearLayoutManager(this);
        faultPartLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaultPartRecycler.setLayoutManager(faultPartLayoutManager);
        mFaultPartRecycler.setAdapter(faultPartAdapter);
    }

    private void initRepairPartList() {
        repairPartList = new ArrayList<>();
        repairPartAdapter = new LogisticsInformationAdapter(this, repairPartList);
        repairPartLayoutManager = new LinearLayoutManager(this);
        repairPartLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRepairPartRecycler.setLayoutManager(repairPartLayoutManager);
        mRepairPartRecycler.setAdapter(repairPartAdapter);
    }

    /**
     * Goes through every LogisticsInfoVO in the response and switches on its type: 1 fills the
     * new-part list, 2 the faulty-part list, 3 the repaired-part list, and any other code is
     * ignored. A type missing from the response leaves that list as it was. If a type appears
     * twice, the second entry clears what the first one added. Each step becomes a
     * LogisticsInformationDao built from an empty first argument, the logistics text, and the date
     * and time parts returned by splitDateTime.
     */
    @Override
    public void onLogisticsInfoLoaded(LogisticsInfoResponseDao responseDao) {
        if (responseDao.getData() != null) {
            List<LogisticsInfoVO> data = responseDao.getData();
            if (data != null) {
                for (LogisticsInfoVO vo : data) {
                    switch (vo.getType()) {
                        case 1:
                            //清空原有的新料流程数据
                            newPartList.clear();

                            //添加新料流程数据
                            List<CompleteLogisticsVO> voList = vo.getCompleteLogisticsVOList();
                            if (voList != null) {
                                for (CompleteLogisticsVO completeVO : voList) {
                                    try {
                                        // A step whose time fails to parse throws ParseException.
                                        // Only that step is skipped, with a printed stack trace;
                                        // the remaining steps are still added.
                                        String[] dateTime = splitDateTime(completeVO.getTime());
                                        LogisticsInformationDao informationDao = new LogisticsInformationDao("", completeVO.getLogistics(), dateTime[0], dateTime[1]);
                                        newPartList.add(informationDao);
                                        // The adapter is notified after each add, so the recycler
                                        // always reflects the list as it currently stands.
                                        newPartAdapter.notifyDataSetChanged();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case 2:
                            //清空原有的故障件流程数据
                            faultPartList.clear();

                            //添加故障件流程数据
                            voList = vo.getCompleteLogisticsVOList();
                            if (voList != null) {
                                for (CompleteLogisticsVO completeVO : voList) {
                                    try {
                                        String[] dateTime = splitDateTime(completeVO.getTime());
                                        LogisticsInformationDao informationDao = new LogisticsInformationDao("", completeVO.getLogistics(), dateTime[0], dateTime[1]);
                                        faultPartList.add(informationDao);
                                        faultPartAdapter.notifyDataSetChanged();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case 3:
                            //清空原有的维修件流程数据
                            repairPartList.clear();

                            //添加维修件流程数据
                            voList = vo.getCompleteLogisticsVOList();
                            if (voList != null) {
                                for (CompleteLogisticsVO completeVO : voList) {
                                    try {
                                        String[] dateTime = splitDateTime(completeVO.getTime());
                                        LogisticsInformationDao informationDao = new LogisticsInformationDao("", completeVO.getLogistics(), dateTime[0], dateTime[1]);
                                        repairPartList.add(informationDao);
                                        repairPartAdapter.notifyDataSetChanged();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Parses a timestamp in the form yyyy-MM-dd HH:mm:ss and returns [MM-dd, HH:mm], dropping the
     * year and the seconds. For example, month 3, day 9 at 08:05:59 gives "03-09" and "08:05". The
     * formatters are created on every call, so no SimpleDateFormat state is shared between calls.
     * Parsing and formatting both use the default time zone, so the wall-clock values pass through
     * unchanged. Text that does not match from its start throws ParseException.
     */
    private String[] splitDateTime(String dateTimeStr) throws ParseException {
        String[] dateTime = new String[2];

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = format.parse(dateTimeStr);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        dateTime[0] = dateFormat.format(date);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        dateTime[1] = timeFormat.format(date);

        return dateTime;
    }
}
