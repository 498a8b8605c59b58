/*
 * Shows a paged alarm list, either for one device or for one user, chosen by the "alarm_list_type"
 * intent extra. initData reads the device id from the intent and the access token from shared
 * preferences, starts the first load through AlarmListPresenter and sets up the recycler.
 * Scrolling to the bottom raises the presenter's page number and reloads, while pulling either
 * swipe layout resets it to 1. onAlarmsLoaded rebuilds the displayed items, and the two response
 * callbacks swap the loading layout for the content layout on status 0. lastItemCount is shared
 * between these paths to detect that no new alarms arrived.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.AlarmListAdapter;
import com.fenvorio.powercloud.bean.AlarmItemDao;
import com.fenvorio.powercloud.bean.AlarmListAllResponseDao;
import com.fenvorio.powercloud.bean.AlarmListResponseDao;
import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.AlarmListPresenter;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.ui.view.AlarmListCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements AlarmListCallback so the presenter can hand results to the three on... methods.
 */
public class AlarmListActivity extends BaseActivity implements AlarmListCallback {
    //告警列表页面，用于展示某一设备的告警列表

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.alarm_recycler)
    RecyclerView mAlarmRecycler;
    @BindView(R.id.alarm_refresh_layout)
    SwipeRefreshLayout mAlarmRefreshLayout;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingLayout;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    private AlarmListAdapter adapter;
    private List<AlarmItemDao> alarmItems;//定义的具体告警item
    private String deviceId = "";
    private String accessToken = "";
    private SharedPreferenceHelper prefs;

    private int alarmListType = 0; // 0表示获取某一设备的所有告警, 1获取某一用户的所有告警
    /**
     * Only these two values start a load; any other alarm_list_type matches no case in the
     * switches, and no request is sent.
     */
    private final int TYPE_DEVICE = 0;
    private final int TYPE_USER = 1;

    /**
     * -1 means no size has been recorded yet; it can never equal a list size, so the first result
     * never marks the list as fully loaded.
     */
    private int lastItemCount = -1;


    @Override
    protected BasePresenter createPresenter() {
        return createAlarmListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_list;
    }

    protected AlarmListPresenter createAlarmListPresenter() {
        return new AlarmListPresenter(this);
    }

    @Override
    protected void initData() {
        // The loading layout stays up until a response with status 0 arrives.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        prefs = new SharedPreferenceHelper(AlarmListActivity.this, AppUtils.getPreferenceName(AlarmListActivity.this));
        deviceId = getIntent().getStringExtra("deviceId");
        accessToken = (String) prefs.getValue("access_token", "");
        // Without the extra, the type defaults to 0, the per-device list.
        alarmListType = getIntent().getIntExtra("alarm_list_type", 0);

        //获取告警列表的数据
        switch (alarmListType) {
            case TYPE_DEVICE:
                ((AlarmListPresenter)presenter).loadAlarms(deviceId);
                break;
            case TYPE_USER:
                ((AlarmListPresenter)presenter).loadUserAlarms(accessToken);
                break;
        }



        // The adapter holds this same list instance, and onAlarmsLoaded clears and refills it in
        // place, so it must not be replaced with a new list.
        alarmItems = new ArrayList<>();
        adapter = new AlarmListAdapter(AlarmListActivity.this, alarmItems);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAlarmRecycler.setItemAnimator(new DefaultItemAnimator());
        mAlarmRecycler.setLayoutManager(manager);
        mAlarmRecycler.setAdapter(adapter);
        mAlarmRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                //刷新页面，加载更多
                adapter.setLoadState(0);   //加载中
                adapter.notifyDataSetChanged();
                //加载数据
                ((AlarmListPresenter)presenter).setPageNo(((AlarmListPresenter)presenter).getPageNo() + 1);
                switch (alarmListType) {
                    case TYPE_DEVICE:
                        ((AlarmListPresenter)presenter).loadAlarms(deviceId);
                        break;
                    case TYPE_USER:
                        ((AlarmListPresenter)presenter).loadUserAlarms(accessToken);
                        break;
                }

            }
        });

        mAlarmRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so the page 1 result is not compared with the size of the previous, longer
                // list.
                lastItemCount = -1;
                //下拉刷新, 把页面重置为 1
                ((AlarmListPresenter)presenter).setPageNo(1);
                //刷新页面，相当于第一次启动的时候调用的方法。
                switch (alarmListType) {
                    case TYPE_DEVICE:
                        ((AlarmListPresenter)presenter).loadAlarms(deviceId);
                        break;
                    case TYPE_USER:
                        ((AlarmListPresenter)presenter).loadUserAlarms(accessToken);
                        break;
                }

            }
        });

        // The loading layout is refreshable too, so after an error the user can pull to retry
        // while the content layout is still hidden.
        mLoadingLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastItemCount = -1;
                //下拉刷新, 把页面重置为 1
                ((AlarmListPresenter)presenter).setPageNo(1);
                //刷新页面，相当于第一次启动的时候调用的方法。
                switch (alarmListType) {
                    case TYPE_DEVICE:
                        ((AlarmListPresenter)presenter).loadAlarms(deviceId);
                        break;
                    case TYPE_USER:
                        ((AlarmListPresenter)presenter).loadUserAlarms(accessToken);
                        break;
                }
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // Makes the status bar translucent before the top bar is styled.
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_alarm_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmListActivity.this.finish();
            }
        });
    }

    @Override
    public void onAlarmsLoaded(List<AlarmVO> alarms) {
        // Both spinners are stopped here, because a result can come from either swipe layout or
        // from a scroll load.
        if (mAlarmRefreshLayout.isRefreshing()) {
            mAlarmRefreshLayout.setRefreshing(false);
        }
        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
        //刷新数据
        if (alarms.size() == lastItemCount) {
            //加载完毕
            adapter.setLoadState(2);
        } else {
            // The end of the data is inferred from the size staying the same between two results:
            // 20 then 20 sets state 2, while 20 then 30 sets state 1.
            adapter.setLoadState(1);   //恢复状态
        }
        // Remembered for the comparison on the next result.
        lastItemCount = alarms.size();

        // Times are shown to the minute; a time of 0 is shown as "--" instead of a formatted date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Each result replaces the displayed items instead of appending to them.
        alarmItems.clear();
        //处理alarms到alarmItems的转化
        for (int i = 0; i < alarms.size(); i++) {
            Date startTime = new Date(alarms.get(i).getTime());
            // The first constructor argument is always left empty here.
            AlarmItemDao item = new AlarmItemDao(
                    "",
                    alarms.get(i).getDesc(),
                    alarms.get(i).getTime() == 0 ? "--" : sdf.format(startTime)
            );
            alarmItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlarmListResponseLoaded(AlarmListResponseDao response) {
        // Status 0 reveals the content; any other status keeps the loading layout and shows the
        // server's error text in it.
        if (response.getStatus() == 0) {
            mLoadingLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mLoadingTipTV.setText(response.getError());
        }

        if (mAlarmRefreshLayout.isRefreshing()) {
            mAlarmRefreshLayout.setRefreshing(false);
        }

        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAllAlarmsLoaded(AlarmListAllResponseDao response) {
        // Same as the per-device response, but a failure shows a fixed local message instead of
        // the server's text.
        if (response.getStatus() == 0) {
            mLoadingLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
        }

        if (mAlarmRefreshLayout.isRefreshing()) {
            mAlarmRefreshLayout.setRefreshing(false);
        }

        if (mLoadingLayout.isRefreshing()) {
            mLoadingLayout.setRefreshing(false);
        }
    }
}
