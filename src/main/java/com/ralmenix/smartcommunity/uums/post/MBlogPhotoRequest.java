/*
 * Public-field body giving one picture's path and its sort position.
 */
package com.ralmenix.smartcommunity.uums.post;

public class MBlogPhotoRequest{
    /**
     * 图片路径
     * */
    public String picturePath;
    /**
     * 图片排序
     * */
    public int sortNum;
}
