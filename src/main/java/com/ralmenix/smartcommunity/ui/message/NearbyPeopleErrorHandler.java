/*
 * Last step of NearbyActivity.loadNearbyPeople's task chain. It returns null, so the chain ends
 * with a null result whatever the outcome.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class NearbyPeopleErrorHandler
    implements Continuation<Object, Object>
{


    final NearbyActivity activity;

    NearbyPeopleErrorHandler(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task)
        throws Exception
    {
        task.isFaulted();
        return null;
    }

}
