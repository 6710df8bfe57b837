/*
 * Four public string fields with no accessors, added to ResponseJson's common fields; each is null
 * until set.
 */
package com.ralmenix.smartcommunity.uums.response;

public class ShareSubjectResponse extends ResponseJson {

    /**标题 */
    public String title;
    /**副标题*/
    public String secondTitle;
    /**页面封面图*/
    public String picture1Path;
    /**主题发布时间*/
    public String createTime;


}
