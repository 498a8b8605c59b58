/*
 * Shows where one user is on a Baidu map, using the coordinates, name, phone and area passed in
 * the Intent. The map is centred on that point. Once it has loaded, a marker drawn from an
 * inflated layout is added, along with a bottom popup that a marker click opens; tapping the
 * popup's phone number opens the dialer. When TravelMapPresenter reports travel data, each entry
 * with the same travelId adds another marker at that point and rebuilds the popup from the entry.
 * Null data or a failure shows a message instead. The activity forwards its own lifecycle calls to
 * the MapView.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.bean.TravelMapResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TravelMapPresenter;
import com.fenvorio.powercloud.ui.view.TravelMapCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

/**
 * @description 某一用户行程位置页面
 */
public class TravelItemMapActivity extends BaseActivity implements TravelMapCallback {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.bmapView)
    MapView mMapView;

    private SharedPreferenceHelper prefs;
    private String accessToken = "";
    /**
     * Set from the Intent in initData and compared with each TraveDao's travelId in
     * onTravelMapLoaded.
     */
    private String travelId = "";
    private String userName = "";
    private String userPhone = "";
    private String userArea = "";

    /**
     * Stopped by LocationListener as soon as a fix arrives.
     */
    private LocationClient locationClient;
    /**
     * Replaced on each showUserInfoPopup call; the marker click handlers show whichever instance
     * is current when clicked.
     */
    private PopupWindow locationPopup;
    private TravelItemMapActivity.LocationListener locationListener = new TravelItemMapActivity.LocationListener();
    private TraveDao travel;
    private double mLatitude;
    private double mLongitude;
    /**
     * Built from the Intent's coordinates; every marker is placed here, including those added for
     * travel records.
     */
    private LatLng userLatLng;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_item_map;
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) prefs.getValue("access_token", "");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_current_worklist_map_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        travel = new TraveDao();
        Intent intent = getIntent();
        travelId = intent.getStringExtra("travelId");
        // Both coordinate extras must be numeric strings. Double.valueOf throws on null or
        // unparsable text before anything is drawn.
        mLatitude = Double.valueOf(intent.getStringExtra("user_latitude"));
        mLongitude = Double.valueOf(intent.getStringExtra("user_longitude"));
        userName = intent.getStringExtra("user_name");
        userPhone = intent.getStringExtra("user_phone");
        userArea = intent.getStringExtra("user_area");
        userLatLng = new LatLng(mLatitude, mLongitude);
        baiduMap = mMapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);

        // 隐藏缩放控件
        mMapView.showZoomControls(false);

        // 设置中心地图
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        // Zooms to five levels below the map's maximum (a maximum of 21 gives 16), centred on the
        // user.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(userLatLng, maxZoomLevel - 5);
        baiduMap.animateMapStatus(msu);
        // Adding the marker and popup waits until the map has finished loading.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                addUserMarker();
            }
        });
    }

    /**
     * Adds the Intent user's marker, registers a click handler that shows the popup, then builds
     * that popup. The handler reads locationPopup only on click, and by then showUserInfoPopup has
     * set it.
     */
    private void addUserMarker() {
        // 地图标注
        BitmapDescriptor markerBitmap = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(userName));
        // anchor(0.5, 0.75) places the point under the horizontal centre, three quarters of the
        // way down the bitmap.
        MarkerOptions options = new MarkerOptions()
                .position(userLatLng)
                .icon(markerBitmap)
                .anchor(0.5f, 0.75f);
        baiduMap.addOverlay(options);
        // 设置地图Marker覆盖物点击事件监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                locationPopup.showAtLocation((View) findViewById(R.id.user_location_layout), Gravity.BOTTOM, 0, 0);
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        showUserInfoPopup(userName, userPhone, userArea);
    }

    /**
     * Builds the info popup without showing it; the marker click later shows it at the bottom of
     * user_location_layout. userPhone is final so the dial listener can capture it.
     */
    private void showUserInfoPopup(String userName, final String userPhone, String userArea) {
        //设置contentView
        WindowManager.LayoutParams lp= this.getWindow().getAttributes();
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_travel_info, null, false);

        // 跟新信息
        TextView userNameTV = popupView.findViewById(R.id.name_textview);
        TextView userPhoneTV = popupView.findViewById(R.id.phone_textview);
        TextView userAreaTV = popupView.findViewById(R.id.area_textview);
        userNameTV.setText(userName);
        userPhoneTV.setText(userPhone);
        userAreaTV.setText(userArea);
        userPhoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL puts the number into the dialer; the user still has to place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + userPhone);
                intent.setData(data);
                startActivity(intent);
            }
        });

        // Full screen width, with the height of its content.
        locationPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        locationPopup.setFocusable(true);
        locationPopup.setTouchable(true);
        // Outside touch is enabled together with a background drawable so a tap outside the popup
        // can dismiss it.
        locationPopup.setOutsideTouchable(true);
        locationPopup.setBackgroundDrawable(new BitmapDrawable());
        locationPopup.setAnimationStyle(R.style.popup_window_bottom);
        locationPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTravelMapPresenter();
    }

    protected TravelMapPresenter createTravelMapPresenter() {
        return new TravelMapPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and destroy passed on to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the activity's own pause and destroy run.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onTravelMapLoaded(TravelMapResponseDao response) {
        // Null data counts as a failure. A non-null list with no matching travelId changes
        // nothing.
        List<TraveDao> list = response.getData();
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                // Every matching entry, not just the first, adds a marker at userLatLng and
                // replaces the click handler and popup, so the last match decides what the popup
                // shows.
                if (travelId.equals(list.get(i).getTravelId())) {
                    travel = list.get(i);

                    // 地图标注
                    BitmapDescriptor markerBitmap = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(travel.getUserName()));
                    MarkerOptions options = new MarkerOptions()
                            .position(userLatLng)
                            .icon(markerBitmap)
                            .anchor(0.5f, 0.75f);
                    baiduMap.addOverlay(options);
                    // 设置地图Marker覆盖物点击事件监听
                    baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            locationPopup.showAtLocation((View) findViewById(R.id.user_location_layout), Gravity.BOTTOM, 0, 0);
                            return false;
                        }
                    });
                    showUserInfoPopup(travel.getUserName(), travel.getUserPhone(), travel.getUserArea());
                }
            }
        }else {
            onTravelMapFailed();
        }
    }

    // 地图信息标识
    private Bitmap createMarkerBitmap(String userName) {
        // Renders the marker layout off-screen. It is measured with UNSPECIFIED so it takes its
        // natural size, laid out at that size, and drawn into the drawing cache, from which
        // Bitmap.createBitmap makes the returned bitmap.
        View markerView = LayoutInflater.from(this).inflate(R.layout.customer_trip_marker, null, false);
        TextView userNameTV = markerView.findViewById(R.id.location_info_textview);
        ImageView markerIV = markerView.findViewById(R.id.location_imageview);
        userNameTV.setText(userName);
        markerIV.setImageResource(R.mipmap.icon_trip_base);
        markerView.setDrawingCacheEnabled(true);
        markerView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0,
                markerView.getMeasuredWidth(),
                markerView.getMeasuredHeight());
        markerView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerView.getDrawingCache());
        return bitmap;
    }

    @Override
    public void onTravelMapFailed() {
        DialogUtils.showMessage(this, getResources().getString(R.string.label_get_travel_info_fail_text));
    }

    /**
     * Reads the fix's latitude, longitude, accuracy, coordinate type and result code, then stops
     * the client so locating ends after one result.
     */
    private class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度

            String coorType = location.getCoorType();
            //获取经纬度坐标类型

            int errorCode = location.getLocType();
            //获取定位类型、定位错误返回码

            new LatLng(latitude, longitude);

            // 结束定位
            locationClient.stop();
        }
    }
}
