/*
 * Loading yields a FaultReportResponseDao and submitting yields a NullResponseDao, while the
 * failed and empty callbacks take no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.FaultReportResponseDao;
import com.fenvorio.powercloud.bean.NullResponseDao;

public interface FaultReportCallback {
    void onFaultReportLoaded(FaultReportResponseDao data);
    void onFaultReportSubmitted(NullResponseDao data);
    void onFaultReportFailed();
    void onFaultReportEmpty();
}
