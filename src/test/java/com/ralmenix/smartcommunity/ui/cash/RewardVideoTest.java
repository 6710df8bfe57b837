package com.ralmenix.smartcommunity.ui.cash;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest extends Ui3TestSupport {

    @Test
    public void aWatchedRewardVideoIsRecordedOnTheServer() throws Exception {
        JsonObject user = signIn("13955550801");
        final int coins = user.get("xbNum").getAsInt();

        CashWebViewActivity page = Robolectric.buildActivity(CashWebViewActivity.class,
                new Intent().putExtra("url", "about:blank").putExtra("title", "赚现金")).setup().get();
        // the cash page asks for a rewarded video of the GDT kind (type 4)
        new CashWebInterface(page, page).process("showNativeRewardVideo",
                "{\"type\":4,\"adSlotVideo\":\"reward-slot\",\"rewardAmount\":10,\"port\":0,"
                        + "\"extra\":{\"videoType\":\"1\",\"recordData\":\"\"}}");
        waitFor("the reward on the server", () -> user.get("xbNum").getAsInt() == coins + 100);
    }
}
