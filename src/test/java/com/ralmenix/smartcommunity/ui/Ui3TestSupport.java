package com.ralmenix.smartcommunity.ui;

import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Screens of part 3 against the backend replacement: an account signed in the way MainService
 * keeps it (UUMS token and LoginSession.currentUser), and a wait that lets the main looper run
 * the replies the screens post to it.
 */
public abstract class Ui3TestSupport extends BackendTestSupport {

    /**
     * The server's own record of the account, to read what the screens changed there.
     */
    protected JsonObject signIn(String phone) throws Exception {
        JsonObject user = server.store().addUser(phone, "pw" + phone);
        LoginResponseJson rsp = await(uums.userLogin(phone, "pw" + phone));
        uums.setToken(rsp.getToken());
        LoginUser login = new LoginUser();
        login.setAccount(phone);
        login.setPhone(phone);
        login.setUserAccount(rsp.getUserAccount());
        LoginSession.currentUser = login;
        return user;
    }

    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }
}
