/* Stand-in for the Baidu Map SDK GeoCoder (not served here): answers reverse geocodes with
 * android.location.Geocoder (getFromLocation) and hands the joined address lines to the listener;
 * no Baidu server is asked. */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

/**
 * Looks up addresses. Results reach the listener on the looper of the thread that asked (the main
 * looper when that thread has none), never inside the call itself.
 */
public class GeoCoder {

    private static Geocoder sPlatformGeocoder;
    private static Context sPlatformContext;

    private volatile OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /**
     * Returns a new GeoCoder.
     */
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /**
     * Stand-in accessor: the android.location.Geocoder all GeoCoders ask, made for the context
     * given to {@link SDKInitializer#initialize}; null before the SDK is initialised.
     */
    public static synchronized Geocoder getPlatformGeocoder() {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        if (sPlatformGeocoder == null || sPlatformContext != context) {
            sPlatformGeocoder = new Geocoder(context);
            sPlatformContext = context;
        }
        return sPlatformGeocoder;
    }

    /**
     * Sets the listener that receives the results.
     */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the address of the option's position. The listener gets a result whose
     * getAddress() is the address lines joined with ", ", or an error result with a null address
     * when Geocoder has none (RESULT_NOT_FOUND), cannot reach its service (NETWORK_ERROR) or the
     * SDK was not initialised (PERMISSION_UNFINISHED).
     *
     * @return false when there is no position to look up, true once the search has started
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.getLocation() == null) {
            return false;
        }
        final LatLng latLng = option.getLocation();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        final Geocoder geocoder = getPlatformGeocoder();
        if (geocoder == null) {
            deliver(handler, errorResult(latLng, SearchResult.ERRORNO.PERMISSION_UNFINISHED));
            return true;
        }
        if (!Geocoder.isPresent()) {
            deliver(handler, errorResult(latLng, SearchResult.ERRORNO.RESULT_NOT_FOUND));
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        deliver(handler, toResult(latLng, addresses));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        deliver(handler, errorResult(latLng, SearchResult.ERRORNO.NETWORK_ERROR));
                    }
                });
            } catch (IllegalArgumentException e) {
                deliver(handler, errorResult(latLng, SearchResult.ERRORNO.RESULT_NOT_FOUND));
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ReverseGeoCodeResult result;
                    try {
                        result = toResult(latLng, geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1));
                    } catch (IOException e) {
                        result = errorResult(latLng, SearchResult.ERRORNO.NETWORK_ERROR);
                    } catch (IllegalArgumentException e) {
                        result = errorResult(latLng, SearchResult.ERRORNO.RESULT_NOT_FOUND);
                    }
                    deliver(handler, result);
                }
            }, "GeoCoder").start();
        }
        return true;
    }

    private void deliver(Handler handler, final ReverseGeoCodeResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener current = listener;
                if (current != null) {
                    current.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    private static ReverseGeoCodeResult toResult(LatLng latLng, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty() || addresses.get(0) == null) {
            return errorResult(latLng, SearchResult.ERRORNO.RESULT_NOT_FOUND);
        }
        Address address = addresses.get(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line == null || line.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(line);
        }
        if (text.length() == 0) {
            return errorResult(latLng, SearchResult.ERRORNO.RESULT_NOT_FOUND);
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR);
        result.setAddress(text.toString());
        result.setLocation(latLng);
        return result;
    }

    private static ReverseGeoCodeResult errorResult(LatLng latLng, SearchResult.ERRORNO error) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(error);
        result.setLocation(latLng);
        return result;
    }
}
