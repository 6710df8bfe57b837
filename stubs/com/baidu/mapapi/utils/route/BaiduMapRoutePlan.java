// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.route): asks the Baidu Map app to show a
// route; false when no installed app takes the request.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        return open(option, "driving", context);
    }

    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        return open(option, "transit", context);
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        return open(option, "walking", context);
    }

    private static boolean open(RouteParaOption option, String mode, Context context) {
        if (option == null || context == null || option.endPoint == null) return false;
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=").append(mode);
        if (option.startPoint != null) {
            uri.append("&origin=").append(point(option.startPoint.latitude, option.startPoint.longitude, option.startName));
        }
        uri.append("&destination=").append(point(option.endPoint.latitude, option.endPoint.longitude, option.endName));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String point(double latitude, double longitude, String name) {
        String latlng = "latlng:" + latitude + "," + longitude;
        return Uri.encode(name == null ? latlng : latlng + "|name:" + name);
    }
}
