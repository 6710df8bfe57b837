/*
 * Handles a click by first logging a statistics event, then opening the all-community web page in
 * WebActivity2. The page URL carries the area serial of the address currently held in
 * LoginSession.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

class MoreCircleClickListener implements View.OnClickListener {
    final EmptyCircleBinder owner;
    final Context context;

    MoreCircleClickListener(EmptyCircleBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        BaiduStatManager.getInstance().onEventTriggered("2.0-click4", "【首页】更多圈子点击次数");
        // 页面标题
        String title = "全部圈子";

        QueryBindAddress.QueryBindAddressInfoListUnit areaInfo = LoginSession.currentAddress;
        // With no current address the serial is empty, so the URL ends with "areaSerial=" and no
        // value.
        String areaSerial = areaInfo == null ? "" : areaInfo.getAreaSerial();

        // 页面链接
        String url = String.format("/homePage/all_community.html?areaSerial=%s", areaSerial);

        WebActivity2.skipToWebActivity2(context, title, url, 0, null, 1);

    }
}
