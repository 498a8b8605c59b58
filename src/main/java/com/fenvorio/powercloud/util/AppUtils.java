package com.fenvorio.powercloud.util;

import android.content.Context;

/**
 * 应用级工具方法
 */
public class AppUtils {

    /**
     * 获取应用的SharedPreferences文件名。
     * Every screen and presenter opens its SharedPreferenceHelper with this name, so the token
     * (access_token), the role (user_role) and the search history (fault_list_type) written by one
     * screen are read by the others.
     */
    public static String getPreferenceName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
