/* Stand-in for Tencent Bugly CrashReport (not served here; the real one talks to outside servers): reports nowhere. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Crash reporting entry point. initCrashReport only notes the app id and debug flag in the log;
 * nothing is collected or sent.
 */
public final class CrashReport {

    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    /** Notes the app id and debug flag; no handler is installed and nothing is sent. */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "crash reporting stand-in: app id " + appId + ", debug " + isDebug + "; reports go nowhere");
    }
}
