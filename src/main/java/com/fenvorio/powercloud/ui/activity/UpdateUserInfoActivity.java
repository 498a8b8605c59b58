/*
 * Edits one profile value, chosen by the "update_type" extra. initTopBar sets the title and
 * prefills the edit text from the matching extra. The Save button sends the edited text in one
 * argument slot of updateUserInfo, leaves the others empty, and adds the access token read in
 * initData. The presenter replies through onProfileUpdated, which returns result code 2 and closes
 * on an "OK" status, and otherwise shows a failure message. An unrecognised type leaves the title
 * and field unset, and Save then sends nothing.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.UserInfoUpdatePresenter2;
import com.fenvorio.powercloud.ui.view.UserProfileCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UpdateUserInfoActivity extends BaseActivity
        implements UserProfileCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.clear_imageview)
    ImageView mClearIV;
    @BindView(R.id.content_edittext)
    EditText mContentET;
    private String pendingText = "";
    /**
     * Empty until initData reads it; it is passed as the last argument of every update.
     */
    private String accessToken = "";

    /**
     * Codes expected in the "update_type" extra; the default of -1 matches none of them.
     */
    private final int TYPE_ACCOUNT_NAME = 1;
    private final int TYPE_PERSON_NAME = 2;
    private final int TYPE_SEX = 3;
    private final int TYPE_EMAIL = 4;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @OnClick({R.id.clear_imageview})
    protected void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.clear_imageview:
                mContentET.setText("");
                break;

            default:
                break;
        }
    }

    protected UserInfoUpdatePresenter2 createPresenter2() {
        return new UserInfoUpdatePresenter2(this);
    }

    @Override
    protected void initData() {
        SharedPreferenceHelper spHelper =
                new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // An empty string is used when no token is stored.
        accessToken = (String)spHelper.getValue("access_token","");
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Declared final so the Save listener below can read the same type.
        final int updateType = getIntent().getIntExtra("update_type",-1);

        switch(updateType) {
            case TYPE_ACCOUNT_NAME:
                mTopbar.setTitle(getResources().getString(R.string.label_operation_change_account_name_text));
                mContentET.setText(getIntent().getStringExtra("account_name"));
                // Puts the cursor after the prefilled text; each case repeats this.
                mContentET.setSelection(mContentET.getText().toString().length());
                break;

            case TYPE_PERSON_NAME:
                mTopbar.setTitle(getResources().getString(R.string.label_operation_change_person_name_text));
                mContentET.setText(getIntent().getStringExtra("person_name"));
                mContentET.setSelection(mContentET.getText().toString().length());
                break;

            case TYPE_SEX:
                mTopbar.setTitle(getResources().getString(R.string.label_operation_change_sex_text));
                mContentET.setText(getIntent().getStringExtra("sex_string"));
                mContentET.setSelection(mContentET.getText().toString().length());
                break;

            case TYPE_EMAIL:
                mTopbar.setTitle(getResources().getString(R.string.label_operation_change_email_text));
                mContentET.setText(getIntent().getStringExtra("email_string"));
                mContentET.setSelection(mContentET.getText().toString().length());
                break;

            default:
                break;
        }

        Button rightBtn = mTopbar.addRightTextButton(R.string.label_save_text, R.id.topbar_right_save);
        rightBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Log.e("dev","UpdateUserInfoActivity onClick "+mContentET.getText().toString());

                // Slot mapping: person name goes first, sex second, account name third and email
                // fourth; the fifth slot is always empty.
                switch(updateType) {
                    case TYPE_ACCOUNT_NAME:
                        ((UserInfoUpdatePresenter2) presenter).updateUserInfo("","",mContentET.getText().toString(),"","",accessToken);
                        break;

                    case TYPE_PERSON_NAME:
                        ((UserInfoUpdatePresenter2) presenter).updateUserInfo(mContentET.getText().toString(),"","","","",accessToken);
                        break;

                    case TYPE_SEX:
                        ((UserInfoUpdatePresenter2) presenter).updateUserInfo("",mContentET.getText().toString(),"","","",accessToken);
                        break;

                    case TYPE_EMAIL:
                        ((UserInfoUpdatePresenter2) presenter).updateUserInfo("","","",mContentET.getText().toString(),"",accessToken);
                        break;

                    default:
                        break;
                }
            }
        });
        // getDimensionPixelSize already returns pixels, so the size is applied in pixel units to
        // avoid scaling it a second time.
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        rightBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_white));
    }

    @Override
    public void onProfileUpdated(UpdateUserInfoResponseDao response) {
        // Comparing from the literal keeps a null status text on the failure path.
        if("OK".equals(response.getStatusText())) {
                Intent intent = new Intent();
                // Result code 2, with an empty intent, is what the caller receives after a
                // successful save.
                setResult(2, intent);
                finish();
        } else {
            // On failure the screen stays open, with the edited text kept for another try.
            DialogUtils.showMessage(this, getResources().getString(R.string.label_update_fail_text));
        }
    }
}
