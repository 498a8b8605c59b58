/*
 * Runs the about page: initData writes a fixed current version label, and the top bar's back
 * button closes the activity. Tapping the update text view asks the VersionPresenter to check the
 * "android" version, and the presenter answers through onVersionInfoLoaded or onVersionInfoFailed.
 * A loaded reply with data writes the latest version name, while a failure or empty data shows a
 * fail dialog. createPresenter supplies the VersionPresenter that the click handler casts back to,
 * so the two must stay in step.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.VersionInfoResponseDao;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.VersionPresenter;
import com.fenvorio.powercloud.ui.view.VersionInfoCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

//关于我们页面
public class AboutUsActivity extends BaseActivity implements VersionInfoCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_layout)
    SwipeRefreshLayout mLoadingRL;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.version_textview)
    TextView mVersionTV;
    @BindView(R.id.version_update_textview)
    TextView mVersionUpdateTV;

    @Override
    protected BasePresenter createPresenter() {
        return createAboutUsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Passes this activity as the VersionInfoCallback, so presenter results come back to the two
     * onVersionInfo methods below.
     */
    protected VersionPresenter createAboutUsPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        // The version number is a fixed literal appended to the label, not read from the package.
        mVersionTV.setText(getString(R.string.label_current_version_text)+"1.1");
    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_about_us_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout, so they are only usable after this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    public void onVersionInfoLoaded(VersionInfoResponseDao response) {
        // A reply without data is handled as a failure and shows the same fail dialog as a failed
        // request.
        if (response.getData() != null) {
            mVersionUpdateTV.setText(getString(R.string.label_latest_version_text) + response.getData().getVersionName());
        } else {
            onVersionInfoFailed();
        }
    }

    @Override
    public void onVersionInfoFailed() {
        DialogUtils.showFail(this, getString(R.string.label_check_version_fail_text));
    }

    @OnClick({R.id.version_update_textview})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            // The only bound click id; the default branch ignores any other view.
            case R.id.version_update_textview:
                ((VersionPresenter)presenter).checkVersion("android");
                break;
            default:
                break;
        }
    }
}
