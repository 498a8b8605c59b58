/* Stand-in for the Baidu Location SDK LocationClient (not served here): hands on the positions of
 * Android's LocationManager (last known, then updates) to the registered listeners as BDLocations;
 * no Baidu server is asked. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets the device position. start() first hands on the newest last known position of the chosen
 * providers, then the updates LocationManager sends, until stop(). With a scan span below 1000 ms
 * only the first position is handed on. Listeners are called on the looper of the thread that
 * called start() (the main looper when it has none), never inside start() itself.
 */
public final class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager locationManager;
    private Handler handler;
    private boolean started;
    private boolean singleDelivered;
    private int session;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handOn(location, typeOf(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Adds a listener for the positions (once; null is ignored).
     */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Sets the options used from the next start().
     */
    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * Returns whether start() was called without a stop() since.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Starts handing on positions; does nothing when already started. When no provider can be
     * used (none enabled, no permission) the listeners get one BDLocation with
     * {@link BDLocation#TypeCriteriaException}.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        singleDelivered = false;
        final int current = ++session;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = chooseProviders();

        Location lastKnown = null;
        for (String provider : providers) {
            try {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (lastKnown == null || candidate.getTime() > lastKnown.getTime())) {
                    lastKnown = candidate;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider gives nothing; try the others
            }
        }
        if (lastKnown != null) {
            final Location cached = lastKnown;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (session == current) {
                        handOn(cached, BDLocation.TypeCacheLocation);
                    }
                }
            });
            if (isSingle()) {
                return;
            }
        }

        boolean requested = false;
        long interval = Math.max(0, option.getScanSpan());
        for (String provider : providers) {
            try {
                locationManager.requestLocationUpdates(provider, interval, 0f, platformListener, looper);
                requested = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider gives nothing; try the others
            }
        }
        if (!requested && lastKnown == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (session == current && started) {
                        dispatch(errorLocation());
                    }
                }
            });
        }
    }

    /**
     * Stops handing on positions and removes the LocationManager updates.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        session++;
        removeUpdates();
    }

    private boolean isSingle() {
        return option.getScanSpan() < 1000;
    }

    private List<String> chooseProviders() {
        List<String> chosen = new ArrayList<>();
        if (locationManager == null) {
            return chosen;
        }
        LocationClientOption.LocationMode mode = option.getLocationMode();
        List<String> wanted = new ArrayList<>();
        if (mode == LocationClientOption.LocationMode.Device_Sensors
                || (mode == LocationClientOption.LocationMode.Hight_Accuracy && option.isOpenGps())) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != LocationClientOption.LocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled;
        try {
            enabled = locationManager.getProviders(true);
        } catch (SecurityException e) {
            return chosen;
        }
        for (String provider : wanted) {
            if (enabled != null && enabled.contains(provider)) {
                chosen.add(provider);
            }
        }
        return chosen;
    }

    private void handOn(Location location, int locType) {
        if (!started || location == null) {
            return;
        }
        if (isSingle()) {
            if (singleDelivered) {
                return;
            }
            singleDelivered = true;
            removeUpdates();
        }
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        bdLocation.setRadius(location.hasAccuracy() ? location.getAccuracy() : 0f);
        bdLocation.setCoorType("wgs84");
        bdLocation.setLocType(locType);
        dispatch(bdLocation);
    }

    private void dispatch(BDLocation location) {
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private void removeUpdates() {
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(platformListener);
            } catch (SecurityException | IllegalArgumentException e) {
                // nothing was registered
            }
        }
    }

    private static int typeOf(Location location) {
        return LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
    }

    private static BDLocation errorLocation() {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeCriteriaException);
        return location;
    }
}
