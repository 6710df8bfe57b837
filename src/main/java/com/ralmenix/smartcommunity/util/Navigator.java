/*
 * Shows a transit route line on a Baidu map; it adds nothing to RouteLineOverlay, so no start or
 * end markers appear.
 */
package com.ralmenix.smartcommunity.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 地图上的公交路线
 */
public class Navigator extends RouteLineOverlay<TransitRouteLine> {

    public Navigator(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
