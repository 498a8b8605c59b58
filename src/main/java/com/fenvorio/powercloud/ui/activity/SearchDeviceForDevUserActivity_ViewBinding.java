/*
 * Binds nine SearchDeviceForDevUserActivity fields to views found under source by resource id. It
 * routes clicks on the search button, the delete-history icon and the clear icon to
 * target.onViewClicked, which picks an action by view id. Each lookup throws if the view is
 * missing or of the wrong type. The three clickable views are kept here so unbind can remove their
 * listeners after nulling the target's fields; a second unbind throws.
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

public class SearchDeviceForDevUserActivity_ViewBinding<T extends SearchDeviceForDevUserActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View searchButtonView;

  private View searchDelView;

  private View clearView;

  public SearchDeviceForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mQmuiFloatLayout = Utils.findRequiredViewAsType(source, R.id.qmui_float_layout, "field 'mQmuiFloatLayout'", QMUIFloatLayout.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchET'", EditText.class);
    // One lookup supplies both the typed mSearchBtn field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.search_button, "field 'mSearchBtn'", Button.class);
    searchButtonView = view;
    // Debounced, so taps arriving before the next frame after a handled one are dropped and
    // onViewClicked runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_del_imageview, "field 'mSearchDelIV' and method 'onViewClicked'");
    target.mSearchDelIV = Utils.castView(view, R.id.search_del_imageview, "field 'mSearchDelIV'", ImageView.class);
    searchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared by an earlier call.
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

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    searchDelView.setOnClickListener(null);
    searchDelView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // Nulled last so the guard at the top catches any later unbind.
    this.target = null;
  }
}
