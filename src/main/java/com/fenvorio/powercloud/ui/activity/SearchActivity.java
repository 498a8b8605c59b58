/*
 * A keyword search screen. It keeps a comma-separated history of past keywords, sends the typed
 * keyword to a FaultListPresenter, and shows the results in a list whose adapter and load call are
 * picked by the "list_type" intent extra. initData reads the extras, loads the history chips from
 * shared preferences, and wires the text watcher, the keyboard search action, the adapter, endless
 * scrolling and pull-to-refresh. Every search, refresh and scroll load sets the presenter's page
 * number and then calls the load method matching listType. Results come back through the
 * DeviceWorkCallback methods, which hide the history panel, show the list and refill the adapter's
 * backing list in place. Emptying the text box swaps back to the history panel.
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
import android.util.Log;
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
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.DeviceListAdapter;
import com.fenvorio.powercloud.adapter.FaultListAdapter;
import com.fenvorio.powercloud.adapter.UnfinishedListAdapter;
import com.fenvorio.powercloud.bean.FaultListItemDao;
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultListPresenter;
import com.fenvorio.powercloud.ui.view.DeviceWorkCallback;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements DeviceWorkCallback so the presenter created in createPresenter can hand load results
 * and failures back to this screen.
 */
public class SearchActivity extends BaseActivity implements DeviceWorkCallback {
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
   * The faultItems, workItems and deviceList lists are handed to the adapters at construction, and
   * the callbacks clear and refill them in place, so the adapters see the new rows after a notify.
   * Only the adapter matching listType is created; the other two stay null.
   */
  private List<FaultListItemDao> faultItems;
  private List<WorkListResponseDao.CurrentWorkListDao> workItems;
  private List<DeviceBasicVO> deviceList;
  private FaultListAdapter faultAdapter;
  private UnfinishedListAdapter workAdapter;
  private DeviceListAdapter deviceAdapter;
  private String faultListType = "";

  /**
   * Holds both the search history, under the key "fault_list_type" for every list type, and the
   * "access_token" sent with most load calls.
   */
  private SharedPreferenceHelper settingsStore;
  // the histories of search;
  private String savedHistory = "";
  /**
   * Snapshot of the stored history split on commas. initData, emptying the text box, the delete
   * button and saveSearchKeyword reload it, and saveSearchKeyword builds on the reloaded snapshot.
   */
  private String keywordsHistory[];

  /**
   * Chooses the branch in every handler below; initData replaces it with the "list_type" extra
   * before any handler runs.
   */
  private String listType = "----";
  /**
   * Sent only with loadFaultList, that is, only for the "fault_list_type" list.
   */
  private String deviceId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override
  protected void initVars() {}

  /**
   * Forces the search bar to the action bar height; the cast requires the bar's parent to be a
   * LinearLayout, or it throws ClassCastException.
   */
  @Override
  protected void initTopBar() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
    layoutParams.height =
        getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
    mSearchLayout.setLayoutParams(layoutParams);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    // Starts on the history panel; the list appears only after the first result or failure
    // callback.
    mHistoryLayout.setVisibility(View.VISIBLE);
    mListRecycler.setVisibility(View.GONE);
    mListLayout.setVisibility(View.GONE);

    settingsStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(SearchActivity.this));
    faultListType = getIntent().getStringExtra("fault_list_type");
    listType = getIntent().getStringExtra("list_type");
    deviceId = getIntent().getStringExtra("deviceId");
    savedHistory = (String) settingsStore.getValue("fault_list_type", "");
    // String.split drops trailing empty strings, so "a,b," gives ["a","b"], but an empty store
    // gives [""], which is why the loop skips empty items.
    keywordsHistory = savedHistory.split(",");
    for (String item : keywordsHistory) {
      if (item.length() > 0) addHistoryItem(mQmuiFloatLayout, item);
    }

    // Show the search history again once the text is cleared //

    mSearchET.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Acts only when the box becomes empty. It rereads storage so keywords saved by searches
        // since the last rebuild appear, clears the old chips first so none are doubled, and then
        // swaps back to the history panel.
        if (s.toString().length() == 0) {
          savedHistory = (String) settingsStore.getValue("fault_list_type", "");
          keywordsHistory = savedHistory.split(",");
          mQmuiFloatLayout.removeAllViews();
          for (String item : keywordsHistory) {
            if (item.length() > 0) addHistoryItem(mQmuiFloatLayout, item);
          }
          mHistoryLayout.setVisibility(View.VISIBLE);
          mListRecycler.setVisibility(View.GONE);
          mListLayout.setVisibility(View.GONE);
        }
      }
    });

    // Add search listener //
    mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes the search and send actions even when the box is empty, in which case nothing
        // is searched; other actions return false and pass on.
        boolean DoSearch = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
            || (actionId == EditorInfo.IME_ACTION_SEND)) {
          if (mSearchET.getText().toString().length() > 0) {
            // Saved before searching; saveSearchKeyword reloads the snapshot from storage first.
            saveSearchKeyword(mSearchET.getText().toString());
            // performSearch sets the box to this same non-empty text, so the text watcher fires
            // but does not switch back to history.
            performSearch(mSearchET.getText().toString());
            // Puts the cursor after the last character once performSearch has replaced the text.
            mSearchET.setSelection(mSearchET.getText().toString().length());
          }
          DoSearch = true;
        }
        return DoSearch;
      }
    });

    faultItems = new ArrayList<>();
    workItems = new ArrayList<>();
    deviceList = new ArrayList<>();
    // Both fault types use FaultListAdapter, and "fault_list_all_type" switches it to view mode 2.
    // Any other listType leaves all three adapters null and the list without an adapter.
    if (listType.equals("fault_list_type")) {
      mSearchET.setHint(getResources().getString(R.string.label_operation_search_hint_text));
      faultAdapter = new FaultListAdapter(SearchActivity.this, faultItems);
      faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
        @Override
        public void onFaultClick(int position) {
          // The position indexes faultItems because the adapter was built on that same list.
          String faultId = faultItems.get(position).getmId();
          Intent intent = new Intent(SearchActivity.this, DeviceFaultActivity.class);
          intent.putExtra("faultId", faultId);
          startActivity(intent);
        }
      });
    } else if (listType.equals("unfinished_work_list_type")
        || listType.equals("history_work_list_type")) {
      mSearchET.setHint(getResources().getString(R.string.label_operation_search_hint_for_unfinished_text));
      workAdapter = new UnfinishedListAdapter(SearchActivity.this, workItems);
      workAdapter.setOnActionListener(new UnfinishedListAdapter.OnUnfinishedActionListener() {
        @Override
        public void onStartOverhaul(int position) {
        }

        @Override
        public void onCheckDetail(int position) {
          Intent intent = new Intent(SearchActivity.this, WorkListDetailActivity.class);
          intent.putExtra("workid", workItems.get(position).getWorkId());
          startActivity(intent);
        }

        @Override
        public boolean canStartOverhaul() {
          // History work lists report that overhaul cannot start; unfinished lists report that it
          // can. onStartOverhaul itself does nothing on this screen.
          if (listType.equals("history_work_list_type")) {
            return false;
          } else {
            return true;
          }
        }
      });
    } else if (listType.equals("fault_list_all_type")) {
      mSearchET.setHint(getResources().getString(R.string.label_operation_search_hint_text));
      faultAdapter = new FaultListAdapter(SearchActivity.this, faultItems);
      faultAdapter.setViewMode(2);
      faultAdapter.setOnFaultClickListener(new FaultListAdapter.OnFaultClickListener() {
        @Override
        public void onFaultClick(int position) {
          String faultId = faultItems.get(position).getmId();
          Intent intent = new Intent(SearchActivity.this, DeviceFaultActivity.class);
          intent.putExtra("faultId", faultId);
          startActivity(intent);
        }
      });
    } else if (listType.equals("device_list_all_type")) {
      mSearchET.setHint(getResources().getString(R.string.label_device_list_all_search_hint_text));
      deviceAdapter = new DeviceListAdapter(SearchActivity.this, deviceList);
      deviceAdapter.setListener(new DeviceListAdapter.DeviceActionListener() {
        @Override
        public void onDeviceAction(String deviceId) {
          Intent intent = new Intent(SearchActivity.this, DeviceInfoActivity.class);
          intent.putExtra("deviceId", deviceId);
          startActivity(intent);
        }

        });
    }

    // The adapter is attached before the layout manager, but both are set before any data arrives.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mListRecycler.setItemAnimator(new DefaultItemAnimator());
    if (listType.equals("fault_list_type")) {
      mListRecycler.setAdapter(faultAdapter);
    } else if (listType.equals("unfinished_work_list_type")
        || listType.equals("history_work_list_type")) {
      mListRecycler.setAdapter(workAdapter);
    } else if (listType.equals("fault_list_all_type")) {
      mListRecycler.setAdapter(faultAdapter);
    } else if (listType.equals("device_list_all_type")) {
      mListRecycler.setAdapter(deviceAdapter);
    }
    mListRecycler.setLayoutManager(layoutManager);

    // 设置滚动监听
    mListRecycler.addOnScrollListener(new EndlessScrollListener() {
      @Override
      public void onReachBottom() {
        if (listType.equals("fault_list_type")) {
          faultAdapter.setFooterState(0);
          // Only this branch notifies the adapter, so the loading footer is redrawn before the
          // request.
          faultAdapter.notifyDataSetChanged();
          ((FaultListPresenter) presenter).setPageNo(((FaultListPresenter) presenter).getPageNo() + 1);
          ((FaultListPresenter) presenter).loadFaultList(deviceId, mSearchET.getText().toString());
        } else if (listType.equals("unfinished_work_list_type")) {
          workAdapter.setLoadStatus(0);
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(((FaultListPresenter) presenter).getPageNo() + 1);
          ((FaultListPresenter) presenter).loadUnfinishedWorks(token, ((FaultListPresenter) presenter).getPageNo(),
                  mSearchET.getText().toString());
        } else if (listType.equals("history_work_list_type")) {
          workAdapter.setLoadStatus(0);
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(((FaultListPresenter) presenter).getPageNo() + 1);
          ((FaultListPresenter) presenter).loadWorksByRole(token, ((FaultListPresenter) presenter).getPageNo(),
                  mSearchET.getText().toString());
        } else if (listType.equals("fault_list_all_type")) {
          faultAdapter.setFooterState(0);
          String token = (String) settingsStore.getValue("access_token", "null");
          int pageNo = ((FaultListPresenter) presenter).getPageNo();
          ((FaultListPresenter) presenter).setPageNo(pageNo + 1);
          ((FaultListPresenter) presenter).loadAllFaults(token, mSearchET.getText().toString(), "");
        } else if (listType.equals("device_list_all_type")) {
          deviceAdapter.setLoadState(0);
          String token = (String) settingsStore.getValue("access_token", "null");
          int pageNo = ((FaultListPresenter) presenter).getPageNo();
          ((FaultListPresenter) presenter).setPageNo(pageNo + 1);
          ((FaultListPresenter) presenter).loadDevices(token, mSearchET.getText().toString());
        }
      }
    });

    // 设置下拉刷新监听
    mListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (listType.equals("fault_list_type")) {
          ((FaultListPresenter) presenter).setPageNo(1);
          ((FaultListPresenter) presenter).loadFaultList(deviceId, mSearchET.getText().toString());
        } else if (listType.equals("unfinished_work_list_type")) {
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(1);
          ((FaultListPresenter) presenter).loadUnfinishedWorks(token, 1, mSearchET.getText().toString());
        } else if (listType.equals("history_work_list_type")) {
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(1);
          ((FaultListPresenter) presenter).loadWorksByRole(token, 1, mSearchET.getText().toString());
        } else if (listType.equals("fault_list_all_type")) {
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(1);
          ((FaultListPresenter) presenter).loadAllFaults(token, mSearchET.getText().toString(), "");
        } else if (listType.equals("device_list_all_type")) {
          String token = (String) settingsStore.getValue("access_token", "null");
          ((FaultListPresenter) presenter).setPageNo(1);
          ((FaultListPresenter) presenter).loadDevices(token, mSearchET.getText().toString());
        }
      }
    });
  }

  /**
   * Used both by the keyboard action and by history chip clicks. It fills the box so a chip's
   * keyword becomes the current text that later scroll and refresh loads reuse, hides the
   * keyboard, and restarts at page 1. Only the fault list passes the keyword argument; the other
   * branches read the box, which holds the same value after setText.
   */
  private void performSearch(String keyword) {
    mSearchET.setText(keyword);
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
    if (listType.equals("fault_list_type")) {
      ((FaultListPresenter) presenter).setPageNo(1);
      ((FaultListPresenter) presenter).loadFaultList(deviceId, keyword);
    } else if (listType.equals("unfinished_work_list_type")) {
      String token = (String) settingsStore.getValue("access_token", "null");
      ((FaultListPresenter) presenter).setPageNo(1);
      ((FaultListPresenter) presenter).loadUnfinishedWorks(token, 1, mSearchET.getText().toString());
    } else if (listType.equals("history_work_list_type")) {
      String token = (String) settingsStore.getValue("access_token", "null");
      ((FaultListPresenter) presenter).setPageNo(1);
      Log.e("debug", "SearchActivity getResult " + mSearchET.getText().toString());
      ((FaultListPresenter) presenter).loadWorksByRole(token, 1, mSearchET.getText().toString());
    } else if (listType.equals("fault_list_all_type")) {
      String token = (String) settingsStore.getValue("access_token", "null");
      ((FaultListPresenter) presenter).setPageNo(1);
      ((FaultListPresenter) presenter).loadAllFaults(token, mSearchET.getText().toString(), "");
    } else if (listType.equals("device_list_all_type")) {
      String token = (String) settingsStore.getValue("access_token", "null");
      ((FaultListPresenter) presenter).setPageNo(1);
      ((FaultListPresenter) presenter).loadDevices(token, mSearchET.getText().toString());
    }
  }

  // Stores the history as a comma-separated list, appending the keyword if it is new
  private void saveSearchKeyword(String keyword) {
    boolean existedHistory = false;
    // Rebuilt from the snapshot, which is first reloaded from storage.
    keywordsHistory = ((String) settingsStore.getValue("fault_list_type", "")).split(",");
    StringBuffer totalFaultTypeOfHistory = new StringBuffer();
    // Re-appends every stored item with a comma. For example, a stored "a,b" with keyword "c"
    // builds "a,b," and then "a,b,c", while keyword "a" stores "a,b," unchanged. An empty store
    // splits to [""], so "c" is saved as ",c", and the empty first item is skipped when chips are
    // shown.
    for (String item : keywordsHistory) {
      totalFaultTypeOfHistory.append(item + ",");
      if (keyword.equals(item)) {
        existedHistory = true;
      }
    }

    if (!existedHistory) totalFaultTypeOfHistory.append(keyword);
    settingsStore.putValue("fault_list_type", totalFaultTypeOfHistory.toString());
  }

  /**
   * Inflates one chip without attaching it, so layout parameters come from the float layout;
   * addView then attaches it. The click handler captures the chip's keyword.
   */
  private void addHistoryItem(final QMUIFloatLayout layout, final String keyword) {
    View item =
        LayoutInflater.from(this).inflate(R.layout.float_item_search_history, layout, false);
    TextView textView = (TextView) item.findViewById(R.id.history_textview);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        performSearch(keyword);
      }
    });

    textView.setText(keyword);
    layout.addView(item);
  }

  /**
   * Removes only the chip views; stored history is untouched.
   */
  private void clearHistoryItems(QMUIFloatLayout layout) {
    layout.removeAllViews();
  }

  /**
   * Dispatched through the click listeners attached in the binding class.
   */
  @OnClick({R.id.search_del_imageview, R.id.search_button, R.id.clear_imageview})
  protected void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.search_del_imageview:
        // After the store is emptied, rereading it splits to [""], so the loop adds no chips; it
        // leaves the history fields in step with storage.
        clearHistoryItems(mQmuiFloatLayout);
        settingsStore.putValue("fault_list_type", "");
        savedHistory = (String) settingsStore.getValue("fault_list_type", "");
        keywordsHistory = savedHistory.split(",");
        for (String item : keywordsHistory) {
          if (item.length() > 0) addHistoryItem(mQmuiFloatLayout, item);
        }
        break;
      case R.id.search_button:
        // This button closes the screen rather than starting a search.
        finish();
        break;
      case R.id.clear_imageview:
        // Emptying the box triggers the text watcher, which reloads history and shows the history
        // panel.
        mSearchET.setText("");
        break;
    }
  }

  /**
   * Every cast to FaultListPresenter in this class relies on createSearchPresenter's return type,
   * which a subclass may override with another FaultListPresenter.
   */
  @Override
  protected BasePresenter createPresenter() {
    return createSearchPresenter();
  }

  protected FaultListPresenter createSearchPresenter() {
    return new FaultListPresenter(this);
  }

  @Override
  public void onFaultListLoaded(List<FaultVO> list) {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);
    if (listType.equals("fault_list_type")) {
      if (mListLayout.isRefreshing()) mListLayout.setRefreshing(false);
      if (faultAdapter.getFooterState() == 0)
        faultAdapter.setFooterState(1);
      // The rows are replaced by whatever list the presenter passes, not appended to.
      faultItems.clear();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      for (int i = 0; i < list.size(); i++) {
        Date startDate = new Date(list.get(i).getStartTime());
        String startTime = list.get(i).getStartTime() == 0 ? "--" : sdf.format(startDate);
        Date endDate = new Date(list.get(i).getEndTime());
        String endTime = list.get(i).getEndTime() == 0 ? "--" : sdf.format(endDate);
        FaultListItemDao item = new FaultListItemDao(list.get(i).getStatusName(),
            list.get(i).getDeviceUserName(), list.get(i).getRegionCodeDesc(),
            list.get(i).getFaultTypeDesc(), list.get(i).getFaultId(), startTime, endTime);
        faultItems.add(item);
      }

      faultAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onWorkListLoaded(List<WorkListResponseDao.CurrentWorkListDao> list) {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);
    if (workAdapter.getLoadStatus() == 0) {
      workAdapter.setLoadStatus(2);
    }
    mListLayout.setRefreshing(false);
    workItems.clear();
    for (WorkListResponseDao.CurrentWorkListDao item : list) {
      workItems.add(item);
    }

    workAdapter.notifyDataSetChanged();
  }

  @Override
  public void onFaultHistoryLoaded(List<FaultVO> list) {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);
    if (list.size() == 0) {
      faultAdapter.setFooterState(2);
    } else {
      faultAdapter.setFooterState(1);
    }

    if (mListLayout.isRefreshing()) mListLayout.setRefreshing(false);
    faultItems.clear();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String[] FaultStatus = getResources().getStringArray(R.array.fault_status);
    for (int i = 0; i < list.size(); i++) {
      Date startDate = new Date(list.get(i).getTime());
      String startTime = list.get(i).getTime() == 0 ? "--" : sdf.format(startDate);
      Date endDate = new Date(list.get(i).getAnalysisTime());
      String endTime = list.get(i).getAnalysisTime() == 0 ? "--" : sdf.format(endDate);
      FaultListItemDao item = new FaultListItemDao(FaultStatus[list.get(i).getStatus()],
          list.get(i).getDeviceUserName(), list.get(i).getRegionCodeDesc(),
          list.get(i).getFaultTypeDesc(), list.get(i).getFaultId(), startTime, endTime);
      faultItems.add(item);
    }
    faultAdapter.notifyDataSetChanged();
  }

  @Override
  public void onWorkListFailed() {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);
    if (mListLayout.isRefreshing()) mListLayout.setRefreshing(false);
    // When a fault adapter exists, its footer is set to 3 and the fault items are emptied.
    if (faultAdapter != null) {
      faultAdapter.setFooterState(3);
      faultItems.clear();
    }
  }

  @Override
  public void onDeviceBasicListLoaded(List<DeviceBasicVO> list) {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);
    if (list.size() == 0) {
      deviceAdapter.setLoadState(2);
    } else {
      deviceAdapter.setLoadState(1);
    }
    if (mListLayout.isRefreshing()) mListLayout.setRefreshing(false);

    deviceList.clear();
    for (int i = 0; i < list.size(); i++) {
      deviceList.add(list.get(i));
    }
  }

  @Override
  public void onDeviceWorkEmpty() {
    mHistoryLayout.setVisibility(View.GONE);
    mListRecycler.setVisibility(View.VISIBLE);
    mListLayout.setVisibility(View.VISIBLE);

    if (mListLayout.isRefreshing()) mListLayout.setRefreshing(false);
    deviceAdapter.setLoadState(3);
    deviceList.clear();
  }
}
