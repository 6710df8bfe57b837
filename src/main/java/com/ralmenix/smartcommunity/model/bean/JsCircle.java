/*
 * Holds a single public id string, null until assigned.
 */
package com.ralmenix.smartcommunity.model.bean;

public class JsCircle {
    public String id;
}
