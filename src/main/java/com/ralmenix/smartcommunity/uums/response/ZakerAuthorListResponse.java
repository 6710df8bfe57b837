/*
 * Adds a public list of MZakerAuthor items, null until set, to PageableResp.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MZakerAuthor;

import java.util.List;

public class ZakerAuthorListResponse extends PageableResp {

    public List<MZakerAuthor> list;
}
