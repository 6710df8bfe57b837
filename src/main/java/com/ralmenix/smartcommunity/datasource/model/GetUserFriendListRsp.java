/*
 * Response type that adds a public list of FriendSimpleBean to the fields inherited from
 * ResponseJson.
 */
package com.ralmenix.smartcommunity.datasource.model;

import com.ralmenix.smartcommunity.model.bean.FriendSimpleBean;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class GetUserFriendListRsp extends ResponseJson {
    public List<FriendSimpleBean> list;
}
