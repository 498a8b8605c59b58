/*
 * Shows a person's position, passed in as string coordinates, on a Baidu map, and lets the user
 * open Baidu Maps or Amap with directions from the device's own address to that person's address.
 * initData centres the map and location marker on the person, builds the map-app popup,
 * reverse-geocodes the person's point into endAddress, and starts device location one second
 * later. LocationReceiver stores the first accepted device reading in
 * currentLatitude/currentLongitude and reverse-geocodes it into startAddress. Both addresses
 * arrive asynchronously and stay empty until their geocoder replies. The refresh button redraws
 * the marker at the stored device reading, and the popup's options read both addresses at the
 * moment they are tapped.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.Iterator;
import java.util.List;

public class UserLocationActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.user_location_layout)
    LinearLayout mUserLocationLayout;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.select_map_app_imageview)
    ImageView mSelectMapAppIV;
    @BindView(R.id.refresh_user_location_imageview)
    ImageView mRefreshUserLocationIV;
    @BindView(R.id.black_bg)
    TextView mBlackBg;
    @BindView(R.id.user_name_textview)
    TextView mUserNameTV;
    @BindView(R.id.user_location_textview)
    TextView mUserLocTV;
    /**
     * Person's coordinates parsed from the launching intent; they place the initial marker and are
     * the point reverse-geocoded into endAddress.
     */
    private double mLatitude;
    private double mLongitude;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationReceiver locationListener = new LocationReceiver();
    private UiSettings uiSettings;
    /**
     * Built once in initPopupWindow and shown again on every tap of the select button.
     */
    private PopupWindow popupWindow;
    private TextView baiduTextView;
    private TextView gaodeTextView;
    private TextView cancelTextView;
    private String userName = "";
    private String userLocation = "";
    /**
     * Device address, set by reverseGeocode with type 0; empty until the first accepted location
     * reading has been geocoded.
     */
    private String startAddress = "";
    /**
     * Person's address, set by reverseGeocode with type 1; it is the destination in both
     * navigation links.
     */
    private String endAddress = "";
    /**
     * Last accepted device reading; both stay 0.0 until LocationReceiver records one, so
     * refreshing before then moves the marker to latitude 0, longitude 0.
     */
    private double currentLatitude;
    private double currentLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location);
        ButterKnife.bind(this);

        initTopBar();
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        // The coordinate extras must be numeric strings: Double.valueOf throws
        // NullPointerException for an absent extra and NumberFormatException for unparsable text,
        // ending onCreate.
        mLatitude = Double.valueOf(intent.getStringExtra("user_latitude"));
        mLongitude = Double.valueOf(intent.getStringExtra("user_longitude"));
        userName = intent.getStringExtra("user_name");
        userLocation = intent.getStringExtra("user_location");

        mUserNameTV.setText(userName);
        mUserLocTV.setText(userLocation);


        // 定位初始化
        locationClient = new LocationClient(this.getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);  //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setOpenGps(true); //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true); //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);  //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false); //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setWifiCacheTimeOut(5 * 60 * 1000);  //可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false); //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setIsNeedAltitude(true);
        locationClient.setLocOption(option);

        // 地图初始化
        baiduMap = mMapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        //看不到3D视图
        uiSettings.setOverlookingGesturesEnabled(false);
        // The my-location layer is enabled first so that setMyLocationData below has a layer to
        // draw on.
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);



        // The marker starts at the person's coordinates, not the device's, with a fixed accuracy
        // radius of 100 and a 90-degree heading; the refresh button later rebuilds it from the
        // device reading.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(100f)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(90.0f)
                .latitude(mLatitude)
                .longitude(mLongitude)
                .build();
        // 设置定位数据
        baiduMap.setMyLocationData(locationData);

        final LatLng postion = new LatLng(mLatitude, mLongitude);
        //定位到该经纬度
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(postion, baiduMap.getMaxZoomLevel() - 5);
        // Zoom is five levels below the map's maximum: if getMaxZoomLevel() returns 21, the camera
        // animates to level 16 centred on the person.
        baiduMap.animateMapStatus(mapStatusUpdate);

        // Creates popupWindow so it is non-null before onViewClick can show it; the geocode
        // request that follows uses type 1, so its answer lands in endAddress.
        initPopupWindow();
        //逆解析工单地理位置
        reverseGeocode(postion, 1);

        // Device location starts one second after setup; with the 1000 ms scan span the client
        // then reports each second until LocationReceiver stops it on the first accepted reading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                locationClient.start();
            }
        }, 1000);

    }

    /**
     * Both image views reach this handler through the generated binding; the view id selects the
     * action.
     */
    @OnClick({R.id.refresh_user_location_imageview, R.id.select_map_app_imageview})
    protected void onViewClick(View view) {
        LatLng postion;
        MapStatusUpdate mapStatusUpdate;
        switch (view.getId()) {
            //刷新人员位置
            case R.id.refresh_user_location_imageview:

                // Rebuilds the marker from the stored device reading only; locationClient is not
                // restarted, so after the first accepted reading every tap shows that same point.
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(100f)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(90.0f)
                        .latitude(currentLatitude)
                        .longitude(currentLongitude)
                        .build();
                // 设置定位数据
                baiduMap.setMyLocationData(locationData);


                postion = new LatLng(currentLatitude, currentLongitude);
                //定位到该经纬度
                mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(postion, baiduMap.getMaxZoomLevel() - 5);
                // Same zoom rule as in initData, five levels below the maximum.
                baiduMap.animateMapStatus(mapStatusUpdate);

                break;
            //中间选择导航地图app
            case R.id.select_map_app_imageview:
                // Dims the whole window to half opacity and shows the dark overlay; the popup's
                // dismiss listener reverses both.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                mBlackBg.setVisibility(View.VISIBLE);
                // Anchored to the root layout and pinned to the bottom edge; the popup was created
                // as wide as its parent.
                popupWindow.showAtLocation((View) findViewById(R.id.user_location_layout), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Inflates the map-app sheet and wires its three options; each option ends by dismissing the
     * popup, which fires the dismiss listener and restores the window.
     */
    private void initPopupWindow() {
        // Captured so the dismiss listener can reset alpha to 1 and reapply the attributes after
        // the select handler dimmed them.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_map_app_selected, null, false);
        baiduTextView = (TextView) view.findViewById(R.id.baidu_textview);
        gaodeTextView = (TextView) view.findViewById(R.id.gaode_textview);
        cancelTextView = (TextView) view.findViewById(R.id.cancel_textview);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获得焦点
        popupWindow.setFocusable(true);
        // 设置可触摸弹出框以外的区域
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal of a PopupWindow relies on a background drawable being set, so
        // an empty BitmapDrawable is supplied.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_window_bottom);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBlackBg.setVisibility(View.GONE);
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        baiduTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches Baidu Maps only when its package is found; otherwise a message reports
                // that it is not installed.
                if (isAppInstalled(UserLocationActivity.this, "com.baidu.BaiduMap")) {
                    Intent i = new Intent();
                    // Addresses are spliced into the URI as plain text; either may still be empty
                    // if its reverse geocode has not replied, leaving origin or destination blank.
                    i.setData(Uri.parse("baidumap://map/direction?origin=" + startAddress + "&destination=" + endAddress
                            + "&mode=transit&sy=3&index=10&target=1&src=andr.baidu.openAPIdemo"));
                    startActivity(i);
                } else {
                    DialogUtils.showMessage(UserLocationActivity.this,
                            getResources().getString(R.string.label_operation_current_worklist_no_baidu_map_text));
                }

                popupWindow.dismiss();
            }
        });

        gaodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for Amap: sname is the device address, dname the person's, and the
                // app's name is sent as sourceApplication.
                if (isAppInstalled(UserLocationActivity.this, "com.autonavi.minimap")) {
                    Intent i = new Intent();
                    i.setData(Uri.parse("androidamap://route?sourceApplication="
                            + getResources().getString(R.string.app_name)
                            + "&sname=" + startAddress + "&dname=" + endAddress
                            + "&dev=0&m=0&t=2"));
                    startActivity(i);
                } else {
                    DialogUtils.showMessage(UserLocationActivity.this,
                            getResources().getString(R.string.label_operation_current_worklist_no_gaode_map_text));
                }

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Scans every installed package and matches when packagename appears anywhere in
     * PackageInfo.toString(), which includes the package name, so a longer name that contains it
     * also counts.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                packageInfo = pinfo.get(i);
                if (packageInfo == null || packageInfo.toString() == null) {
                    continue;
                }

                if (packageInfo.toString().contains(packagename)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks a new GeoCoder for the address at latLng; the answer arrives later on the listener, and
     * addressType picks the field: 0 stores startAddress, 1 stores endAddress, any other value is
     * ignored.
     */
    private void reverseGeocode(LatLng latLng, final int addressType) {

        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //编码查询结果
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            //逆编码查询结果
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A missing or empty address leaves the stored address unchanged.
                if (result.getAddress() == null || result.getAddress().length() == 0) {
                    return;
                }

                switch (addressType) {
                    case 0:
                        startAddress = result.getAddress();
                        // Stops device positioning once the device's own address is known.
                        locationClient.stop();
                        break;
                    case 1:
                        endAddress = result.getAddress();
                        break;
                }
            }
        });

        // Only sends the request; this method returns before either address field is set.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Baidu MapView has to receive its activity's lifecycle calls, so save, resume, pause
        // and destroy are each forwarded to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location in case the activity closes before any reading arrives, then releases the
        // map.
        locationClient.stop();
        mMapView.onDestroy();
    }


    private void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_current_worklist_map_text));
        // The back button only finishes; no result is set for the caller.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each fix records the device coordinates, geocodes them into startAddress, then stops the
     * client. A failed fix has no coordinates, so the client keeps locating.
     */
    private class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only TypeCriteriaException is filtered; any other location type, error codes
            // included, is recorded and geocoded below.
            if (location.getLocType() == BDLocation.TypeCriteriaException) {
                return;
            }
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度，默认值为0.0f
            // These feed the refresh button and are overwritten only by accepted readings.
            currentLatitude = latitude;
            currentLongitude = longitude;

            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();
            Log.e("LocationDebug", "MyLocationListener onReceiveLocation errorCode = " + errorCode);
            LatLng latLng = new LatLng(latitude, longitude);
            // Type 0 makes the geocoder callback store the result in startAddress.
            reverseGeocode(latLng, 0);
            // Stopping at once means only the first accepted reading is ever kept.
            locationClient.stop();
        }
    }
}
