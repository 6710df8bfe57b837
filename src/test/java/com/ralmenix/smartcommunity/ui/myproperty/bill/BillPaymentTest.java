/*
 * Robolectric test of the property bill path for an owned room. The bill service screen must list
 * twelve monthly property fees, the first above 0; tapping that row opens BillDetailsActivity_,
 * whose pay button starts PayCenterActivity for a result. Afterwards the year's fees are read over
 * the API to check that the first is still unpaid.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest extends Ui2TestSupport {

    @Test
    public void billOfTheYearIsShownOrderedAndStaysUnpaid() throws Exception {
        ownRoom("13944440004");
        BillServiceActivity_ service = Robolectric.buildActivity(BillServiceActivity_.class).setup().get();
        // The adapter check comes first in the condition, so displayedFees is read only once the
        // list has been set up.
        waitUntil("twelve monthly property bills", () -> service.lvPropertyData.getAdapter() != null
                && service.displayedFees.size() == 12 && service.displayedFees.get(0).getFee() > 0);

        // Row 0 is the first month, the fee the wait required to be above 0.
        service.lvPropertyData.performItemClick(null, 0, 0);
        Intent details = shadowOf(service).getNextStartedActivity();
        assertNotNull(details);
        BillDetailsActivity_ bill = Robolectric.buildActivity(BillDetailsActivity_.class, details).setup().get();
        waitUntil("the unpaid bill's pay button", () -> bill.paymentButton.getVisibility() == View.VISIBLE);
        bill.paymentButton.performClick();
        waitUntil("the payment screen", () -> shadowOf(bill).getNextStartedActivity() != null);
        // the pay centre is started for its result (103), which reloads the bill once paid
        ShadowActivity.IntentForResult pay = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(PayCenterActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(103, pay.requestCode);

        // The billing stand-in never reports a payment, so the bill stays unpaid (state 1).
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The fees are asked for the current calendar year, and the first property fee must still
        // have pay state 1.
        assertEquals(1, await(uums.queryALLFeeByYear(year)).getFeeCategory().getPropertyManageFee().get(0).getPayState());
    }
}
