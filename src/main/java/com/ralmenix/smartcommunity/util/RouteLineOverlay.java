/*
 * Draws one route from a Baidu route search as map overlays and can zoom the map to fit it.
 * Callers set the route with setData and then call addToMap, which clears earlier overlays, joins
 * the way points of each step into one polyline and adds start and end markers when a subclass
 * supplies their icons. zoomToSpan then frames the points collected there, and every overlay added
 * is kept so removeFromMap can take them off again.
 */
package com.ralmenix.smartcommunity.util;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的一条路线：起点、终点标记和途经折线
 */
abstract class RouteLineOverlay<T extends RouteLine<? extends RouteStep>> implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * Points from the last addToMap, read by zoomToSpan; start and end locations join them only
     * when their markers are drawn.
     */
    private final List<LatLng> points = new ArrayList<>();
    private T route;

    RouteLineOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(T route) {
        this.route = route;
    }

    /**
     * 起点图标，返回 null 时不画起点
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 终点图标，返回 null 时不画终点
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        // Removing first keeps repeated calls from stacking duplicate lines and markers.
        removeFromMap();
        if (route == null) {
            return;
        }
        points.clear();
        for (RouteStep step : route.getAllStep()) {
            if (step.getWayPoints() != null) {
                points.addAll(step.getWayPoints());
            }
        }
        // A polyline needs at least two points, so a route with fewer draws only its markers.
        if (points.size() >= 2) {
            // The line gets its own copy of the list, since addNode keeps appending to points
            // afterwards.
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(new ArrayList<>(points))
                    .width(10).color(Color.argb(178, 0, 78, 255)).zIndex(0)));
        }
        addNode(route.getStarting() == null ? null : route.getStarting().getLocation(), getStartMarker());
        addNode(route.getTerminal() == null ? null : route.getTerminal().getLocation(), getTerminalMarker());
    }

    private void addNode(LatLng location, BitmapDescriptor icon) {
        if (location == null || icon == null) {
            return;
        }
        points.add(location);
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(location).icon(icon).zIndex(10)));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * 缩放地图，使整条路线都在视野内
     */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker click unconsumed.
        return false;
    }
}
