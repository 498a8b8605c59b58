/*
 * Lets the user search work orders by keyword on one screen that switches between a history view
 * of saved keyword tags and a pull-to-refresh result list. Keywords submitted from the keyboard
 * are added to one comma-separated string in shared preferences, which initData, the text watcher
 * and the clear-history click all split again into tags. Each search, refresh or scroll to the
 * bottom asks SearchPresenter for a page of results, passing the stored access token, companyId
 * and the edit text. The presenter answers through the SearchView callbacks. historyText and
 * historyItems mirror the stored string, and workItems is the list the adapter draws from.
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
import com.fenvorio.powercloud.adapter.UnfinishedListAdapter;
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
 * 设备业主单位查看施工单列表页面
 */

public class SearchWorkListForDevUserActivity extends BaseActivity implements SearchView {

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

    private SharedPreferenceHelper prefs;

    private String historyText;

    private String[] historyItems;

    private UnfinishedListAdapter adapter;

    /**
     * Shared with the adapter, so it is only ever cleared and refilled in place, never reassigned,
     * or the adapter would keep drawing the old list.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workItems;

    /**
     * initTopBar overwrites this with the "company_id" extra, which is null when the intent
     * does not carry it.
     */
    private String companyId = "";

    @Override
    protected BasePresenter createPresenter() {
        return newSearchPresenter();
    }

