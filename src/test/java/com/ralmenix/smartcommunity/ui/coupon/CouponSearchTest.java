package com.ralmenix.smartcommunity.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponSearchTest extends Ui3TestSupport {

    @Test
    public void listsTheHotCouponSearchesAndOpensTheChosenOne() throws Exception {
        signIn("13955550501");
        List<HotSearchBean.ListBean> hotWords = await(uums.getHotSearch()).getList();

        CouponSearchActivity page = Robolectric.buildActivity(CouponSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView hot = (RecyclerView) page.searchView.findViewById(R.id.hotsearch);
        waitFor("the hot searches", () -> hot.getAdapter().getItemCount() > 0 && hot.getChildCount() > 0);
        assertEquals(hotWords.size(), hot.getAdapter().getItemCount());

        // a hot search of the link kind opens its goods page
        hot.getChildAt(0).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(AdvertContentInfoActivity_.class.getName(), goods.getComponent().getClassName());
        assertEquals(hotWords.get(0).getLink(), goods.getStringExtra("url"));
        // the goods page gives a site the location only when the user allows it
        AdvertContentInfoActivity_ advert = Robolectric.buildActivity(AdvertContentInfoActivity_.class, goods).setup().get();
        List<Boolean> answers = new ArrayList<>();
        shadowOf((WebView) advert.findViewById(R.id.webView)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://shop.example", (origin, allow, retain) -> answers.add(allow));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), answers);

        // one of the page kind hands its id on: the coupon page of the coupon server opens on it
        page.searchView.listener.onHotWordSelected(hotWords.get(0).getId());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        String coupons = "http://127.0.0.1:" + server.port() + "/yxhdH5/virtual/membership/index.html";
        assertTrue(url, url.startsWith(coupons) && url.contains("&type=2") && url.endsWith("&id=" + hotWords.get(0).getId()));

        // a keyword searched is shown and searched in the loaded page, and kept as a history tag
        page.searchView.keywordEdit.setText("大米");
        page.searchView.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("大米", page.keywordView.getText().toString());
        assertEquals("javascript:searchFuntion({id:'',keyword:'大米'})", shadowOf(page.webView).getLastLoadedUrl());
        // 搜索更多 opens the search on a keyword: the page loads on it, and the history shows again
        CouponSearchActivity.start5(page, "大米", 2, "");
        CouponSearchActivity again = Robolectric.buildActivity(CouponSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        url = shadowOf(again.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(coupons) && url.endsWith("&keyword=%E5%A4%A7%E7%B1%B3"));
        assertEquals("大米", ((TextView) again.searchView.tagContainer.getChildAt(0)).getText().toString());
    }
}
