package com.fenvorio.powercloud.config;

/**
 * @Desc:应用运行配置
 */
public class AppConfig {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
    }
}
