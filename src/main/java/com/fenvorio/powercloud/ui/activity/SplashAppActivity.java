/*
 * Stores in AppConfig whether the app is built as debuggable, then opens the login screen with the
 * extra "splash_app" set to 1. The launch is posted with zero delay, so it runs on the main thread
 * after onCreate returns, not inside it.
 */
package com.fenvorio.powercloud.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.config.AppConfig;

public class SplashAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_app);

        boolean debuggable = isDebuggable();
        AppConfig.setDebug(debuggable);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashAppActivity.this, LoginActivity.class);
                intent.putExtra("splash_app", 1);
                startActivity(intent);
            }
        }, 0);
    }

    private boolean isDebuggable() {
        // FLAG_DEBUGGABLE is one bit of flags, set when the manifest marks the app as debuggable.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

}
