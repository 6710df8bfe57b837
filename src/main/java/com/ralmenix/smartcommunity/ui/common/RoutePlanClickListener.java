/*
 * Handles the map-app choice from MapChooserClickListener's dialog by launching external
 * navigation from the activity's current location to its destination. Choice 0 builds a Baidu
 * RouteParaOption and calls the driving, transit or walking launcher that matches travelMode,
 * showing a toast when the launcher reports failure or throws. Choice 1 assembles an androidamap
 * route URI and sends a VIEW intent limited to the AMap package, with a toast if it cannot be
 * started. Any other index only builds the destination point and returns.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class RoutePlanClickListener
    implements DialogInterface.OnClickListener
{

    final MapChooserClickListener owner;

    RoutePlanClickListener(MapChooserClickListener owner) {
        this.owner = owner;
    }

    // which: 0 = Baidu Map, 1 = AMap
    public void onClick(final DialogInterface dialog, final int which) {
        // Built before the branch because both the Baidu and AMap paths use this destination
        // point.
        LatLng pt = new LatLng(owner.activity.destination.getLatitude(), owner.activity.destination.getLongitude());
        if (which == 0) {
            LatLng startPt = owner.activity.currentLocation;
            RouteParaOption routePara = new RouteParaOption().startName("当前位置").startPoint(startPt).endPoint(pt);
            // The end name is added only when non-empty, so the Baidu launcher otherwise gets just
            // the coordinates.
            if (!TextUtils.isEmpty(owner.activity.destination.getDestinationName())) {
                routePara.endName(owner.activity.destination.getDestinationName());
            }
            // Stays false when travelMode matches no case or the launcher throws, so both of those
            // paths reach the failure toast.
            boolean ret = false;
            try {
                switch (owner.activity.travelMode) {
                case Car:
                    ret = BaiduMapRoutePlan.openBaiduMapDrivingRoute(routePara, ((BaseActivity) owner.activity).mContext);
                    break;
                case Bus:
                    ret = BaiduMapRoutePlan.openBaiduMapTransitRoute(routePara, ((BaseActivity) owner.activity).mContext);
                    break;
                case Walk:
                    ret = BaiduMapRoutePlan.openBaiduMapWalkingRoute(routePara, ((BaseActivity) owner.activity).mContext);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret) {
                DebugLog.verbose(owner.activity.TAG, "启动百度地图成功");
            } else {
                DebugLog.verbose(owner.activity.TAG, "启动百度地图失败");
                Toast.makeText(((BaseActivity) owner.activity).mContext, "启动百度地图失败", Toast.LENGTH_LONG).show();
            }
        } else if (which == 1) {
            StringBuilder loc = new StringBuilder();
            loc.append("androidamap://route?");
            loc.append("sourceApplication=");
            // Falls back to a fixed app name if the string resource cannot be read.
            try {
                loc.append(((BaseActivity) owner.activity).mContext.getResources().getString(R.string.app_name));
            } catch (Exception e) {
                e.printStackTrace();
                loc.append("社区通");
            }
            loc.append("&");
            loc.append("slat=");
            loc.append(owner.activity.currentLocation.latitude);
            loc.append("&");
            loc.append("slon=");
            loc.append(owner.activity.currentLocation.longitude);
            loc.append("&");
            loc.append("sname=");
            loc.append("当前位置");
            loc.append("&");
            loc.append("dlat=");
            loc.append(pt.latitude);
            loc.append("&");
            loc.append("dlon=");
            loc.append(pt.longitude);
            loc.append("&");
            loc.append("dname=");
            loc.append(owner.activity.destination.getDestinationName());
            loc.append("&");
            loc.append("dev=");
            loc.append(0);
            loc.append("&");
            loc.append("m=");
            loc.append(0);
            loc.append("&");
            // Maps travelMode to the t parameter as Car 2, Bus 1 and Walk 4.
            String travelMode = null;
            switch (owner.activity.travelMode) {
            case Car:
                travelMode = "2";
                break;
            case Bus:
                travelMode = "1";
                break;
            case Walk:
                travelMode = "4";
                break;
            default:
                break;
            }
            loc.append("t=");
            loc.append(travelMode);
            DebugLog.verbose(owner.activity.TAG, "高德导航数据=" + loc.toString());
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(loc.toString()));
            // Limiting the intent to that package makes startActivity throw
            // ActivityNotFoundException when the app is absent, and the catch below turns that
            // into a toast.
            intent.setPackage("com.autonavi.minimap");
            try {
                owner.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(((BaseActivity) owner.activity).mContext, "请安装高德地图", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
