/*
 * Runs the app's main screen: a radio-group tab bar switches among five fragments that share one
 * container, and a side drawer shows profile details and menu rows. At creation it reads the
 * stored role to decide whether the staff tab appears, builds the fragments and adds them in a
 * single transaction. The home fragment reports user info through its callback, which fills the
 * drawer header and keeps the phone number that the change-password row later sends. Drawer rows
 * highlight themselves and open other screens, and returning from the information screen refreshes
 * the home fragment.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UserInfoResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.ui.fragment.DeviceListAllFragment;
import com.fenvorio.powercloud.ui.fragment.FaultListAllFragment;
import com.fenvorio.powercloud.ui.fragment.FrequencyInteractionFragment;
import com.fenvorio.powercloud.ui.fragment.HomePageFragment;
import com.fenvorio.powercloud.ui.fragment.TravelListFragment;
import com.facebook.drawee.view.SimpleDraweeView;

public class ZinvertMainActivity extends AppCompatActivity {
    @BindView(R.id.tab_radiogroup)
    RadioGroup mTabRG;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.person_head_pic)
    SimpleDraweeView mPersonHeadPic;
    @BindView(R.id.person_name_textview)
    TextView mPersonNameTV;
    @BindView(R.id.person_role_textview)
    TextView mPersonRoleTV;

    @BindView(R.id.my_information_layout)
    RelativeLayout mMyInformationLayout;
    @BindView(R.id.change_password_layout)
    RelativeLayout mChangePasswordLayout;
    @BindView(R.id.closed_layout)
    RelativeLayout mClosedLayout;
    @BindView(R.id.history_worklist_layout)   //历史工单
    RelativeLayout mHistoryWorklistLayout;
    @BindView(R.id.my_journey_layout)   //我的行程
    RelativeLayout mMyJourneyLayout;
    @BindView(R.id.worklist_list_layout)  //工单列表
            RelativeLayout mWorklistListLayout;
    @BindView(R.id.operation_list_layout)    //运维列表
            RelativeLayout mOperationListLayout;
    /**
     * Tab that shows the travel list fragment; initUi hides it for the four role strings it
     * checks.
     */
    @BindView(R.id.staff_button)
    RadioButton mStaffBtn;
    @BindView(R.id.about_us_layout)
    RelativeLayout mAboutUsLayout;

    private final int defaultMode = 1;

    private String userRole = "";

    private HomePageFragment homeFragment;
    private DeviceListAllFragment deviceListFragment;
    private FaultListAllFragment faultListFragment;
    private FrequencyInteractionFragment frequencyFragment;
    private TravelListFragment travelListFragment;
    /**
     * The transaction field is shared by initUi and the tab listener, and each tab change replaces
     * it with a new transaction because a committed transaction cannot be committed again.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SharedPreferenceHelper prefs;
    /**
     * Set only in the home fragment's user-info callback, so it is null until that callback has
     * run, and that null is what the change-password row would pass on.
     */
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zinvert_main);
        // Binding must happen before initUi, because initUi reads the bound views mStaffBtn,
        // mTabRG and mDrawerLayout right away.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // The preferences file name comes from AppUtils, and the role stored under "user_role"
        // decides the tab layout below.
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        userRole = (String) prefs.getValue("user_role", "");
        // A role equal to any of these four strings hides the staff tab, and any other value shows
        // it, including the default used when no role is stored.
        if ("Role.Corporation.Admin".equals(userRole) ||
                "Role.Corporation.Staff".equals(userRole)
                || "Role.Device.Admin".equals(userRole) ||
                "Role.Device.Staff".equals(userRole)) {
            mStaffBtn.setVisibility(View.GONE);
        } else {
            mStaffBtn.setVisibility(View.VISIBLE);
        }

        // The home fragment calls back into this activity: a person-icon tap opens the drawer from
        // the start edge, and loaded user info fills the drawer header.
        homeFragment = new HomePageFragment(new HomePageFragment.HomePageCallback() {
            @Override
            public void onPersonIconClick() {
                mDrawerLayout.openDrawer(Gravity.START);
            }

            @Override
            public void onUserInfo(UserInfoResponseDao userInfo) {
                UserInfoVO userInfoVO = userInfo.getData();
                // The avatar is updated only when a photo URL exists; a query string asking for a
                // 100 by 100 resized image is appended before Fresco loads it.
                if (userInfoVO.getPhoto() != null) {
                    Uri uri = Uri.parse(userInfoVO.getPhoto() + "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100");
                    mPersonHeadPic.setImageURI(uri);
                }
                // A missing name is shown as "--" instead of an empty label.
                mPersonNameTV.setText(userInfoVO.getName() == null ? "--" : userInfoVO.getName());
                // The two arrays are read as parallel lists: the index where roleType matches the
                // user's role type selects the label at the same index in roleValue, so roleValue
                // must be at least as long as roleType.
                String[] roleType = getResources().getStringArray(R.array.role_type);
                String[] roleValue = getResources().getStringArray(R.array.role_value);
                int role = -1;
                for (int i = 0; i < roleType.length; i++) {
                    if (roleType[i].equals(userInfoVO.getRoleType())) {
                        role = i;
                        break;
                    }
                }
                // For example, if the role type equals roleType[2], role becomes 2 and
                // roleValue[2] is shown; if no entry matches, role stays -1 and "--" is shown.
                mPersonRoleTV.setText(role == -1 ? "--" : roleValue[role]);
                userPhone = userInfoVO.getPhone();
            }
        });
        deviceListFragment = new DeviceListAllFragment();
        faultListFragment = new FaultListAllFragment();
        frequencyFragment = new FrequencyInteractionFragment();
        travelListFragment = new TravelListFragment();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments the manager restored after recreation are removed in the same transaction, so
        // they do not sit in the container alongside the five new instances.
        for (Fragment restored : fragmentManager.getFragments()) {
            fragmentTransaction.remove(restored);
        }
        // Home is added last, so it is drawn above the other four, which are added here but not
        // hidden.
        fragmentTransaction.add(R.id.container_layout, frequencyFragment);
        fragmentTransaction.add(R.id.container_layout, travelListFragment);
        fragmentTransaction.add(R.id.container_layout, faultListFragment);
        fragmentTransaction.add(R.id.container_layout, deviceListFragment);
        fragmentTransaction.add(R.id.container_layout, homeFragment);
        fragmentTransaction.show(homeFragment);
        fragmentTransaction.commit();
        // Tab changes switch screens only by showing or hiding fragments, so each fragment keeps
        // its view and state while another tab is shown.
        mTabRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                fragmentTransaction = fragmentManager.beginTransaction();
                // In each case exactly one fragment is shown and the other four are hidden.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.home_button:
                        fragmentTransaction.show(homeFragment);
                        fragmentTransaction.hide(deviceListFragment);
                        fragmentTransaction.hide(faultListFragment);
                        fragmentTransaction.hide(travelListFragment);
                        fragmentTransaction.hide(frequencyFragment);
                        break;
                    case R.id.device_button:
                        fragmentTransaction.hide(homeFragment);
                        fragmentTransaction.show(deviceListFragment);
                        fragmentTransaction.hide(faultListFragment);
                        fragmentTransaction.hide(travelListFragment);
                        fragmentTransaction.hide(frequencyFragment);
                        break;
                    case R.id.fault_button:
                        fragmentTransaction.hide(homeFragment);
                        fragmentTransaction.hide(deviceListFragment);
                        fragmentTransaction.show(faultListFragment);
                        fragmentTransaction.hide(travelListFragment);
                        fragmentTransaction.hide(frequencyFragment);
                        break;
                    // The staff tab maps to the travel list fragment.
                    case R.id.staff_button:
                        fragmentTransaction.hide(homeFragment);
                        fragmentTransaction.hide(deviceListFragment);
                        fragmentTransaction.hide(faultListFragment);
                        fragmentTransaction.show(travelListFragment);
                        fragmentTransaction.hide(frequencyFragment);
                        break;
                    case R.id.smart_button:
                        fragmentTransaction.hide(homeFragment);
                        fragmentTransaction.hide(deviceListFragment);
                        fragmentTransaction.hide(faultListFragment);
                        fragmentTransaction.hide(travelListFragment);
                        fragmentTransaction.show(frequencyFragment);
                        break;
                    // An unknown id leaves every fragment as it is, and the empty transaction is
                    // still committed.
                    default:
                        break;
                }
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening the information screen, and the home data is
        // reloaded whatever the result code is.
        switch (requestCode) {
            case 1:
                homeFragment.refreshData();
                break;
        }
    }

    @OnClick({R.id.about_us_layout, R.id.change_password_layout, R.id.closed_layout,
            R.id.my_information_layout, R.id.operation_list_layout, R.id.worklist_list_layout})
    protected void onViewClick(View view) {
        // Each branch clears the backgrounds of all eight drawer rows and puts the highlight
        // drawable only on the tapped row, so exactly one row looks selected, including the
        // history and journey rows, which are not click targets here.
        switch (view.getId()) {
            case R.id.about_us_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mWorklistListLayout.setBackground(null);
                mOperationListLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                Intent aboutUs = new Intent(this, AboutUsActivity.class);
                startActivity(aboutUs);
                break;
            case R.id.change_password_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mWorklistListLayout.setBackground(null);
                mOperationListLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                Intent changePassword = new Intent(this, VerCodeForChangePWDActivity.class);
                // Sends the phone number from the last user-info callback.
                changePassword.putExtra("user_phone",userPhone);
                startActivity(changePassword);
                break;
            case R.id.closed_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mWorklistListLayout.setBackground(null);
                mOperationListLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                mClosedLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                // Logging out opens the login screen and finishes this activity, so Back from
                // login does not return here.
                Intent logout = new Intent(this, LoginActivity.class);
                startActivity(logout);
                finish();
                break;
            case R.id.my_information_layout:
                mMyInformationLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mWorklistListLayout.setBackground(null);
                mOperationListLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                Intent myInfo = new Intent(this, MyInformationActivity.class);
                // Opened for a result with code 1 so that onActivityResult can refresh the home
                // fragment afterwards.
                startActivityForResult(myInfo, 1);
                break;
            case R.id.operation_list_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mWorklistListLayout.setBackground(null);
                mOperationListLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                Intent operationList = new Intent(this, OperationListAllActivity.class);
                startActivity(operationList);
                break;
            case R.id.worklist_list_layout:
                mMyInformationLayout.setBackground(null);
                mHistoryWorklistLayout.setBackground(null);
                mMyJourneyLayout.setBackground(null);
                mChangePasswordLayout.setBackground(null);
                mWorklistListLayout.setBackground(getResources().getDrawable(R.drawable.shape_person_item_bg));
                mOperationListLayout.setBackground(null);
                mClosedLayout.setBackground(null);
                mAboutUsLayout.setBackground(null);
                Intent alarmWorkList = new Intent(this, HistoryWorkListActivity.class);
                // The worklist row opens the history worklist screen with this flag set to true.
                alarmWorkList.putExtra("isAreaManagerWorkList", true);
                startActivity(alarmWorkList);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its fragments stay alive, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
