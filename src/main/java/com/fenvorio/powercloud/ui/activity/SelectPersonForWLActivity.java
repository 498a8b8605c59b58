/*
 * Lets the user pick one person from a paged list loaded by PersonSelectPresenter, then returns
 * that person's id and name to the calling screen. The loading layout stays visible until the
 * first reply reaches onUserInfoListLoaded. That method shows the content layout and refills the
 * persons list the adapter was built with, while onUserInfoListEmpty switches back to the loading
 * layout with a failure message. Pulling either layout resets paging to page 1, and reaching the
 * bottom of the list requests the next page. The adapter's selection callback records a position
 * that the top bar's confirm button reads.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.PersonForWLAdapter;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.PersonSelectPresenter;
import com.fenvorio.powercloud.ui.view.UserInfoListCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonForWLActivity extends BaseActivity implements UserInfoListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.person_recycler)
    RecyclerView mPersonRecycler;
    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;
    /**
     * Id of the person the caller had already chosen. It is read from the person_selected_id extra
     * in initTopBar and handed to the adapter; it is empty until then.
     */
    private String selectedId = "";
    /**
     * Index into persons of the row the adapter last reported as picked; -1 means nothing is
     * picked and keeps the confirm button from returning a result.
     */
    private int selectedPosition = -1;
    private PersonForWLAdapter adapter;
    /**
     * Backing list for the adapter, which is constructed with this same instance; each load clears
     * it and fills it again.
     */
    private List<PersonItem> persons;
    /**
     * List size from the previous reply, used to tell whether paging brought new rows. Because a
     * list size is never -1, the value -1 makes the next reply count as changed.
     */
    private int lastCount = -1;

    private SharedPreferenceHelper prefs;
    private String accessToken = "";

    @Override
    protected BasePresenter createPresenter() {
        return createSelectPersonPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_person_for_wl;
    }

    protected PersonSelectPresenter createSelectPersonPresenter() {
        return new PersonSelectPresenter(this);
    }

    @Override
    protected void initData() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentRL.setVisibility(View.GONE);
        persons = new ArrayList<>();
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) prefs.getValue("access_token", "");
        // Both refresh layouts restart paging the same way: load state 0, page 1, and lastCount
        // back to -1 so the reply is treated as fresh.
        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadState(0);
                ((PersonSelectPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((PersonSelectPresenter) presenter).loadPersonsForWL(accessToken);
            }
        });
        // Same reset as the loading layout, for pull-to-refresh once the list is visible.
        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setLoadState(0);
                ((PersonSelectPresenter) presenter).setPageNo(1);
                lastCount = -1;
                ((PersonSelectPresenter) presenter).loadPersonsForWL(accessToken);
            }
        });
        // Takes selectedId as it stands when initData runs; the field is filled in initTopBar.
        adapter = new PersonForWLAdapter(this, persons, selectedId);
        adapter.setListener(new PersonForWLAdapter.OnPersonSelectListener() {
            @Override
            public void onPersonSelected(int position) {
                selectedPosition = position;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPersonRecycler.setItemAnimator(new DefaultItemAnimator());
        mPersonRecycler.setLayoutManager(manager);
        mPersonRecycler.setAdapter(adapter);

        ((PersonSelectPresenter) presenter).loadPersonsForWL(accessToken);

        // Each time the list is scrolled to its end, the adapter is put in load state 0 and the
        // presenter's page number goes up by one before the next page is requested.
        mPersonRecycler.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onReachBottom() {
                adapter.setLoadState(0);
                int pageNo = ((PersonSelectPresenter) presenter).getPageNo();
                ((PersonSelectPresenter) presenter).setPageNo(pageNo + 1);
                ((PersonSelectPresenter) presenter).loadPersonsForWL(accessToken);
            }
        });
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        selectedId = getIntent().getStringExtra("person_selected_id");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_select_person_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button button = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a picked row is returned, with its id and name and result code 1, which the
                // calling screen checks for. With nothing picked, a hint is shown and this screen
                // stays open.
                if (selectedPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("person_selected_id", persons.get(selectedPosition).getId());
                    intent.putExtra("person_selected_name", persons.get(selectedPosition).getName());
                    setResult(1, intent);
                    finish();
                } else {
                    DialogUtils.showInfo(SelectPersonForWLActivity.this, getString(R.string.label_select_person_hint_text));
                }
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Swaps the loading layout for the content, stops whichever refresh spinner is running, then
     * rebuilds persons from the delivered list.
     */
    @Override
    public void onUserInfoListLoaded(List<UserInfoVO> list) {
        mLoadingRL.setVisibility(View.GONE);
        mContentRL.setVisibility(View.VISIBLE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        if (mContentRL.isRefreshing()) {
            mContentRL.setRefreshing(false);
        }
        // an unchanged list size means no more pages came back
        if (lastCount != list.size()) {
            // Example: after a refresh lastCount is -1, so a first reply of 20 rows gives state 1.
            // If the next page's reply is still 20 rows, state 2 is set, while 35 rows would give
            // state 1 again.
            adapter.setLoadState(1);
        } else {
            adapter.setLoadState(2);
        }
        lastCount = list.size();
        // persons is replaced as a whole rather than appended to, so each reply is taken as the
        // full list to show.
        persons.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each row keeps the name, the id and the numeric value of the VO's no field,
            // converted with Integer.valueOf.
            PersonItem item = new PersonItem(list.get(i).getName(), list.get(i).getId(),
                    Integer.valueOf(list.get(i).getNo()));
            persons.add(item);
        }
    }

    /**
     * Runs when the presenter has nothing to deliver: the list is hidden, the loading layout
     * returns with a failure message, and any spinner is stopped so that pulling down again can
     * retry.
     */
    @Override
    public void onUserInfoListEmpty() {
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

    /**
     * Row model for the adapter holding a name, an id and a number; as a non-static inner class,
     * each instance keeps a reference to the activity.
     */
    public class PersonItem {
        private String name, id;
        private int no;

        public PersonItem(String name, String id, int no) {
            this.name = name;
            this.id = id;
            this.no = no;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNo() {
            return no;
        }
    }
}
