/*
 * Three public strings, filled either by the three-argument constructor or field by field after
 * the empty constructor leaves them null.
 */
package com.ralmenix.smartcommunity.network.request;

public class GetRandcodeForWxRequest {

    public String sourceClientCode;
    public String phone;
    public String picRandom;
    public GetRandcodeForWxRequest( String sourceClientCode, String phone, String picRandom) {
        this.sourceClientCode = sourceClientCode;
        this.phone = phone;
        this.picRandom = picRandom;
    }

    public GetRandcodeForWxRequest() {
    }
}
