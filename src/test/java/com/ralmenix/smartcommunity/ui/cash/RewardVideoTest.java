package com.ralmenix.smartcommunity.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The report of a watched video carries a key from the signature library (gametest-jni), which is
 * absent: the video is shown, its report fails there and no reward is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest extends Ui3TestSupport {

    @Test
    public void aWatchedRewardVideoIsNotRecordedWithoutTheKeyLibrary() throws Exception {
        JsonObject user = signIn("13955550801");
        final int coins = user.get("xbNum").getAsInt();

        CashWebViewActivity page = Robolectric.buildActivity(CashWebViewActivity.class,
                new Intent().putExtra("url", "about:blank").putExtra("title", "赚现金")).setup().get();
        // the cash page asks for a rewarded video of the GDT kind (type 4)
        new CashWebInterface(page, page).process("showNativeRewardVideo",
                "{\"type\":4,\"adSlotVideo\":\"reward-slot\",\"rewardAmount\":10,\"port\":0,"
                        + "\"extra\":{\"videoType\":\"1\",\"recordData\":\"\"}}");
        LinkageError error = null;
        try {
            waitFor("the reward report", () -> user.get("xbNum").getAsInt() != coins);
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            error = e;
        }
        assertNotNull("the reward was reported without the key library", error);
        // The first load in a process names the library; later ones name the class it left uninitialised.
        assertTrue(error.getMessage(), error.getMessage().contains("gametest-jni") || error.getMessage().contains("GetMd5RequestKey"));
        assertEquals(coins, user.get("xbNum").getAsInt());
    }
}
