package com.yd.common.pojo;

/**
 * One ad network to ask for an ad: its name, and the registry key of the adapter when it differs
 * from the name with the ad type's suffix.
 */
public class Ration {
    public String name;
    public String typeKey;

    public Ration(String name) {
        this.name = name;
    }
}
