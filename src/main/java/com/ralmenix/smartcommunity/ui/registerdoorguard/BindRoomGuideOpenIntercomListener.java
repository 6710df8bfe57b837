/*
 * On any click, launches CloudIntercomActivity with the guide activity's mContext and then
 * finishes the guide activity. The launch comes before finish, so the context is used while the
 * activity is still live.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;

class BindRoomGuideOpenIntercomListener implements View.OnClickListener {
    final BindRoomGuideActivity activity;

    BindRoomGuideOpenIntercomListener(final BindRoomGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CloudIntercomActivity.launch(activity.mContext);
        activity.finish();
    }
}
