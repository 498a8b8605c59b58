/*
 * Base screen that builds its content, binds views, attaches a presenter and then hands setup to
 * subclass hooks in a fixed order. Each open screen also listens for the "close.app" broadcast and
 * finishes when it arrives.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fenvorio.powercloud.presenter.BasePresenter;

public abstract class BaseActivity<V, P extends BasePresenter> extends AppCompatActivity {

    /**
     * Created and attached in onCreate before initTopBar and initData run, so those hooks and
     * later callbacks may use it; subclasses cast it to their own presenter type.
     */
    public P presenter;

    private BroadcastReceiver broadcastReceiver;

    protected abstract int getLayoutId();

    protected abstract void initVars();

    protected abstract void initTopBar();

    protected abstract void initData();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs before ButterKnife.bind, so fields annotated with BindView are still null inside
        // initVars.
        initVars();
        // Binding has to follow setContentView because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // Unchecked cast: the subclass itself must implement V, or the presenter receives an
        // object of the wrong type.
        presenter.attachView((V) this);
        initTopBar();
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close.app");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Registered for the whole lifetime of the screen; onDestroy unregisters it, and the two
        // calls must stay paired.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
