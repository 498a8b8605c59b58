package com.fenvorio.powercloud.facade;

import android.os.Handler;
import com.fenvorio.powercloud.api.request.WorkConfirmationApi;

public class VoucherRequest {
    private WorkConfirmationApi voucherRemote = new WorkConfirmationApi();

    /**
     * Calls confirmWork with checkerId, ifUsePage and id in that order.
     */
    public void fetchVoucher(String checkerId, int ifUsePage, String id, Handler handler, int requestCode) {
        voucherRemote.confirmWork(checkerId, ifUsePage, id, handler, requestCode);
    }
}
