/*
 * Draws a set of overlays on a BaiduMap and keeps their handles for later removal and fitting.
 * Subclasses supply options through createOverlayOptions; drawOverlays first clears what was
 * drawn, then adds each option and stores the returned Overlay. clearOverlays removes those
 * handles, and zoomToFit frames the map around the marker positions. Every method returns without
 * effect when map is null.
 */
package com.ralmenix.smartcommunity.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** 管理百度地图覆盖物 */
public abstract class MapOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap map =null;
    private List<OverlayOptions> overlayOptions = null;
    List<Overlay> overlays = null;

    public MapOverlayManager(BaiduMap map) {
        this.map = map;
        // Field initializers have already set both lists to null, so these checks always create
        // them.
        if(overlayOptions == null) {
            overlayOptions = new ArrayList<>();
        }

        if(overlays == null) {
            overlays= new ArrayList<>();
        }
    }

    /** 创建覆盖物集合 */
    public abstract List<OverlayOptions> createOverlayOptions();

    /** 显示覆盖物 */
    public final void drawOverlays() {
        if(map == null) return;

        clearOverlays();
        // createOverlayOptions is called twice per draw and only the second result is drawn, so it
        // should return the same contents each time.
        if (createOverlayOptions() != null)
            overlayOptions.addAll(createOverlayOptions());

        for (OverlayOptions op : overlayOptions) {
            overlays.add(map.addOverlay(op));
        }

    }

    /**
     * 清除覆盖物
     */
    public final void clearOverlays() {
        if(map == null) return;

        for(Overlay overlay : overlays) {
            overlay.remove();
        }

        overlayOptions.clear();
        overlays.clear();
    }

    /** 缩放地图在合适的视图中 */
    public void zoomToFit() {
        if(map == null) return;

        if(overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(Overlay overlay : overlays) {
                // Only markers add points to the bounds; other overlay kinds do not affect the
                // zoom.
                if(overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }

            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
