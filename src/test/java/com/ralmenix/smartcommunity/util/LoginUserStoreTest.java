/*
 * Saves logins with LoginUserStore and reads them back three ways: as the ordered list, by
 * account, and through the account-keyed map.
 */
package com.ralmenix.smartcommunity.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralmenix.smartcommunity.model.bean.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A login is kept in the preferences and read back; logging in again with an account moves it
 * to the end instead of listing it twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginUserStoreTest {

    /**
     * The user account is derived from the account, so a map lookup can be checked to have
     * returned the matching record.
     */
    private LoginUser user(String account, String password) {
        LoginUser user = new LoginUser();
        user.setAccount(account);
        user.setUserAccount("u" + account);
        user.setPassword(password);
        return user;
    }

    @Test
    public void savedLoginsReadBackLatestLast() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserStore.saveUser(app, user("13800000001", "a1"));
        LoginUserStore.saveUser(app, user("13800000002", "b2"));
        // Saving the first account again with a new password is what must move it behind the
        // second one.
        LoginUserStore.saveUser(app, user("13800000001", "c3"));

        List<LoginUser> users = LoginUserStore.getLoginUserList(app);
        // Three saves over two accounts give two entries with the re-saved one last, and the
        // lookup by account returns its latest password.
        assertEquals(2, users.size());
        assertEquals("13800000002", users.get(0).getAccount());
        assertEquals("13800000001", users.get(1).getAccount());
        assertEquals("c3", LoginUserStore.getLoginUser(app, "13800000001").getPassword());
        assertEquals("u13800000002", LoginUserStore.getUserAccountMap(app).get("13800000002").getUserAccount());
    }
}
