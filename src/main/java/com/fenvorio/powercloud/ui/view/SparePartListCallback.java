/*
 * Receives a SparePartResponseDao, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.SparePartResponseDao;

public interface SparePartListCallback {
    void onSparePartInfoLoaded(SparePartResponseDao data);
    void onSparePartEmpty();
}
