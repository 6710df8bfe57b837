/*
 * Wraps a Baidu LocationClient to get a single fix per start. The constructor configures
 * high-accuracy bd09ll requests with address info and registers this object as listener. start
 * checks permissions before starting or restarting the client. Each valid fix is saved to
 * KeyValueStore and passed to the callback, and then the client is stopped. Errors, including
 * missing permissions, go to onLocationError. Permission denial or locType 62 also blanks the
 * saved coordinates.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

/**
 * 定位处理
 */

public class LocationHelper implements BDLocationListener {

    /**
     * Passed to onLocationError in place of a Baidu locType when start finds a permission that is
     * not granted; handleLocationError also clears the saved coordinates for it.
     */
    public static final int PERMISSION_DENIED = -1098;

    public interface LocationCallback {

        public void onLocationReceived(double longitude, double latitude,
                                        String city, String district, String streetNum);

        public void onLocationError(int locType);
    }

    private LocationClient locationClient;
    private LocationCallback callback;
    /**
     * Set on the first start that passes the permission check, so later calls restart the client
     * instead of starting it again; stop never resets it.
     */
    private boolean started;

    /**
     * Any exception while creating or configuring the client is printed and swallowed, so
     * locationClient can be null afterwards; stop checks for that.
     */
    public LocationHelper(){
        try {
            locationClient = new LocationClient(MerchantApp.getInstance());
            initOption();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearSavedLocation() {
        KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_gps_latitude", "");
        KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_gps_longitude", "");
    }

    private void initOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        // While running, requests repeat every 5000 ms, but onReceiveLocation stops the client
        // after the first result.
        option.setScanSpan(5000);//设置发起定位请求的间隔

        option.setIsNeedAddress(true);//设置是否需要地址信息

        option.setNeedDeviceDirect(false);//设置是否需要设备方向结果

        option.setOpenGps(true);//设置是否使用gps

        option.setLocationNotify(false);//设置是否当gps有效时输出GPS结果

        option.setIgnoreKillProcess(true);//设置是否在stop的时候不杀死定位进程

        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果

        option.setIsNeedLocationPoiList(false);//设置是否需要POI结果

        option.SetIgnoreCacheException(false);//设置是否忽略缓存异常

        option.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        locationClient.setLocOption(option);

        // 注册定位回调事件
        locationClient.registerLocationListener(this);
    }

    /**
     * 开启定位
     */
    public void start() {
        // All three permissions must be granted; the first missing one short-circuits to a
        // PERMISSION_DENIED error without touching the client.
        if (!checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)) {
            handleLocationError(PERMISSION_DENIED);
            return;
        }
        if (started) {
            locationClient.restart();
        } else {
            locationClient.start();
            started = true;
        }
    }

    public void stop() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            if (isValidLocType(bdLocation.getLocType())) {
                // Mind the argument order: saveLocation takes latitude first, while the callback
                // receives longitude first.
                saveLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                if (callback != null) {
                    callback.onLocationReceived(bdLocation.getLongitude(),
                            bdLocation.getLatitude(),
                            bdLocation.getCity(),
                            bdLocation.getDistrict(),
                            bdLocation.getStreet());
                }
            } else {
                handleLocationError(bdLocation.getLocType());
            }
        }
        // stop runs after every delivery, including a null location, which produces no callback at
        // all.
        stop();
    }

    private void handleLocationError(int locType) {
        if (locType == PERMISSION_DENIED || locType == 62) {
            clearSavedLocation();
        }
        if (callback != null) {
            callback.onLocationError(locType);
        }
    }

    private boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MerchantApp.getInstance(),
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private void saveLocation(double latitude, double longitude) {
        KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_gps_latitude", String.valueOf(latitude));
        KeyValueStore.getInstance(MerchantApp.getInstance()).put("key_gps_longitude", String.valueOf(longitude));
    }

    /**
     * Only GPS, network and offline fixes count as valid; any other locType, such as 62, goes to
     * handleLocationError.
     */
    private boolean isValidLocType(int locType) {
        return locType == BDLocation.TypeGpsLocation ||
                locType == BDLocation.TypeNetWorkLocation ||
                locType == BDLocation.TypeOffLineLocation;
    }
}
