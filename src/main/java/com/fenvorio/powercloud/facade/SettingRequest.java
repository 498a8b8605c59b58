/*
 * Forwards inverter-item paging and status updates to one InvertItemRequest created per instance,
 * passing every argument unchanged; no state is kept between calls.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.InvertItemRequest;

public class SettingRequest {
    private InvertItemRequest invertItemRequest = new InvertItemRequest();
    /**
     * Shares selectInvertItemByPage with ElectricityOrderRequest.selectInvertItemByPage; itemType
     * is boxed and may be null.
     */
    public void selectInvertItemByPage(String token, Integer itemType, int pageNo,int pageSize, Handler handler, int requestCode) {
        invertItemRequest.selectInvertItemByPage(token, itemType, pageNo,pageSize, handler, requestCode);
    }

    /**
     * Calls updateInvertItemStatus with itemId.
     */
    public void updateInvertItemStatus(String itemId, Handler handler, int requestCode) {
        // Only itemId is sent; unlike selectInvertItemByPage above, no token is passed.
        invertItemRequest.updateInvertItemStatus(itemId, handler, requestCode);
    }
}
