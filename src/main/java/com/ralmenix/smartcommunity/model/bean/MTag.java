/*
 * Holds one tag name, set through the constructor.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MTag {

    public String name;

    public MTag(String name) {
        this.name = name;
    }
}
