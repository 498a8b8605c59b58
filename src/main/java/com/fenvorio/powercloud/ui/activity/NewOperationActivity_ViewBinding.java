/*
 * Connects a NewOperationActivity's annotated view fields to views found under a root view and
 * sends clicks from six of them to its onViewClick. The constructor looks up each view by id and
 * casts it to the field's type, keeping the clickable views so unbind can detach their listeners.
 * unbind reverses this by nulling the activity's fields and the kept views, and it can run only
 * once per binding.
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

public class NewOperationActivity_ViewBinding<T extends NewOperationActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields.
   */
  private View operationTypeView;

  private View operationTimeView;

  private View operationContentView;

  private View operationUserView;

  private View operationDeviceListView;

  private View createButtonView;

  public NewOperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field if the layout lacks the id, so a missing
    // view is reported at bind time.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.operation_type_textview, "field 'mOperationTypeTV' and method 'onViewClick'");
    target.mOperationTypeTV = Utils.castView(view, R.id.operation_type_textview, "field 'mOperationTypeTV'", TextView.class);
    operationTypeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before passing the view to
    // onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_time_textview, "field 'mOperationTimeTV' and method 'onViewClick'");
    target.mOperationTimeTV = Utils.castView(view, R.id.operation_time_textview, "field 'mOperationTimeTV'", TextView.class);
    operationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_content_textview, "field 'mOperationContentTV' and method 'onViewClick'");
    target.mOperationContentTV = Utils.castView(view, R.id.operation_content_textview, "field 'mOperationContentTV'", TextView.class);
    operationContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_user_textview, "field 'mOperationUserTV' and method 'onViewClick'");
    target.mOperationUserTV = Utils.castView(view, R.id.operation_user_textview, "field 'mOperationUserTV'", TextView.class);
    operationUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_device_list_textview, "field 'mOperationDeviceListTV' and method 'onViewClick'");
    target.mOperationDeviceListTV = Utils.castView(view, R.id.operation_device_list_textview, "field 'mOperationDeviceListTV'", TextView.class);
    operationDeviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The create button shares onViewClick with the rows, and the handler tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateBtn' and method 'onViewClick'");
    target.mCreateBtn = Utils.castView(view, R.id.create_button, "field 'mCreateBtn'", Button.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mOperationTypeTV = null;
    target.mOperationTimeTV = null;
    target.mOperationContentTV = null;
    target.mOperationUserTV = null;
    target.mOperationDeviceListTV = null;
    target.mCreateBtn = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    operationTypeView.setOnClickListener(null);
    operationTypeView = null;
    operationTimeView.setOnClickListener(null);
    operationTimeView = null;
    operationContentView.setOnClickListener(null);
    operationContentView = null;
    operationUserView.setOnClickListener(null);
    operationUserView = null;
    operationDeviceListView.setOnClickListener(null);
    operationDeviceListView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;

    // Cleared last, after every field and view, so the null check above covers the whole teardown.
    this.target = null;
  }
}
