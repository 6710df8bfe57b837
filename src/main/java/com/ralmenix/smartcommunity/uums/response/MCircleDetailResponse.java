/*
 * Has two public fields, followerList of MCircleDetail.MUser entries and community, an
 * MCircleDetail, and both stay null until assigned.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MCircleDetail;

import java.util.List;

public class MCircleDetailResponse extends ResponseJson {
    public List<MCircleDetail.MUser> followerList;
    public MCircleDetail community;
}
