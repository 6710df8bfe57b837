package com.ralmenix.smartcommunity.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallPageTest extends Ui3TestSupport {

    @Test
    public void theCartOpensInTheWebActivityOnTheMallAddress() throws Exception {
        signIn("13955550401");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // what the mall tab's cart button asks for
        WebActivity2.skipToWebActivity2(from, "购物车", "html5/supermarket/shoppingcart.htm", 1, null, WebActivity2.SKIP_MALL_URL);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity2_.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(WebActivity2.KEY_URL);
        assertTrue(url, url.endsWith("html5/supermarket/shoppingcart.htm") || url.contains("shoppingcart.htm?"));

        WebActivity2_ page = Robolectric.buildActivity(WebActivity2_.class, intent).setup().get();
        assertEquals("购物车", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(page.currentUrl, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.currentUrl.contains("shoppingcart.htm"));
    }
}
