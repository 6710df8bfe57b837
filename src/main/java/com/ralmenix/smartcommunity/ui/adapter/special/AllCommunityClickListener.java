/*
 * When clicked, opens the all-circles web page scoped to the user's current address.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

class AllCommunityClickListener implements View.OnClickListener {
    final MBlogEmptyItemBinder binder;
    final Context context;

    AllCommunityClickListener(MBlogEmptyItemBinder binderEmpty, Context context) {
        binder = binderEmpty;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
        // With no current address the serial is empty, so the URL ends in "areaSerial=". A serial
        // of A1 gives /homePage/all_community.html?areaSerial=A1.
        String areaSerial = unit == null ? "" : unit.getAreaSerial();
        String url = String.format("/homePage/all_community.html?areaSerial=%s", areaSerial);
        WebActivity2.skipToWebActivity2(context, "全部圈子",url, 0, null, 1);
    }
}
