/*
 * Constants for the prefixes, each one letter plus an equals sign, that start every SDP line type;
 * SdpUtils tests lines against media (m=) to split sections and against attribute (a=) to sort
 * lines within a section.
 */
package com.ralmenix.codec.b;

public interface SdpLineTypes {

    public static final String sessionName = "s=";
    public static final String sessionInfo = "i=";
    public static final String email = "e=";
    public static final String phone = "p=";
    public static final String connection = "c=";
    public static final String bandwidth = "b=";
    public static final String origin = "o=";
    public static final String time = "t=";
    public static final String key = "k=";
    public static final String attribute = "a=";
    public static final String version = "v=";
    public static final String uri = "u=";
    public static final String media = "m=";
    public static final String repeat = "r=";
    public static final String zone = "z=";

}
