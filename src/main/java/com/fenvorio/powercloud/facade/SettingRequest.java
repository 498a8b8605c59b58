package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.InvertItemRequest;

public class SettingRequest {
    private InvertItemRequest documentRemote = new InvertItemRequest();
    /**
     * Shares selectInvertItemByPage with ElectricityOrderRequest.listOrders; status is boxed and
     * may be null.
     */
    public void listSettings(String userId, Integer status, int ifUsePage,int start, Handler handler, int requestCode) {
        documentRemote.selectInvertItemByPage(userId, status, ifUsePage,start, handler, requestCode);
    }

    /**
     * Calls updateInvertItemStatus with orderId.
     */
    public void loadSetting(String orderId, Handler handler, int requestCode) {
        documentRemote.updateInvertItemStatus(orderId, handler, requestCode);
    }
}
