package com.fenvorio.powercloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvorio.powercloud.api.request.LocationRequest;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;

/**
 * 定位服务: 运维人员登录后由OperationHomeActivity启动, 定时取设备位置并上报给服务器
 * (l/location/updateUserLocation), 使用登录时保存的access_token。
 */
public class LocationService extends Service {

    /**
     * 上报间隔 (ms)
     */
    private static final int SCAN_SPAN = 60 * 1000;

    private LocationClient locationClient;
    private LocationRequest locationRequest;
    private SharedPreferenceHelper prefsStore;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位失败时没有坐标, 不上报
            if (location == null || location.getLocType() == BDLocation.TypeCriteriaException) {
                return;
            }
            // 没有登录(没有token)时不上报
            String accessToken = (String) prefsStore.getValue("access_token", null);
            if (accessToken != null) {
                locationRequest.updateUserLocation(accessToken, location.getLongitude(), location.getLatitude());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefsStore = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        locationRequest = new LocationRequest();

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复启动时只保持已开始的定位
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
