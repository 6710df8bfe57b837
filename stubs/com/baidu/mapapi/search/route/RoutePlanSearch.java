// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.route): builds each route between
// the two points it is given and answers on the main thread, as the SDK does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) throw new IllegalArgumentException("option, start or end point can not be null");
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // The route comes from the two points alone, as one straight step timed at a fixed
            // speed, whereas the SDK asks Baidu's routing service for roads.
            result.routeLines.add(new DrivingRouteLine(option.from.location, option.to.location));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) throw new IllegalArgumentException("option, start or end point can not be null");
        final WalkingRouteResult result = new WalkingRouteResult();
        if (option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines.add(new WalkingRouteLine(option.from.location, option.to.location));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    /** A transit search needs the city as well as both points. */
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null || option.city == null) throw new IllegalArgumentException("option, city, start or end point can not be null");
        final TransitRouteResult result = new TransitRouteResult();
        if (option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // The city is only checked for null here, while the SDK plans real transit lines
            // within that city.
            result.routeLines.add(new TransitRouteLine(option.from.location, option.to.location));
        }
        return post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private boolean post(Runnable answer) {
        return listener != null && handler.post(answer);
    }
}
