// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.route): a route walking at 5 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(LatLng from, LatLng to) {
        super(from, to, 1.4, WalkingStep::new);
    }

    public static class WalkingStep extends RouteStep {
        WalkingStep(List<LatLng> wayPoints, int distance, int duration) {
            super(wayPoints, distance, duration);
        }
    }
}
