/*
 * Carries search overlay events back to the activity: a submitted keyword fills the top field, the
 * close sentinel closes the overlay or the screen, and a hot-word pick loads the page or queries
 * it.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class ActivitySearchListener implements CouponSearchView.SearchListener {
    final CouponSearchActivity activity;

    ActivitySearchListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordChanged(String keyword) {
    	if (keyword.equals("cLoSeThEpAge")) {
            // With no keyword shown yet there is nothing under the overlay to return to, so the
            // whole screen closes.
            if (!activity.hasKeyword) {
                activity.finish();
            } else {
                activity.searchView.setVisibility(View.GONE);
            }
        } else {
        	activity.hasKeyword = true;
            activity.keywordView.setText(keyword);
        }
    }

    @Override
    public void onHotWordSelected(String id) {
    	activity.keywordView.setText("");
        activity.clearView.setVisibility(View.GONE);


        // Only the first pick loads the url with the id appended; later picks run the page's
        // search script instead.
        if (activity.firstLoad) {
            try {
            	activity.url = activity.url + "&id=" + id;
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.firstLoad = false;
            activity.webView.loadUrl(activity.url);

        } else {
        	activity.loadUrl("javascript:searchFuntion({id:'" + id + "',keyword:''})");
        }
    }
}
