/*
 * Runs the operation staff's home screen: two tabs switch between a current and an unfinished
 * work-list fragment that share one container, and a side drawer holds account actions. onCreate
 * starts LocationService. initData creates both fragments, discards any that the fragment manager
 * restored, adds both, shows only the current list and then wires the fragment callbacks. The
 * unfinished list's work-started callback switches to the current tab and refreshes it. The
 * current list's user-info callback fills the drawer header and records the phone later handed to
 * the change-password screen. The back key sends the task to the background instead of closing the
 * screen.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.util.AssetCopyUtil;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.OperationPresenter2;
import com.fenvorio.powercloud.service.LocationService;
import com.fenvorio.powercloud.ui.fragment.CurrentWorkListFragment;
import com.fenvorio.powercloud.ui.fragment.UnfinishedWorkListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class OperationHomeActivity extends BaseActivity {

    @BindView(R.id.operation_left_text)
    TextView mOperationLeftTV;
    @BindView(R.id.operation_right_text)
    TextView mOperationRightTV;
    @BindView(R.id.person_imageview)
    ImageView mPersonIV;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerlayout;
    @BindView(R.id.person_head_pic)
    SimpleDraweeView mPersonHeadPic;
    @BindView(R.id.person_name_textview)
    TextView mPersonNameTV;
    @BindView(R.id.person_role_textview)
    TextView mPersonRoleTV;
    @BindView(R.id.my_information_layout)
    RelativeLayout mInformationLayout;
    @BindView(R.id.history_worklist_layout)
    RelativeLayout mHistoryWorklistLayout;
    @BindView(R.id.my_journey_layout)
    RelativeLayout mJourneyLayout;
    @BindView(R.id.change_password_layout)
    RelativeLayout mChangePasswordLayout;
    @BindView(R.id.closed_layout)
    RelativeLayout mClosedLayout;
    @BindView(R.id.operation_contains_layout)
    FrameLayout mContainsLayout;
    @BindView(R.id.about_us_layout)
    RelativeLayout mAboutUsLayout;

    private int currentTab = 0;
    private final int initialTab = 1;

    // 用户获取验证码的手机号
    private String userPhone = "";
    /**
     * Set in initData. fragmentTransaction is replaced with a fresh one on each tab click because
     * a transaction can be committed only once.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private CurrentWorkListFragment currentWorkListFragment;
    private UnfinishedWorkListFragment unfinishedWorkListFragment;

    @Override
    protected BasePresenter createPresenter() {
        return createOperationHomePresenter();
    }

    /**
     * LocationService is started each time this activity is created. Starting a service that is
     * already running delivers another start request rather than creating a second instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, LocationService.class);
        this.startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_home;
    }

    /**
     * The tapped tab gets white text on the selected shape and the other tab gets hint-colored
     * text with no background, so the tab styling stays in step with which fragment is shown.
     */
    @OnClick({R.id.operation_left_text, R.id.operation_right_text})
    protected void onTabViewClick(View view) {

        fragmentTransaction = fragmentManager.beginTransaction();

        switch (view.getId()) {
            case R.id.operation_left_text:
                mOperationLeftTV.setTextColor(getResources().getColor(android.R.color.white));
                mOperationRightTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mOperationLeftTV.setBackground(getResources().getDrawable(R.drawable.shape_title_selected));
                mOperationRightTV.setBackground(null);
                // Both cases pass the same two fragments to show and hide in swapped roles.
                fragmentTransaction.show(currentWorkListFragment);
                fragmentTransaction.hide(unfinishedWorkListFragment);
                break;
            case R.id.operation_right_text:
                mOperationLeftTV.setTextColor(getResources().getColor(R.color.hint_text_color));
                mOperationRightTV.setTextColor(getResources().getColor(android.R.color.white));
                mOperationLeftTV.setBackground(null);
                mOperationRightTV.setBackground(getResources().getDrawable(R.drawable.shape_title_selected));
                fragmentTransaction.show(unfinishedWorkListFragment);
                fragmentTransaction.hide(currentWorkListFragment);
                break;
            default:
                break;
        }
        // Commits asynchronously; a click with any other id commits an empty transaction.
        fragmentTransaction.commit();
    }

    /**
     * The avatar opens the drawer from the start edge. Each drawer row highlights itself and
     * clears the other five backgrounds before launching its screen, so the last tapped row stays
     * highlighted afterwards.
     */
    @OnClick({R.id.my_information_layout, R.id.history_worklist_layout,
            R.id.my_journey_layout, R.id.change_password_layout, R.id.person_imageview,
            R.id.closed_layout, R.id.about_us_layout})
    protected void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.person_imageview:
                mDrawerlayout.openDrawer(Gravity.START);
                break;

            case R.id.my_information_layout:
                mInformationLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mHistoryWorklistLayout.setBackground(null);
                mJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                // Only the information screen is started for a result; its request code 1 makes
                // onActivityResult reload the current work list.
                startActivityForResult(
                        new Intent(this, MyInformationActivity.class), 1);
                break;
            case R.id.history_worklist_layout:
                mInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                startActivity(
                        new Intent(this, HistoryWorkListActivity.class));
                break;
            case R.id.my_journey_layout:
                mInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mJourneyLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                startActivity(
                        new Intent(this, MyTripActivity.class));
                break;
            case R.id.change_password_layout:
                mInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                Intent intent = new Intent(this, VerCodeForChangePWDActivity.class);
                // userPhone is still empty if the user-info callback has not fired yet.
                intent.putExtra("user_phone", userPhone);
                startActivity(intent);
                break;

            case R.id.closed_layout:
                mInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mAboutUsLayout.setBackground(null);
                startActivity(
                        new Intent(this, LoginActivity.class));
                break;
            case R.id.about_us_layout:
                mInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                startActivity(
                        new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }

    protected OperationPresenter2 createOperationHomePresenter() {
        return new OperationPresenter2(this);
    }

    @Override
    protected void initData() {

        // New fragment instances are made on every initData; the listeners set below are attached
        // to these instances.
        currentWorkListFragment = new CurrentWorkListFragment();
        unfinishedWorkListFragment = new UnfinishedWorkListFragment();

        // performClick goes through onTabViewClick, so the tab styling and fragment visibility
        // change together before the list is refreshed.
        unfinishedWorkListFragment.setOnWorkStartedListener(new UnfinishedWorkListFragment.OnWorkStartedListener() {
            @Override
            public void onWorkStarted() {

                // switch to the current work list tab
                mOperationLeftTV.performClick();

                // refresh current work list
                currentWorkListFragment.refreshCurrentWorkList();

                DialogUtils.showSuccess(
                        OperationHomeActivity.this,
                        OperationHomeActivity.this.getResources().getString(R.string.label_success_to_begin_work_text));
            }
        });
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        // After the process is recreated, the manager brings back earlier fragments. Removing them
        // in this same transaction leaves only the two new instances in the container.
        for (Fragment restored : fragmentManager.getFragments()) {
            this.fragmentTransaction.remove(restored);
        }
        // Both fragments share one container. Passing the unfinished one to hide matches the left-tab
        // case of onTabViewClick, so the screen opens on the current work list.
        this.fragmentTransaction.add(R.id.operation_contains_layout, this.currentWorkListFragment);
        this.fragmentTransaction.add(R.id.operation_contains_layout, this.unfinishedWorkListFragment);
        this.fragmentTransaction.hide(this.unfinishedWorkListFragment);
        this.fragmentTransaction.commit();
        // Copies the map style JSON from assets into a folder under external storage each time
        // initData runs.
        AssetCopyUtil.copyAsset(this,
                Environment.getExternalStorageDirectory() + "/com.fenvorio.pc.cache/mapstyle",
                "custom_map_config.json");

        // Attached after the commit; receives the user info that the current list fragment
        // reports.
        currentWorkListFragment.setUserInfoListener(new CurrentWorkListFragment.UserInfoListener() {
            @Override
            public void onUserInfo(UserInfoVO info) {
                // Without a photo URL the previous image stays in place. With one, the appended
                // query asks the image host for a copy fill-resized to 100 by 100 at quality 100.
                if (info.getPhoto() != null) {
                    Uri uri = Uri.parse(info.getPhoto()
                            + "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100");
                    mPersonHeadPic.setImageURI(uri);
                }
                mPersonNameTV.setText(info.getName());

                String[] roles = getResources().getStringArray(R.array.role_type);
                String[] roleValues = getResources().getStringArray(R.array.role_value);

                // role_type and role_value are parallel arrays. A role type that equals none of
                // role_type's entries leaves index at -1 and shows "--".
                int index = -1;
                for (int i = 0; i < roles.length; i++) {
                    if (roles[i].equals(info.getRoleType())) {
                        index = i;
                        break;
                    }
                }
                mPersonRoleTV.setText(index == -1 ? "--" : roleValues[index]);
                // 获取手机号
                userPhone = info.getPhone();
            }
        });
    }

    /**
     * Request code 1 comes only from the information screen and reloads the current list whatever
     * the result code. Other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                currentWorkListFragment.retryWorkListLoad();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {

        // Only makes the status bar translucent; this screen sets up no top bar.
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background and consumes the event, so this activity and
        // its fragments stay alive instead of finishing. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
