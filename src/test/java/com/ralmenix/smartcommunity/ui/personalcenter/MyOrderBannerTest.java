/*
 * Opens My Orders for a room owner and checks the community's ad banner becomes visible, with a
 * first pager page whose image view is shown.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderBannerTest extends Ui2TestSupport {

    @Test
    public void myOrdersShowTheCommunitysImageAd() throws Exception {
        // The community's order banner (slot 008) holds one plain image ad.
        ownRoom("13944440031");
        // visible() attaches the activity's window, so the banner's views are laid out as on a
        // real screen.
        MyOrderActivity_ activity = Robolectric.buildActivity(MyOrderActivity_.class).setup().visible().get();
        // The banner fills asynchronously, so both the layout's visibility and at least one pager
        // page are awaited.
        waitUntil("the banner shown", () -> activity.adLayout.getVisibility() == View.VISIBLE
                && activity.adPager.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.adPager.getChildAt(0).findViewById(R.id.ads_photo).getVisibility());
    }
}
