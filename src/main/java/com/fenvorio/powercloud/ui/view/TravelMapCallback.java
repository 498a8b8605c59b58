/*
 * Receives a TravelMapResponseDao on success, while the failure callback takes no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.TravelMapResponseDao;

public interface TravelMapCallback {
    void onTravelMapLoaded(TravelMapResponseDao data);
    void onTravelMapFailed();
}
