/*
 * Drives CashOutActivity against the test server after signing in through Ui3TestSupport. The
 * first test edits the server's account record to a bound account with a coin balance. It waits
 * for the amount grid, checks that a press with no amount leaves the balance untouched, then picks
 * the first method and amount, confirms and reads the withdrawal list back from the server. The
 * second hands the page a reply with no txMethodList and checks that the method grid is empty
 * while the button still shows.
 */
package com.ralmenix.smartcommunity.ui.cash;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutData;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashOutTest extends Ui3TestSupport {

    @Test
    public void cashingOutNeedsAnAmountAndThenIsRecorded() throws Exception {
        JsonObject user = signIn("13955550701");
        // signIn returns the server's own record, so these properties set what the server reports
        // to the page: a bound account holding 100000 coins.
        user.addProperty("isBind", "1");
        user.addProperty("xbNum", 100000);

        CashOutActivity page = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        GridView methods = (GridView) page.findViewById(R.id.gv_cash_method);
        GridView amounts = (GridView) page.findViewById(R.id.gv_common_cash_way);
        // The page fills its grids from a reply posted to the main looper, which waitFor idles, so
        // the clicks below need this wait first.
        waitFor("the cash-out page", () -> amounts.getAdapter() != null && amounts.getAdapter().getCount() > 0);
        methods.performItemClick(null, 0, 0);

        // no amount chosen: nothing is sent
        page.findViewById(R.id.btn_cash_out).performClick();
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        // An unchanged balance on the server record shows that no cash-out request was sent.
        assertEquals(100000, user.get("xbNum").getAsInt());

        amounts.performItemClick(null, 0, 0);
        page.findViewById(R.id.btn_cash_out).performClick();
        // Once an amount is chosen, the page's button opens a confirm dialog whose own button also
        // has the id btn_cash_out, and only that second press sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_cash_out).performClick();
        waitFor("the cash-out on the server", () -> user.get("xbNum").getAsInt() < 100000);
        List<WithdrawalsListBean.WithdrawalsInfo> records =
                await(uums.txDetailList(LoginSession.currentUser.getUserAccount(), "1")).getData();
        // The list is read through the UUMS client for the signed-in account, so it holds only
        // this test's single withdrawal.
        assertEquals(1, records.size());
        assertEquals(0, records.get(0).getStatus());
    }

    @Test
    public void theCashOutPageShowsWhenTheServerListsNoMethod() throws Exception {
        signIn("13955550702");
        CashOutActivity page = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        GridView amounts = (GridView) page.findViewById(R.id.gv_common_cash_way);
        waitFor("the cash-out page", () -> amounts.getAdapter() != null);
        // a reply without txMethodList
        page.showCashData((CashOutData) GsonUtil.fromJson(
                "{\"commonTxList\":[],\"ksTxList\":[],\"xbNum\":0,\"xbAboutMoney\":0}", CashOutData.class));
        assertEquals(0, ((GridView) page.findViewById(R.id.gv_cash_method)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_cash_out).getVisibility());
    }
}
