/*
 * Immutable holder for user targeting data. The age, sex and keyword are fixed at construction and
 * stored as given, with no checks.
 */
package com.norvabex.sspsdk;

/**
 * 用户信息：年龄、性别（M/F）、关键词
 */
public final class QyClientInfo {
    private final int userAge;
    private final String userSex;
    private final String keyWord;

    public QyClientInfo(int userAge, String userSex, String keyWord) {
        this.userAge = userAge;
        this.userSex = userSex;
        this.keyWord = keyWord;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
