// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.route): a route driving at 30 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(LatLng from, LatLng to) {
        super(from, to, 8.3, DrivingStep::new);
    }

    public static class DrivingStep extends RouteStep {
        DrivingStep(List<LatLng> wayPoints, int distance, int duration) {
            super(wayPoints, distance, duration);
        }
    }
}
