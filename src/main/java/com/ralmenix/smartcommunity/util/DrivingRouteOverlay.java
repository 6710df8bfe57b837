/*
 * Specialises the generic route-line overlay to Baidu driving routes, adding nothing beyond
 * passing the map up.
 */
package com.ralmenix.smartcommunity.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 地图上的驾车路线
 */
public class DrivingRouteOverlay extends RouteLineOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
