/*
 * Persists the login account and password as two string preferences through PrefsStore and
 * rebuilds a User from them; clearAccount blanks those keys plus two SIP keys by writing empty
 * strings rather than deleting them.
 */
package com.ralmenix.vdoortr.core.controller;

import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.models.User;

/**
 * 账号密码持久化类
 */
public class AccountStore {
    /**
     * 存入用户名密码
     *
     * @param user 用户实体
     */
    public static void saveAccount(User user) {
        // user is dereferenced directly, so it must not be null.
        String account = user.account;
        String password = user.password;

        PrefsStore.setString("key_account", account);
        PrefsStore.setString("key_password", password);
    }

    /**
     * 读取保存的密码
     *
     * @return 用户实体
     */
    public static User loadAccount() {
        String account = PrefsStore.getString("key_account", "");
        String password = PrefsStore.getString("key_password", "");
        return new User(account, password);
    }

    public static void clearAccount() {
        PrefsStore.setString("key_account", "");
        PrefsStore.setString("key_password", "");
        PrefsStore.setString("key_sip_account", "");
        PrefsStore.setString("key_sip_password", "");
    }
}
