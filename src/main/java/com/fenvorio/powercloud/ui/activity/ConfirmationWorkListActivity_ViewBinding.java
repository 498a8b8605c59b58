/*
 * Connects the confirmation screen's four views to its activity. The constructor finds the top
 * bar, description text, opinion radio group and opinion input inside the given root view by id,
 * and assigns each to the target's field. unbind nulls all four and drops the target.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ConfirmationWorkListActivity_ViewBinding<T extends ConfirmationWorkListActivity> implements Unbinder {
  protected T target;

  public ConfirmationWorkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mOverhaulContentTV = Utils.findRequiredViewAsType(source, R.id.overhaul_content_textview, "field 'mOverhaulContentTV'", TextView.class);
    target.mOpinionRG = Utils.findRequiredViewAsType(source, R.id.opinion_radiogroup, "field 'mOpinionRG'", RadioGroup.class);
    target.mAuditOpinionET = Utils.findRequiredViewAsType(source, R.id.audit_opinion_edittext, "field 'mAuditOpinionET'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mOverhaulContentTV = null;
    target.mOpinionRG = null;
    target.mAuditOpinionET = null;

    this.target = null;
  }
}
