/*
 * Binds each view field of ExamineWorkListActivity by id from a source view and clears the fields
 * again on unbind. A binder can be unbound only once, and after that it holds no reference to the
 * activity.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ExamineWorkListActivity_ViewBinding<T extends ExamineWorkListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is missing
     * from source or the view is not of the given class. The quoted field name appears in that
     * error message.
     */
    public ExamineWorkListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mSpareReplaceLayout = Utils.findRequiredViewAsType(source, R.id.spare_replace_layout, "field 'mSpareReplaceLayout'", LinearLayout.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingRL = Utils.findRequiredViewAsType(source, R.id.loading_refresh_layout, "field 'mLoadingRL'", SwipeRefreshLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
        target.mExamineET = Utils.findRequiredViewAsType(source, R.id.examine_edittext, "field 'mExamineET'", EditText.class);
        target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'mAgreeBtn'", RadioButton.class);
        target.mDisagreeBtn = Utils.findRequiredViewAsType(source, R.id.disagree_button, "field 'mDisagreeBtn'", RadioButton.class);
        target.mExamineRG = Utils.findRequiredViewAsType(source, R.id.examine_radiogroup, "field 'mExamineRG'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and throws on a second call. It then nulls every bound field so
        // the activity no longer references its views, and finally drops this binder's own
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mSpareReplaceLayout = null;
        target.mLoadingTipTV = null;
        target.mLoadingRL = null;
        target.mContentLayout = null;
        target.mExamineET = null;
        target.mAgreeBtn = null;
        target.mDisagreeBtn = null;
        target.mExamineRG = null;

        this.target = null;
    }
}
