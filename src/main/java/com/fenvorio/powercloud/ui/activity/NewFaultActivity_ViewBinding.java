/*
 * Connects NewFaultActivity's layout to its fields and its click handler. The constructor finds
 * each view by id and casts it to the field's type. For the five form rows and the create button,
 * it also attaches a debouncing listener that calls onViewClick; the top bar gets no listener. The
 * views are kept here so unbind can remove their listeners. unbind clears the activity's fields
 * and listeners and works only once; a second call throws IllegalStateException.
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

public class NewFaultActivity_ViewBinding<T extends NewFaultActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View faultTypeView;

  private View faultTimeView;

  private View faultContentView;

  private View faultUserView;

  private View faultDeviceListView;

  private View createButtonView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public NewFaultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.fault_type_textview, "field 'mFaultTypeTV' and method 'onViewClick'");
    target.mFaultTypeTV = Utils.castView(view, R.id.fault_type_textview, "field 'mFaultTypeTV'", TextView.class);
    faultTypeView = view;
    // ButterKnife's debouncing listener ignores a second click that comes before the first one's
    // post has run, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_time_textview, "field 'mFaultTimeTV' and method 'onViewClick'");
    target.mFaultTimeTV = Utils.castView(view, R.id.fault_time_textview, "field 'mFaultTimeTV'", TextView.class);
    faultTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_content_textview, "field 'mFaultContentTV' and method 'onViewClick'");
    target.mFaultContentTV = Utils.castView(view, R.id.fault_content_textview, "field 'mFaultContentTV'", TextView.class);
    faultContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_user_textview, "field 'mFaultUserTV' and method 'onViewClick'");
    target.mFaultUserTV = Utils.castView(view, R.id.fault_user_textview, "field 'mFaultUserTV'", TextView.class);
    faultUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_device_list_textview, "field 'mFaultDeviceListTV' and method 'onViewClick'");
    target.mFaultDeviceListTV = Utils.castView(view, R.id.fault_device_list_textview, "field 'mFaultDeviceListTV'", TextView.class);
    faultDeviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateBtn' and method 'onViewClick'");
    // The create button is cast to Button and sends its clicks to the same onViewClick, which
    // tells the views apart by id.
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
    // target is copied to a local and the field set to null first, so a second unbind fails at the
    // null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mFaultTypeTV = null;
    target.mFaultTimeTV = null;
    target.mFaultContentTV = null;
    target.mFaultUserTV = null;
    target.mFaultDeviceListTV = null;
    target.mCreateBtn = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    faultTypeView.setOnClickListener(null);
    faultTypeView = null;
    faultTimeView.setOnClickListener(null);
    faultTimeView = null;
    faultContentView.setOnClickListener(null);
    faultContentView = null;
    faultUserView.setOnClickListener(null);
    faultUserView = null;
    faultDeviceListView.setOnClickListener(null);
    faultDeviceListView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
