/*
 * Closes the commodity dialog and, when it holds a commodity, opens a web page with that
 * commodity's details.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

import com.ralmenix.smartcommunity.ui.cash.CashWebViewActivity;
import com.ralmenix.smartcommunity.util.UrlBuilder;

class ShowDetailClickListener implements View.OnClickListener {
    final TaobaoCommodityDialog dialog;

    ShowDetailClickListener(TaobaoCommodityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
        if (dialog.commodity != null) {
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.setUrl("yxhdH5")
                    .append("virtual/membership/index.html#/product?")
                    .addTimestamp()
                    .addSignature()
                    .stripQuery()
                    .appendVersionName();
            // Appends the item id, platform type, coupon amount and price as raw query pairs after
            // the builder's result, e.g. ...&id=42&type=1&couponsPrize=5&lxjPrice=19.9.
            String url = urlBuilder.getUrl() + "&id=" + dialog.commodity.itemId + "&type=" + dialog.type + "&couponsPrize=" + dialog.commodity.couponAmount + "&lxjPrice=" + dialog.commodity.lxjPrice;
            CashWebViewActivity.start4(dialog.getContext(), url, 1, "商品详情");
        }
    }
}
