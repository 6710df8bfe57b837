/*
 * Reply response exposing id, userName and content as public fields with no accessors, on top of
 * ResponseJson.
 */
package com.ralmenix.smartcommunity.uums.response;

public class ReplyJson extends ResponseJson{
    public String id;
    public String userName;
    public String content;
}
