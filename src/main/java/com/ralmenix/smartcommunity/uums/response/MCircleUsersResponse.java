/*
 * Has a public followerList of MCircleDetail.MUser entries plus an int total that starts at 0.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MCircleDetail;

import java.util.List;

public class MCircleUsersResponse extends ResponseJson {
    public List<MCircleDetail.MUser> followerList;
    public int total;
}
