/*
 * Exposes a public list of MCircle items, which is null until assigned.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MCircle;

import java.util.List;

public class IndexCircleResp extends ResponseJson{
    public List<MCircle> list;
}
