/*
 * Response holding a user account string and a password string, both null until set, on top of
 * ResponseJson's common fields.
 */
package com.ralmenix.smartcommunity.uums.response;

public class SMSLoginResponseJson extends ResponseJson {

    private String userAccount = null;
    private String password = null;

    public String getPassword() {
        return password;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
