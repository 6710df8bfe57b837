/*
 * Drives the uums client's calls for binding a room, family members, allowed call numbers and
 * visitors against the test server, whose store each test fills directly. Each call is awaited
 * before the next one because later calls read what earlier ones changed: a bound room, a pending
 * invitation or an added number. Tests that need an owner start from ownerOfRoom and pass the
 * household serial it returns to every call. The family test switches the client's token between
 * two logged-in users.
 */
package com.ralmenix.smartcommunity.uums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.AccreditRecordBean;
import com.ralmenix.smartcommunity.model.bean.EntryRecordBean;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.model.bean.InvitationLinkBean;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.uums.response.BindRoomsManualResponse;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.uums.response.ListResponseJson;
import com.ralmenix.smartcommunity.uums.response.OpenPassBean;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UumsHouseTest extends BackendTestSupport {

    @Test
    public void ownerBindsTheRoomsRegisteredForThePhone() throws Exception {
        String phone = "13922220101";
        // The room is added to the store under this phone before login, so the bind request below
        // finds one household for it.
        server.store().addRoom("A002", "7", "1", "101", "业主", phone);
        login(phone);
        // With "0" and two empty strings, the first request for a phone that has a room answers
        // code 1 and lists that one household.
        GetRandomCodeBean sent = await(uums.getRandomCodeForBind(phone, "0", "", ""));
        assertEquals(1, sent.getCodeInt());
        assertEquals(1, sent.getBindHouseoldInfoList().length);
        // The SMS code is read straight from the store, so no phone has to receive it; the same
        // code goes to the check and then to the bind.
        String code = server.store().smsCode(phone);
        assertEquals(1, await(uums.checkRandomCode(phone, code)).getCodeInt());
        // The bind answers 0 on success, unlike the check's 1, and reports the one room it bound.
        BindRoomsManualResponse bound = await(uums.bindRoomsManual(phone, code));
        assertEquals(0, bound.getCodeInt());
        assertEquals(1, bound.getSuccessRooms().size());

        QueryBindAddress address = await(uums.queryBindAddress());
        assertEquals("1", address.getAccountType());
        assertEquals("金沙花园", address.getList().get(0).getAreaName());
        // The household serial is the room's four arguments joined: "A002" + "7" + "1" + "101"
        // gives "A00271101".
        assertEquals("A00271101", address.getList().get(0).getList().get(0).getHouseholdSerial());
        // Asking again for a phone whose room is already bound answers 3; a phone with no room
        // added here answers 2.
        assertEquals(3, await(uums.getRandomCodeForBind(phone, "0", "", "")).getCodeInt());
        assertEquals(2, await(uums.getRandomCodeForBind("13922229999", "0", "", "")).getCodeInt());
    }

    @Test
    public void invitedFamilyMemberJoinsOnLoginAndCanBeRemoved() throws Exception {
        // The invitation, the member queries and the unbind all address the serial that
        // ownerOfRoom returns.
        String serial = ownerOfRoom("13922220102", "A002");
        // The owner's token is kept because logging in as the invitee replaces the client's token;
        // it is put back before the owner's calls below.
        String owner = uums.getToken();
        InvitationLinkBean link = await(uums.appInvitation("13922220202", "妈妈", serial, "2"));
        assertEquals("0", link.getCode());
        // Inviting the same phone to the same room a second time answers "5" instead of "0".
        assertEquals("5", await(uums.appInvitation("13922220202", "妈妈", serial, "2")).getCode());
        // With "1" as the second argument the query returns pending invitations, where the invitee
        // shows up before logging in.
        AccountsAndInvites pending = await(uums.queryAllSubAccount(serial, "1"));
        assertEquals("13922220202", pending.getInvitationList().get(0).getPhone());

        // Logging in as the invited phone is enough: its address list already holds the owner's
        // serial, with no bind request made.
        login("13922220202");
        assertEquals(serial, await(uums.queryBindAddress()).getList().get(0).getList().get(0).getHouseholdSerial());

        uums.setToken(owner);
        ListResponseJson<SubAccount> members = await(uums.queryAllSubAccount(serial));
        // Two members: the owner and the invitee who joined at login.
        assertEquals(2, members.getList().size());
        assertEquals("0", await(uums.unBindSubAccount(Collections.singletonList("13922220202"), serial)).getCode());
        assertEquals(1, await(uums.queryAllSubAccount(serial)).getList().size());
    }

    @Test
    public void allowedCallNumbersAreAddedSwitchedAndDeleted() throws Exception {
        String serial = ownerOfRoom("13922220103", "A002");
        // Adding a number answers 0; adding the same number to the same room again answers 1.
        assertEquals(0, await(uums.addPstnAllowCall("057188880000", 0, "座机", serial)).getCodeInt());
        assertEquals(1, await(uums.addPstnAllowCall("057188880000", 0, "座机", serial)).getCodeInt());
        // Setting the number to "0" reads back through the query as isAllowCall "0".
        assertEquals(0, await(uums.setPstnAllowCall("057188880000", "0", serial)).getCodeInt());
        ListResponseJson<PSTNBean> numbers = await(uums.queryPstnAllowCall(serial));
        assertEquals("0", numbers.getList().get(0).getIsAllowCall());
        List<String> gone = new ArrayList<>();
        gone.add("057188880000");
        assertTrue(await(uums.delPstnAllowCall(gone, serial)).ok());
        assertTrue(await(uums.queryPstnAllowCall(serial)).getList().isEmpty());
    }

    @Test
    public void visitorInvitationDoorPasswordAndOpenRecords() throws Exception {
        String serial = ownerOfRoom("13922220104", "A002");
        // Both times lie in 2030, so the authorisation is still valid when it is read back.
        assertTrue(await(uums.inviteVisitor("13922220304", "小王", serial, "2030-01-01 08:00", "2030-01-01 20:00")).ok());
        AccreditRecordBean oauths = await(uums.queryVoiceOauths(serial));
        assertEquals("小王", oauths.getList().get(0).getVoiceOauths().get(0).getName());
        assertEquals("1", oauths.getList().get(0).getVoiceOauths().get(0).getVoiceValidState());

        OpenPassBean pass = await(uums.getOpenPassword("13922220304", serial));
        // The door password given for the visitor's phone has six characters.
        assertEquals(6, pass.getPassword().length());
        // The app counts down to the end time in its own form: a day from now.
        assertTrue(DateUtil.parseTime(pass.getEndTime(), 0) > System.currentTimeMillis() + 23 * 3600 * 1000L);

        // The open record is put into the store directly and read back through a query with an
        // empty filter.
        server.store().addOpenRecord(serial, "小王", "13922220304", "1号门");
        EntryRecordBean records = await(uums.queryOpenRecord(""));
        assertEquals("1号门", records.getList().get(0).getOpenRecords().get(0).getTerminalName());
    }
}
