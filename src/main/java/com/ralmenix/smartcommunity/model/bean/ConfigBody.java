/*
 * Request body whose public id field is set to "android" on every new instance.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.post.RequestBaseBody;

/**
 * 请求黑白屏用的bean
 */
public class ConfigBody extends RequestBaseBody{
    public String id = "android";
    public ConfigBody(){}
}
