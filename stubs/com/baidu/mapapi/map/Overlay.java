// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): one thing drawn on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
