/*
 * Callback with three methods: one takes an int, one a string and one two strings.
 */
package com.ralmenix.smartcommunity.callback;

public interface ValueListener {
    void onInt(int position);
    void onString(String text);
    void onStringPair(String text1, String text2);
}
