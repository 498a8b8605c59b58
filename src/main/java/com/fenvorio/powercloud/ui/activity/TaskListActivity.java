/*
 * Shows the current user's pending tasks in a paged, pull-to-refresh list and opens the matching
 * detail screen when a task is tapped. Loading goes through TaskListPresenter. It is asked for a
 * page using the access token read from shared preferences, and it answers through
 * onTaskListLoaded or onTaskListEmpty. Two SwipeRefreshLayouts take turns: the loading one, with
 * its tip text, is visible until data arrives and again after a failure, and the content one,
 * holding the RecyclerView, is visible after that. A refresh resets paging to page 1, and reaching
 * the bottom asks for the next page. The adapter's load state is set to 0 before each request and
 * to 1 or 2 once the answer comes.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.TaskListAdapter;
import com.fenvorio.powercloud.bean.TaskDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TaskListPresenter;
import com.fenvorio.powercloud.ui.view.TaskListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 任务列表页面
 */
public class TaskListActivity extends BaseActivity implements TaskListCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    @BindView(R.id.task_recycler)
    RecyclerView mTaskRecycler;

    /**
     * Visible with its tip text before the first result and after a failure. While it shows, the
     * content layout is hidden, and the reverse.
     */
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;

    /**
     * The adapter is built over this same list object, so rows are changed by editing taskList in
     * place and then calling notifyDataSetChanged.
     */
    private TaskListAdapter adapter;
    private List<TaskItem> taskList;
    private SharedPreferenceHelper prefs;
    /**
     * Filled from shared preferences in initTopBar and sent with every loadTasks call. It stays
     * empty if no token is stored.
     */
    private String accessToken = "";

    /**
     * Size of the last list received, used to choose the load state. The value -1 means nothing
     * has arrived since the last refresh, so the next non-empty result always counts as new.
     */
    private int lastItemCount = -1;
    /**
     * One row of the list, copied field by field from a TaskDao. itemType picks the detail screen,
     * and itemId or the tail of pendingItems gives the id passed to it. itemCheck becomes 1 once
     * the row is tapped. As a non-static inner class, each instance holds a reference to the
     * activity.
     */
    public class TaskItem {
        private long createTime;
        private Integer itemType;
        private String pendingItems;
        private String itemId;
        private String id;
        private int itemCheck;

        public TaskItem(long createTime, String pendingItems, Integer itemType, String itemId, int itemCheck, String id) {
            this.createTime = createTime;
            this.pendingItems = pendingItems;
            this.itemType = itemType;
            this.itemId = itemId;
            this.itemCheck = itemCheck;
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPendingItems() {
            return pendingItems;
        }

        public Integer getItemType() {
            return itemType;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemCheck() {
            return itemCheck;
        }

        /**
         * itemCheck is the only field that can change after construction; the click handler uses
         * it to mark a row as opened.
         */
        public void setItemCheck(int itemCheck) {
            this.itemCheck = itemCheck;
        }

        public String getId() {
            return id;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // Reads the stored token that the requests started in initData send.
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) prefs.getValue("access_token", "");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_task_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 初始化加载视图状态
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        // Both layouts reset paging the same way: back to page 1, with lastItemCount cleared, so
        // the next result is not compared with the old one.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadState(0);
                ((TaskListPresenter) presenter).setPageNo(1);
                lastItemCount = -1;
                ((TaskListPresenter) presenter).loadTasks(accessToken);
            }
        });
        // Same reset as the loading layout, for a pull on the list itself.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadState(0);
                ((TaskListPresenter) presenter).setPageNo(1);
                lastItemCount = -1;
                ((TaskListPresenter) presenter).loadTasks(accessToken);
            }
        });

        // 初始化任务列表
        taskList = new ArrayList<TaskItem>();
        adapter = new TaskListAdapter(this, taskList);
        adapter.setListener(new TaskListAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(int position) {
                // The row is marked as opened and redrawn before the presenter call, so the view
                // updates without waiting for the submit.
                TaskItem item = taskList.get(position);
                item.setItemCheck(1);
                taskList.set(position, item);
                adapter.notifyDataSetChanged();

                // 上传点击列表信息
                ((TaskListPresenter) presenter).submitTask(item.getId());

                // Routes by itemType. Types 3 to 9 open the work order detail with extra workid, 2
                // opens operation info with maintainId, and 1 and 10 open device fault with
                // faultId. Any other type is only marked and submitted.
                switch (item.getItemType()) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // 工单
                        if (item.getItemId() != null && item.getItemId().length() < 4) {
                            // An itemId shorter than 4 characters is not sent; the last
                            // colon-separated part of pendingItems is sent instead. For example,
                            // itemId "12" with pendingItems "a:b:5093" sends "5093". A
                            // pendingItems with no colon is sent whole.
                            String arr[] = item.getPendingItems().split(":");
                            String workid = arr[arr.length -1];
                            Intent workTaskIntent = new Intent(TaskListActivity.this, WorkListDetailActivity.class);
                            workTaskIntent.putExtra("workid", workid);
                            TaskListActivity.this.startActivity(workTaskIntent);
                        }else {
                            // An itemId of 4 or more characters, or a null one, is passed
                            // unchanged.
                            Intent workTaskIntent = new Intent(TaskListActivity.this, WorkListDetailActivity.class);
                            workTaskIntent.putExtra("workid", item.getItemId());
                            TaskListActivity.this.startActivity(workTaskIntent);
                        }
                        break;

                    case 2:
                        // Same id rule as the work order case, with the id sent as maintainId.
                        if (item.getItemId() != null && item.getItemId().length() < 4) {
                            String arr[] = item.getPendingItems().split(":");
                            String workid = arr[arr.length -1];
                            Intent workTaskIntent = new Intent(TaskListActivity.this, OperationInfoActivity.class);
                            workTaskIntent.putExtra("maintainId", workid);
                            TaskListActivity.this.startActivity(workTaskIntent);
                        }else {
                            Intent operationIntent = new Intent(TaskListActivity.this, OperationInfoActivity.class);
                            operationIntent.putExtra("maintainId", item.getItemId());
                            TaskListActivity.this.startActivity(operationIntent);
                        }
                        break;

                    case 1:
                    case 10:
                        // 设备故障
                        if (item.getItemId() != null && item.getItemId().length() < 4) {
                            // Same id rule again, with the id sent as faultId.
                            String arr[] = item.getPendingItems().split(":");
                            String workid = arr[arr.length -1];
                            Intent workTaskIntent = new Intent(TaskListActivity.this, DeviceFaultActivity.class);
                            workTaskIntent.putExtra("faultId", workid);
                            TaskListActivity.this.startActivity(workTaskIntent);
                        }else {
                            Intent workTaskIntent = new Intent(TaskListActivity.this, DeviceFaultActivity.class);
                            workTaskIntent.putExtra("faultId", item.getItemId());
                            TaskListActivity.this.startActivity(workTaskIntent);
                        }
                        break;
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTaskRecycler.setLayoutManager(manager);
        mTaskRecycler.setItemAnimator(new DefaultItemAnimator());
        mTaskRecycler.setAdapter(adapter);
        // The page number is raised before the request, so page n+1 is fetched. For example, after
        // a refresh (page 1), the first bottom hit asks for page 2.
        mTaskRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadState(0);
                int pageNo = ((TaskListPresenter) presenter).getPageNo();
                ((TaskListPresenter) presenter).setPageNo(pageNo + 1);
                ((TaskListPresenter) presenter).loadTasks(accessToken);
            }
        });

        // 加载任务数据
        ((TaskListPresenter) presenter).loadTasks(accessToken);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTaskListPresenter();
    }

    /**
     * createPresenter returns this presenter, and the casts to TaskListPresenter throughout the
     * class depend on it being that type.
     */
    protected TaskListPresenter createTaskListPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TaskListActivity_ViewBinding after the base onCreate
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onTaskListLoaded(List<TaskDao> list) {
        // Switches to the content layout and stops whichever spinner is running, because the
        // request may have come from either layout or from scrolling.
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }

        // The load state is 1 when the size differs from the previous result and is non-zero,
        // otherwise 2. For example, after a refresh lastItemCount is -1, so a page of 10 gives 1;
        // if the next page also returns 10 items, or returns 0, it gives 2.
        if (lastItemCount != list.size() && list.size() != 0) {
            adapter.setLoadState(1);
        }else {
            adapter.setLoadState(2);
        }
        lastItemCount = list.size();

        // The list is replaced, not appended to, and it is rebuilt in reverse of the received
        // order, so the last TaskDao becomes the first row.
        taskList.clear();
        for (int i=list.size()-1; i>=0; i--) {
            TaskItem item = new TaskItem(list.get(i).getCreateTime(), list.get(i).getPendingItems(),
                    list.get(i).getItemType(), list.get(i).getItemId(),
                    list.get(i).getItemCheck(), list.get(i).getId());
            taskList.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskListEmpty() {
        // Returns to the loading layout, stops either spinner and shows the fetch-failure text.
        // Pulling that layout then starts again from page 1.
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }
}
