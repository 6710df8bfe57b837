/*
 * Applies item padding to a TabLayout's tabs: the layout is hidden at once, and a TabStripPadder
 * is posted to run later from the view's message queue.
 */
package com.ralmenix.smartcommunity.util;

import android.support.design.widget.TabLayout;
import android.view.View;

public class TabLayoutUtils {

    public static void applyPadding(TabLayout tabLayout, int horizontalItemPadding, int verticalItemPadding) {
        tabLayout.setVisibility(View.INVISIBLE);
        tabLayout.post(new TabStripPadder(tabLayout, horizontalItemPadding, verticalItemPadding));
    }
}
