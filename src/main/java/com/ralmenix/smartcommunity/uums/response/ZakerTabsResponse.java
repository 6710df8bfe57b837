/*
 * Adds a public list of the nested MZakerTabs.MZakerTab type to ResponseJson. Unlike the other two
 * Zaker responses, it does not extend PageableResp.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.MZakerTabs;

import java.util.List;

public class ZakerTabsResponse extends ResponseJson {

    public List<MZakerTabs.MZakerTab> list;
}
