/*
 * A replace action reports a NullResponseDao on success or nothing on failure, and a separate pair
 * of callbacks delivers a ReplaceVO list or signals an empty result.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;

import java.util.List;

public interface ReplaceCallback {
    void onReplaceDone(NullResponseDao data);
    void onReplaceFailed();
    void onReplaceListLoaded(List<ReplaceVO> list);
    void onReplaceEmpty();
}
