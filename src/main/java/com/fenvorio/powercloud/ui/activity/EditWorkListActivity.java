/*
 * Lets the user edit the description of one work list and submit it. The work list id, user,
 * device number and current description arrive as Intent extras and fill the form in initData. The
 * confirm button shows a loading dialog and passes the id and text to EditWorkListPresenter. The
 * presenter answers through onDeviceSettingDone, which finishes with result code 1 when the status
 * is 0. Any other status shows a failure dialog and keeps the screen open.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.EditWorkListPresenter;
import com.fenvorio.powercloud.ui.view.EditWorkListView;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EditWorkListActivity extends BaseActivity implements EditWorkListView {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.user_textview)
    TextView mUserTV;
    @BindView(R.id.device_num_textview)
    TextView mDeviceNumTV;
    @BindView(R.id.content_edittext)
    EditText mContentET;

    /**
     * Taken from the "worklist_id" extra and sent unchanged with the update request.
     */
    private String mWorkListId = "";

    @Override
    protected BasePresenter createPresenter() {
        return createWorkListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work_list;
    }

    /**
     * The presenter is created through this protected method, so a subclass can substitute its own
     * EditWorkListPresenter.
     */
    protected EditWorkListPresenter createWorkListPresenter(){
        return new EditWorkListPresenter(this);
    }

    @Override
    protected void initData() {
        mWorkListId = getIntent().getStringExtra("worklist_id");
        mUserTV.setText(getIntent().getStringExtra("device_user"));
        mDeviceNumTV.setText(getIntent().getStringExtra("device_id"));
        mContentET.setText(getIntent().getStringExtra("work_desc"));
        // Moves the cursor to the end of the preloaded text, so typing continues the existing
        // description.
        mContentET.setSelection(mContentET.getText().toString().length());
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_edit_worklist_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until onDeviceSettingDone dismisses it on success;
                // the request itself is asynchronous through the presenter.
                DialogUtils.showLoading(EditWorkListActivity.this,
                        getString(R.string.label_submiting_text));
                ((EditWorkListPresenter) presenter).updateWorkList(mWorkListId,
                        mContentET.getText().toString());
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    public void onDeviceSettingDone(NullResponseDao response) {
        // Status 0 is the only success value; any other status goes through the same failure path
        // as a failed request.
        if (response.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onDeviceSettingFailed();
        }
    }

    @Override
    public void onDeviceSettingFailed() {
        DialogUtils.showFail(this,
                getResources().getString(R.string.label_submit_fail_text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
