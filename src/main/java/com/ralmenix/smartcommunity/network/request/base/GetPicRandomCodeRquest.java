/*
 * Request body holding a single phone field, set by the constructor but public and reassignable.
 */
package com.ralmenix.smartcommunity.network.request.base;

public class GetPicRandomCodeRquest {
    public String phone;

    public GetPicRandomCodeRquest(String phone) {
        this.phone = phone;
    }
}
