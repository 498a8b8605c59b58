/*
 * Delivers a list of FunctionDao items, or signals an empty result with no arguments.
 */
package com.fenvorio.powercloud.ui.view;

import com.fenvorio.powercloud.bean.FunctionDao;

import java.util.List;

public interface FunctionListCallback {
    void onFunctionListLoaded(List<FunctionDao> list);
    void onFunctionListEmpty();
}
