/*
 * Shows a walking route line on a Baidu map; it adds nothing to RouteLineOverlay, so no start or
 * end markers appear.
 */
package com.ralmenix.smartcommunity.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 地图上的步行路线
 */
public class WalkingRouteOverlay extends RouteLineOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
