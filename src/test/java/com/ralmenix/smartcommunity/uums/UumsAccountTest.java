/*
 * Calls the UUMS client against the test server for the account flows: registration gated by
 * picture and SMS codes, password and SMS login, token renewal, and the picture-code check
 * callback. Each asserted code is the value the server returns in that case, checked against store
 * state such as the picture and SMS codes it generated.
 */
package com.ralmenix.smartcommunity.uums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UumsAccountTest extends BackendTestSupport {

    @Test
    public void registerThenLoginAndRejectWrongPassword() throws Exception {
        String phone = "13911110001";
        await(uums.getPicRandomServlet(phone));
        // A wrong picture code yields 2 and a correct one yields 1; a fresh picture code is
        // requested before each try.
        ResponseJson wrongPicture = await(uums.getRandomCode(phone, "0", "zzzz"));
        assertEquals(2, wrongPicture.getCodeInt());
        await(uums.getPicRandomServlet(phone));
        ResponseJson sent = await(uums.getRandomCode(phone, "0", server.store().picCode(phone)));
        assertEquals(1, sent.getCodeInt());
        // Registering before the SMS code is checked yields 2, registering after the check yields
        // 0, and a second registration of the same phone yields 1.
        assertEquals(2, await(uums.addNewUser(phone, "secret1", "")).getCodeInt());
        assertEquals(1, await(uums.checkRandomCode(phone, server.store().smsCode(phone))).getCodeInt());
        assertEquals(0, await(uums.addNewUser(phone, "secret1", "")).getCodeInt());
        assertEquals(1, await(uums.addNewUser(phone, "secret1", "")).getCodeInt());

        LoginResponseJson wrong = await(uums.userLogin(phone, "secret2"));
        // A wrong password still gets a successful reply; the failure shows only in its code, 2.
        assertTrue(wrong.ok());
        assertEquals(2, wrong.getCodeInt());
        LoginResponseJson ok = await(uums.userLogin(phone, "secret1"));
        assertEquals(0, ok.getCodeInt());
        assertNotNull(ok.getToken());

        uums.setToken(ok.getToken());
        UserInfoResponseJson info = await(uums.searchUserInfo());
        assertTrue(info.ok());
        assertEquals(phone, info.getObj().getUserName());
    }

    @Test
    public void smsLoginReturnsThePassword() throws Exception {
        String phone = "13911110002";
        server.store().addUser(phone, "pass-2");
        // Asking for an SMS login code gives 0 for an unknown phone and 1 for a registered one.
        assertEquals(0, await(uums.getRandomCodeForSmsLogin("13911119999", "")).getCodeInt());
        assertEquals(1, await(uums.getRandomCodeForSmsLogin(phone, "")).getCodeInt());
        LoginResponseJson rsp = await(uums.smsUserLogin(phone, server.store().smsCode(phone)));
        assertEquals(0, rsp.getCodeInt());
        // The password comes back Base64-encoded and decodes to the one the user was created with.
        assertEquals("pass-2", com.ralmenix.smartcommunity.util.Base64Util.decodeBase64(rsp.getPassword()));
    }

    @Test
    public void expiredTokenIsExchangedAndTheRequestRepeated() throws Exception {
        String old = loginExpired("13911110003");
        // loginExpired leaves an expired token set; the call must still succeed and leave a
        // different token on the client.
        UserInfoResponseJson info = await(uums.searchUserInfo());
        assertTrue(info.ok());
        assertNotEquals(old, uums.getToken());
        // A token the server never issued is not renewed: the call comes back with TOKEN_ERROR.
        uums.setToken("unknown-token");
        assertEquals(ResponseJson.TOKEN_ERROR, await(uums.searchUserInfo()).getResult());
    }

    @Test
    public void checkAuthHandsThePictureUrlToTheCallback() {
        final List<String> events = new ArrayList<>();
        uums.checkAuth("13911110004", new UUMS.IAuthCodeCheck() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(String picRandomUrl) {
                events.add(picRandomUrl);
            }

            @Override
            public void onFailute() {
                events.add("fail");
            }

            @Override
            public void finish() {
                events.add("finish");
            }
        });
        // Each round lets queued main-looper work run by advancing the looper 50 ms and gives
        // other threads 20 ms of real time. The loop stops once three events are in or 100 rounds
        // have passed.
        for (int i = 0; i < 100 && events.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        // Three events are expected, with start first and the picture URL second; a failure would
        // put "fail" in the second slot.
        assertEquals(3, events.size());
        assertEquals("start", events.get(0));
        assertTrue(events.get(1).startsWith("http://127.0.0.1:" + server.port() + "/uums/servlet/picRandomImage"));
        // Asking for the URL also made the server store a picture code for the phone.
        assertFalse(server.store().picCode("13911110004").isEmpty());
    }
}
