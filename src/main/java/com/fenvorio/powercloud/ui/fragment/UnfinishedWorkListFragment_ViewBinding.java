/*
 * Binds the unfinished-work fragment's recycler, refresh layout and search text view to its
 * fields, and routes search clicks to target.onViewClick. unbind clears those fields and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;

public class UnfinishedWorkListFragment_ViewBinding<T extends UnfinishedWorkListFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can remove the click listener from the search view.
   */
  private View searchView;

  public UnfinishedWorkListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUnfinishedRecycler = Utils.findRequiredViewAsType(source, R.id.unfinished_recycler, "field 'mUnfinishedRecycler'", RecyclerView.class);
    target.mUnfinishedSFL = Utils.findRequiredViewAsType(source, R.id.unfinished_swiperefreshlayout, "field 'mUnfinishedSFL'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_textview, "field 'mSearchTV' and method 'onViewClick'");
    target.mSearchTV = Utils.castView(view, R.id.search_textview, "field 'mSearchTV'", TextView.class);
    searchView = view;
    // Debounced, so taps in quick succession reach onViewClick only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUnfinishedRecycler = null;
    target.mUnfinishedSFL = null;
    target.mSearchTV = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    // Clearing target makes a later unbind call fail at the null check above.
    this.target = null;
  }
}
