/*
 * Reports the result of a footprint-deletion request on the nearby screen. If the response code is
 * "1" it shows a success toast and closes the activity; any other code shows a failure toast. A
 * null result shows nothing and leaves the activity open.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.UpdateOrDeletePositionGPSRsp;

class DeleteTraceCallback implements Continuation<UpdateOrDeletePositionGPSRsp, Void> {
    final NearbyActivity activity;

    DeleteTraceCallback(NearbyActivity that) {
        this.activity = that;
    }

    @Override
    public Void then(Task<UpdateOrDeletePositionGPSRsp> task) throws Exception {
        UpdateOrDeletePositionGPSRsp rsp = task.getResult();
        if (rsp != null) {
            if ("1".equals(rsp.getCode())) {
                Toast.makeText(activity, "删除足迹成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "删除足迹失败", Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
