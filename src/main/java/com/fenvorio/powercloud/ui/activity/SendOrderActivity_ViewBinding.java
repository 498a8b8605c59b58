/*
 * Binds SendOrderActivity's top bar and three text views from the root view, and routes clicks on
 * the text views to onViewClicked. unbind clears the fields and the listeners and can run only
 * once per binding, since a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SendOrderActivity_ViewBinding<T extends SendOrderActivity> implements Unbinder {
    protected T target;

    /**
     * These view references are kept so that unbind can detach their click listeners after the
     * activity's fields have been cleared.
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewSelectPerson;

    public SendOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.start_time_textview, "field 'mStartTimeTV' and method 'onViewClicked'");
        target.mStartTimeTV = Utils.castView(view, R.id.start_time_textview, "field 'mStartTimeTV'", TextView.class);
        viewStartTime = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All three text views forward to the
        // same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_textview, "field 'mEndTimeTV' and method 'onViewClicked'");
        target.mEndTimeTV = Utils.castView(view, R.id.end_time_textview, "field 'mEndTimeTV'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_person_textview, "field 'mSelectPersonTV' and method 'onViewClicked'");
        target.mSelectPersonTV = Utils.castView(view, R.id.select_person_textview, "field 'mSelectPersonTV'", TextView.class);
        viewSelectPerson = view;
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
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mStartTimeTV = null;
        target.mEndTimeTV = null;
        target.mSelectPersonTV = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call back into the activity.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewSelectPerson.setOnClickListener(null);
        viewSelectPerson = null;

        this.target = null;
    }
}
