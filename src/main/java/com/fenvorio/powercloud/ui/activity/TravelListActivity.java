/*
 * Shows a paged list of travel tasks that can be filtered by status. Loads go through
 * TravelListPresenter with the stored access token and an optional status filter, and results come
 * back through onTravelListLoaded or onTravelListEmpty, which switch between the loading panel and
 * the content panel. Pull-to-refresh on either panel, a status pick in the popup, and scrolling to
 * the bottom each reset or advance the presenter's page number before loading again. The page
 * number, lastCount and the adapter's load status are the state these paths share. Tapping a row
 * opens the map screen for that task.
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
import com.fenvorio.powercloud.adapter.TravelListAdapter;
import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TravelListPresenter;
import com.fenvorio.powercloud.ui.fragment.TravelListFragment;
import com.fenvorio.powercloud.ui.view.TravelListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 出差任务列表
 */

public class TravelListActivity extends BaseActivity implements TravelListCallback {

    /**
     * These fields are filled by TravelListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and again after unbind.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.status_spinner_textview)
    TextView mStatusSpinnerTV;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.travel_recycler)
    RecyclerView mTravelRecycler;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.search_textview)
    TextView mSearchTV;

    /** 状态弹出窗口 */
    private PopupWindow statusPopup;
    /** 任务列表 */
    private List<TravelListFragment.TravelItem> travelList;
    /** 任务列表适配器 */
    private TravelListAdapter adapter;
    /** 本地存储辅助类 */
    private SharedPreferenceHelper prefs;
    /** 获取数据的总条数（用于判断数据是否全部加载到list中） */
    private int lastCount = -1;
    /** 登录验证号 */
    private String accessToken = "";
    /** 出差任务状态 */
    private Integer statusFilter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_list;
    }

    /**
     * Every later call casts presenter to TravelListPresenter, so an override of newPresenter must
     * return that type or those casts throw ClassCastException.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TravelListPresenter newPresenter(){
        return new TravelListPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        //初始情况下展示加载动画
        mLoadingRL.setVisibility(View.VISIBLE);
        // The content panel stays hidden until the first response arrives, when onTravelListLoaded
        // swaps the two panels.
        mContentLayout.setVisibility(View.GONE);
        //下拉刷新数据时调用
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset sequence: load status 0, page 1, lastCount -1, then load. The
                // loading-panel listener and the status popup repeat these same four steps, so a
                // change here should be mirrored there.
                TravelListActivity.this.adapter.setLoadStatus(0);
                ((TravelListPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
            }
        });
        // The loading panel gets the same handler, so pulling it after an empty or failed response
        // retries from page 1.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TravelListActivity.this.adapter.setLoadStatus(0);
                ((TravelListPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
            }
        });
        //初始化状态弹出菜单
        initStatusPopup();
        // travelList is the adapter's backing list; onTravelListLoaded clears and refills it in
        // place rather than reassigning it, so the adapter keeps seeing the current data.
        travelList = new ArrayList<>();
        adapter = new TravelListAdapter(this, travelList);
        adapter.setOnTravelActionListener(new TravelListAdapter.OnTravelActionListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(TravelListActivity.this, TravelItemMapActivity.class);
                // pos indexes travelList directly, so adapter positions must line up with list
                // positions.
                intent.putExtra("travelId", travelList.get(pos).getTravelId());
                intent.putExtra("user_latitude", travelList.get(pos).getDestinationLatitude());
                intent.putExtra("user_longitude", travelList.get(pos).getDestinationLongitude());
                intent.putExtra("user_name", travelList.get(pos).getUserName());
                intent.putExtra("user_phone", travelList.get(pos).getUserPhone());
                intent.putExtra("user_area", travelList.get(pos).getUserArea());
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTravelRecycler.setItemAnimator(new DefaultItemAnimator());
        mTravelRecycler.setLayoutManager(layoutManager);
        mTravelRecycler.setAdapter(adapter);
        mTravelRecycler.addOnScrollListener(new EndlessScrollListener(){

            @Override
            public void onReachBottom() {
                // Advances the presenter's page by one, for example 1 to 2, and requests again
                // with the same token and filter.
                TravelListActivity.this.adapter.setLoadStatus(0);
                int pageNo = ((TravelListPresenter) presenter).getPageNo();
                ((TravelListPresenter) presenter).setPageNo(pageNo+1);
                ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
            }

        });
        ((TravelListPresenter)presenter).loadTravels(accessToken, statusFilter);
    }

    /**
     * Either spinner may have started the request, so both are stopped here.
     */
    @Override
    public void onTravelListLoaded(List<TraveDao> data) {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        if(mContentRL.isRefreshing()){
            mContentRL.setRefreshing(false);
        }
        if(mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        //条数与上次相同说明数据已全部加载
        if(lastCount == data.size()){
            adapter.setLoadStatus(2);
        }else{
            adapter.setLoadStatus(1);
        }
        // lastCount starts at -1, so the first response never counts as complete. The list is
        // replaced below, so data is taken to hold every item so far: sizes 10, 20, 20 over three
        // pages mark the third as the end. lastCount is set back to -1 on refresh and filter
        // change, so the first page of a new query is never marked complete.
        lastCount = data.size();
        // The list is replaced, not appended to, on every response.
        travelList.clear();
        for(int i=0; i<data.size(); i++){
            // Each TraveDao is copied into a TravelItem field by field; the argument order must
            // match the TravelItem constructor.
            TravelListFragment.TravelItem travelItem = new TravelListFragment.TravelItem(data.get(i).getTravelId(),
                    data.get(i).getUserName(), data.get(i).getAreaManagerName(),
                    data.get(i).getWorkId(), data.get(i).getCompanyName(),
                    data.get(i).getDeparture(), data.get(i).getDestination(),
                    data.get(i).getStatusDesc(), data.get(i).getTravelStatus(),
                    data.get(i).getDepartureLongitude(), data.get(i).getDepartureLatitude(),
                    data.get(i).getUserPhone(), data.get(i).getUserArea()
            );
            travelList.add(travelItem);
        }
        // A full notify is used because every row may have changed after the replace.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading panel again with a failure tip instead of the content; pulling that panel
     * retries from page 1.
     */
    @Override
    public void onTravelListEmpty() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if(mContentRL.isRefreshing()){
            mContentRL.setRefreshing(false);
        }
        if(mLoadingRL.isRefreshing()){
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    @Override
    protected void initTopBar() {
        // accessToken falls back to "" when nothing is stored; every loadTravels call sends
        // whatever value it holds at that moment.
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) prefs.getValue("access_token", "");

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_travel_list_text));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate so the layout from getLayoutId is present when the
        // views are looked up.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.status_spinner_textview, R.id.search_textview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_textview:
                startActivity(new Intent(TravelListActivity.this, TravelListSearchActivity.class));
                break;
            case R.id.status_spinner_textview:
                // The popup drops down under the condition bar; the blue highlight set next is
                // turned back to white by the popup's dismiss listener.
                statusPopup.showAsDropDown(mConditionLayout);
                mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
                break;

            default:
                break;
        }
    }

    /**
     * 初始化状态选择弹出窗口
     */
    private void initStatusPopup(){
        getWindow().getAttributes();
        // Inflated with no parent, so the popup's own WRAP_CONTENT size governs the layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_fault_status, null, false);
        RecyclerView spinnerRecycler = (RecyclerView) contentView.findViewById(R.id.spinner_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        spinnerRecycler.setLayoutManager(layoutManager);
        spinnerRecycler.setItemAnimator(new DefaultItemAnimator());
        String[] statusList = getResources().getStringArray(R.array.travel_status);
        final List<String> statusNames = new ArrayList<String>();
        // An "all" entry is put first, so the travel_status array entries start at position 1.
        statusNames.add(getResources().getString(R.string.label_all_status_text));
        for (String status : statusList) {
            statusNames.add(status);
        }
        FaultStatusAdapter2 adapter = new FaultStatusAdapter2(this, statusNames);
        adapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
            @Override
            public void onStatusClick(int pos) {
                // The loading dialog shown here is closed by whichever of onTravelListLoaded or
                // onTravelListEmpty runs.
                DialogUtils.showLoading(TravelListActivity.this, getResources().getString(R.string.label_operation_unfinished_worklist_loading_text));
                statusPopup.dismiss();
                mStatusSpinnerTV.setText(statusNames.get(pos));
                // Positions 1 to 3 map to statusFilter pos - 1; for example, position 2 gives 1.
                // Position 0 gives null, meaning no filter. Any higher position leaves the
                // previous filter in place.
                switch (pos) {
                    case 0:
                        // For the "all" entry, the label just set from statusNames is replaced by
                        // this string.
                        mStatusSpinnerTV.setText(getString(R.string.label_operation_device_fault_status_text));
                        statusFilter = null;
                        break;
                    case 1:
                        statusFilter = 0;
                        break;
                    case 2:
                        statusFilter = 1;
                        break;
                    case 3:
                        statusFilter = 2;
                        break;

                }
                // TravelListActivity.this is needed because the local popup adapter shadows the
                // list adapter field.
                TravelListActivity.this.adapter.setLoadStatus(0);
                ((TravelListPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
            }
        });
        spinnerRecycler.setAdapter(adapter);
        statusPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        statusPopup.setFocusable(true);
        statusPopup.setTouchable(true);
        // With a background drawable set, a touch outside the popup dismisses it.
        statusPopup.setOutsideTouchable(true);
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        statusPopup.setAnimationStyle(R.style.popup_spinner_anim);
        statusPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
            }
        });
    }


}
