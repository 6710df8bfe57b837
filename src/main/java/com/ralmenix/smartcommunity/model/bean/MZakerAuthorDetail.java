package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class MZakerAuthorDetail extends ResponseJson {


//id: 作者id
//name: 作者名称
//content: 作者简介
//picturePath: 作者头像
//articleNum: 文章数
//followStatus: 0:未关注 1：关注

    public String id;
    public String name;
    public String content;
    public String picturePath;
    public int articleNum;
    public int followStatus;// 0:未关注 1：关注

    /**
     * Only status 1 counts as followed; 0 or any other value gives false.
     */
    public boolean isFollowed() {
        return followStatus == 1;
    }
}
