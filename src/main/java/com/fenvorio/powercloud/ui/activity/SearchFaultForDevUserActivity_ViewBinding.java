/*
 * Fills SearchFaultForDevUserActivity's view fields by looking each id up in a source view. It
 * routes clicks on the search button, the history-delete icon and the clear icon to the activity's
 * onViewClicked. The three view fields keep the clickable views so that unbind can detach their
 * listeners. unbind nulls every field and may run only once.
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

public class SearchFaultForDevUserActivity_ViewBinding<T extends SearchFaultForDevUserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View view2131231441;

  private View view2131231439;

  private View view2131230857;

  /**
   * Each lookup fails at once with an exception naming the field if the view is missing or of
   * another type.
   */
  public SearchFaultForDevUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mQmuiFloatLayout = Utils.findRequiredViewAsType(source, R.id.qmui_float_layout, "field 'mQmuiFloatLayout'", QMUIFloatLayout.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchET'", EditText.class);
    // One lookup both fills the field and yields the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.search_button, "field 'mSearchBtn'", Button.class);
    view2131231441 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_del_imageview, "field 'mSearchDelIV' and method 'onViewClicked'");
    target.mSearchDelIV = Utils.castView(view, R.id.search_del_imageview, "field 'mSearchDelIV'", ImageView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mListRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'mListRecycler'", RecyclerView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_imageview, "field 'mClearIV' and method 'onViewClicked'");
    target.mClearIV = Utils.castView(view, R.id.clear_imageview, "field 'mClearIV'", ImageView.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields.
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

    // Removing the listeners drops the views' references to the target activity.
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
