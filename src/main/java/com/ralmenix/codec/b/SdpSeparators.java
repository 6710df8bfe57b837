/*
 * String constants for the separator characters used when splitting and joining SDP text.
 */
package com.ralmenix.codec.b;

public interface SdpSeparators {
    public static final String semicolon = ";";
    public static final String colon = ":";
    public static final String comma = ",";
    public static final String slash = "/";
    /**
     * parseMediaLine splits the m= line on single spaces, and a port field like 49170/2 on slash.
     */
    public static final String space = " ";
    public static final String equals = "=";
    public static final String asterisk = "*";
    /**
     * SDP lines end in CRLF: parsing splits the whole text on it, and both toString methods append
     * it after every stored line.
     */
    public static final String crlf = "\r\n";
    public static final String lf = "\n";
    public static final String lessThan = "<";
    public static final String greaterThan = ">";
    public static final String at = "@";
    public static final String dot = ".";
    public static final String question = "?";
    public static final String hash = "#";
    public static final String ampersand = "&";
    public static final String openParen = "(";
    public static final String closeParen = ")";
    public static final String doubleQuote = "\"";
    public static final String singleQuote = "'";
    public static final String tab = "\t";
    public static final String percent = "%";
}
