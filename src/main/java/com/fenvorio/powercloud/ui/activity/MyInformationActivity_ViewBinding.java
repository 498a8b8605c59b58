/*
 * Connects MyInformationActivity's sixteen annotated fields to views in the inflated layout. It
 * sends taps on the five clickable rows (avatar, account, name, sex and email) to onViewClick; the
 * phone text is bound without a listener. The constructor finds each id in source and casts the
 * view to the field's type. The description strings name the field, and the method where there is
 * one, for the error raised when a view is missing or has the wrong type. The row views are also
 * kept privately, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Holds the activity until unbind; a null target means the bindings were already released.
 */
public class MyInformationActivity_ViewBinding<T extends MyInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable row views kept apart from the activity's fields, so their listeners can still be
     * detached once those fields are nulled.
     */
    private View headPicLayoutView;
    private View adminLayoutView;
    private View nameLayoutView;
    private View sexLayoutView;
    private View mailLayoutView;

    public MyInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
        // The view is looked up once and then both cast into mHeadPicLayout and given the click
        // listener. The other four rows follow the same two steps.
        headPicLayoutView = Utils.findRequiredView(source, R.id.head_pic_layout, "field 'mHeadPicLayout' and method 'onViewClick'");
        target.mHeadPicLayout = Utils.castView(headPicLayoutView, R.id.head_pic_layout, "field 'mHeadPicLayout'", RelativeLayout.class);
        // The debouncing listener ignores a repeated tap that arrives before the previous one has
        // been handled, then passes the row view to onViewClick. onViewClick uses the view's id to
        // pick the editor.
        headPicLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        adminLayoutView = Utils.findRequiredView(source, R.id.admin_layout, "field 'mAdminLayout' and method 'onViewClick'");
        target.mAdminLayout = Utils.castView(adminLayoutView, R.id.admin_layout, "field 'mAdminLayout'", RelativeLayout.class);
        adminLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        nameLayoutView = Utils.findRequiredView(source, R.id.name_layout, "field 'mNameLayout' and method 'onViewClick'");
        target.mNameLayout = Utils.castView(nameLayoutView, R.id.name_layout, "field 'mNameLayout'", RelativeLayout.class);
        nameLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        sexLayoutView = Utils.findRequiredView(source, R.id.sex_layout, "field 'mSexLayout' and method 'onViewClick'");
        target.mSexLayout = Utils.castView(sexLayoutView, R.id.sex_layout, "field 'mSexLayout'", RelativeLayout.class);
        sexLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        mailLayoutView = Utils.findRequiredView(source, R.id.mail_layout, "field 'mMailLayout' and method 'onViewClick'");
        target.mMailLayout = Utils.castView(mailLayoutView, R.id.mail_layout, "field 'mMailLayout'", RelativeLayout.class);
        mailLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These views are bound without listeners; the activity only writes to them or toggles
        // their visibility.
        target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", SimpleDraweeView.class);
        target.mAdminTV = Utils.findRequiredViewAsType(source, R.id.admin_textview, "field 'mAdminTV'", TextView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mNameTV'", TextView.class);
        target.mSexTV = Utils.findRequiredViewAsType(source, R.id.sex_textview, "field 'mSexTV'", TextView.class);
        target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'mPhoneTV'", TextView.class);
        target.mMailTV = Utils.findRequiredViewAsType(source, R.id.mail_textview, "field 'mMailTV'", TextView.class);
        target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
        target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails fast instead of running on views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopbar = null;
        target.mHeadPicLayout = null;
        target.mAdminLayout = null;
        target.mNameLayout = null;
        target.mSexLayout = null;
        target.mMailLayout = null;
        target.mHeadPic = null;
        target.mAdminTV = null;
        target.mNameTV = null;
        target.mSexTV = null;
        target.mPhoneTV = null;
        target.mMailTV = null;
        target.mLoadingTipTV = null;
        target.mLoadingLayout = null;
        target.mContentLayout = null;
        target.mContentRL = null;

        // Clearing each listener removes the anonymous listener's reference to target before the
        // stored view is dropped.
        headPicLayoutView.setOnClickListener(null);
        headPicLayoutView = null;
        adminLayoutView.setOnClickListener(null);
        adminLayoutView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        mailLayoutView.setOnClickListener(null);
        mailLayoutView = null;

        // Clearing target last makes any later unbind call hit the check above.
        this.target = null;
    }
}
