/*
 * Lets a device user search faults by keyword, keeping past keywords in preferences as one
 * comma-joined string under "fault_list_type" and showing them as tappable chips. Searches set the
 * presenter's page number and call searchAllFaultsFiltered with the token, the search box text and
 * companyId. Results arrive in showFaultResults or showLoadFailure, which hide the history panel
 * and show the list. Clearing the search box swaps back to history. prefStore and historyItems are
 * set in initData, so saving or reading history depends on initData having run first.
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
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.SearchPresenter;
import com.fenvorio.powercloud.ui.view.SearchView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 设备用户的故障搜索
public class SearchFaultForDevUserActivity extends BaseActivity implements SearchView {
    /**
     * Created in initData and used by every history read and write, so history handling only
     * works after initData has run.
     */
    private SharedPreferenceHelper prefStore;
    // 搜索栏布局
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    // 历史记录的流式布局
    @BindView(R.id.qmui_float_layout)
    QMUIFloatLayout mQmuiFloatLayout;
    /**
     * Its current text is the keyword for every request, including pull-to-refresh and load-more,
     * so editing it changes what later pages are fetched for.
     */
    @BindView(R.id.search_edittext)
    EditText mSearchET;
    /**
     * A click on this button finishes the activity instead of searching (see onViewClicked).
     */
    @BindView(R.id.search_button)
    Button mSearchBtn;
    /**
     * A click empties the stored history and removes all chips.
     */
    @BindView(R.id.search_del_imageview)
    ImageView mSearchDelIV;
    // 搜索记录
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    // 列表布局
    @BindView(R.id.list_recycler)
    RecyclerView mListRecycler;
    @BindView(R.id.list_layout)
    SwipeRefreshLayout mListLayout;
    /**
     * A click empties the search box, and the text watcher then shows the history panel again.
     */
    @BindView(R.id.clear_imageview)
    ImageView mClearIV;

    // 历史搜索
    private String historyTypes;
    /**
     * Split of historyTypes on commas. String.split drops trailing empty strings but keeps a
     * leading one, so "" gives [""] and ",abc" gives ["", "abc"]; every loop over it skips empty
     * entries.
     */
    private String[] historyItems;

    // 底部列表和适配器
    private FaultListAdapter faultAdapter;
    /**
     * The adapter was built with this same list object. showFaultResults and showLoadFailure clear
     * and refill it in place rather than replacing the reference.
     */
    private List<FaultListItemDao> faultItems;

    /**
     * Read from preferences in initData. If no token is stored, this holds the four-letter text
     * "null", not a null reference.
     */
    private String accessToken = "";
    /**
     * Set from the "company_id" intent extra in initTopBar, so it is null when the extra is
     * absent, and passed unchanged to every search.
     */
    private String companyId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_fault_for_dev_user;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that a subclass can supply its own SearchPresenter.
        return createSearchPresenter();
    }

    /**
     * onLoadMore, onRefresh and searchByKeyword cast presenter to SearchPresenter, so any
     * override must still return one.
     */
    protected com.fenvorio.powercloud.presenter.SearchPresenter createSearchPresenter() {
        return new com.fenvorio.powercloud.presenter.SearchPresenter(this);
    }

    @Override
    protected void initTopBar() {
        // Read here rather than in initData because this runs as part of screen setup, and every
        // later search sends it.
        companyId = getIntent().getStringExtra("company_id");
        // 设置搜索栏高度为actionbar的高度
        LinearLayout.LayoutParams searchlayoutParams = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        // Makes the search bar exactly as tall as the custom action bar dimension.
        searchlayoutParams.height = getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
        mSearchLayout.setLayoutParams(searchlayoutParams);
    }

    @Override
    protected void initData() {
        // 初始隐藏列表，显示历史记录
        mHistoryLayout.setVisibility(View.VISIBLE);
        mListRecycler.setVisibility(View.GONE);
        mListLayout.setVisibility(View.GONE);

        // 读取token
        prefStore = new SharedPreferenceHelper(SearchFaultForDevUserActivity.this, AppUtils.getPreferenceName(SearchFaultForDevUserActivity.this));
        accessToken = (String) prefStore.getValue("access_token", "null");

        // 显示历史记录
        historyTypes = (String) prefStore.getValue("fault_list_type", "");
        // Example: "a,b," splits to ["a", "b"], and an empty preference splits to [""], which the
        // length check below skips.
        historyItems = historyTypes.split(",");
        for (String item: historyItems) {
            // 可能有空字符串
            if (item.length() > 0) {
                addHistoryChip(mQmuiFloatLayout, item);
            }
        }

        // 初始搜索栏
        mSearchET.setHint(getString(R.string.label_fault_list_for_dev_user_search_hint_text));
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框内容为空时才显示历史搜索
                if (s.toString().length() == 0) {
                    // Re-reads preferences rather than trusting memory, so keywords saved since
                    // initData appear when the box is cleared.
                    historyTypes = (String) prefStore.getValue("fault_list_type", "");
                    historyItems = historyTypes.split(",");
                    // 删除所有历史记录view
                    mQmuiFloatLayout.removeAllViews();
                    // 往历史记录view里面添加item
                    for (String item: historyItems) {
                        // 可能有空字符串
                        if (item.length() > 0) {
                            addHistoryChip(mQmuiFloatLayout, item);
                        }
                    }
                    // 历史搜索界面变为可见，底部列表隐藏
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListRecycler.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.GONE);
                }
            }
        });
        // Shows a search key on the soft keyboard; the listener below also accepts the send
        // action.
        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for search or send even when the box is empty, so the keyboard
                // action is consumed without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mSearchET.getText().toString().length() > 0) {
                        // 保存搜索记录
                        saveHistoryKeyword(mSearchET.getText().toString());
                        // 输入法搜索
                        searchByKeyword(mSearchET.getText().toString());
                        // 设置EditText的光标置于文字末尾
                        mSearchET.setSelection(mSearchET.getText().toString().length());
                    }
                    return true;
                }
                return false;
            }
        });

        faultItems = new ArrayList<>();
        faultAdapter = new FaultListAdapter(this, faultItems);
        // 点击监听
        faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
            @Override
            public void onFaultClick(int position) {
                // position indexes the shared faultItems list, which holds the rows from the last
                // showFaultResults.
                String faultID = faultItems.get(position).getmId();
                // 传递数据给故障详情页面
                Intent faultIntent = new Intent(SearchFaultForDevUserActivity.this, DeviceFaultActivity.class);
                faultIntent.putExtra("faultId", faultID);
                startActivity(faultIntent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setItemAnimator(new DefaultItemAnimator());
        mListRecycler.setAdapter(faultAdapter);
        mListRecycler.setLayoutManager(linearLayoutManager);

        // 上滑监听，加载更多
        mListRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                // 底部状态：加载中
                faultAdapter.setFooterState(0);
                ((com.fenvorio.powercloud.presenter.SearchPresenter)
                        presenter).
                        setPageNo((((com.fenvorio.powercloud.presenter.SearchPresenter)
                                presenter).
                                getPageNo() + 1));
                ((com.fenvorio.powercloud.presenter.SearchPresenter)
                        presenter).
                        searchAllFaultsFiltered(accessToken, mSearchET.getText().toString(), "", companyId);
            }
        });

        // 下拉刷新监听
        mListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Resets to page 1 so a refresh starts from the first page whatever page load-more had
            // reached.
            @Override
            public void onRefresh() {
                // 初始页数为1
                ((com.fenvorio.powercloud.presenter.SearchPresenter)
                        presenter).
                        setPageNo(1);
                ((com.fenvorio.powercloud.presenter.SearchPresenter) presenter).searchAllFaultsFiltered(accessToken, mSearchET.getText().toString(), "", companyId);
            }
        });
    }

    /**
     * A single handler for the three views bound with this method, dispatched on view id.
     */
    @OnClick({R.id.search_button, R.id.search_del_imageview, R.id.clear_imageview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                // 点击返回按钮
                finish();
                break;
            case R.id.search_del_imageview:
                // 点击清除历史按钮，删除所有历史记录view
                clearHistoryChips(mQmuiFloatLayout);
                // 清空sharedPreference
                prefStore.putValue("fault_list_type", "");
                // 重新读取历史记录
                historyTypes = (String) prefStore.getValue("fault_list_type", "");
                historyItems = historyTypes.split(",");
                // 往历史记录view里面添加item
                for (String item: historyItems) {
                    // 可能有空字符串
                    if (item.length() > 0) {
                        addHistoryChip(mQmuiFloatLayout, item);
                    }
                }
                break;
            case R.id.clear_imageview:
                // 清空输入框
                mSearchET.setText("");
                break;
        }
    }

    /**
     * Rebuilds the whole history string from historyItems, adding a comma after each entry, and
     * appends the keyword only if no entry equals it exactly. Example: ["a","b"] with "c" gives
     * "a,b,c"; with "a" it gives "a,b,", which splits back to ["a","b"]. New keywords go to the
     * end, and nothing caps the list's length.
     */
    private void saveHistoryKeyword(String keyword) {
        boolean exist = false;
        StringBuffer buffer = new StringBuffer();
        for (String item: historyItems) {
            buffer.append(item + ",");
            if (keyword.equals(item)) {
                exist = true;
            }
        }
        if (!exist) {
            buffer.append(keyword);
        }
        prefStore.putValue("fault_list_type", buffer.toString());
        // 同步内存中的历史记录，避免下次保存时覆盖本次记录
        historyTypes = buffer.toString();
        historyItems = historyTypes.split(",");
    }

    /**
     * Inflates one chip into the float layout. Tapping its text searches that keyword without
     * saving it again, since it is already in history.
     */
    private void addHistoryChip(QMUIFloatLayout parent, String type) {
        View chip = LayoutInflater.from(this).inflate(R.layout.float_item_search_history, parent, false);
        TextView textView = (TextView) chip.findViewById(R.id.history_textview);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is captured per chip, so each chip searches its own keyword.
                searchByKeyword(type);
            }
        });
        textView.setText(type);
        parent.addView(chip);
    }

    /**
     * Shows a loading dialog that only showFaultResults or showLoadFailure dismiss. It then writes
     * the keyword into the box, hides the keyboard and requests page 1.
     */
    private void searchByKeyword(String keyword) {
        DialogUtils.showLoading(this, getString(R.string.label_operation_unfinished_worklist_loading_text));
        // This fires the text watcher, but the keyword is non-empty here (callers filter empty
        // text), so the history panel is not brought back.
        mSearchET.setText(keyword);
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
        // 初始页数为1
        ((com.fenvorio.powercloud.presenter.SearchPresenter)
                presenter).
                setPageNo(1);
        ((com.fenvorio.powercloud.presenter.SearchPresenter) presenter).searchAllFaultsFiltered(accessToken, mSearchET.getText().toString(), "", companyId);
    }

    private void clearHistoryChips(QMUIFloatLayout parent) {
        parent.removeAllViews();
    }

    /**
     * No-op here; this screen renders results through showFaultResults.
     */
    @Override
    public void showFaultList(List<FaultVO> pagedList) {

    }

    /**
     * Chooses the footer from the response size (2 when empty, 1 otherwise), stops any refresh
     * spinner, and rebuilds faultItems from the value objects.
     */
    @Override
    public void showFaultResults(List<FaultVO> faultItems) {
        // 隐藏loading动画
        DialogUtils.dismissLoading();
        // 隐藏历史记录，显示底部列表
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);
        // 设置底部状态：无结果为2，否则为1
        if (faultItems.size() == 0) {
            faultAdapter.setFooterState(2);
        } else {
            faultAdapter.setFooterState(1);
        }
        // 停止刷新
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }

        this.faultItems.clear();
        // Formats with the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String[] statuses = getResources().getStringArray(R.array.fault_status);
        for (int i = 0; i < faultItems.size(); i++) {
            Date startDate = new Date(faultItems.get(i).getTime());
            // A time of 0 is treated as unset and shown as "--" rather than formatted as a date.
            String startTime = faultItems.get(i).getTime() == 0 ? "--":dateFormat.format(startDate);
            Date endDate = new Date(faultItems.get(i).getAnalysisTime());
            String endTime = faultItems.get(i).getAnalysisTime() == 0 ? "--":dateFormat.format(endDate);
            // The status is used directly as an index into the fault_status string array, so it
            // must lie between 0 and that array's length minus one.
            FaultListItemDao item = new FaultListItemDao(statuses[faultItems.get(i).getStatus()],
                    faultItems.get(i).getDeviceUserName(),
                    faultItems.get(i).getRegionCodeDesc(),
                    faultItems.get(i).getFaultTypeDesc(),
                    faultItems.get(i).getFaultId(),
                    startTime,
                    endTime);
            this.faultItems.add(item);
        }
    }

    @Override
    public void showWorkList(List<WorkListResponseDao.CurrentWorkListDao> workItems) {

    }

    @Override
    public void showDeviceList(List<DeviceBasicVO> deviceItems) {

    }

    /**
     * Shows the list panel with the failure footer (3) and no rows, so pull-to-refresh stays
     * available for a retry.
     */
    @Override
    public void showLoadFailure() {
        // 隐藏loading动画
        DialogUtils.dismissLoading();
        // 隐藏历史记录，显示底部列表
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);
        // 停止刷新
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }
        // 底部状态：加载失败
        faultAdapter.setFooterState(3);
        // 清除掉所有item
        faultItems.clear();
    }

    @Override
    public void showDeviceLoadFailed() {

    }

    @Override
    public void showEmptyWorkList() {

    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Field bindings exist only after ButterKnife.bind returns, so code that touches the bound
        // views must run after this point.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
