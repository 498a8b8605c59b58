/*
 * Pairs the travel list search view with a new SearchModel and the given context; the class adds
 * nothing beyond this construction step.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;

import com.fenvorio.powercloud.model.impl.SearchModel;
import com.fenvorio.powercloud.ui.view.TravelListSearchView;

public class TravelListSearchPresenter extends BasePresenter<TravelListSearchView>{

    private Context mContext;
    private SearchModel searchModel;

    public TravelListSearchPresenter(Context context) {
        mContext = context;
        searchModel = new SearchModel();
    }
}
