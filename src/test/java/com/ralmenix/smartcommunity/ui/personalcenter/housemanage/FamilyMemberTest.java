/*
 * Follows an owner through the housing screens: the room list leads to the member list, which
 * starts the invite screen. The invitation is shared by SMS behind a picture code read from the
 * server's store. The member then logs in, with the owner's token saved and put back, and the
 * owner's long press removes him. The member list is reloaded by pausing and resuming its
 * controller after each change made elsewhere, and the last wait checks the server as well as the
 * screen.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.CommunityActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.InviteInhabitantActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.share.SocialShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest extends Ui2TestSupport {

    @Test
    public void ownerInvitesAFamilyMemberBySmsAndRemovesHimOnceHeJoined() throws Exception {
        String member = "13944440121";
        String serial = ownRoom("13944440021");
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 住房管理 (past its guide, shown once): tapping the room opens its 住户管理, which lists
        // the owner.
        CloudIntercomActivity_ rooms = Robolectric.buildActivity(CloudIntercomActivity_.class).setup().get();
        // The first started intent is the guide screen; consuming it leaves the room's screen as
        // the next one.
        shadowOf(rooms).getNextStartedActivity();
        rooms.roomListView.performItemClick(null, 0, 0);
        Intent open = shadowOf(rooms).getNextStartedActivity();
        // The room tap must open the member list screen and no other.
        assertEquals(CommunityActivity_.class.getName(), open.getComponent().getClassName());
        ActivityController<CommunityActivity_> screen = Robolectric.buildActivity(CommunityActivity_.class, open).setup();
        CommunityActivity_ members = screen.get();
        ListView list = (ListView) members.findViewById(R.id.lv);
        waitUntil("the owner listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Invite by phone, and send the invitation by SMS behind the picture code.
        members.findViewById(R.id.btn_invite).performClick();
        InviteInhabitantActivity_ invite = Robolectric.buildActivity(InviteInhabitantActivity_.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        ((EditText) invite.findViewById(R.id.edtTxt_phone)).setText(member);
        ((EditText) invite.findViewById(R.id.edtTxt_remark)).setText("妈妈");
        invite.findViewById(R.id.btn_sendInviteInfo).performClick();
        waitUntil("the share choice", () -> ShadowDialog.getLatestDialog() instanceof SocialShareDialog);
        GridView media = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_gridview);
        // Item 2 of the share grid is the SMS choice, as the next started intent carries an
        // sms_body.
        media.performItemClick(null, 2, 2);
        // the phone's SMS screen gets the invitation, its link on the last line
        assertTrue(shadowOf(invite).getNextStartedActivity().getStringExtra("sms_body").matches("(?s).+\nhttp://\\S+"));
        waitUntil("the picture-code dialog", () -> ShadowDialog.getLatestDialog() instanceof GetGraphicsRandomCodeDialog);
        Dialog picture = ShadowDialog.getLatestDialog();
        ((EditText) picture.findViewById(R.id.editText)).setText(server.store().picCode(member));
        picture.findViewById(R.id.btn_confirm).performClick();
        // The dialog closing after the code is confirmed marks the SMS as sent.
        waitUntil("the SMS sent", () -> !picture.isShowing());

        // Back on the list the invitation waits; once he logged in he is a member, and a long
        // press with a confirmation removes him.
        screen.pause().resume();
        waitUntil("the invitation listed", () -> list.getAdapter().getCount() == 2
                && list.getAdapter().getItem(1) instanceof AccountsAndInvites.Invitations);
        // The member's login replaces the client's token, so the owner's token is kept and set
        // back to make the later queries act as the owner.
        String owner = uums.getToken();
        login(member);
        uums.setToken(owner);
        screen.pause().resume();
        waitUntil("the member listed", () -> list.getAdapter().getItem(1) instanceof SubAccount
                && member.equals(((SubAccount) list.getAdapter().getItem(1)).getSubAccount()));
        // The listener is called directly with position 1, the member's row after the owner.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The server's sub-account count must also drop to one, so a removal seen only on screen
        // does not pass.
        waitUntil("the member removed", () -> list.getAdapter().getCount() == 1
                && await(uums.queryAllSubAccount(serial)).getList().size() == 1);
    }
}
