/*
 * Keeps the server base address in a public static field that any code may read or overwrite at
 * runtime.
 */
package com.fenvorio.powercloud.config;

/**
 * @Desc:服务器地址设置
 */
public class ServerConfig {
    public static String serverUrl = "http://203.0.113.10:8310/";

    public static void setServerUrl(String serverUrl) {
        ServerConfig.serverUrl = serverUrl;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
