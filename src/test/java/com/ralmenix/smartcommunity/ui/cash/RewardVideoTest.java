package com.ralmenix.smartcommunity.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The report of a watched video carries a key from the signature library (gametest-jni), whose stand-in makes
 * none: the video is shown, the backend refuses the report it can't check, and no reward is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest extends Ui3TestSupport {

    @Test
    public void aWatchedRewardVideoIsRefusedWithoutAKey() throws Exception {
        JsonObject user = signIn("13955550801");
        final int coins = user.get("xbNum").getAsInt();

        CashWebViewActivity page = Robolectric.buildActivity(CashWebViewActivity.class,
                new Intent().putExtra("url", "about:blank").putExtra("title", "赚现金")).setup().get();
        CashWebInterface bridge = new CashWebInterface(page, page);
        // the cash page asks for a rewarded video of the GDT kind (type 4)
        bridge.process("showNativeRewardVideo",
                "{\"type\":4,\"adSlotVideo\":\"reward-slot\",\"rewardAmount\":10,\"port\":0,"
                        + "\"extra\":{\"videoType\":\"1\",\"recordData\":\"\"}}");
        waitFor("the refused report", () -> ShadowLog.getLogsForTag("HttpResultSubscriber").stream()
                .anyMatch(log -> log.msg.contains("无效的奖励凭证")));
        // the video plays out and closes
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("观看视频失败，请重新观看视频！", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, user.get("xbNum").getAsInt());

        // the page's own key request is answered without a key
        bridge.process("getEncryptKey", "{\"key\":\"k\",\"port\":7}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl(), shadowOf(page.webView).getLastLoadedUrl()
                .contains("onComplete(7,'{\"code\":\"0\",\"encryptKey\":\"null\"}')"));
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        CashWebViewActivity page = Robolectric.buildActivity(CashWebViewActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        List<Boolean> answers = new ArrayList<>();
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://shop.example",
                (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), answers);
    }
}
