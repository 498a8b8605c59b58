/*
 * Provides a keyword search over travel records. Before a search it shows saved keywords as
 * tappable chips, and once results arrive it swaps to a pull-to-refresh list. Keywords submitted
 * from the keyboard are stored comma-joined in preferences under "fault_list_type". Submitting, or
 * tapping a chip, runs searchTravel, which resets paging to page 1 and asks the
 * TravelListPresenter to load by filter, using the stored access token. The presenter answers
 * through onTravelListLoaded or onTravelListEmpty, which refill the travelItems list the adapter
 * draws; those callbacks rely on spHelper, travelItems and adapter, all created in initData.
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
import com.fenvorio.powercloud.adapter.TravelListAdapter;
import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TravelListPresenter;
import com.fenvorio.powercloud.ui.fragment.TravelListFragment.TravelItem;
import com.fenvorio.powercloud.ui.view.TravelListCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the TravelListCallback for its own presenter, so results come back into the same
 * activity that started the search.
 */
public class TravelListSearchActivity extends BaseActivity
        implements TravelListCallback {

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
     * Keywords as last read from or saved to preferences under "fault_list_type", split on commas.
     * It may hold empty entries, which are skipped when drawn.
     */
    private String[] historyItems;
    /**
     * Raw comma-joined history read from preferences; historyItems is split from it, but
     * saveHistory updates only historyItems and not this string.
     */
    private String historyText;
    private TravelListAdapter adapter;
    private List<TravelItem> travelItems;
    /**
     * Size of the previous result list for the current search, or -1 before the first page
     * arrives. For example, a first load of 20 records gives -1 != 20, so the status is 1 and 20
     * is stored; a later load that again returns 20 gives status 2.
     */
    private int lastResultCount = -1;

    /**
     * Set in initData and read for the access token and the stored history.
     */
    private SharedPreferenceHelper spHelper;

    @Override
    protected BasePresenter createPresenter() {
        // Returning a TravelListPresenter here is what makes the (TravelListPresenter) casts of
        // presenter below succeed.
        return createPresenter2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClick through
        // TravelListSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onTravelListLoaded(List<TraveDao> travelDaos) {
        // A result, even one reached from the history panel, always switches the screen to the
        // list.
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);

        // Stops the spinner when this load was started by a pull-to-refresh.
        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }

        // Registered again on every load. A refresh reloads page 1 with the current text and
        // resets lastResultCount, so the first page is not taken as "no more data".
        mListLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadStatus(0);
                lastResultCount = -1;
                // When no token is stored, the literal text "null" is sent in its place.
                String token = (String) spHelper.getValue("access_token",
                        "null");
                ((TravelListPresenter) presenter).setPageNo(1);
                ((TravelListPresenter) presenter).loadTravelsByFilter(token,mSearchET.getText().toString());
            }
        });

        // Same size as the previous page means nothing more was loaded
        if (lastResultCount == travelDaos.size()) {
            adapter.setLoadStatus(2);
        } else {
            adapter.setLoadStatus(1);
        }
        lastResultCount = travelDaos.size();
        // Cleared and refilled in place because this is the same list object handed to the adapter
        // in initData.
        travelItems.clear();

        for(int i=0;i<travelDaos.size();i++) {
            // Copies each record's fields into a TravelItem, in the constructor's argument order.
            TravelItem item = new TravelItem(travelDaos.get(i).getTravelId(),
                    travelDaos.get(i).getUserName(),
                    travelDaos.get(i).getAreaManagerName(),
                    travelDaos.get(i).getWorkId(),
                    travelDaos.get(i).getCompanyName(),
                    travelDaos.get(i).getDeparture(),
                    travelDaos.get(i).getDestination(),
                    travelDaos.get(i).getStatusDesc(),
                    travelDaos.get(i).getTravelStatus(),
                    travelDaos.get(i).getDepartureLongitude(),
                    travelDaos.get(i).getDepartureLatitude(),
                    travelDaos.get(i).getUserPhone(),
                    travelDaos.get(i).getUserArea());
            travelItems.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTravelListEmpty() {
        mHistoryLayout.setVisibility(View.GONE);
        mListRecycler.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.VISIBLE);

        if (mListLayout.isRefreshing()) {
            mListLayout.setRefreshing(false);
        }

        // Status 3 goes with an empty list; statuses 1 and 2 are set only in onTravelListLoaded,
        // and 0 is set before each request.
        adapter.setLoadStatus(3);
        travelItems.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_list_search;
    }

    protected TravelListPresenter createPresenter2() {
        return new TravelListPresenter(this);
    }

    @Override
    protected void initData() {
        // The screen opens on the history panel with the result list hidden.
        mHistoryLayout.setVisibility(View.VISIBLE);
        mListRecycler.setVisibility(View.GONE);
        mListLayout.setVisibility(View.GONE);

        spHelper =
                new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // With nothing stored, split yields a single empty entry, which the length check below
        // skips; likewise "a,,b" yields a, "", b and draws only two chips.
        historyText = (String)spHelper.getValue("fault_list_type","");
        historyItems = historyText.split(",");

        for(String item : historyItems) {
            if(item.length() > 0) {
                addHistoryItem(mQmuiFloatLayout, item);
            }
        }

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field acts. It reloads history from preferences, so keywords
                // saved since initData appear, and then returns to the history panel.
                if(s.toString().length() == 0) {
                    historyText = (String)spHelper.getValue("fault_list_type","");
                    historyItems = historyText.split(",");

                    mQmuiFloatLayout.removeAllViews();

                    for(String item : historyItems) {
                        if(item.length() > 0) {
                            addHistoryItem(mQmuiFloatLayout, item);
                        }
                    }

                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListRecycler.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.GONE);
                }
            }
        });

        // Makes the keyboard show a search action, which the listener below handles.
        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Both Search and Send are consumed by returning true; with an empty field they do
                // nothing.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_SEND)) {
                    if(mSearchET.getText().toString().length() > 0) {
                        // The keyword is saved before the search, but the chips are not redrawn
                        // until the field is next emptied.
                        saveHistory(mSearchET.getText().toString());
                        searchTravel(mSearchET.getText().toString());
                        // Keeps the cursor at the end of the text that searchTravel sets.
                        mSearchET.setSelection(mSearchET.getText().toString().length());
                    }
                    return true;
                }
                return false;
            }
        });

        travelItems = new ArrayList<TravelItem>();
        mSearchET.setHint(getResources().getString(R.string.label_search_hint_for_travel_text));
        adapter = new TravelListAdapter(this,travelItems);
        adapter.setOnTravelActionListener(new TravelListAdapter.OnTravelActionListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(TravelListSearchActivity.this,TravelItemMapActivity.class);
                // The "user_latitude" and "user_longitude" extras carry the record's destination
                // coordinates.
                intent.putExtra("travelId",travelItems.get(position).getTravelId());
                intent.putExtra("user_latitude",travelItems.get(position).getDestinationLatitude());
                intent.putExtra("user_longitude",travelItems.get(position).getDestinationLongitude());
                intent.putExtra("user_name",travelItems.get(position).getUserName());
                intent.putExtra("user_phone",travelItems.get(position).getUserPhone());
                intent.putExtra("user_area",travelItems.get(position).getUserArea());
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setLayoutManager(manager);
        mListRecycler.setItemAnimator(new DefaultItemAnimator());

        mListRecycler.setAdapter(adapter);
        // Each time the list reaches the bottom, the presenter's page number is incremented and
        // the current text is reloaded. lastResultCount is not reset here, so a reply of unchanged
        // size sets status 2.
        mListRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadStatus(0);
                String token = (String) spHelper.getValue("access_token","null");
                int page = ((TravelListPresenter) presenter).getPageNo();
                ((TravelListPresenter) presenter).setPageNo(page+1);
                ((TravelListPresenter) presenter).loadTravelsByFilter(token,mSearchET.getText().toString());
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        // Sets the search bar to the action-bar height; the cast requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
        mSearchLayout.setLayoutParams(params);
    }

    // Stores the history as a comma-separated list, adding the keyword if it is new
    private void saveHistory(String keyword) {
        // Rebuilds the string from every current entry, empty ones included. For example,
        // ["a","b"] with "c" gives "a,b,c", while with "a" it gives "a,b,", whose split drops the
        // trailing empty entry and leaves ["a","b"].
        boolean found = false;
        StringBuffer buffer = new StringBuffer();
        for(String item : historyItems) {
            buffer.append(item + ",");
            if(keyword.equals(item)) {
                found = true;
            }
        }

        if(!found) {
            buffer.append(keyword);
        }

        // The new string is persisted first, then historyItems is re-split from the same text.
        spHelper.putValue("fault_list_type",buffer.toString());
        historyItems = buffer.toString().split(",");
    }

    /**
     * Inflates one chip without attaching it, then adds it. Tapping the chip searches its text
     * without saving it to history again.
     */
    private void addHistoryItem(QMUIFloatLayout layout, final String text) {
        View item = LayoutInflater.from(this).inflate(R.layout.float_item_search_history, layout, false);
        TextView itemIV = (TextView) item.findViewById(R.id.history_textview);
        itemIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTravel(text);
            }
        });
        itemIV.setText(text);
        layout.addView(item);
    }

    @OnClick({R.id.search_button,R.id.search_del_imageview,R.id.clear_imageview})
    protected void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.search_button:
                // The search_button id closes the screen rather than starting a search.
                finish();
                break;

            case R.id.search_del_imageview:
                clearHistoryViews(mQmuiFloatLayout);
                // Clears the stored history, then reads it back. The empty value splits to one
                // empty entry, so the loop adds no chips.
                spHelper.putValue("fault_list_type","");
                historyText = (String)spHelper.getValue("fault_list_type","");
                historyItems = historyText.split(",");
                for(String item : historyItems) {
                    if(item.length() > 0) {
                        addHistoryItem(mQmuiFloatLayout, item);
                    }
                }
                break;

            case R.id.clear_imageview:
                // Emptying the field fires afterTextChanged, which brings back the history panel.
                mSearchET.setText("");
                break;

            default:
                break;
        }
    }

    private void clearHistoryViews(QMUIFloatLayout layout) {
        layout.removeAllViews();
    }

    private void searchTravel(String keyword) {
        // Putting the keyword in the field means paging and refresh reuse it, since they read the
        // field text.
        mSearchET.setText(keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so the results are visible.
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
        // A new search starts from page 1 with no previous size to compare against.
        lastResultCount = -1;
        String token = (String) spHelper.getValue("access_token","null");
        ((TravelListPresenter) presenter).setPageNo(1);
        ((TravelListPresenter) presenter).loadTravelsByFilter(token,mSearchET.getText().toString());
    }
}
