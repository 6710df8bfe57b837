/*
 * Adds a public MTopic list, null until set, to PageableResp.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MTopic;

import java.util.List;

public class TopicListResp extends PageableResp {
    public List<MTopic> list;
}
