/*
 * Binds LoginActivity's views and clicks by id. The constructor looks up each required view in the
 * source view and casts it into the matching activity field. For the six clickable views it also
 * installs a debouncing click listener that forwards to onViewClick, and it keeps those views in
 * fields here so unbind can detach their listeners later. unbind nulls every activity field,
 * removes the listeners and clears target; the instance is single use, since a second unbind
 * throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Generic over LoginActivity subclasses, so the same bindings serve any subclass that inherits the
 * annotated fields and onViewClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clicked view so unbind can remove its listener without
   * looking the view up again.
   */
  private View view2131231314;

  private View view2131231305;

  private View view2131231159;

  private View view2131231421;

  private View view2131231595;

  private View view2131231175;

  /**
   * Runs on the UI thread. The source view must contain every bound id, or the required lookup
   * fails with the description string naming the field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and used both as the field value and as the listener
    // owner. The listener passes the clicked view on so onViewClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.phone_code_textview, "field 'mPhoneCodeTV' and method 'onViewClick'");
    target.mPhoneCodeTV = Utils.castView(view, R.id.phone_code_textview, "field 'mPhoneCodeTV'", TextView.class);
    view2131231314 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_textview, "field 'mPasswordTV' and method 'onViewClick'");
    target.mPasswordTV = Utils.castView(view, R.id.password_textview, "field 'mPasswordTV'", TextView.class);
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference to them is
    // kept here.
    target.mLoginVerificationCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.login_verification_code_input_layout, "field 'mLoginVerificationCodeInputLayout'", RelativeLayout.class);
    target.mLoginPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.login_password_input_layout, "field 'mLoginPasswordInputLayout'", RelativeLayout.class);
    target.mLoginPhoneNumET = Utils.findRequiredViewAsType(source, R.id.login_phone_num_edittext, "field 'mLoginPhoneNumET'", EditText.class);
    target.mLoginPasswordET = Utils.findRequiredViewAsType(source, R.id.login_password_edittext, "field 'mLoginPasswordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginBtn' and method 'onViewClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_button, "field 'mLoginBtn'", Button.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_or_hide_password_imageview, "field 'mShowOrHideIV' and method 'onViewClick'");
    target.mShowOrHideIV = Utils.castView(view, R.id.show_or_hide_password_imageview, "field 'mShowOrHideIV'", ImageView.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iconPhoneImageview = Utils.findRequiredViewAsType(source, R.id.icon_phone_imageview, "field 'iconPhoneImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verification_code_textview, "field 'mVerificationCodeTV' and method 'onViewClick'");
    target.mVerificationCodeTV = Utils.castView(view, R.id.verification_code_textview, "field 'mVerificationCodeTV'", TextView.class);
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLoginVerificationCodeET = Utils.findRequiredViewAsType(source, R.id.login_verification_code_edittext, "field 'mLoginVerificationCodeET'", EditText.class);
    target.mLeftIV = Utils.findRequiredViewAsType(source, R.id.left_imageview, "field 'mLeftIV'", ImageView.class);
    target.mRightIV = Utils.findRequiredViewAsType(source, R.id.right_imageview, "field 'mRightIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logo_imageview, "field 'mLogoIV' and method 'onViewClick'");
    target.mLogoIV = Utils.castView(view, R.id.logo_imageview, "field 'mLogoIV'", QMUIRadiusImageView.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneCodeTV = null;
    target.mPasswordTV = null;
    target.mLoginVerificationCodeInputLayout = null;
    target.mLoginPasswordInputLayout = null;
    target.mLoginPhoneNumET = null;
    target.mLoginPasswordET = null;
    target.mLoginBtn = null;
    target.mShowOrHideIV = null;
    target.iconPhoneImageview = null;
    target.mVerificationCodeTV = null;
    target.mLoginVerificationCodeET = null;
    target.mLeftIV = null;
    target.mRightIV = null;
    target.mLogoIV = null;

    // Listeners are removed so these views no longer call back into the activity, and then the
    // view references are dropped.
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;

    // Clearing target last is what makes any further unbind throw.
    this.target = null;
  }
}
