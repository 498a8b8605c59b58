package com.fenvorio.powercloud;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class PowerCloudApplication extends Application
{
    @Override
    public void onCreate()
    {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
        Fresco.initialize(getApplicationContext(), config);
        super.onCreate();
        // The cache root is created first so the reportfile directory below sits under an existing
        // folder.
        File fileDir=new File(Environment.getExternalStorageDirectory()+"/com.fenvorio.pc.cache/");
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
        // clear previously generated report files
        File reportDir = new File(Environment.getExternalStorageDirectory()+"/com.fenvorio.pc.cache/reportfile/");
        if(!reportDir.exists()){
            reportDir.mkdirs();
        }else{
            // listFiles returns null when the directory cannot be read, hence the check. Only
            // direct children are removed, and delete() fails on a non-empty subdirectory.
            File[] files = reportDir.listFiles();
            if(files != null) {
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
        }
        // After this, coordinates given to the map SDK are taken as BD09LL latitude and longitude.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install must run here, after super, so classes in secondary dex files load
        // before onCreate.
        MultiDex.install(this);
    }
}
