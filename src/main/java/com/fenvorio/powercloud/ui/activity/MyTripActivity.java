/*
 * Shows the user's trip on a Baidu map: a starting company and any ending companies, each joined
 * to the start by a straight line. Once the map reports it has loaded, the presenter is asked for
 * trip data with the stored access token. The result comes back through onMyTripLoaded, which
 * draws lines and text-and-icon markers and then moves the camera to fit every plotted point.
 * Marker images are made by inflating a layout offscreen and capturing it as a bitmap. The
 * activity's onResume, onPause and onDestroy are passed on to the map view.
 */
package com.fenvorio.powercloud.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.CompanyVO;
import com.fenvorio.powercloud.bean.vo.MyTripResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TripPresenter;
import com.fenvorio.powercloud.ui.view.MyTripCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class MyTripActivity extends BaseActivity implements MyTripCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.trip_mapview)
    MapView mTripMV;

    private SharedPreferenceHelper preferences;
    /**
     * Empty until initData reads it from preferences; it is sent to the presenter only after the
     * map has loaded.
     */
    private String accessToken = "";

    private BaiduMap baiduMap;

    private UiSettings uiSettings;

    /**
     * Set from each response; every line drawn starts here.
     */
    private LatLng startingPoint;
    /**
     * Replaced by the response's list on each load, so it becomes null when the response has no
     * endings.
     */
    private List<CompanyVO> endingPoints = new ArrayList<>();

    /**
     * The start point followed by each ending point, in response order; this is the set zoomToFit
     * frames, and it is cleared at the start of each load.
     */
    private List<LatLng> tripPoints = new ArrayList<>();

    /**
     * The map-loaded callback casts presenter to TripPresenter, so this must keep returning that
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMyTripPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trip;
    }

    protected TripPresenter createMyTripPresenter() {
        return new TripPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        preferences = new SharedPreferenceHelper(getApplicationContext(), AppUtils.getPreferenceName(getApplicationContext()));
        accessToken = (String) preferences.getValue("access_token", "");

        // Hides the on-map zoom buttons.
        mTripMV.showZoomControls(false);

        baiduMap = mTripMV.getMap();

        // Trips are requested only after the map has loaded, so the drawing and camera move in
        // onMyTripLoaded run against a ready map.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                //获取行程信息
                ((TripPresenter) presenter).loadTrips(accessToken);
                MapView.setMapCustomEnable(true);
            }
        });

        uiSettings = baiduMap.getUiSettings();

        // Keeps the map flat by turning off the tilt gesture.
        uiSettings.setOverlookingGesturesEnabled(false);
    }

    /**
     * Builds the smallest bounds that hold every point and animates the camera so they fit the map
     * view's current pixel size. With only the start point, the bounds shrink to that one point.
     * onMyTripLoaded always adds the start before calling, so the list is never empty here.
     */
    private void zoomToFit(List<LatLng> latLngs) {
        //创建LatLngBounds的构造器
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //包含所有坐标点
        for (LatLng latLng : latLngs) {
            builder = builder.include(latLng);
        }

        LatLngBounds bounds = builder.build();

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, mTripMV.getWidth(), mTripMV.getHeight());
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    protected void initTopBar() {
        // Makes the status bar translucent so the top bar can sit under it.
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_person_my_journey_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTripMV.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own onPause and destroyed before its
        // onDestroy, the reverse of onResume, where it resumes after.
        mTripMV.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mTripMV.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMyTripLoaded(MyTripResponseDao responseDao) {
        if (responseDao.getData() != null) {
            tripPoints.clear();

            //起点
            CompanyVO startingCompany = responseDao.getData().getStartingPoint();
            // Latitude and longitude arrive as text and are parsed with Double.valueOf, which
            // throws NumberFormatException on text that is not a number and NullPointerException
            // on null.
            startingPoint = new LatLng(Double.valueOf(startingCompany.getLatitude()), Double.valueOf(startingCompany.getLongitude()));
            tripPoints.add(startingPoint);

            //终点
            if (endingPoints != null) {
                endingPoints.clear();
            }
            // From here on endingPoints is the response's own list; null selects the start-only
            // branch below.
            endingPoints = responseDao.getData().getEndingPoint();

            //假如有终点
            if (endingPoints != null) {

                //显示每一终点以及与起点直线
                for (CompanyVO endingCompany : endingPoints) {

                    List<LatLng> latLngs = new ArrayList<>();

                    LatLng endingPoint = new LatLng(Double.valueOf(endingCompany.getLatitude()), Double.valueOf(endingCompany.getLongitude()));
                    latLngs.add(startingPoint);
                    latLngs.add(endingPoint);

                    // 添加路线并配置路线样式
                    PolylineOptions polylineOptions = new PolylineOptions().width(8)
                            .color(getResources().getColor(R.color.theme_color_blue)).points(latLngs);

                    // 在地图上绘制折线
                    baiduMap.addOverlay(polylineOptions);

                    //先添加起点icon
                    BitmapDescriptor startingIcon = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(startingCompany.getName(), true));
                    // An anchor of (0.5, 0.75) places the point three quarters of the way down the
                    // image, centred across, on the start coordinate.
                    MarkerOptions startingMarkerOptions = new MarkerOptions().position(startingPoint).icon(startingIcon).anchor(0.5f, 0.75f);
                    baiduMap.addOverlay(startingMarkerOptions);

                    //再添加每一个终点的icon
                    BitmapDescriptor endingIcon = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(endingCompany.getName(), false));
                    MarkerOptions endingMarkerOptions = new MarkerOptions().position(endingPoint).icon(endingIcon);
                    baiduMap.addOverlay(endingMarkerOptions);

                    //将终点添加到总的点集合里
                    tripPoints.add(endingPoint);
                }

                //确定地图显示范围
                zoomToFit(tripPoints);

            } else {

                //只需显示起点
                BitmapDescriptor startingIcon = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(startingCompany.getName(), true));
                // No anchor is set here, so the marker's default anchor applies.
                MarkerOptions startingMarkerOptions = new MarkerOptions().position(startingPoint).icon(startingIcon);
                baiduMap.addOverlay(startingMarkerOptions);

                //确定地图显示范围
                zoomToFit(tripPoints);
            }
        }
    }

    /**
     * Inflates the marker layout without a parent, sets the label, and picks the base icon for the
     * start or the location icon for an ending. Measure and layout must run before
     * buildDrawingCache, or the view has zero size and gives no image.
     */
    private Bitmap createMarkerBitmap(String content, boolean isStartingPoint) {
        View view = LayoutInflater.from(this).inflate(R.layout.customer_trip_marker, null, false);
        TextView locationTextview = view.findViewById(R.id.location_info_textview);
        ImageView locationImageview = view.findViewById(R.id.location_imageview);
        locationTextview.setText(content);

        if (isStartingPoint) {
            locationImageview.setImageResource(R.mipmap.icon_trip_base);
        } else {
            locationImageview.setImageResource(R.mipmap.icon_location);
        }

        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view take its natural size, which layout then uses as its
        // bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }
}
