/*
 * Connects VerCodeForChangePWDActivity's annotated fields and click handler to views in its
 * layout. The constructor finds each required view in source, checks its type and assigns it to
 * the matching activity field. For the eight clickable views, it also keeps its own reference and
 * attaches a listener that forwards clicks to the activity's onViewClick. unbind nulls every
 * activity field, detaches those listeners and drops its references. Calling unbind a second time
 * throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * The bound type is generic, so a subclass of the activity can reuse this binding.
 */
public class VerCodeForChangePWDActivity_ViewBinding<T extends VerCodeForChangePWDActivity> implements Unbinder {
  /**
   * unbind sets this to null, and the null value doubles as the marker that the bindings have
   * already been cleared.
   */
  protected T target;

  /**
   * These references exist only for views that received a listener, so unbind can detach exactly
   * those.
   */
  private View resendVerView;

  private View sixCharView;

  private View twoCharView;

  private View oneCharView;

  private View fourCharView;

  private View threeCharView;

  private View fiveCharView;

  private View defineButtonView;

  public VerCodeForChangePWDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is missing or the view has a
    // different type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mVerCodeET = Utils.findRequiredViewAsType(source, R.id.ver_code_edittext, "field 'mVerCodeET'", EditText.class);
    // Finding the view and casting it are separate steps here because the same uncast view is also
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.one_char_textview, "field 'mOneTV' and method 'onViewClick'");
    target.mOneTV = Utils.castView(view, R.id.one_char_textview, "field 'mOneTV'", TextView.class);
    oneCharView = view;
    // The debouncing listener ignores further clicks until its pending re-enable has run on the
    // main thread, so a double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_char_textview, "field 'mTwoTV' and method 'onViewClick'");
    target.mTwoTV = Utils.castView(view, R.id.two_char_textview, "field 'mTwoTV'", TextView.class);
    twoCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_char_textview, "field 'mThreeTV' and method 'onViewClick'");
    target.mThreeTV = Utils.castView(view, R.id.three_char_textview, "field 'mThreeTV'", TextView.class);
    threeCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_char_textview, "field 'mFourTV' and method 'onViewClick'");
    target.mFourTV = Utils.castView(view, R.id.four_char_textview, "field 'mFourTV'", TextView.class);
    fourCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_char_textview, "field 'mFiveTV' and method 'onViewClick'");
    target.mFiveTV = Utils.castView(view, R.id.five_char_textview, "field 'mFiveTV'", TextView.class);
    fiveCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_char_textview, "field 'mSixTV' and method 'onViewClick'");
    target.mSixTV = Utils.castView(view, R.id.six_char_textview, "field 'mSixTV'", TextView.class);
    sixCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_ver_textview, "field 'mResendVerTV' and method 'onViewClick'");
    target.mResendVerTV = Utils.castView(view, R.id.resend_ver_textview, "field 'mResendVerTV'", TextView.class);
    resendVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The confirm button is wired the same way, which keeps a fast double tap from starting two
    // login requests.
    view = Utils.findRequiredView(source, R.id.define_button, "field 'mDefineBtn' and method 'onViewClick'");
    target.mDefineBtn = Utils.castView(view, R.id.define_button, "field 'mDefineBtn'", Button.class);
    defineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These two views are assigned as fields only and get no listener.
    target.mPhoneNameTV = Utils.findRequiredViewAsType(source, R.id.phone_name_textview, "field 'mPhoneNameTV'", TextView.class);
    target.mVerCodeTipTV = Utils.findRequiredViewAsType(source, R.id.ver_code_tip_textview, "field 'mVerCodeTipTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This rejects a second unbind instead of calling methods on views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mVerCodeET = null;
    target.mOneTV = null;
    target.mTwoTV = null;
    target.mThreeTV = null;
    target.mFourTV = null;
    target.mFiveTV = null;
    target.mSixTV = null;
    target.mResendVerTV = null;
    target.mDefineBtn = null;
    target.mPhoneNameTV = null;
    target.mVerCodeTipTV = null;

    // The anonymous listeners hold target, so they are removed here to keep the views from
    // referring to the unbound activity.
    oneCharView.setOnClickListener(null);
    oneCharView = null;
    twoCharView.setOnClickListener(null);
    twoCharView = null;
    threeCharView.setOnClickListener(null);
    threeCharView = null;
    fourCharView.setOnClickListener(null);
    fourCharView = null;
    fiveCharView.setOnClickListener(null);
    fiveCharView = null;
    sixCharView.setOnClickListener(null);
    sixCharView = null;
    resendVerView.setOnClickListener(null);
    resendVerView = null;
    defineButtonView.setOnClickListener(null);
    defineButtonView = null;
  }
}
