/*
 * Holds one user account, fixed at construction and exposed only through its getter.
 */
package com.ralmenix.smartcommunity.network.request;

public class GetUserPhotosRequst {

    private String userAccount;

    public GetUserPhotosRequst(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
