/*
 * Wraps a walking route search result so the activity's walkingRouteResultHandle receives it only
 * when this runnable is run, such as after posting.
 */
package com.ralmenix.smartcommunity.ui.common;

import com.baidu.mapapi.search.route.WalkingRouteResult;

class WalkingRouteResultRunnable
    implements Runnable
{

    final MallMapActivity_ activity;
    final WalkingRouteResult result;

    WalkingRouteResultRunnable(MallMapActivity_ activity, WalkingRouteResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        activity.walkingRouteResultHandle(result);
    }
}
