/*
 * Response whose payload is the user's photo list. Unlike most responses here, the list has a
 * setter, so callers can swap in a different list.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;

import java.util.List;

/**
 * 用户相册
 */
public class UserPhotoList extends ResponseJson {
    private List<UserPhotoBean> userPhotoList;

    public List<UserPhotoBean> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<UserPhotoBean> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }
}
