/*
 * Connects TravelListSearchActivity's annotated fields and its click method to views in the
 * inflated layout. The constructor looks up each required view by id and stores it in the target's
 * field. For the three clickable ids it also keeps the view and routes debounced clicks to
 * target.onViewClick. unbind nulls the fields, detaches those three listeners and drops the
 * target, so a second call throws IllegalStateException.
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

public class TravelListSearchActivity_ViewBinding<T extends TravelListSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same applies to the next
   * two fields.
   */
  private View viewSearchButton;

  private View viewSearchDel;

  private View viewClear;

  public TravelListSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mQmuiFloatLayout = Utils.findRequiredViewAsType(source, R.id.qmui_float_layout, "field 'mQmuiFloatLayout'", QMUIFloatLayout.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchET'", EditText.class);
    // One lookup serves both the field and the click binding, hence findRequiredView followed by
    // castView.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchBtn' and method 'onViewClick'");
    target.mSearchBtn = Utils.castView(view, R.id.search_button, "field 'mSearchBtn'", Button.class);
    viewSearchButton = view;
    // Suppresses rapid repeated clicks before passing the view on to onViewClick, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_del_imageview, "field 'mSearchDelIV' and method 'onViewClick'");
    target.mSearchDelIV = Utils.castView(view, R.id.search_del_imageview, "field 'mSearchDelIV'", ImageView.class);
    viewSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mListRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'mListRecycler'", RecyclerView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_imageview, "field 'mClearIV' and method 'onViewClick'");
    target.mClearIV = Utils.castView(view, R.id.clear_imageview, "field 'mClearIV'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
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

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the target.
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewSearchDel.setOnClickListener(null);
    viewSearchDel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;

    this.target = null;
  }
}
