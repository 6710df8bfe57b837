/*
 * Closes the commodity dialog and opens the search screen with the dialog's keyword, platform type
 * and the commodity's category.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class SearchMoreClickListener implements View.OnClickListener {
    final TaobaoCommodityDialog dialog;

    SearchMoreClickListener(TaobaoCommodityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
        CouponSearchActivity.start5(v.getContext(), dialog.keyword, dialog.type, dialog.commodity.categoryInfo);
    }
}
