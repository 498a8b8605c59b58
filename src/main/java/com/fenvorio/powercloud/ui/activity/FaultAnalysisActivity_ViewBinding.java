/*
 * Binds the view fields of FaultAnalysisActivity and routes clicks on the component text view to
 * its onViewClicked. unbind clears the fields, removes that listener and can run only once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultAnalysisActivity_ViewBinding<T extends FaultAnalysisActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener installed on it.
     */
    private View componentView;

    public FaultAnalysisActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        // The component view serves both a field and a click method, so it is looked up once and
        // then cast separately for the field.
        View component_textview = Utils.findRequiredView(source, R.id.component_textview, "field 'mComponentTV' and method 'onViewClicked'");
        target.mComponentTV = Utils.castView(component_textview, R.id.component_textview, "field 'mComponentTV'", TextView.class);
        componentView = component_textview;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
        // double tap from starting the picker twice.
        component_textview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mContentLayout = null;
        target.mComponentTV = null;

        // Detaching the listener stops a later click from reaching an activity whose fields are
        // already cleared.
        componentView.setOnClickListener(null);
        componentView = null;

        this.target = null;
    }
}
