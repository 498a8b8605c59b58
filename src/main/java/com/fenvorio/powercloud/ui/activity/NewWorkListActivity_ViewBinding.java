/*
 * Connects NewWorkListActivity's view fields to the views in a source hierarchy and routes clicks
 * on the category, content, device and create views to the activity's onViewClicked. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it,
 * keeping the four clickable views in fields of its own. unbind reverses this by clearing the
 * target's fields and the click listeners, and it can run only once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewWorkListActivity_ViewBinding<T extends NewWorkListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener it set on this view.
   */
  private View subjectCategoryView;

  private View worklistContentView;

  private View deviceListView;

  private View createButtonView;

  public NewWorkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView variants throw when the id is missing from source, and the quoted
    // description goes into the error message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mWorklistTypeTV = Utils.findRequiredViewAsType(source, R.id.worklist_type_textview, "field 'mWorklistTypeTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subject_category_textview, "field 'mSubjectCategoryTV' and method 'onViewClicked'");
    target.mSubjectCategoryTV = Utils.castView(view, R.id.subject_category_textview, "field 'mSubjectCategoryTV'", TextView.class);
    subjectCategoryView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOperationUserTV = Utils.findRequiredViewAsType(source, R.id.operation_user_textview, "field 'mOperationUserTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.worklist_content_textview, "field 'mWorklistContentTV' and method 'onViewClicked'");
    target.mWorklistContentTV = Utils.castView(view, R.id.worklist_content_textview, "field 'mWorklistContentTV'", TextView.class);
    worklistContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_list_textview, "field 'mDeviceListTV' and method 'onViewClicked'");
    target.mDeviceListTV = Utils.castView(view, R.id.device_list_textview, "field 'mDeviceListTV'", TextView.class);
    deviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateBtn' and method 'onViewClicked'");
    target.mCreateBtn = Utils.castView(view, R.id.create_button, "field 'mCreateBtn'", Button.class);
    createButtonView = view;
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
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopbar = null;
    target.mWorklistTypeTV = null;
    target.mSubjectCategoryTV = null;
    target.mOperationUserTV = null;
    target.mWorklistContentTV = null;
    target.mDeviceListTV = null;
    target.mCreateBtn = null;

    subjectCategoryView.setOnClickListener(null);
    subjectCategoryView = null;
    worklistContentView.setOnClickListener(null);
    worklistContentView = null;
    deviceListView.setOnClickListener(null);
    deviceListView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;

    this.target = null;
  }
}
