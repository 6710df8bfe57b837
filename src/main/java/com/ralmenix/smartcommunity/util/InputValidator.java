/*
 * Input checks in two styles: boolean helpers for emptiness and password format, and check or
 * validate methods that throw IllegalArgumentException with a message meant for the user.
 * checkTask instead turns a failed, cancelled or rejected bolts Task into an exception.
 */
package com.ralmenix.smartcommunity.util;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.Collection;

import bolts.Task;

/**
 * 输入校验，校验不通过时抛出带提示信息的异常
 */
public class InputValidator {

    /** 输入框中不允许的字符 */
    public static final String[] ILLEGAL_CHARS = {"'", "\"", "<", ">", "&", "\\", "%"};

    /**
     * Exactly eleven digits with a leading 1; spaces, hyphens or a country prefix fail.
     */
    private static final String MOBILE_REGEX = "^1\\d{10}$";
    /**
     * An optional area code of 0 plus two or three digits, with an optional hyphen, then seven or
     * eight digits, so both a bare local number and one with an area code pass.
     */
    private static final String FIXED_PHONE_REGEX = "^(0\\d{2,3}-?)?\\d{7,8}$";

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * 请求失败或服务器返回失败时抛出异常
     */
    public static void checkTask(Task<?> task) throws Exception {
        // The stored error is rethrown unchanged, so callers see the original exception type.
        if (task.isFaulted()) {
            throw task.getError();
        }
        if (task.isCancelled()) {
            throw new Exception("请求已取消");
        }
        Object result = task.getResult();
        // Only ResponseJson results are inspected; any other result, including null, passes.
        if (result instanceof ResponseJson && !((ResponseJson) result).ok()) {
            throw new Exception(((ResponseJson) result).getReason());
        }
    }

    public static void checkNotEmpty(String name, String value) {
        // Null, empty and whitespace-only values all fail.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            throw new IllegalArgumentException(name + "不能为空");
        }
    }

    public static void checkPhone(String phone) {
        checkNotEmpty("手机号码", phone);
        // Reached only with a non-blank value, so matches is never called on null.
        if (!phone.matches(MOBILE_REGEX)) {
            throw new IllegalArgumentException("请输入正确的手机号码");
        }
    }

    public static void checkFixedPhone(String phone) {
        checkNotEmpty("电话号码", phone);
        if (!phone.matches(FIXED_PHONE_REGEX)) {
            throw new IllegalArgumentException("请输入正确的固定电话号码");
        }
    }

    /**
     * 手机号码或固定电话
     */
    public static void checkPstnPhone(String phone) {
        checkNotEmpty("电话号码", phone);
        if (!phone.matches(MOBILE_REGEX) && !phone.matches(FIXED_PHONE_REGEX)) {
            throw new IllegalArgumentException("请输入正确的电话号码");
        }
    }

    public static void checkLength(String value, int min, int max) {
        // Bounds are inclusive and null counts as length 0, so a null value passes when min is 0.
        int length = value == null ? 0 : value.length();
        if (length < min || length > max) {
            throw new IllegalArgumentException("请输入" + min + "~" + max + "位字符");
        }
    }

    public static void checkDigits(String name, String value) {
        checkNotEmpty(name, value);
        if (!TextUtils.isDigitsOnly(value)) {
            throw new IllegalArgumentException(name + "只能是数字");
        }
    }

    public static void checkUrl(String url) {
        checkNotEmpty("地址", url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw new IllegalArgumentException("地址须以http://或https://开头");
        }
    }

    public static void checkEquals(String name, String expected, String actual) {
        // Comparison ignores case and a null expected value always fails, so "aB3" matches "AB3".
        if (expected == null || !expected.equalsIgnoreCase(actual)) {
            throw new IllegalArgumentException(name + "不正确");
        }
    }

    public static void checkPasswordAgain(String password, String passwordAgain) {
        // Order matters: blank, then format, then the match, so a mismatch is reported only once
        // the first password is valid; a null second entry counts as a mismatch.
        checkNotEmpty("密码", password);
        if (!isValidPassword(password)) {
            throw new IllegalArgumentException("密码须为6~15位字母或数字");
        }
        if (!password.equals(passwordAgain)) {
            throw new IllegalArgumentException("两次输入的密码不一致");
        }
    }

    /**
     * 6~15位字母或数字
     */
    public static boolean isValidPassword(String password) {
        // Null gives false; punctuation and non-ASCII letters fail.
        return password != null && password.matches("^[A-Za-z0-9]{6,15}$");
    }

    /**
     * These validators only check that the value is not blank.
     */
    public static void validateLoginId(String loginId) {
        checkNotEmpty("账号", loginId);
    }

    public static void validatePassword(String password) {
        checkNotEmpty("密码", password);
    }

    public static void validateDate(String date) {
        checkNotEmpty("日期", date);
    }

    public static void validateTime(String time) {
        checkNotEmpty("时间", time);
    }
}
