/*
 * Wraps a single PrizeModel in obj, filled through either the one-argument constructor or setObj,
 * while the empty constructor leaves obj null.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.PrizeModel;

public class GetPrizeInfoResponse extends ResponseJson {
    private PrizeModel obj;
    public GetPrizeInfoResponse() {

    }

    public PrizeModel getObj() {
        return obj;
    }

    public void setObj(PrizeModel obj) {
        this.obj = obj;
    }

    public GetPrizeInfoResponse(PrizeModel obj) {
        this.obj = obj;
    }
}
