/*
 * Response extending HttpStatus with one CashOutData payload; getData returns null when no payload
 * was set or parsed.
 */
package com.ralmenix.smartcommunity.network.response.cash;

import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutData;

public class CashPageResponse extends HttpStatus {
    private CashOutData data;

    public CashOutData getData() {
        return this.data;
    }

    public void setData(CashOutData cashOutData) {
        this.data = cashOutData;
    }
}
