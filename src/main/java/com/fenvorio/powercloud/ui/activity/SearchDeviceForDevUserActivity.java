/*
 * Device search screen that shows saved search terms as tappable chips while the box is empty, and
 * a paged, pull-to-refresh device list once a search runs. Past terms live in preferences under
 * "fault_list_type" as one comma-joined string. saveHistory appends to that string, and
 * addHistoryItem renders each entry with a click that reruns the search. Searches call
 * SearchPresenter.searchDevicesFiltered with companyId and the box text. The page is reset to 1
 * for a new search or a swipe refresh, and raised by one when the list reaches its bottom. Results
 * return through showDeviceList or showDeviceLoadFailed, which swap the history view for the list
 * and set the adapter's load state.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceListAdapter;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.SearchPresenter;
import com.fenvorio.powercloud.ui.view.SearchView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the SearchView callbacks, only showDeviceList and showDeviceLoadFailed do work here; the
 * fault and work-list ones are empty.
 */
public class SearchDeviceForDevUserActivity extends BaseActivity implements SearchView {

    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.qmui_float_layout)
    QMUIFloatLayout mQmuiFloatLayout;
    @BindView(R.id.search_edittext)
    EditText mSearchET;
    @BindView(R.id.search_button)
    Button mSearchBtn;
    @BindView(R.id.search_del_imageview)
    ImageView mSearchDelIV;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.list_recycler)
    RecyclerView mListRecycler;
    @BindView(R.id.list_layout)
    SwipeRefreshLayout mListLayout;
    @BindView(R.id.clear_imageview)
    ImageView mClearIV;

    /**
     * Same list object handed to the adapter in initData; results replace its contents in place
     * rather than swapping the reference.
     */
    private List<DeviceBasicVO> deviceList;
    private DeviceListAdapter deviceAdapter;
    private SharedPreferenceHelper cache;
    /**
     * Last history string read from storage and its comma split, re-read before every use.
     */
    private String historyText;
    private String[] historyItems;

    /**
     * Replaced in initTopBar by the "company_id" extra, which is null if the caller did not put one.
     */
    private String companyId = "";



    /**
     * Goes through the protected createSearchPresenter hook; every cast of presenter in this class
     * needs the result to be a SearchPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * Empty because this screen lists devices only.
     */
    @Override
    public void showFaultList(List<FaultVO> faultList) {

    }

    @Override
    public void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> workList) {

    }

    @Override
    public void showFaultResults(List<FaultVO> faultList) {

    }

    @Override
    public void showDeviceList(List<DeviceBasicVO> deviceList) {
        DialogUtils.dismissLoading();
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);
        // The adapter's load state is picked by outcome: 2 for an empty result, 1 for a non-empty
        // one, 3 on failure (below), and 0 while the next page loads (onReachBottom).
        if (deviceList.size() == 0) {
            deviceAdapter.setLoadState(2);
        } else {
            deviceAdapter.setLoadState(1);
        }
        // Stops the spinner when the result came from a swipe refresh.
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }

        // Each result replaces the whole list contents element by element, so the adapter keeps
        // the same list instance.
        this.deviceList.clear();
        for (int i = 0; i < deviceList.size(); i++) {
            this.deviceList.add(deviceList.get(i));
        }
    }

    @Override
    public void showDeviceLoadFailed() {
        DialogUtils.dismissLoading();
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }
        deviceAdapter.setLoadState(3);
        // On failure the list is emptied, so stale results from an earlier search are not left in
        // it.
        deviceList.clear();
    }

    @Override
    public void showLoadFailure() {

    }

    @Override
    public void showEmptyWorkList() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device_for_dev_user;
    }

    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initData() {
        // Starts in history mode: chips visible, result list hidden until a search returns.
        mHistoryLayout.setVisibility(View.VISIBLE);
        mListRecycler.setVisibility(View.GONE);
        mListLayout.setVisibility(View.GONE);
        cache = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        historyText = (String) cache.getValue("fault_list_type", "");
        // Entries are comma separated; empty pieces from leading, doubled or trailing commas are
        // skipped by the length check.
        historyItems = historyText.split(",");
        for (String history : historyItems) {
            if (history.length() > 0) {
                addHistoryItem(mQmuiFloatLayout, history);
            }
        }
        // This hint is replaced by the one set further down in this method.
        mSearchET.setHint(getString(R.string.label_worklist_list_for_dev_user_search_hint_text));
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box acts. It reloads the chips from storage, picking up terms
                // saved since they were last drawn, and switches back to history mode. Non-empty
                // text, including text set by searchKeyword, changes nothing here.
                if (editable.toString().length() == 0) {
                    historyText = (String) cache.getValue("fault_list_type", "");
                    historyItems = historyText.split(",");
                    mQmuiFloatLayout.removeAllViews();
                    for (String history : historyItems) {
                        if (history.length() > 0) {
                            addHistoryItem(mQmuiFloatLayout, history);
                        }
                    }

                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListRecycler.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置软键盘搜索提示
        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Handles both the search and send keyboard actions. An empty box starts no
                // search, but the action is still consumed by returning true.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND) {
                    if (mSearchET.getText().toString().length() > 0) {
                        // Saved before searching so the term is in storage the next time the chips
                        // are rebuilt.
                        saveHistory(mSearchET.getText().toString());
                        searchKeyword(mSearchET.getText().toString());
                        // searchKeyword re-sets the text, which moves the cursor, so it is put
                        // back at the end.
                        mSearchET.setSelection(mSearchET.getText().toString().length());
                    }
                    return true;
                }
                return false;
            }
        });
        /**
         * 搜索
         */
        deviceList = new ArrayList<>();
        mSearchET.setHint(getResources().getString(R.string.label_device_list_for_dev_user_search_hint_text));
        deviceAdapter = new DeviceListAdapter(this, deviceList);
        // Tapping a device opens DeviceInfoActivity with its id under the "deviceId" extra.
        deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
            @Override
            public void onDeviceAction(String deviceId) {
                Intent i = new Intent(SearchDeviceForDevUserActivity.this, DeviceInfoActivity.class);
                i.putExtra("deviceId", deviceId);
                startActivity(i);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setItemAnimator(new DefaultItemAnimator());
        mListRecycler.setAdapter(deviceAdapter);
        mListRecycler.setLayoutManager(layoutManager);
        // Each time the list reaches its bottom, the next page is requested with the same
        // companyId and current box text. For example, page 1 becomes page 2.
        mListRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                deviceAdapter.setLoadState(0);
                String accessToken = (String) cache.getValue("access_token", "null");
                int pageNo = ((SearchPresenter) presenter).getPageNo();
                ((SearchPresenter) presenter).setPageNo(pageNo + 1);
                ((SearchPresenter) presenter).searchDevicesFiltered(companyId, mSearchET.getText().toString());
            }
        });
        // A swipe resets to page 1 and repeats the search for the current box text.
        mListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String accessToken = (String) cache.getValue("access_token", "null");
                ((SearchPresenter) presenter).setPageNo(1);
                ((SearchPresenter) presenter).searchDevicesFiltered(companyId, mSearchET.getText().toString());
            }
        });
    }

    /**
     * Runs one search from page 1. It shows a loading dialog, which showDeviceList or
     * showDeviceLoadFailed dismisses. It puts the keyword in the box, so a chip tap fills it, and
     * hides the keyboard. It does not save the keyword to history.
     */
    private void searchKeyword(String keyword) {
        DialogUtils.showLoading(this, getString(R.string.label_operation_unfinished_worklist_loading_text));
        mSearchET.setText(keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
        String accessToken = (String) cache.getValue("access_token", "null");
        ((SearchPresenter) presenter).setPageNo(1);
        ((SearchPresenter) presenter).searchDevicesFiltered(companyId, mSearchET.getText().toString());
    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initTopBar() {
        companyId = getIntent().getStringExtra("company_id");

        // The cast requires mSearchLayout's parent to be a LinearLayout; the bar is given the
        // custom action bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
        mSearchLayout.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields are null until
        // this runs.
        ButterKnife.bind(this);
    }



    /**
     * Three actions share this handler. The delete icon wipes all saved history, the search button
     * closes the screen, and the clear icon empties the box.
     */
    @OnClick({R.id.search_del_imageview, R.id.search_button, R.id.clear_imageview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_del_imageview:
                clearHistoryViews(mQmuiFloatLayout);
                // Storing an empty string leaves the reload below with no non-empty entries, so no
                // chips are added back.
                cache.putValue("fault_list_type", "");
                historyText = (String) cache.getValue("fault_list_type", "");
                historyItems = historyText.split(",");
                for (String history : historyItems) {
                    if (history.length() > 0) {
                        addHistoryItem(mQmuiFloatLayout, history);
                    }
                }
                break;
            case R.id.search_button:
                // This button leaves the screen; searches start from the keyboard action or a
                // history chip instead.
                finish();
                break;
            case R.id.clear_imageview:
                // Emptying the box fires the TextWatcher's empty branch, which returns the screen
                // to history mode.
                mSearchET.setText("");
                break;
        }
    }

    private void clearHistoryViews(QMUIFloatLayout mQmuiFloatLayout) {
        mQmuiFloatLayout.removeAllViews();
    }

    /**
     * Rebuilds the stored string from historyItems re-read from storage and appends text only if it is not
     * already there. For ["a","b"] and "c" it stores "a,b,c". For "a" it stores "a,b,", and split
     * drops the trailing empty entry when read back. For [""] and "c" it stores ",c", whose
     * leading empty entry the length checks skip.
     */
    private void saveHistory(String text) {
        boolean isExisted = false;
        historyText = (String) cache.getValue("fault_list_type", "");
        historyItems = historyText.split(",");
        StringBuffer sb = new StringBuffer();
        for (String history : historyItems) {
            sb.append(history + ",");
            // Exact, case-sensitive match against each stored entry.
            if (text.equals(history)) {
                isExisted = true;
            }
        }
        if (!isExisted) {
            sb.append(text);
        }
        cache.putValue("fault_list_type", sb.toString());
    }
    /**
     * Inflated without attaching so the float layout's layout params apply, then added explicitly;
     * the click is set on the inner text view, not the row.
     */
    private void addHistoryItem(QMUIFloatLayout mQmuiFloatLayout, String text) {
        final View view = LayoutInflater.from(this).inflate(R.layout.float_item_search_history, mQmuiFloatLayout, false);
        TextView mHistoryTV = (TextView) view.findViewById(R.id.history_textview);
        mHistoryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refills the box with this term and searches from page 1.
                searchKeyword(text);

            }
        });
        mHistoryTV.setText(text);
        mQmuiFloatLayout.addView(view);
    }


}
