/*
 * Runs when the new-post submission task finishes. A faulted task shows a fixed failure toast, and
 * a reply marked unsuccessful shows its reason. Only a successful reply posts the event and closes
 * MBlogCreateActivity.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.vdoor.util.Toaster;

class MBlogCreateCallback
    implements Continuation<ResponseJson, Object>
{

    final MBlogCreateActivity activity;

    MBlogCreateCallback(MBlogCreateActivity mblogcreateactivity)
    {
        activity = mblogcreateactivity;
    }

    @Override
    public Object then(Task<ResponseJson> task)
        throws Exception
    {
        if(task.isFaulted())
        {
            Toaster.showShort("\u63D0\u4EA4\u5931\u8D25");
        } else
        {
            // getResult is read only after the fault check. On both failure paths the screen stays
            // open.
            ResponseJson responsejson = task.getResult();
            if(!responsejson.isSuccess())
                Toaster.showShort(responsejson.getReason());
            else
            {
                // On success, hands ModelHolders.SingletonH.instance to de.greenrobot.event.EventBus.getDefault().post(...), then
                // closes the screen.
                de.greenrobot.event.EventBus.getDefault().post(ModelHolders.SingletonH.instance);
                activity.finish();
                return null;
            }
        }
        return null;
    }
}
