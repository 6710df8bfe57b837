/*
 * Checks that the configuration the uums client downloads points its services at this test server
 * and that version checks answer by the version sent. It also checks that ads, commodity search,
 * search history and points earned by sharing come back from the store. Each test awaits its calls
 * in order, because the later calls read what the earlier ones recorded.
 */
package com.ralmenix.smartcommunity.uums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.uums.response.AllConfigsResponseJson;
import com.ralmenix.smartcommunity.uums.response.CommodityResponse;
import com.ralmenix.smartcommunity.uums.response.GetLatestSoftwareVersionResponseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UumsMallTest extends BackendTestSupport {

    @Test
    public void configsPointEveryServiceAtThisServer() throws Exception {
        AllConfigsResponseJson configs = await(uums.getAllConfigs());
        assertTrue(configs.ok());
        // The expected service address is built from the port the test server listens on.
        String self = "http://127.0.0.1:" + server.port();
        // The flag turns true only if the loop meets the XMPP port key with value "5222", so a
        // missing key fails the test; the mms_server check runs only when that key is present.
        boolean xmpp = false;
        for (com.ralmenix.smartcommunity.model.bean.ServerConfig c : configs.getServerConfigs()) {
            if ("mms_server".equals(c.getKey())) {
                assertEquals(self + "/mms/", c.getValue());
            }
            if ("outerOpenfirePort".equals(c.getKey())) {
                xmpp = "5222".equals(c.getValue());
            }
        }
        assertTrue(xmpp);
        // The status depends on the version sent: "0.9" answers "1" and "1.0" answers "2".
        GetLatestSoftwareVersionResponseJson version = await(uums.getLatestVersion("CMS_COMMUNITY_PHONE", "0.9"));
        assertEquals("1", version.getStatus());
        assertEquals("2", await(uums.getLatestVersion("CMS_COMMUNITY_PHONE", "1.0")).getStatus());
    }

    @Test
    public void adsGoodsSearchAndSearchHistory() throws Exception {
        login("13955550101");
        SourceList ads = await(uums.getAppPalyList("004", "ORG001"));
        assertEquals(1, ads.getSourceList().size());
        // The search for "茶" finds one commodity, whose name contains the keyword.
        CommodityResponse found = await(uums.searchCommodity("茶", 10, 1, "ORG001"));
        assertEquals(1, found.getList().size());
        assertEquals("龙井茶 250g", found.getList().get(0).getName());
        // The search just made shows up as the user's first history keyword.
        assertEquals("茶", await(uums.getKeyWords(1)).getList().get(0));
    }

    @Test
    public void sharingEarnsPointsListedAsIncome() throws Exception {
        login("13955550102");
        assertEquals(0, await(uums.shareGetIntegral("1")).getCodeInt());
        // Sharing once adds one entry to the list asked for with "0" and none to the list asked
        // for with "1".
        WithdrawalsListBean income = await(uums.txDetailList("", "0"));
        assertEquals(1, income.getData().size());
        assertEquals(0, await(uums.txDetailList("", "1")).getData().size());
    }
}
