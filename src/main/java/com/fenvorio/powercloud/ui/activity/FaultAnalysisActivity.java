/*
 * Lets the user pick spare-part replacements for one fault and returns the picked entries to the
 * launching screen. initTopBar reads the fault id and asks the presenter for the replacement list,
 * which arrives in onSparePartInfoLoaded or onSparePartEmpty and is stored in replaceList. Tapping
 * the component text opens ListByFaultActivity with the full list and the current selection. That
 * activity's result replaces selectedList and is shown as a comma-joined preview. The confirm
 * button returns selectedList under "selected_list" with result code 1.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.FaultAnalysisPresenter;
import com.fenvorio.powercloud.ui.view.SparePartListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障分析
 */
public class FaultAnalysisActivity extends BaseActivity implements SparePartListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_refresh_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.component_textview)
    TextView mComponentTV;


    private String faultId = "";

    /**
     * Created in initData and refilled in place by onSparePartInfoLoaded, which calls clear on it.
     * initData must therefore run before the first load result arrives.
     */
    private List<ReplaceVO> replaceList;
    /**
     * Created as an ArrayList in initData and later replaced by the ArrayList that
     * getStringArrayListExtra returns, which is what the casts to ArrayList rely on.
     */
    private List<String> selectedList;

    /**
     * Request code for ListByFaultActivity. onActivityResult matches it with the literal case 1,
     * so the two must stay equal.
     */
    private final  int requestCode = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_analysis;
    }

    @Override
    protected void initVars() {


    }

    @Override
    protected void initTopBar() {
        // faultId is read here because the loadFaultAnalysis call at the end of this method uses
        // it.
        faultId = getIntent().getStringExtra("faultId");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_fault_analysis_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Confirm returns the current selection even if the picker was never opened, in which case
        // the extra holds the empty list made in initData.
        Button submitView = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selected_list", (ArrayList<String>) selectedList);
                setResult(1, intent);
                finish();
            }
        });
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitView.setTextColor(
                getResources().
                        getColorStateList(R.color.selector_color_blue));

        ((FaultAnalysisPresenter) presenter).loadFaultAnalysis(faultId);
    }

    /**
     * Allocates both lists and shows the loading layout until a load callback decides what to
     * display.
     */
    @Override
    protected void initData() {

        replaceList = new ArrayList<>();
        selectedList = new ArrayList<>();

        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FaultAnalysisPresenter) presenter).loadFaultAnalysis(faultId);
            }
        });
    }

    protected FaultAnalysisPresenter newPresenter() {
        return new FaultAnalysisPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Passes the loaded list and the current selection to ListByFaultActivity, then waits for its
     * result under requestCode.
     */
    @OnClick({R.id.component_textview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.component_textview:

                Intent intent = new Intent(FaultAnalysisActivity.this, ListByFaultActivity.class);
                intent.putExtra("replace_list", (Serializable) replaceList);
                intent.putStringArrayListExtra("selected_list", (ArrayList<String>) selectedList);
                startActivityForResult(intent, requestCode);

                break;

            default:
                break;
        }
    }


    /**
     * Only result code 1 for request 1 is handled. Any other code, such as the default cancel
     * result when the user backs out, keeps the previous selection and preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == 1) { //列表选中确认

                    selectedList = data.getStringArrayListExtra("selected_list");

                    // Joins the entries with commas: for example ["A", "B", "C"] gives "A,B,C",
                    // and an empty list gives an empty preview.
                    StringBuffer preview = new StringBuffer();
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (i == 0) {
                            preview.append(selectedList.get(i));
                        } else {
                            preview.append("," + selectedList.get(i));
                        }
                    }
                    mComponentTV.setText(preview.toString());


                }
                break;
        }
    }

    /**
     * Used both for an empty response and for a null payload. It hides the form behind the loading
     * layout and shows the fetch-failed tip.
     */
    @Override
    public void onSparePartEmpty() {
        mLoadingRL.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }
        mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
    }

    /**
     * Shows the form and stops the refresh spinner first. It then falls back to onSparePartEmpty
     * when the response or its data is null, which hides the form again.
     */
    @Override
    public void onSparePartInfoLoaded(SparePartResponseDao sparePartResponseDao) {
        mLoadingRL.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        if (mLoadingRL.isRefreshing()) {
            mLoadingRL.setRefreshing(false);
        }

        if (sparePartResponseDao != null) {
            List<ReplaceVO> replaceVOS = sparePartResponseDao.getData();
            if (replaceVOS != null) {
                // Clears first so that a refresh replaces the earlier items instead of appending
                // to them.
                replaceList.clear();
                for (int i = 0; i < replaceVOS.size(); i++) {
                    replaceList.add(replaceVOS.get(i));
                }

                Log.e("dev", "FaultAnalysisActivity updateListByFaultView " + replaceList.size());
            } else {
                onSparePartEmpty();
            }
        } else {
            onSparePartEmpty();
        }

    }

}
