/*
 * Carries a batch call setting for several sub accounts at once: a managing account, a list of
 * SubAccount entries and a result string, on top of what ResponseJson holds.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import java.util.List;

/**
 * 批量设置子账号呼叫
 */
public class MultiSubAccounts extends ResponseJson {
    private String manageAccount;
    private List<SubAccount> list;
    private String result;

    public String getManageAccount() {
        return manageAccount;
    }

    public void setManageAccount(String manageAccount) {
        this.manageAccount = manageAccount;
    }

    public List<SubAccount> getList() {
        return list;
    }

    public void setList(List<SubAccount> list) {
        this.list = list;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
