/*
 * Supplies location data, but only when the app holds fine or coarse location permission. Results
 * are cached for cacheSeconds and refreshed through LocationRequest from the last known location
 * only. One shared instance comes from getInstance, and setContext must be called before
 * getLocationData can return anything.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fn.sdk.common.location.model.LocationData;

public class LocationProvider {
    public Context context;
    public static LocationProvider instance;
    public LocationData locationData;
    /**
     * Static and set at class load, so a fresh instance refreshes at first only because
     * locationData is null.
     */
    public static long lastUpdateTime = System.currentTimeMillis() / 1000;
    public static long cacheSeconds = 600;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    public LocationProvider setContext(Context context) {
        this.context = context;
        return this;
    }

    public LocationData getLocationData() {
        // Without a context the method returns null before any permission check.
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        boolean permissionGranted = pm.checkPermission(
                "android.permission.ACCESS_FINE_LOCATION",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Either fine or coarse permission is enough.
        boolean advancedPermissionGranted = pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // With neither permission, null is returned even if a cached value exists.
        if (!permissionGranted && !advancedPermissionGranted) {
            return null;
        }

        long curTime = System.currentTimeMillis() / 1000;
        long diffTime = curTime - lastUpdateTime;

        // With lastUpdateTime 1000 and now 1601, diff 601 > 600 triggers a refresh; at 1600, diff
        // 600 is not greater and the cache is returned.
        if (diffTime > cacheSeconds || locationData == null) {
            LocationRequest req = LocationRequest.getInstance().setContext(context);

            req.setLastKnownOnly(true).refresh();

            locationData = req.getLocationData();

            // Taken after the refresh, so the cache age counts from when the refresh finished.
            lastUpdateTime = System.currentTimeMillis() / 1000;
        }

        return locationData;
    }
}
