/*
 * Declares a single callback that receives a MyTripResponseDao, imported from the vo subpackage.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;

public interface MyTripCallback {
    void onMyTripLoaded(MyTripResponseDao data);
}
