/*
 * Binds the top bar and reason input of FaultInvalidActivity, each of which must exist with the
 * given type. It clears them on unbind, which throws if called a second time.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FaultInvalidActivity_ViewBinding<T extends FaultInvalidActivity> implements Unbinder {
    protected T target;

    public FaultInvalidActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edittext, "field 'mContentET'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to its views.
        target.mTopbar = null;
        target.mContentET = null;

        this.target = null;
    }
}
