package com.ralmenix.smartcommunity.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponSearchTest extends Ui3TestSupport {

    @Test
    public void listsTheHotCouponSearchesAndOpensTheChosenOne() throws Exception {
        signIn("13955550501");
        int hotCount = await(uums.getHotSearch()).getList().size();
        String firstId = await(uums.getHotSearch()).getList().get(0).getId();

        CouponSearchActivity page = Robolectric.buildActivity(CouponSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView hot = (RecyclerView) page.searchView.findViewById(R.id.hotsearch);
        waitFor("the hot searches", () -> hot.getAdapter().getItemCount() > 0);
        assertEquals(hotCount, hot.getAdapter().getItemCount());

        // what a tap on the first hot search hands on
        page.searchView.listener.onHotWordSelected(firstId);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("&type=2") && url.endsWith("&id=" + firstId));
    }
}
