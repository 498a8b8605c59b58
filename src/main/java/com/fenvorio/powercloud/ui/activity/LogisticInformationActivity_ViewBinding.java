/*
 * Connects LogisticInformationActivity's annotated fields to views found in the inflated layout
 * and sends clicks on the three tab labels to onViewClick. The constructor looks up each id in
 * source and casts the view to the field's type. The description string names the field, and the
 * method where there is one, for the error raised when a view is missing or has the wrong type.
 * The label views are also kept privately, so unbind can detach their listeners after the
 * activity's fields have been cleared.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Holds the activity until unbind; target being null marks the bindings as already released.
 */
public class LogisticInformationActivity_ViewBinding<T extends LogisticInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Label views kept apart from the activity's fields, so their click listeners can still be
     * removed in unbind after those fields are nulled.
     */
    private View newPartTextView;
    private View faultPartTextView;
    private View repairPartTextView;

    public LogisticInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        newPartTextView = Utils.findRequiredView(source, R.id.new_part_textview, "field 'mNewPartTV' and method 'onViewClick'");
        target.mNewPartTV = Utils.castView(newPartTextView, R.id.new_part_textview, "field 'mNewPartTV'", TextView.class);
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled, then forwards the view to the activity.
        newPartTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        faultPartTextView = Utils.findRequiredView(source, R.id.fault_part_textview, "field 'mFaultPartTV' and method 'onViewClick'");
        target.mFaultPartTV = Utils.castView(faultPartTextView, R.id.fault_part_textview, "field 'mFaultPartTV'", TextView.class);
        faultPartTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        repairPartTextView = Utils.findRequiredView(source, R.id.repair_part_textview, "field 'mRepairPartTV' and method 'onViewClick'");
        target.mRepairPartTV = Utils.castView(repairPartTextView, R.id.repair_part_textview, "field 'mRepairPartTV'", TextView.class);
        repairPartTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mNewPartIV = Utils.findRequiredViewAsType(source, R.id.new_part_imageview, "field 'mNewPartIV'", ImageView.class);
        target.mFaultPartIV = Utils.findRequiredViewAsType(source, R.id.fault_part_imageview, "field 'mFaultPartIV'", ImageView.class);
        target.mRepairPartIV = Utils.findRequiredViewAsType(source, R.id.repair_part_imageview, "field 'mRepairPartIV'", ImageView.class);
        target.mNewPartRecycler = Utils.findRequiredViewAsType(source, R.id.new_part_recycler, "field 'mNewPartRecycler'", RecyclerView.class);
        target.mFaultPartRecycler = Utils.findRequiredViewAsType(source, R.id.fault_part_recycler, "field 'mFaultPartRecycler'", RecyclerView.class);
        target.mRepairPartRecycler = Utils.findRequiredViewAsType(source, R.id.repair_part_recycler, "field 'mRepairPartRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mNewPartTV = null;
        target.mFaultPartTV = null;
        target.mRepairPartTV = null;
        target.mNewPartIV = null;
        target.mFaultPartIV = null;
        target.mRepairPartIV = null;
        target.mNewPartRecycler = null;
        target.mFaultPartRecycler = null;
        target.mRepairPartRecycler = null;

        // Removing the listener breaks the anonymous listener's reference to target before the
        // stored view is dropped.
        newPartTextView.setOnClickListener(null);
        newPartTextView = null;
        faultPartTextView.setOnClickListener(null);
        faultPartTextView = null;
        repairPartTextView.setOnClickListener(null);
        repairPartTextView = null;

        this.target = null;
    }
}
