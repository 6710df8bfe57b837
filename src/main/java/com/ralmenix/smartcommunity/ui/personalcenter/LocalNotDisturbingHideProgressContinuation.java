/*
 * Bolts continuation that calls hidProgress on its stored LocalNotDisturbingActivity, whatever the
 * task's result or error, and returns null to the next step.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import bolts.Continuation;
import bolts.Task;

class LocalNotDisturbingHideProgressContinuation
    implements Continuation<Object, Object>
{

    LocalNotDisturbingHideProgressContinuation(LocalNotDisturbingActivity localnotdisturbingactivity)
    {
        activity = localnotdisturbingactivity;
    }

    public Object then(Task<Object> task)
        throws Exception
    {
        activity.hidProgress();
        return null;
    }

    private final LocalNotDisturbingActivity activity;
}
