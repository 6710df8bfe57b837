/*
 * Mutable holder for one user account; the field stays null until setUserAccount is called.
 */
package com.ralmenix.smartcommunity.network.request.cash;

public class CashPageRequest {

    private String userAccount;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
