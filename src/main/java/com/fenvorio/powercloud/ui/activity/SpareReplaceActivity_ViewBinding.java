/*
 * Connects SpareReplaceActivity's view fields and its onViewClicked handler to the inflated
 * layout. The constructor finds fifteen views by id and stores each one in the target's matching
 * field. Nine of them also get a DebouncingOnClickListener that forwards clicks to onViewClicked,
 * and those nine are kept in private fields. unbind reverses this: it removes the nine listeners,
 * nulls every field on both sides and drops the target, so a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The type parameter lets the binding serve SpareReplaceActivity or a subclass, because the
 * constructor only writes fields declared on SpareReplaceActivity.
 */
public class SpareReplaceActivity_ViewBinding <T extends SpareReplaceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    protected T target;
    /**
     * Only views that get click listeners are kept here, so unbind can detach those listeners;
     * plain views are cleared on the target alone.
     */
    private View twoDelView;
    private View threeDelView;
    private View oneComponentTypeView;
    private View oneComponentNameView;
    private View twoComponentTypeView;
    private View twoComponentNameView;
    private View threeComponentTypeView;
    private View threeComponentNameView;
    private View applyView;

    public SpareReplaceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has another type; plain views need only this one step.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        // A click-bound view is looked up once and then cast, so the same View object serves both
        // the field and the listener.
        View view = Utils.findRequiredView(source, R.id.two_del_textview, "field 'mTwoDelTV' and method 'onViewClicked'");
        target.mTwoDelTV = Utils.castView(view, R.id.two_del_textview, "field 'mTwoDelTV'", TextView.class);
        twoDelView = view;
        // Each listener calls the same handler, which switches on the view id; the debouncing
        // wrapper drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTwoComponentLayout = Utils.findRequiredViewAsType(source, R.id.two_component_layout, "field 'mTwoComponentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.three_del_textview, "field 'mThreeDelTV' and method 'onViewClicked'");
        target.mThreeDelTV = Utils.castView(view, R.id.three_del_textview, "field 'mThreeDelTV'", TextView.class);
        threeDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mThreeComponentLayout = Utils.findRequiredViewAsType(source, R.id.three_component_layout, "field 'mThreeComponentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.one_component_type_textview, "field 'mOneComponentTypeTV' and method 'onViewClicked'");
        target.mOneComponentTypeTV = Utils.castView(view, R.id.one_component_type_textview, "field 'mOneComponentTypeTV'", TextView.class);
        oneComponentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The loading tip, refresh layout and content layout are plain fields whose visibility the
        // activity swaps while loading.
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.one_component_name_textview, "field 'mOneComponentNameTV' and method 'onViewClicked'");
        target.mOneComponentNameTV = Utils.castView(view, R.id.one_component_name_textview, "field 'mOneComponentNameTV'", TextView.class);
        oneComponentNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_component_type_textview, "field 'mTwoComponentTypeTV' and method 'onViewClicked'");
        target.mTwoComponentTypeTV = Utils.castView(view, R.id.two_component_type_textview, "field 'mTwoComponentTypeTV'", TextView.class);
        twoComponentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_component_name_textview, "field 'mTwoComponentNameTV' and method 'onViewClicked'");
        target.mTwoComponentNameTV = Utils.castView(view, R.id.two_component_name_textview, "field 'mTwoComponentNameTV'", TextView.class);
        twoComponentNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.three_component_type_textview, "field 'mThreeComponentTypeTV' and method 'onViewClicked'");
        target.mThreeComponentTypeTV = Utils.castView(view, R.id.three_component_type_textview, "field 'mThreeComponentTypeTV'", TextView.class);
        threeComponentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.three_component_name_textview, "field 'mThreeComponentNameTV' and method 'onViewClicked'");
        target.mThreeComponentNameTV = Utils.castView(view, R.id.three_component_name_textview, "field 'mThreeComponentNameTV'", TextView.class);
        threeComponentNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The apply button goes through the same handler, where the rows are validated and
        // submitted.
        view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyBtn' and method 'onViewClicked'");
        target.mApplyBtn = Utils.castView(view, R.id.apply_button, "field 'mApplyBtn'", Button.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes the constructor: all fifteen target fields are set to null and the nine listener
     * views lose their listeners.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a listener that captures target.
        twoDelView.setOnClickListener(null);
        twoDelView = null;
        target.mTwoDelTV = null;
        target.mTwoComponentLayout = null;
        threeDelView.setOnClickListener(null);
        threeDelView = null;
        target.mThreeDelTV = null;
        target.mThreeComponentLayout = null;
        oneComponentTypeView.setOnClickListener(null);
        oneComponentTypeView = null;
        target.mOneComponentTypeTV = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mContentLayout = null;
        oneComponentNameView.setOnClickListener(null);
        oneComponentNameView = null;
        target.mOneComponentNameTV = null;
        twoComponentTypeView.setOnClickListener(null);
        twoComponentTypeView = null;
        target.mTwoComponentTypeTV = null;
        twoComponentNameView.setOnClickListener(null);
        twoComponentNameView = null;
        target.mTwoComponentNameTV = null;
        threeComponentTypeView.setOnClickListener(null);
        threeComponentTypeView = null;
        target.mThreeComponentTypeTV = null;
        threeComponentNameView.setOnClickListener(null);
        threeComponentNameView = null;
        target.mThreeComponentNameTV = null;
        applyView.setOnClickListener(null);
        applyView = null;
        target.mApplyBtn = null;
        // Clearing target last is what makes a second unbind call throw.
        this.target = null;
    }
}
