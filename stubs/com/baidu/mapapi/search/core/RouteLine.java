// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.core): a route between two points,
// here one straight step whose length is the great-circle distance and whose time follows the speed
// of the way of travel.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps = new ArrayList<>();
    private final int distance;
    private final int duration;

    protected RouteLine(LatLng from, LatLng to, double metresPerSecond, StepMaker<T> maker) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        distance = (int) Math.round(distanceMetres(from, to));
        duration = (int) Math.round(distance / metresPerSecond);
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        steps.add(maker.make(points, distance, duration));
    }

    protected interface StepMaker<T> {
        T make(List<LatLng> points, int distance, int duration);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    static double distanceMetres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
