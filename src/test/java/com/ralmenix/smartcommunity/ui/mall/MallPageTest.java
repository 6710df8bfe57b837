package com.ralmenix.smartcommunity.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
        selectCommunity();
        // the cart button of the mall tab
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingMallFragment mall = new ShoppingMallFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        mall.setUserVisibleHint(true);
        mall.getView().findViewById(R.id.iv_shopping_car).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity2_.class.getName(), intent.getComponent().getClassName());
        // on the mall server of the downloaded server config
        String cart = "http://127.0.0.1:" + server.port() + "/mms/html5/supermarket/shoppingcart.htm";
        assertEquals(cart, intent.getStringExtra(WebActivity2.KEY_URL));

        WebActivity2_ page = Robolectric.buildActivity(WebActivity2_.class, intent).setup().get();
        assertEquals("购物车", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(page.currentUrl, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.currentUrl, page.currentUrl.startsWith(cart + "?token="));
    }
}
