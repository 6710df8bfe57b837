/*
 * Checks that the My tab's recommend-friends entry opens the share sheet with the title and invite
 * link the backend gives, reading them from the sheet's listener by reflection.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.util.share.SharePopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecommendFriendsTest extends Ui2TestSupport {

    @Test
    public void recommendFriendsOnTheMyTabOpensTheShareSheetWithTheUsersInviteLink() throws Exception {
        LoginUser user = signIn("13944440131");
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.rl_personal).performClick();
        main.findViewById(R.id.LinearLayout_recommend_friends).performClick();
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() instanceof SharePopupDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // the sheet shares the backend's page: its title, and a link inviting with the user's account
        Object share = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "listener");
        // The title carries the last four digits of the phone, 0131.
        assertEquals("用户0131邀请您加入智慧社区", ReflectionHelpers.getField(share, "val$title"));
        assertEquals("http://127.0.0.1:" + server.port() + "/ctmsH5/register?inviteCode=" + user.getUserAccount(),
                ReflectionHelpers.getField(share, "val$url"));
    }
}
