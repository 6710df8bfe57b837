// Stand-in for the Baidu location SDK (com.baidu.location): the listener that receives fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
