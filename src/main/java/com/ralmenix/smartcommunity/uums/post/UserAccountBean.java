/*
 * Body with a single user account field, which is package-private and set through setUserAccount.
 */
package com.ralmenix.smartcommunity.uums.post;

public class UserAccountBean {
    String userAccount;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
