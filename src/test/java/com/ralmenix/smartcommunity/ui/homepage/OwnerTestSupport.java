package com.ralmenix.smartcommunity.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.login.LoginActivity;
import com.ralmenix.smartcommunity.ui.login.LoginTest;

import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

/**
 * A phone the property registered a room for binds it by SMS code, then logs in on the login
 * screen.
 */
public abstract class OwnerTestSupport extends BackendTestSupport {

    protected void ownerLogsIn(String phone) throws Exception {
        server.store().addRoom("A002", "3", "2", phone.substring(8), "业主" + phone, phone);
        server.store().addUser(phone, "pw" + phone);
        uums.setToken(await(uums.userLogin(phone, "pw" + phone)).getToken());
        await(uums.getRandomCodeForBind(phone, "0", "", ""));
        String code = server.store().smsCode(phone);
        await(uums.checkRandomCode(phone, code));
        assertEquals(0, await(uums.bindRoomsManual(phone, code)).getCodeInt());
        LoginActivity login = LoginTest.login(phone, "pw" + phone);
        // The screen closes once the login and the room query are done.
        assertTrue(LoginTest.waitFor(login::isFinishing));
        assertTrue(LoginSession.isLoggedIn());
    }

    @After
    public void logout() {
        LoginTest.endSession();
        // The screens a test leaves open stay on the process-wide bus and would answer the next
        // test's events with this test's settings (its door platform): a new process has a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
