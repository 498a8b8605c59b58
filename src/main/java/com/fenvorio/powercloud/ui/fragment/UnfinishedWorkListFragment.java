/*
 * Shows a pull-to-refresh, scroll-paged list of work orders that can be started or opened in
 * detail. initViews wires the swipe refresh, the end-of-list scroll listener and a broadcast
 * receiver to request pages from a WorkListPresenter2, and the results come back through the
 * WorkOrderCallback methods. onWorkOrderListLoaded replaces the contents of workList, the list
 * given to the adapter, and refreshes the view. Starting an order goes through a confirm dialog,
 * stores the chosen row in selectedWork and submits it; on a zero status the row is removed and
 * the OnWorkStartedListener is told. The receiver registered in initViews is unregistered in
 * onDestroyView before the views are unbound.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.UnfinishedListAdapter;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.WorkListPresenter2;
import com.fenvorio.powercloud.ui.activity.SearchActivity;
import com.fenvorio.powercloud.ui.activity.WorkListDetailActivity;
import com.fenvorio.powercloud.ui.view.WorkOrderCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedWorkListFragment extends BaseFragment implements WorkOrderCallback {
    @BindView(R.id.unfinished_recycler)
    RecyclerView mUnfinishedRecycler;
    @BindView(R.id.unfinished_swiperefreshlayout)
    SwipeRefreshLayout mUnfinishedSFL;

    @BindView(R.id.search_textview)
    TextView mSearchTV;

    /**
     * Called on each successful start without a null check, so setOnWorkStartedListener must be
     * called before a start can complete.
     */
    private UnfinishedWorkListFragment.OnWorkStartedListener listener;
    /**
     * Work order whose start was last confirmed; onWorkOrderActionDone removes it if still listed.
     */
    private WorkListResponseDao.CurrentWorkListDao selectedWork;
    private BroadcastReceiver updateReceiver;
    private UnfinishedListAdapter adapter;
    /**
     * The list handed to the adapter; every change to it is followed by notifyDataSetChanged so
     * the recycler matches it.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    private SharedPreferenceHelper dataCache;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding twice
     * throws.
     */
    Unbinder unbinder7;

    @Override
    protected BasePresenter createPresenter() {
        // Because this returns a WorkListPresenter2, the casts of presenter elsewhere in this
        // class hold.
        return createWorkListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unfinished_worklist;
    }

    @Override
    protected void initViews() {
        dataCache = new SharedPreferenceHelper(getActivity(), AppUtils.getPreferenceName(getActivity()));
        mUnfinishedSFL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh requests page 1 again and resets the presenter's page counter to
                // 1, so the next scroll to the bottom asks for page 2.
                adapter.setLoadStatus(0);
                // The token is read from preferences on each request, falling back to the string
                // "null" when none is stored.
                String accessToken = (String) dataCache.getValue("access_token", "null");
                ((WorkListPresenter2) presenter).loadFinishedWorks(accessToken, 1);
                ((WorkListPresenter2) presenter).setPageNo(1);
            }
        });

        workList = new ArrayList<>();
        adapter = new UnfinishedListAdapter(getActivity(), workList);
        adapter.setOnActionListener(new UnfinishedListAdapter.OnUnfinishedActionListener() {
            @Override
            public void onStartOverhaul(final int position) {
                // The dialog shows the work id of the tapped row; only the confirm action submits,
                // and cancel just closes the dialog.
                new QMUIDialog.MessageDialogBuilder(UnfinishedWorkListFragment.this.getActivity())
                        .setTitle(getResources().getString(R.string.label_begin_work_text))
                        .setMessage(String.format(getResources().getString(R.string.label_begin_work_num_text), workList.get(position).getWorkId()))
                        .addAction(R.string.label_define_text, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // selectedWork tells the success callback which row to drop.
                                selectedWork = workList.get(position);
                                String accessToken = (String) dataCache.getValue("access_token", "null");
                                ((WorkListPresenter2) presenter).submitWork(workList.get(position).getWorkId(), accessToken);
                            }
                        })
                        .addAction(R.string.label_cancel_text, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.dialog_theme)
                        .show();
            }

            @Override
            public void onCheckDetail(int position) {
                Intent intent = new Intent(getActivity(), WorkListDetailActivity.class);
                intent.putExtra("workid", workList.get(position).getWorkId());
                startActivity(intent);
            }

            @Override
            public boolean canStartOverhaul() {
                // Always returns true in this fragment.
                return true;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUnfinishedRecycler.setLayoutManager(linearLayoutManager);
        mUnfinishedRecycler.setItemAnimator(new DefaultItemAnimator());
        mUnfinishedRecycler.setAdapter(adapter);
        // Reaching the bottom advances the page counter before loading, for example from page 1 to
        // page 2, and then requests that page number.
        mUnfinishedRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadStatus(0);
                String accessToken = (String) dataCache.getValue("access_token", "null");
                ((WorkListPresenter2) presenter).setPageNo(((WorkListPresenter2) presenter).getPageNo() + 1);
                ((WorkListPresenter2) presenter).loadCurrentWorks(accessToken, ((WorkListPresenter2) presenter).getPageNo());
            }
        });
        // Initial load of page 1 when the views are set up.
        String accessToken = (String) dataCache.getValue("access_token", "null");
        ((WorkListPresenter2) presenter).loadFinishedWorks(accessToken, 1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_current_and_unfinished_worklist");
        // The update broadcast resets paging to page 1 and reloads, the same as a pull-to-refresh.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ((WorkListPresenter2) presenter).setPageNo(1);
                adapter.setLoadStatus(0);
                String accessToken = (String) dataCache.getValue("access_token", "null");
                ((WorkListPresenter2) presenter).loadFinishedWorks(accessToken, 1);
            }
        };
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTopBar() {

    }

    @OnClick(R.id.search_textview)
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_textview:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The list_type extra tells SearchActivity which list to search.
                intent.putExtra("list_type", "unfinished_work_list_type");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected WorkListPresenter2 createWorkListPresenter() {
        return new WorkListPresenter2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the search click to the root view created by
        // BaseFragment.
        unbinder7 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // A registered receiver must be unregistered exactly once, because unregistering it again
        // throws IllegalArgumentException; clearing the field prevents that.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        super.onDestroyView();
        // Runs after super.onDestroyView; the bound view fields are null from here on.
        unbinder7.unbind();
    }

    @Override
    public void onWorkOrderListLoaded(List<WorkListResponseDao.CurrentWorkListDao> listDaoList) {
        // Load status 0, set before each request, moves to 2 once a result arrives; any other
        // status is left as it is.
        if (adapter.getLoadStatus() == 0)
            adapter.setLoadStatus(2);
        mUnfinishedSFL.setRefreshing(false);
        // The result replaces the whole list rather than appending to it, so after a page-2 load
        // only page 2's items are shown.
        workList.clear();
        for (WorkListResponseDao.CurrentWorkListDao dao : listDaoList)
            workList.add(dao);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWorkOrderListEmpty() {
        // Shows the same message as a failed start.
        DialogUtils.showMessage(getActivity(), getResources().getString(R.string.label_fail_to_begin_work_text));
    }

    @Override
    public void onWorkOrderActionDone(NullResponseDao dao) {
        // A zero status counts as success; any other value leaves the list unchanged and shows the
        // failure message.
        if (dao.getStatus() == 0) {
            listener.onWorkStarted();
            // Removes by equality; if no item equal to selectedWork is in the list, nothing is
            // removed.
            workList.remove(selectedWork);
            adapter.notifyDataSetChanged();
        } else {
            DialogUtils.showMessage(getActivity(), getResources().getString(R.string.label_fail_to_begin_work_text));
        }
    }

    /**
     * Implemented by the host to react after a work order has started.
     */
    public interface OnWorkStartedListener {
        void onWorkStarted();
    }

    public void setOnWorkStartedListener(UnfinishedWorkListFragment.OnWorkStartedListener listener) {
        this.listener = listener;
    }
}
