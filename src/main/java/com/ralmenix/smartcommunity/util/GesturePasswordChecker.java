/*
 * Saves, checks and clears one account's gesture pattern in preferences under "gesture_pattern_"
 * plus the account. Saving and checking both go through hash, so a pattern matches only the one
 * saved the same way.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 每个账号的手势密码，只保存图案(各个点按顺序的toString)的MD5
 */
public class GesturePasswordChecker {
    private static final String KEY_PREFIX = "gesture_pattern_";

    private final Context context;
    private final String key;

    public GesturePasswordChecker(Context context, String account) {
        this.context = context;
        this.key = KEY_PREFIX + account;
    }

    /**
     * The string depends on each element's toString and on their order, so the same points in
     * another order do not match.
     */
    private static String hash(List<?> pattern) {
        return Md5Util.md5(pattern.toString());
    }

    public void saveLockPattern(List<?> pattern) {
        PreferenceUtil.putString(context, key, hash(pattern));
    }

    public boolean checkPattern(List<?> pattern) {
        return pattern != null && hash(pattern).equals(PreferenceUtil.getString(context, key, ""));
    }

    public boolean savedPatternExists() {
        return !TextUtils.isEmpty(PreferenceUtil.getString(context, key, ""));
    }

    public void clearLockPattern() {
        PreferenceUtil.remove(context, key);
    }
}
