/*
 * Forwards a work confirmation to the WorkConfirmationApi each instance creates; status is a
 * primitive int, so it cannot be null, and it is not range-checked.
 */
package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.WorkConfirmationApi;

public class VoucherRequest {
    private WorkConfirmationApi workConfirmationApi = new WorkConfirmationApi();

    /**
     * Calls confirmWork with confirmationDesc, status and workId in that order.
     */
    public void confirmWork(String confirmationDesc, int status, String workId, Handler handler, int requestCode) {
        workConfirmationApi.confirmWork(confirmationDesc, status, workId, handler, requestCode);
    }
}
