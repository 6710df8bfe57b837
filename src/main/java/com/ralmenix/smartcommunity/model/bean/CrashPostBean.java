/*
 * Holds a list of CrashBean entries together with code, reason and result strings, and tests the
 * result through ok().
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.post.PostJson;
import com.ralmenix.statisticalsdk.bean.CrashBean;

import java.util.List;

public class CrashPostBean extends PostJson<CrashPostBean> {
    private String code;
    private String reason;
    private String result;
    /**
     * Starts null, so getData returns null until setData is called.
     */
    List<CrashBean> data = null;

    public CrashPostBean() {
    }

    public String getCode() {
        return code;
    }

    public List<CrashBean> getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    /**
     * True only when result is exactly "0"; calling equals on the literal means a null result
     * returns false instead of throwing.
     */
    public boolean ok() {
        return "0".equals(result);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<CrashBean> data) {
        this.data = data;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
