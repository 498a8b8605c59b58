/*
 * Binding object for ChangePWDActivity: it fills the top bar, confirm button and both password
 * fields from a root view and routes confirm-button clicks to onViewClick through a debouncing
 * listener. The button view is kept in a field so unbind can detach its listener as well as null
 * the target's fields.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChangePWDActivity_ViewBinding<T extends ChangePWDActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener; the target's own mDefineBtn is cleared
   * separately.
   */
  private View defineButtonView;

  public ChangePWDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // Looked up once as a plain View, then cast to Button for the field, so the same view gets
    // both the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.define_button, "field 'mDefineBtn' and method 'onViewClick'");
    target.mDefineBtn = Utils.castView(view, R.id.define_button, "field 'mDefineBtn'", Button.class);
    defineButtonView = view;
    // ButterKnife's debouncing listener drops a second click arriving before the first is handled,
    // which keeps a double tap from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mNewPwdET = Utils.findRequiredViewAsType(source, R.id.new_pwd_edittext, "field 'mNewPwdET'", EditText.class);
    target.mRenewPwdET = Utils.findRequiredViewAsType(source, R.id.renew_pwd_edittext, "field 'mRenewPwdET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mDefineBtn = null;
    target.mNewPwdET = null;
    target.mRenewPwdET = null;

    // Removing the listener drops its reference to the target, which unbind has just detached.
    defineButtonView.setOnClickListener(null);
    defineButtonView = null;
  }
}
