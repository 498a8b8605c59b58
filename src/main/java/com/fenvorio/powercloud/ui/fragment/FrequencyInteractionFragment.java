/*
 * Shows a titled top bar with a message icon button on its right. It creates a ConfigPresenter as
 * its presenter, binds mTopbar through ButterKnife when its view is created and unbinds it when
 * the view is destroyed.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.ConfigPresenter;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FrequencyInteractionFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;


    /**
     * Delegates to createFrequencyPresenter so that a subclass can supply its own presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createFrequencyPresenter();
    }

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_frequency_interaction;
    }

    @Override
    protected void initViews() {
    }



    /**
     * The icon button is added with the id topbar_right_more, so it can be looked up by that id.
     */
    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_frequency_interaction_text));
        //TODO 标题栏右上角按钮
        mTopbar.addRightImageButton(R.mipmap.icon_home_message, R.id.topbar_right_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    protected ConfigPresenter createFrequencyPresenter() {
        return new ConfigPresenter(getActivity());
    }

    @Override
    protected void initData() {

    }

    /**
     * super builds the root view, and ButterKnife then fills mTopbar from it before the view is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, fragmentRootView);
        return fragmentRootView;
    }

    /**
     * Clears mTopbar after super.onDestroyView; unbinding the same Unbinder twice throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
