/*
 * Sets the fragment's mTopbar from source on construction, failing if the topbar id is missing.
 * unbind clears it and throws if the binding was already cleared.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FrequencyInteractionFragment_ViewBinding<T extends FrequencyInteractionFragment> implements Unbinder {
    protected T target;

    public FrequencyInteractionFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;

        // A null target marks this binding as cleared.
        this.target = null;
    }
}
