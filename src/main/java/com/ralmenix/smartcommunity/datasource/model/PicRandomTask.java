/*
 * Carries a single public string field, picRandomUrl, with no behavior.
 */
package com.ralmenix.smartcommunity.datasource.model;

public class PicRandomTask {
    public String picRandomUrl;
}
