/*
 * Declares a single callback that receives a loaded LifecycleResponseDao.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.LifecycleResponseDao;

public interface LifecycleCallback {
    void onLifecycleLoaded(LifecycleResponseDao data);

}
