/*
 * Wraps a transit route search result so the activity's transitRouteResultHandle receives it only
 * when this runnable is run, such as after posting.
 */
package com.ralmenix.smartcommunity.ui.common;

import com.baidu.mapapi.search.route.TransitRouteResult;

class TransitRouteResultRunnable
    implements Runnable
{

    final MallMapActivity_ activity;
    final TransitRouteResult result;

    TransitRouteResultRunnable(MallMapActivity_ activity, TransitRouteResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        activity.transitRouteResultHandle(result);
    }
}
