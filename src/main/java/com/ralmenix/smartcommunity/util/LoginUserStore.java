/*
 * Persists remembered login users in preferences as Gson JSON in two forms: a map keyed by account
 * under "user_account_list" and a list under "login_user_list". saveUser rewrites both, so they
 * stay in step only when changes go through it. updatePassword and resetPassword read the user
 * back from the map, change the password and save it through saveUser. Reads return null when
 * nothing has been stored yet, because Gson yields null for the empty default string.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;

import com.google.gson.Gson;
import com.ralmenix.smartcommunity.model.bean.LoginUser;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginUserStore {

    private static final String TAG = "jb";
    private static Gson gson = new Gson();

    public static void saveUser(Context context, LoginUser loginUser) {
        SmartLog.info(TAG, "保存用户：" + loginUser.getAccount());
        Map<String, LoginUser> userAccountMap = getUserAccountMap(context);
        // On the first save there is no stored JSON, so the parse returns null and a fresh
        // insertion-ordered map is started.
        if (userAccountMap == null) {
            userAccountMap = new LinkedHashMap<String, LoginUser>();
        }
        // Removing before putting makes the account be reinserted rather than replaced in place,
        // so in an insertion-ordered map the latest saved user sits last.
        if (userAccountMap.containsKey(loginUser.getAccount())) {
            userAccountMap.remove(loginUser.getAccount());
        }
        userAccountMap.put(loginUser.getAccount(), loginUser);
        saveUserAccountMap(context, userAccountMap);

        CopyOnWriteArrayList<LoginUser> loginUserList = getLoginUserList(context);
        if (loginUserList == null) {
            loginUserList = new CopyOnWriteArrayList<LoginUser>();
        }
        if (loginUserList.size() > 0) {
            // Removing inside the for-each is allowed because a CopyOnWriteArrayList iterator
            // walks a snapshot; every entry with the same account is dropped before the new one is
            // appended at the end.
            for (LoginUser ll : loginUserList) {
                if (ll.getAccount().equals(loginUser.getAccount())) {
                    loginUserList.remove(ll);
                }
            }
        }

        loginUserList.add(loginUser);
        saveLoginUserList(context, loginUserList);
    }

    public static String getCurrentAccount(Context context) {
        return PreferenceUtil.getString(context, "ACCOUNT", "");
    }

    public static CopyOnWriteArrayList<LoginUser> getLoginUserList(Context context) {
        String userList = PreferenceUtil.getString(context, "login_user_list", "");
        SmartLog.info(TAG, "已保存的用户：" + userList);
        return parseLoginUserList(userList);
    }

    public static Map<String, LoginUser> getUserAccountMap(Context context) {
        String userList = PreferenceUtil.getString(context, "user_account_list", "");
        SmartLog.info(TAG, "已保存的用户：" + userList);
        return parseUserAccountMap(userList);
    }

    private static CopyOnWriteArrayList<LoginUser> parseLoginUserList(String json) {
        Type type = new LoginUserListTypeToken().getType();
        return gson.fromJson(json, type);
    }

    public static void saveLoginUserList(Context context, List<LoginUser> loginUserList) {
        PreferenceUtil.putString(context, "login_user_list",
                serializeLoginUsers(loginUserList));
    }

    private static String serializeLoginUsers(List<LoginUser> loginUserList) {
        return gson.toJson(loginUserList);
    }

    public static void saveUserAccountMap(Context context, Map<String, LoginUser> userMap) {
        PreferenceUtil.putString(context, "user_account_list", serializeUserAccountMap(userMap));
    }

    public static LoginUser getLoginUser(Context context, String account) {
        // Needs at least one saved user, otherwise the map is null; an account that is not in the
        // map yields null.
        return getUserAccountMap(context).get(account);
    }

    public static void updatePassword(Context context, String account, String password) {
        // The account must already be stored; the changed user is saved back, which moves it to
        // the end of both collections.
        LoginUser loginUser = getLoginUser(context, account);
        loginUser.setPassword(password);
        saveUser(context, loginUser);
    }

    public static void resetPassword(Context context) {
        // Clears the password of the account held under the "ACCOUNT" preference.
        updatePassword(context, getCurrentAccount(context), "");
    }


    public static Map<String, LoginUser> parseUserAccountMap(String json) {
        Type type = new LoginUserMapTypeToken().getType();
        return gson.fromJson(json, type);
    }

    public static String serializeUserAccountMap(Map<String, LoginUser> map) {
        return gson.toJson(map);
    }

}
