/*
 * Combines an action outcome, a NullResponseDao on success or no argument on failure, with a
 * loaded FaultResponseDao or a no-argument empty case.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.FaultResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;

public interface FaultActionCallback {
    void onFaultActionDone(NullResponseDao data);
    void onFaultActionFailed();
    void onFaultLoaded(FaultResponseDao data);
    void onFaultEmpty();
}
