/*
 * Click listener that opens the owner's current response link in FullScreenWebActivity_ as a
 * normal web view.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralmenix.smartcommunity.ui.mall.FullScreenWebActivity_;

class FullScreenLinkListener implements View.OnClickListener {
    final PrizeAwardManager owner;
    final Context context;

    FullScreenLinkListener(PrizeAwardManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // response must be non-null when clicked. A null or empty link makes the click do
        // nothing.
        String link = owner.response.getLink();
        if (link != null && !TextUtils.isEmpty(link)) {
            Intent intent = new Intent(context, FullScreenWebActivity_.class);
            intent.putExtra("url", link);
            intent.putExtra("command", "showNormalWebView");
            // The context is used as given, with no FLAG_ACTIVITY_NEW_TASK, so it needs to be an
            // Activity.
            context.startActivity(intent);
        }
    }
}
