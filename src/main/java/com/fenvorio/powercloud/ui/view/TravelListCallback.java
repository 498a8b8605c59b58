/*
 * Delivers a list of TraveDao items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.TraveDao;

import java.util.List;

public interface TravelListCallback {
    void onTravelListLoaded(List<TraveDao> list);
    void onTravelListEmpty();
}
