/*
 * Continuation that loads the nearby-people response into NearbyActivity's friends list and, when
 * the list comes back empty, shows an empty view with its own icon.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.GetNearbyPeopleRsp;

class NearbyPeopleContinuation implements Continuation<GetNearbyPeopleRsp, Void> {

    final NearbyActivity activity;

    NearbyPeopleContinuation(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<GetNearbyPeopleRsp> task) throws Exception {
        GetNearbyPeopleRsp rsp = task.getResult();
        // A null response or a null list leaves the current friends and the adapter untouched; a
        // non-null list replaces the friends completely.
        if (rsp != null && rsp.getList() != null) {
            activity.friends.clear();
            activity.friends.addAll(rsp.getList());
            activity.adapter.notifyDataSetChanged();
            // The empty view is created only if none exists yet, so repeated empty results do not
            // rebuild it; its icon is then switched to the nearby-specific drawable.
            if(activity.friends.size()==0 && activity.nearbyList.getEmptyView()==null){
                activity.nearbyList.showEmptyView("住在大山里，附近没有人");
                ImageView emptyIcon = (ImageView)activity.nearbyList.getEmptyView().findViewById(R.id.imgView_empty);
                emptyIcon.setImageResource(R.drawable.ic_empty_nearby);
            }
        }


        return null;
    }
}
