/*
 * Singleton that reads the device location through LocationManager in one of two modes, selected
 * by lastKnownOnly. In the default mode, updateLocation stores the cached fix of the best enabled
 * provider as LocationData for getLocationData. In the other mode it registers a
 * LocationChangeListener that pushes every fix and provider change to a LocationUpdateCallback.
 * setContext must be called before refresh or isGpsEnabled, because both get the location service
 * from the context. Both modes need a location permission and an enabled GPS provider.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.fn.sdk.common.location.model.LocationData;
import com.dormelor.sdk.common.helper.AppUtils;

import java.util.List;

public class LocationRequest {
    /**
     * Also used by LocationChangeListener as its log tag.
     */
    public static final String TAG = "com.fn.sdk.library.k";
    @SuppressLint("StaticFieldLeak")
    public static LocationRequest instance;
    public Context context;
    public LocationManager locationManager;
    public LocationChangeListener locationListener;
    public String provider;
    public LocationUpdateCallback callback;
    /**
     * true means a single read of the cached fix with no listener; false means continuous updates
     * reported through callback.
     */
    public boolean lastKnownOnly = true;

    public static LocationRequest getInstance() {
        if (instance == null) {
            instance = new LocationRequest();
        }
        return instance;
    }

    /**
     * A null context is ignored, keeping the previously set one.
     */
    public LocationRequest setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
        return this;
    }

    public LocationRequest setLastKnownOnly(boolean lastKnownOnly) {
        this.lastKnownOnly = lastKnownOnly;
        return this;
    }

    /**
     * Overwritten on every last-known read, even with null; locationData only changes when this is
     * non-null, so it keeps the previous fix.
     */
    public Location sLastKnownLocation;

    public LocationData locationData;

    public LocationData getLocationData() {
        // Returns a placeholder LocationData(false) until a fix has been stored.
        return this.locationData == null ? new LocationData(false) : this.locationData;
    }

    /**
     * Returns null when the GPS provider is disabled, even if other providers are enabled.
     * Otherwise it logs the enabled providers and asks for a coarse, low-power provider with no
     * altitude, bearing or speed.
     */
    public final Criteria createCriteria() {
        SdkLog.logDebugRaw("", "isopengps=>" + isGpsEnabled());
        if (isGpsEnabled()) {
            List<String> list = locationManager.getProviders(true);
            for (String s : list) {
                SdkLog.logDebugRaw("", s);
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setSpeedRequired(false);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            return criteria;
        } else {
            return null;
        }
    }

    /**
     * Creates the LocationManager on first use, which needs a non-null context.
     */
    public boolean isGpsEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public void refresh() {
        updateLocation();
    }

    public final void updateLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        boolean accessFinePermission = false;
        boolean accessCoarsePermission = false;
        PackageManager pm = context.getPackageManager();
        if (pm.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            accessFinePermission = true;
        }
        if (pm.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            accessCoarsePermission = true;
        }

        // Without either permission, continuous mode sends error 3001 to the callback, while
        // last-known mode only writes to the log.
        if (!accessCoarsePermission && !accessFinePermission) {
            if (!lastKnownOnly) {
                if (callback != null) {
                    callback.onError(3001, "The location permission is not obtained");
                }
            } else {
                Log.e(AppUtils.getSdkVersionName(), "The location permission is not obtained");
            }
        } else {
            Criteria criteria = createCriteria();
            if (criteria != null) {
                if (lastKnownOnly) {
                    // getBestProvider with true considers only enabled providers; the cached fix
                    // it returns may be null when that provider has no fix yet.
                    sLastKnownLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
                    if (sLastKnownLocation != null) {
                        locationData = new LocationData(sLastKnownLocation.getLongitude(), sLastKnownLocation.getLatitude(),
                                sLastKnownLocation.getAltitude(), sLastKnownLocation.getAccuracy(), sLastKnownLocation.getBearing(),
                                sLastKnownLocation.getSpeed(), sLastKnownLocation.getTime());
                    }
                } else {
                    // Any earlier listener is removed before the new one is registered, so
                    // repeated refresh calls do not stack listeners.
                    provider = locationManager.getBestProvider(criteria, true);
                    if (locationListener != null) {
                        locationManager.removeUpdates(locationListener);
                    }
                    // The listener captures the current callback; a callback set later only takes
                    // effect on the next updateLocation.
                    locationListener = new LocationChangeListener(context, callback);
                    // A minimum time of 0 and a minimum distance of 0 ask for every update the
                    // provider produces.
                    locationManager.requestLocationUpdates(provider, 0, 0f, locationListener);
                }
            } else {
                // GPS being off is reported as 3003 only in continuous mode; last-known mode
                // leaves locationData unchanged and reports nothing.
                if (!lastKnownOnly) {
                    if (callback != null) {
                        callback.onError(3003, "Location not enabled");
                    }
                }
            }
        }

    }

    /**
     * Turns each LocationListener event into a LocationUpdateCallback call; the context argument
     * is not kept.
     */
    public static class LocationChangeListener implements LocationListener {

        public LocationUpdateCallback callback;

        public LocationChangeListener(Context context, LocationUpdateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "onLocationChanged=>" + location.getLongitude());

            // Forward the new position to the callback
            LocationData sl = new LocationData(location.getLongitude(), location.getLatitude(),
                    location.getAltitude(), location.getAccuracy(), location.getBearing(),
                    location.getSpeed(), location.getTime());
            if (callback != null) {
                // Each fix is copied into a new LocationData and sent as onAdEvent.
                callback.onAdEvent(sl);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled");
            if (callback != null) {
                // Disabled and enabled providers both go to onResult, told apart by the false or
                // true flag.
                callback.onResult(provider, false);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled");
            if (callback != null) {
                callback.onResult(provider, true);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged");
            if (callback != null) {
                callback.onEvent(provider, status, extras);
            }
        }
    }
}
