/*
 * Binds FinishWorkListActivity's views by id into its fields and sends clicks on the part scan
 * image to onViewClick through ButterKnife. The constructor fills every field and attaches the
 * listener; unbind nulls the fields, detaches the listener and drops the target, so a second
 * unbind fails.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FinishWorkListActivity_ViewBinding<T extends FinishWorkListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131231302;

  public FinishWorkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mPicRecycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'mPicRecycler'", RecyclerView.class);
    // The description string names the field and method for ButterKnife's error if the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.part_scan_imageview, "field 'mPartScanIV' and method 'onViewClick'");
    target.mPartScanIV = Utils.castView(view, R.id.part_scan_imageview, "field 'mPartScanIV'", ImageView.class);
    view2131231302 = view;
    // DebouncingOnClickListener passes the click to doClick, which calls the activity's
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPartScanET = Utils.findRequiredViewAsType(source, R.id.part_scan_edittext, "field 'mPartScanET'", EditText.class);
    target.mDemoLayout = Utils.findRequiredViewAsType(source, R.id.demo_layout, "field 'mDemoLayout'", LinearLayout.class);
    target.mSparePartTV = Utils.findRequiredViewAsType(source, R.id.spare_part_textview, "field 'mSparePartTV'", TextView.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mPicRecycler = null;
    target.mPartScanIV = null;
    target.mPartScanET = null;
    target.mDemoLayout = null;
    target.mSparePartTV = null;
    target.mContentET = null;

    view2131231302.setOnClickListener(null);
    view2131231302 = null;

    this.target = null;
  }
}
