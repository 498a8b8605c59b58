/*
 * Base class for the app's fragments: it inflates the subclass layout, binds its annotated views,
 * creates and attaches a presenter, then runs the subclass setup hooks in a fixed order.
 * onDestroyView undoes the binding and detaches the view from the presenter.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvorio.powercloud.presenter.BasePresenter;

/**
 * Fragment的基类
 */

public abstract class BaseFragment<V, P extends BasePresenter> extends Fragment {
    public P presenter;//Presenter实现类的对象
    private Unbinder unbinder; // 用于解绑ButterKnife

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with container for its layout params but with attachToRoot false,
        // because the fragment system adds the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(),container,false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        // The presenter is attached before initViews and initData because subclasses may start
        // requests there, as DeviceListAllFragment does in initViews.
        presenter.attachView(this);
        initTopBar();
        initViews();//初始化视图
        initData();//加载数据
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Replies still on their way are then dropped by the presenter.
        presenter.attachView(null);
    }

    /**
     * 初始化TopBar
     */
    protected abstract void initTopBar();
    /**
     * 获取Fragment的布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();
    /**
     * 创建Presenter实现类的对象
     */
    protected abstract P createPresenter();
}