    /**
     * Shows workList as the whole content: workItems is cleared and refilled, so the adapter shows
     * only the items of this call.
     */
    @Override
    public void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> workList) {
        DialogUtils.dismissLoading();
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);

        // 加载完数据则非上拉加载更多状态
        if(adapter.getLoadStatus() == 0){
            adapter.setLoadStatus(2);
        }

        // Stops the pull-to-refresh spinner whether or not a refresh started this load.
        mListLayout.setRefreshing(false);

        workItems.clear();
        for (WorkListResponseDao.CurrentWorkListDao vo : workList) {
            workItems.add(vo);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyWorkList() {
        DialogUtils.dismissLoading();
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }

        // An empty result sets status 3 and empties the list, so nothing from the previous search
        // stays on screen.
        adapter.setLoadStatus(3);
        workItems.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailure() {

    }

    @Override
    public void showDeviceList(List<DeviceBasicVO> deviceList) {
    }

    @Override
    public void showDeviceLoadFailed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_work_list_for_dev_user;
    }

    /**
     * Called by createPresenter. The casts to SearchPresenter elsewhere in this class rely on
     * presenter having been created here.
     */
    protected SearchPresenter newSearchPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initData() {
        // 设置查看默认搜索记录界面
        mHistoryLayout.setVisibility(View.VISIBLE);
        mListRecycler.setVisibility(View.GONE);
        mListLayout.setVisibility(View.GONE);

        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // Saved keywords live under this key as one comma-separated string. Splitting an empty
        // string gives one empty item, which the length check below skips.
        historyText = (String) prefs.getValue("fault_list_type", "");
        historyItems = historyText.split(",");
        for (String item : historyItems) {
            if (item.length() > 0) {
                addHistoryTag(mQmuiFloatLayout, item);
            }
        }
        mSearchET.setHint(getString(R.string.label_worklist_list_for_dev_user_search_hint_text));

        // Only an emptied field matters. It reloads the tags from preferences, because searches
        // may have saved keywords since the tags were last drawn, and goes back to the history
        // view. Other edits do nothing.
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    historyText = (String) prefs.getValue("fault_list_type", "");
                    historyItems = historyText.split(",");
                    // Old tags are removed before the new ones are added, so each saved keyword
                    // appears once.
                    mQmuiFloatLayout.removeAllViews();
                    for (String item : historyItems) {
                        if (item.length() > 0) {
                            addHistoryTag(mQmuiFloatLayout, item);
                        }
                    }
                    // 设置查看默认搜索记录界面
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListRecycler.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.GONE);
                }
            }
        });

        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and send actions are consumed and return true even when the field is
                // empty, so an empty submit does nothing. Any other action returns false and gets
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mSearchET.getText().toString().length() > 0) {
                        // Saving uses historyItems, which is kept in step with what is stored.
                        saveSearchHistory(mSearchET.getText().toString());
                        // Starts at page 1 with the same text. The caret is then moved to the end,
                        // because searchKeyword sets the text again.
                        searchKeyword(mSearchET.getText().toString());
                        mSearchET.setSelection(mSearchET.getText().toString().length());
                    }
                    return true;
                }
                return false;
            }
        });

        workItems = new ArrayList<>();
        mSearchET.setHint(getResources().getString(R.string.label_worklist_list_for_dev_user_search_hint_text));
        adapter = new UnfinishedListAdapter(this, workItems);
        adapter.setOnActionListener(new UnfinishedListAdapter.OnUnfinishedActionListener() {
            @Override
            public boolean canStartOverhaul() {
                // Answers false to the adapter's canStartOverhaul query, and onStartOverhaul below
                // does nothing on this screen.
                return false;
            }

            @Override
            public void onCheckDetail(int position) {
                // Opens the detail screen for the tapped row, passing its work ID under the
                // "workid" extra.
                Intent intent = new Intent(SearchWorkListForDevUserActivity.this, WorkListDetailActivity.class);
                // The position indexes workItems directly, which holds all pages shown since the
                // first page was loaded.
                intent.putExtra("workid", workItems.get(position).getWorkId());
                startActivity(intent);
            }

            @Override
            public void onStartOverhaul(int position) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setItemAnimator(new DefaultItemAnimator());
        mListRecycler.setAdapter(adapter);
        mListRecycler.setLayoutManager(manager);
        // At the bottom of the list, marks the adapter with status 0, raises the presenter's page
        // number by one and requests that page for the current text. The page number lives in the
        // presenter, which is why a refresh and a new search set it back to 1.
        mListRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadStatus(0);

                // A missing token is sent as the literal string "null", not as a Java null.
                String accessToken = (String) prefs.getValue("access_token", "null");
                ((SearchPresenter) presenter).setPageNo(((SearchPresenter) presenter).getPageNo() + 1);
                ((SearchPresenter) presenter).searchWorksByRoleAndType(accessToken, companyId, ((SearchPresenter) presenter).getPageNo(), mSearchET.getText().toString());
            }
        });

        // Pull to refresh reloads page 1 of the current text without the loading dialog.
        // showWorkList or showEmptyWorkList then stops the spinner.
        mListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String accessToken = (String) prefs.getValue("access_token", "null");
                ((SearchPresenter) presenter).setPageNo(1);
                ((SearchPresenter) presenter).searchWorksByRoleAndType(accessToken, companyId, 1, mSearchET.getText().toString());
            }
        });

    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        companyId = getIntent().getStringExtra("company_id");
        // Gives the search bar the shared action bar height. The cast assumes mSearchLayout sits
        // inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
        mSearchLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding class, and those views stay
        // null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    public void showFaultList(List<FaultVO> faultVOList) {
    }

    @Override
    public void showFaultResults(List<FaultVO> faultVOList) {
    }

    /**
     * Rebuilds the stored string from historyItems, with a comma after each item, and adds text
     * only if no item equals it. For example, stored "a,b" with text "c" gives "a,b,c". Text "a"
     * instead gives "a,b,", and split drops the trailing empty item. New tags are not drawn here;
     * they appear when the field is next emptied.
     */
    private void saveSearchHistory(String text) {
        boolean flag = false;
        StringBuffer sb = new StringBuffer();
        for (String item : historyItems) {
            sb.append(item + ",");
            if (text.equals(item)) {
                flag = true;
            }
        }

        if (flag == false) {
            sb.append(text);
        }

        // Preferences and both fields are updated together, so the next save starts from what was
        // just stored.
        prefs.putValue("fault_list_type", sb.toString());
        historyText = sb.toString();
        historyItems = historyText.split(",");
    }

    @OnClick({R.id.search_del_imageview, R.id.search_button, R.id.clear_imageview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            // Emptying the field fires afterTextChanged, which reloads the tags and shows the
            // history view.
            case R.id.clear_imageview:
                mSearchET.setText("");
                break;
            case R.id.search_button:
                // This button closes the screen rather than searching. Searches start only from
                // the keyboard action or from a tag.
                finish();
                break;
            case R.id.search_del_imageview:
                // Removes the tags and the stored string, then runs the usual reload, which adds
                // no tags because the stored value was just emptied.
                clearHistoryTags(mQmuiFloatLayout);
                prefs.putValue("fault_list_type", "");
                historyText = (String) prefs.getValue("fault_list_type", "");
                historyItems = historyText.split(",");
                for (String item : historyItems) {
                    if (item.length() > 0) {
                        addHistoryTag(mQmuiFloatLayout, item);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one tag without attaching it, sets its text and adds it to the layout. Tapping the
     * tag searches that keyword without saving it to history again.
     */
    private void addHistoryTag(QMUIFloatLayout qmuiFloatLayout, String txt) {
        final String text = txt;
        View view = LayoutInflater.from(this).inflate(R.layout.float_item_search_history, qmuiFloatLayout, false);
        TextView textView = view.findViewById(R.id.history_textview);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword(text);
            }
        });
        textView.setText(text);
        qmuiFloatLayout.addView(view);
    }

    /**
     * Shows the loading dialog, puts the keyword into the field and hides the soft keyboard.
     * Because the text is not empty, the history view stays until a result callback switches to
     * the list.
     */
    private void searchKeyword(String keyword) {
        DialogUtils.showLoading(this, getString(R.string.label_operation_unfinished_worklist_loading_text));
        mSearchET.setText(keyword);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);

        String accessToken = (String) prefs.getValue("access_token", "null");
        ((SearchPresenter) presenter).setPageNo(1);
        ((SearchPresenter) presenter).searchWorksByRoleAndType(accessToken, companyId, 1, mSearchET.getText().toString());
    }

    private void clearHistoryTags(QMUIFloatLayout qmuiFloatLayout) {
        qmuiFloatLayout.removeAllViews();
    }
}
