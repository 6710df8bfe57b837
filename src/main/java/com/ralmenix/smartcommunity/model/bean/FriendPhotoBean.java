/*
 * Pairs an integer type with a list of UserPhotoModel entries.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class FriendPhotoBean {

    public int type;
    public List<UserPhotoModel> list;
}
