/*
 * Fills AboutUsActivity's annotated view fields from a source view and wires the update text
 * view's click to onViewClicked. The constructor does the lookups, and unbind undoes every
 * assignment and the listener. unbind must run at most once, because it clears target and a second
 * call throws.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View versionUpdateView;

    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type fails here, with the quoted field name in the error.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mVersionTV = Utils.findRequiredViewAsType(source, R.id.version_textview, "field 'mVersionTV'", TextView.class);
        // Looked up untyped first because the same view is needed both as the TextView field and
        // as the listener host.
        view = Utils.findRequiredView(source, R.id.version_update_textview, "field 'mVersionUpdateTV' and method 'onViewClicked'");
        target.mVersionUpdateTV = Utils.castView(view, R.id.version_update_textview, "field 'mVersionUpdateTV'", TextView.class);
        versionUpdateView = view;
        // The debouncing listener drops a click that comes too soon after another one, so a fast
        // double tap triggers a single version check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mContentLayout = null;
        target.mVersionTV = null;
        target.mVersionUpdateTV = null;

        // Detaching the listener drops its reference to the activity before the view reference is
        // cleared.
        versionUpdateView.setOnClickListener(null);
        versionUpdateView = null;

        this.target = null;
    }
}
