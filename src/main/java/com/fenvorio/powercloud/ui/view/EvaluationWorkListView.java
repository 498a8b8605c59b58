package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;

/**
 * Work evaluation submit: the reply is passed whole, and failure passes nothing.
 */
public interface EvaluationWorkListView {
    void onConfigSaved(NullResponseDao response);
    void onConfigFailed();
}
