/*
 * Extends ListResponseJson typed with SubAccount and adds its own list of Invitations. Each
 * Invitations entry stores an account identity, an alias name, a phone and an invitation state,
 * all as strings.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ListResponseJson;

import java.util.List;

/**
 * 二级账号列表
 *
 */
public class AccountsAndInvites extends ListResponseJson<SubAccount> {

    /**
     * Stays null until setInvitationList is called; the getter returns this same list reference,
     * so a caller that edits the list edits this object.
     */
    private List<Invitations> invitationList;

    public List<Invitations> getInvitationList() {
        return invitationList;
    }

    public void setInvitationList(List<Invitations> invitationList) {
        this.invitationList = invitationList;
    }


    /**
     * Inner rather than static, so building an Invitations directly with new needs an enclosing
     * AccountsAndInvites instance.
     */
    public class Invitations {
        /**
         * accountIdentity : sdfa
         * invitationState : 0
         */

        private String accountIdentity;
        private String aliasName;
        /**
         * The state is a string, so the sample's 0 has to be matched as "0" and not as an int.
         */
        private String invitationState;
        private String phone;

        public String getAccountIdentity() {
            return accountIdentity;
        }

        public String getAliasName() {
            return aliasName;
        }

        public String getInvitationState() {
            return invitationState;
        }

        public String getPhone() {
            return phone;
        }

        public void setAccountIdentity(String accountIdentity) {
            this.accountIdentity = accountIdentity;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public void setInvitationState(String invitationState) {
            this.invitationState = invitationState;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public String toString() {
            // Phone is printed before invitationState, which differs from the field order; a null
            // field shows as 'null'.
            return "Invitations{" +
                    "accountIdentity='" + accountIdentity + '\'' +
                    ", aliasName='" + aliasName + '\'' +
                    ", phone='" + phone + '\'' +
                    ", invitationState='" + invitationState + '\'' +
                    '}';
        }
    }
}
