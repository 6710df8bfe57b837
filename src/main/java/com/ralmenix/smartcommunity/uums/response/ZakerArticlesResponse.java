/*
 * Adds a public list of MZakerArticle items, null until set, to PageableResp.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;

import java.util.List;

public class ZakerArticlesResponse extends PageableResp {

    public List<MZakerArticle> list;
}
