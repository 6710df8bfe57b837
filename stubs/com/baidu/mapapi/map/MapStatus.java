// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): where the map looks and how.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final float overlook;
    public final float rotate;
    public final float zoom;
    public final LatLng target;
    /** The values a builder was given; only these change a map's status. */
    final Builder given;

    MapStatus(float overlook, float rotate, float zoom, LatLng target, Builder given) {
        this.overlook = overlook;
        this.rotate = rotate;
        this.zoom = zoom;
        this.target = target;
        this.given = given;
    }

    public static final class Builder {
        Float overlook, zoom;
        LatLng target;

        public Builder overlook(float overlook) { this.overlook = overlook; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }
        public Builder target(LatLng target) { this.target = target; return this; }

        public MapStatus build() {
            Builder given = new Builder();
            given.overlook = overlook;
            given.zoom = zoom;
            given.target = target;
            return new MapStatus(overlook == null ? 0f : overlook, 0f, zoom == null ? 12f : zoom, target, given);
        }
    }

    /** This status with the given values of another laid over it. */
    MapStatus apply(MapStatus update) {
        Builder g = update.given;
        return new MapStatus(g.overlook != null ? g.overlook : overlook, rotate,
                g.zoom != null ? g.zoom : zoom, g.target != null ? g.target : target, g);
    }
}
