/*
 * Shows the signed-in user's profile and lets most of its rows open an editor. onResume rebuilds
 * the preference helper and asks UserInfoPresenter to load the profile with the stored
 * "access_token", which defaults to an empty string. The presenter reports back through
 * onUserInfoShown, which stops any pull-to-refresh spinner, swaps the loading layout for the
 * content and fills the fields. A pull-to-refresh runs the same load. Row taps start
 * HeaderPicActivity or UpdateUserInfoActivity for a result. Because onResume runs again on return,
 * every visit to an editor ends with a fresh reload.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.UserInfoPresenter;
import com.fenvorio.powercloud.ui.view.UserInfoDisplayCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyInformationActivity extends BaseActivity implements UserInfoDisplayCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.head_pic_layout)
    RelativeLayout mHeadPicLayout;
    @BindView(R.id.admin_layout)
    RelativeLayout mAdminLayout;
    @BindView(R.id.name_layout)
    RelativeLayout mNameLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout mSexLayout;
    @BindView(R.id.mail_layout)
    RelativeLayout mMailLayout;

    @BindView(R.id.head_pic)
    SimpleDraweeView mHeadPic;
    @BindView(R.id.admin_textview)
    TextView mAdminTV;
    @BindView(R.id.name_textview)
    TextView mNameTV;
    @BindView(R.id.sex_textview)
    TextView mSexTV;
    @BindView(R.id.phone_textview)
    TextView mPhoneTV;
    @BindView(R.id.mail_textview)
    TextView mMailTV;

    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.content_layout)
    ScrollView mContentLayout;

    @BindView(R.id.content_refresh_layout)
    SwipeRefreshLayout mContentRL;

    /**
     * Assigned only in onResume. The refresh listener from initData reads it when fired, which can
     * only happen once the screen is visible and onResume has run.
     */
    private SharedPreferenceHelper userCache;

    /**
     * Empty until a profile with a photo arrives. Holds the photo URL without the resize query and
     * is sent to HeaderPicActivity as "header_pic".
     */
    private String headPicUrl = "";

    /**
     * Every editor is started with this code, and onActivityResult matches it as the literal 1, so
     * the two values have to stay the same.
     */
    private final int requestCode = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    /**
     * Each row sends UpdateUserInfoActivity an update_type with the text currently shown: 1 is the
     * account with "account_name", 2 the name with "person_name", 3 the sex with "sex_string" and
     * 4 the email with "email_string". The avatar row goes to HeaderPicActivity instead. The phone
     * text has no row here, so it cannot be edited from this screen.
     */
    @OnClick({R.id.head_pic_layout, R.id.admin_layout, R.id.name_layout, R.id.sex_layout, R.id.mail_layout})
    protected void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.head_pic_layout:
                intent = new Intent(this, HeaderPicActivity.class);
                intent.putExtra("header_pic", headPicUrl);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.admin_layout:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("update_type", 1);
                intent.putExtra("account_name", mAdminTV.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.name_layout:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("update_type",2);
                intent.putExtra("person_name",mNameTV.getText().toString());
                startActivityForResult(intent,requestCode);
                break;
            case R.id.sex_layout:
                intent = new Intent(this,UpdateUserInfoActivity.class);
                intent.putExtra("update_type",3);
                intent.putExtra("sex_string",mSexTV.getText().toString());
                startActivityForResult(intent,requestCode);
                break;
            case R.id.mail_layout:
                intent = new Intent(this,UpdateUserInfoActivity.class);
                intent.putExtra("update_type",4);
                intent.putExtra("email_string",mMailTV.getText().toString());
                startActivityForResult(intent,requestCode);
                break;
        }
    }

    protected UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initVars() {

    }


    @Override
    protected void initData() {
        // Starts with the loading layout showing. The first load itself is started in onResume,
        // not here.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((UserInfoPresenter) MyInformationActivity.this.presenter).loadUserInfo((String) userCache.getValue("access_token", ""));
            }
        });

    }


    /**
     * Shows the success message only when the request code is 1 and the editor returned result
     * code 2. Any other result, including a cancel, shows nothing. The reload in onResume
     * refreshes the fields either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1:
                if(resultCode == 2){
                    DialogUtils.showMessage(MyInformationActivity.this,getResources().getString(R.string.label_update_success_text));
                }
                break;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The helper is rebuilt on every resume from the app's preference name, so a token changed
        // elsewhere is picked up before the load.
        userCache = new SharedPreferenceHelper(this,AppUtils.getPreferenceName(this));
        ((UserInfoPresenter) presenter).loadUserInfo((String) userCache.getValue("access_token", ""));
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_person_my_information_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called for both the first load and refreshes. The spinner is stopped only if a
     * pull-to-refresh started it.
     */
    @Override
    public void onUserInfoShown(UserInfoVO userInfoVO) {
        if(mContentRL.isRefreshing()){
            mContentRL.setRefreshing(false);
        }

        mLoadingLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        // When the photo is null, headPicUrl and the displayed image keep their previous values.
        if(userInfoVO.getPhoto()!=null){
            // headPicUrl keeps the plain URL. Only the image shown here uses the URL with the
            // query appended.
            headPicUrl = userInfoVO.getPhoto();
            // request a 100x100 resized thumbnail of the photo
            Uri uri = Uri.parse(userInfoVO.getPhoto()+"?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100");
            mHeadPic.setImageURI(uri);
        }

        mAdminTV.setText(userInfoVO.getAccount());
        mNameTV.setText(userInfoVO.getName());
        mSexTV.setText(userInfoVO.getSex());
        mPhoneTV.setText(userInfoVO.getPhone());
        mMailTV.setText(userInfoVO.getEmail());

    }
}
