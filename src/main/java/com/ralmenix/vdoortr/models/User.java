/*
 * Holds a user's login account and password together with SIP credentials. The SIP pair is seeded
 * from stored preferences when the object is built, so a new instance carries the last saved SIP
 * values.
 */
package com.ralmenix.vdoortr.models;

import com.ralmenix.vdoortr.util.PrefsStore;

public class User {
    public String account;
    public String password;
    public String sipAccount;
    public String sipPassword;

    /**
     * The no-argument form gives an empty account and password but still loads the stored SIP
     * credentials.
     */
    public User() {
        this("", "");
    }

    public User(String name, String password) {
        this.account = name;
        this.password = password;
        // Each construction rereads the stored SIP account and password and falls back to an empty
        // string when nothing is saved. The setters below change only this object, not the store.
        this.sipAccount = PrefsStore.getString("key_sip_account", "");
        this.sipPassword = PrefsStore.getString("key_sip_password", "");
    }

    public String getAccount() {
        return this.account;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSipAccount() {
        return this.sipAccount;
    }

    public String getSipPassword() {
        return this.sipPassword;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }
}
