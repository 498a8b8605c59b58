/*
 * Shows the spare-part replacements recorded for one work order and collects an approve or reject
 * decision for it, together with a written opinion. The work id from the launching intent drives
 * two presenter calls. loadReplaceList runs on start and on pull-to-refresh, and its result
 * arrives in onReplaceListLoaded or onReplaceFailed. submitExamine runs from the top-bar confirm
 * button, and its result arrives in onReplaceDone. The screen switches between a loading layout
 * and the scrollable form, and it finishes with result code 1 once the server reports status 0.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.ExamineWorkPresenter;
import com.fenvorio.powercloud.ui.view.ReplaceCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

/**
 * 审核
 */
public class ExamineWorkListActivity extends BaseActivity implements ReplaceCallback {

    /**
     * The view fields below are filled in by ButterKnife.bind in onCreate, and they must be bound
     * before initTopBar or initData uses them.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    /**
     * Container that onReplaceListLoaded empties and then refills with one inflated row per
     * replacement.
     */
    @BindView(R.id.spare_replace_layout)
    LinearLayout mSpareReplaceLayout;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    /**
     * Shown together with mLoadingTipTV while data loads or after a failure, and its swipe gesture
     * reloads the list. Every method here that changes its visibility sets mContentLayout to the
     * opposite.
     */
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    ScrollView mContentLayout;

    @BindView(R.id.examine_edittext)
    EditText mExamineET;
    @BindView(R.id.agree_button)
    RadioButton mAgreeBtn;
    @BindView(R.id.disagree_button)
    RadioButton mDisagreeBtn;
    @BindView(R.id.examine_radiogroup)
    RadioGroup mExamineRG;

    /**
     * Set in initTopBar from the "workId" intent extra. getStringExtra returns null when that
     * extra is absent, which replaces this empty default.
     */
    private String workId = "";

    /**
     * Stays 10 unless the radio group reports a change, so a submit without touching the buttons
     * sends the agree value.
     */
    private int examineResult = 10; //2 代表不同意，10代表同意


    /**
     * Delegates to newPresenter so that a subclass can override it. The result must be an
     * ExamineWorkPresenter, because every call site casts presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_work_list;
    }

    @Override
    protected void initVars() {

    }

    /**
     * Reads the work id, builds the top bar with back and confirm buttons, and then starts the
     * first list load. The load comes last so that workId is already set when it is passed on.
     */
    @Override
    protected void initTopBar() {
        workId = getIntent().getStringExtra("workId");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_examine_info_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Confirm sends the opinion text and examineResult. An empty opinion only shows an info
        // dialog, and nothing is submitted.
        Button submitView = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mExamineET.getText().toString() == null || mExamineET.getText().toString().length() == 0) {
                    DialogUtils.showInfo(ExamineWorkListActivity.this, getResources().getString(R.string.label_input_audit_opinion_text));
                } else {
                    // The loading dialog is dismissed in onReplaceDone or onReplaceFailed.
                    DialogUtils.showLoading(ExamineWorkListActivity.this, getString(R.string.label_submiting_text));
                    ((ExamineWorkPresenter) presenter).submitExamine(mExamineET.getText().toString(), examineResult, workId);
                }

            }
        });
        // The dimension resource is already converted to pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitView.setTextColor(
                getResources().
                        getColorStateList(R.color.selector_color_blue));

        ((ExamineWorkPresenter) presenter).loadReplaceList(workId);
    }

    /**
     * Starts with the loading layout shown and the form hidden, until onReplaceListLoaded swaps
     * them.
     */
    @Override
    protected void initData() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ExamineWorkPresenter) presenter).loadReplaceList(workId);

            }
        });

        // Maps the checked button id to the result code. An id that matches neither case leaves
        // examineResult unchanged.
        mExamineRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.agree_button:
                        examineResult = 10;
                        break;
                    case R.id.disagree_button:
                        examineResult = 2;
                        break;
                }
            }
        });
    }

    /**
     * Hands this activity to the presenter so that results come back through the callbacks below.
     */
    protected ExamineWorkPresenter newPresenter() {
        return new ExamineWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields through ExamineWorkListActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Switches to the form and stops any pull-to-refresh spinner. It then rebuilds the rows from
     * scratch, so a reload replaces the old rows instead of appending to them.
     */
    @Override
    public void onReplaceListLoaded(List<ReplaceVO> list) {

        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mSpareReplaceLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SpareReplaceItem item = new SpareReplaceItem(list.get(i).getComponentName(), list.get(i).getComponentId(), list.get(i).getNewSpareId());

            mSpareReplaceLayout.addView(createSpareItemView(item));
        }
    }

    private View createSpareItemView(SpareReplaceItem item) {
        // Inflated without a parent, so the layout attributes on the row's root are not applied
        // and addView supplies the container's default layout params.
        View spareView = LayoutInflater.from(this).inflate(R.layout.include_examine_spare_replace, null, false);
        TextView componentTypeTV = spareView.findViewById(R.id.component_type_textview);
        TextView componentIdTV = spareView.findViewById(R.id.component_id_textview);
        // Example: component name Fan, component id C7 and new spare id S9 give one row that reads
        // "Fan(C7)" and "S9".
        componentTypeTV.setText(item.getComponentName() + "(" + item.getComponentId() + ")");
        componentIdTV.setText(item.getNewSpareId());

        return spareView;
    }

    @Override
    public void onReplaceEmpty() {

    }

    /**
     * Runs when the list load fails and also when a submission returns a non-zero status. It
     * closes the submit dialog, hides the form behind the loading layout and shows the
     * fetch-failed tip.
     */
    @Override
    public void onReplaceFailed() {
        DialogUtils.dismissLoading();
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Status 0 counts as success: the caller receives result code 1 and the screen closes. Any
     * other status goes through onReplaceFailed.
     */
    @Override
    public void onReplaceDone(NullResponseDao nullResponseDao) {
        if (nullResponseDao.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onReplaceFailed();
        }
    }

    /**
     * Holds the three strings that one row displays, copied out of a ReplaceVO in
     * onReplaceListLoaded.
     */
    private class SpareReplaceItem {
        private String componentName;
        private String componentId;
        private String newSpareId;


        public SpareReplaceItem(String componentName, String componentId, String newSpareId) {
            this.componentName = componentName;
            this.componentId = componentId;
            this.newSpareId = newSpareId;
        }

        public String getComponentName() {
            return componentName;
        }

        public String getComponentId() {
            return componentId;
        }

        public String getNewSpareId() {
            return newSpareId;
        }
    }
}
