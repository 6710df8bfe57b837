package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.SelectHouseActivity_;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchHouseTest extends Ui2TestSupport {

    @Test
    public void tappingTheOtherRoomMakesItTheCurrentHouseAndClosesTheScreen() throws Exception {
        String phone = "13944441281";
        String second = server.store().addRoom("A001", "9", "2", "81", "业主", phone).get("householdSerial").getAsString();
        ownRoom(phone);
        MerchantApp app = MerchantApp.getInstance();
        String community = LoginSession.currentAddress.getOrganizationSeq();
        String ticked = LoginSession.currentAddress.getList().get(0).getHouseholdSerial();
        String other = ticked.equals(second) ? LoginSession.currentAddress.getList().get(1).getHouseholdSerial() : second;

        // The door tab's community title opens the screen in switch mode; the community's first
        // room starts ticked, and the owner taps the other one.
        SelectHouseActivity_ screen = Robolectric.buildActivity(SelectHouseActivity_.class,
                new Intent(app, SelectHouseActivity_.class).putExtra("switch", true)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv);
        waitUntil("the rooms", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ViewGroup rooms = (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.contentLl);
        // each room is a row holding its check box, then a separator; the tick is drawn on the right
        View tapped = null;
        for (int i = 0; i < rooms.getChildCount(); i += 2) {
            TextView box = (TextView) ((ViewGroup) rooms.getChildAt(i)).getChildAt(0);
            if (box.getCompoundDrawables()[2] == null) {
                tapped = box;
            }
        }
        tapped.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(other, PreferenceUtil.getString(app, "current_house", ""));
        // the chosen community stays the one the app works in
        assertEquals(community, PreferenceUtil.getString(app, "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", ""));
    }
}
