/*
 * Binds nine of the activity's view fields by ID from source. It also connects three views, the
 * search button, the history-delete image and the clear image, to the activity's onViewClicked
 * through debounced listeners. Those three views are kept in fields of this object so that unbind
 * can detach their listeners later. unbind sets every bound field and listener to null and then
 * clears target, so a second call throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class SearchWorkListForDevUserActivity_ViewBinding<T extends SearchWorkListForDevUserActivity> implements Unbinder {
    protected T target;

    private View searchButtonView;

    private View searchDelView;

    private View clearView;

    public SearchWorkListForDevUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the ID is missing from the layout or
        // the view has another type, so any layout change must keep these IDs and types.
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
        target.mQmuiFloatLayout = Utils.findRequiredViewAsType(source, R.id.qmui_float_layout, "field 'mQmuiFloatLayout'", QMUIFloatLayout.class);
        target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchET'", EditText.class);

        View view;

        // A view that fills a field and also takes a click is looked up once, cast to its field
        // type, kept for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchBtn' and method 'onViewClicked'");
        target.mSearchBtn = Utils.castView(view, R.id.search_button, "field 'mSearchBtn'", Button.class);
        searchButtonView = view;
        // The debouncing listener drops a click that comes before the main thread re-enables
        // clicks, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_del_imageview, "field 'mSearchDelIV' and method 'onViewClicked'");
        target.mSearchDelIV = Utils.castView(view, R.id.search_del_imageview, "field 'mSearchDelIV'", ImageView.class);
        searchDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mListRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'mListRecycler'", RecyclerView.class);
        target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", SwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.clear_imageview, "field 'mClearIV' and method 'onViewClicked'");
        target.mClearIV = Utils.castView(view, R.id.clear_imageview, "field 'mClearIV'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Checked first, so a second unbind fails instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchLayout = null;
        target.mQmuiFloatLayout = null;
        target.mSearchET = null;
        target.mSearchBtn = null;
        target.mSearchDelIV = null;
        target.mHistoryLayout = null;
        target.mListRecycler = null;
        target.mListLayout = null;
        target.mClearIV = null;

        // Removing the listeners drops their references to target, so the views no longer hold the
        // activity.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        searchDelView.setOnClickListener(null);
        searchDelView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
