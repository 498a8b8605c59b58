/*
 * Receives either a loaded SparePartResponseDao or, after an action, a NullResponseDao; neither a
 * failure nor an empty case has a callback here.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;

public interface SparePartCallback {
    void onSparePartLoaded(SparePartResponseDao data);
    void onSparePartActionDone(NullResponseDao data);
}
