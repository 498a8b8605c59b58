/*
 * Lets the user pick one component type from a list that the caller supplies, and hands the pick
 * back. initTopBar reads the id list, the display-name list and the starting position from the
 * launching intent, then builds the top bar. initData builds the adapter from those fields, so
 * initTopBar has to run first or the adapter gets null lists and position -1. The right-hand
 * confirm button returns the adapter's selected row as extra component_id_pos with result code 1.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.ComponentTypeAdapter;
import com.fenvorio.powercloud.bean.vo.DeviceComponentVO;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.DeviceComponentTypePresenter;
import com.fenvorio.powercloud.ui.view.ComponentListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class ComponentTypeListActivity extends BaseActivity implements ComponentListCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.component_recycler)
    RecyclerView mComponentRecycler;

    private String componentName = "";
    private int selectedPos = -1;
    private String componentId = "";
    private String componentDesc = "";
    private List<String> componentIds;
    private List<String> componentIdNames;
    private int componentIdPos = -1;
    private ComponentTypeAdapter adapter;
    private SharedPreferenceHelper repository;

    @Override
    protected BasePresenter createPresenter() {
        return createComponentTypePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_component_type_list;
    }

    protected DeviceComponentTypePresenter createComponentTypePresenter() {
        return new DeviceComponentTypePresenter(this);
    }

    @Override
    protected void initData() {
        // The names fill the rows, and componentIdPos, which is the caller's previous choice or
        // -1, is the starting selection the adapter gets.
        adapter = new ComponentTypeAdapter(this,
                componentIdNames, componentIdPos);
        adapter.setAlternativeTypes(componentIds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mComponentRecycler.setItemAnimator(new DefaultItemAnimator());
        mComponentRecycler.setLayoutManager(layoutManager);
        mComponentRecycler.setAdapter(adapter);
        adapter.setLoadState(2);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        repository = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        componentIds = new ArrayList<>();
        componentIdNames = new ArrayList<>();
        // The empty lists made just above are replaced by the intent extras, so if the caller sent
        // no extra under a key, that field becomes null.
        componentIds = getIntent().getStringArrayListExtra("component_id");
        componentIdNames = getIntent().getStringArrayListExtra("component_id_name");
        componentIdPos = getIntent().getIntExtra("component_id_pos", -1);

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_component_name_text));
        // Back closes the screen without setting a result.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button mView = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A -1 from the adapter means no row is chosen, so the user gets a prompt and the
                // screen stays open.
                if (adapter.getSelectedPosition() == -1) {
                    DialogUtils.showInfo(ComponentTypeListActivity.this, getString
                            (R.string.label_pls_select_component_type_text));
                } else {
                    // Only the index travels back, so the caller reads the id from its own lists;
                    // choosing the third row returns component_id_pos 2 with result code 1.
                    Intent intent = new Intent();
                    intent.putExtra("component_id_pos", adapter.getSelectedPosition());
                    setResult(1, intent);
                    finish();
                }
            }
        });
        // The size is given in pixels because getDimensionPixelSize has already converted the
        // dimension, and an sp or dp unit would scale it a second time.
        mView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                R.dimen.topbar_right_text_size));
        mView.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills mTopbar and mComponentRecycler, which the top-bar and list setup
        // read.
        ButterKnife.bind(this);
    }

    @Override
    public void onComponentListResultLoaded(List<DeviceComponentVO> componentList) {

    }

    @Override
    public void onComponentListEmpty() {

    }
}
