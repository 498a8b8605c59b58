/*
 * Connects the annotated fields of AddDeviceForDevUserActivity to the views with matching ids in
 * source. It forwards clicks on the user id text and the add button to onViewClicked. unbind
 * reverses this by nulling the fields and listeners and releasing the target; a second unbind then
 * throws IllegalStateException.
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

public class AddDeviceForDevUserActivity_ViewBinding<T extends AddDeviceForDevUserActivity> implements Unbinder {
  protected T target;

  private View userIdView;

  private View addButtonView;

  public AddDeviceForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_id_textview, "field 'mUserIdTV' and method 'onViewClicked'");
    target.mUserIdTV = Utils.castView(view, R.id.user_id_textview, "field 'mUserIdTV'", TextView.class);
    // The raw view is kept so unbind can detach its listener.
    userIdView = view;
    // The debouncing listener suppresses quick repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "field 'mAddBtn' and method 'onViewClicked'");
    target.mAddBtn = Utils.castView(view, R.id.add_button, "field 'mAddBtn'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mUserNameTV = null;
    target.mUserIdTV = null;
    target.mAddBtn = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    userIdView.setOnClickListener(null);
    userIdView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
