package com.ralmenix.smartcommunity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Screens of the personal centre, property and door guard against the backend replacement: a
 * signed-in user, an owned room and a wait that lets the main looper run replies.
 */
public abstract class Ui2TestSupport extends BackendTestSupport {

    /**
     * Logs in through UUMS and keeps the user in LoginSession, as MainService does after login.
     */
    protected LoginUser signIn(String phone) throws Exception {
        LoginResponseJson rsp = login(phone);
        LoginUser user = new LoginUser();
        user.setAccount(phone);
        user.setPhone(phone);
        user.setUserAccount(rsp.getUserAccount());
        user.setPassword("pw" + phone);
        LoginSession.currentUser = user;
        MerchantApp app = MerchantApp.getInstance();
        PreferenceUtil.putString(app, "ACCOUNT", phone);
        PreferenceUtil.putString(app, "PASSWORD", "pw" + phone);
        PreferenceUtil.putString(app, "USER_ACCOUNT", rsp.getUserAccount());
        return user;
    }

    /**
     * Signs in as the owner of one room of 翠苑小区 bound by hand, and returns its serial.
     */
    protected String ownRoom(String phone) throws Exception {
        signIn(phone);
        server.store().addRoom("A001", "9", "1", phone.substring(8), "业主", phone);
        await(uums.getRandomCodeForBind(phone, "0", "", ""));
        assertEquals(0, await(uums.bindRoomsManual(phone, server.store().smsCode(phone))).getCodeInt());
        QueryBindAddress rooms = await(uums.queryBindAddress());
        LoginSession.bindAddressResponse = rooms;
        LoginSession.currentAddress = rooms.getList().get(0);
        return rooms.getList().get(0).getList().get(0).getHouseholdSerial();
    }

    /**
     * Runs the main looper, 20 ms of its clock at a time, until the condition holds; replies
     * arrive on worker threads.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
