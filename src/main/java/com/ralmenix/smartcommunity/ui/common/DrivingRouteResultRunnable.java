/*
 * Wraps a driving route search result so MallMapActivity_.superOnGetDrivingRouteResult receives it
 * later, on whichever thread runs this runnable.
 */
package com.ralmenix.smartcommunity.ui.common;

import com.baidu.mapapi.search.route.DrivingRouteResult;

class DrivingRouteResultRunnable
    implements Runnable
{

    final MallMapActivity_ activity;
    final DrivingRouteResult result;

    DrivingRouteResultRunnable(MallMapActivity_ activity, DrivingRouteResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        activity.superOnGetDrivingRouteResult(result);
    }
}
