/*
 * Lets the user view and change the server address. The edit field starts with ServerConfig's
 * current URL and the cursor at its end; Save applies the text to ServerConfig at once, stores it
 * in shared preferences under "api_url", returns result code 1 and closes. The layout is the
 * shared user-info edit layout, with its clear icon hidden. Back closes without saving and without
 * setting a result.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.config.ServerConfig;
import com.fenvorio.powercloud.util.AppUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChangeApiUrlActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.clear_imageview)
    ImageView mClearIV;
    @BindView(R.id.content_edittext)
    EditText mContentET;
    private SharedPreferenceHelper apiUrlPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the user-info edit layout; only its top bar, clear icon and edit field are bound
        // here.
        setContentView(R.layout.activity_update_user_info);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initData() {
        mClearIV.setVisibility(View.GONE);
        mContentET.setText(ServerConfig.getServerUrl());
        int len = mContentET.getText().toString().length();
        // Puts the cursor after the last character, so a 20-character URL gets selection 20 and
        // typing continues at the end.
        mContentET.setSelection(len);
        // Created in initData, after initTopBar has set the save listener, but before any click
        // can reach it.
        apiUrlPrefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
    }

    private void initTopBar() {
        topbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        topbar.setTitle(getResources().getString(R.string.label_change_ip_text));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button saveBtn = topbar.addRightTextButton(R.string.label_save_text, R.id.topbar_right_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is used exactly as typed, an empty string included; ServerConfig gets
                // it for the running app and the preference keeps it for later.
                ServerConfig.setServerUrl(mContentET.getText().toString());
                apiUrlPrefs.putValue("api_url", mContentET.getText().toString());
                // Code 1 lets the caller tell a saved change from a plain back press, which sets
                // no result.
                setResult(1);
                finish();
            }
        });
        saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_color_white);
        saveBtn.setTextColor(colorStateList);
    }
}
