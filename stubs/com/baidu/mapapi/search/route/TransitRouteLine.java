// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.route): a route by bus at 20 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(LatLng from, LatLng to) {
        super(from, to, 5.6, TransitStep::new);
    }

    public static class TransitStep extends RouteStep {
        TransitStep(List<LatLng> wayPoints, int distance, int duration) {
            super(wayPoints, distance, duration);
        }
    }
}
