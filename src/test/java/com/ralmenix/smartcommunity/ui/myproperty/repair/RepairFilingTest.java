package com.ralmenix.smartcommunity.ui.myproperty.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairFilingTest extends Ui2TestSupport {

    @Test
    public void freeRepairBookedFromTheServicesIsFollowedInItsDetails() throws Exception {
        String phone = "13944440015";
        ownRoom(phone);
        PropertyServicesActivity_ services = Robolectric.buildActivity(PropertyServicesActivity_.class).setup().get();
        waitUntil("the free services", () -> services.freeGrid.getAdapter() != null && services.freeGrid.getAdapter().getCount() > 0);
        services.freeGrid.performItemClick(null, 0, 0);

        AppointmentRepairActivity_ form = Robolectric.buildActivity(AppointmentRepairActivity_.class,
                shadowOf(services).getNextStartedActivity()).setup().get();
        waitUntil("the service and its contact", () -> form.serviceInfo != null);
        form.descriptionEdit.setText("楼道灯不亮");
        form.peopleNameEdit.setText("业主");
        form.phoneEdit.setText(phone);
        form.sendButton.performClick();
        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertNotNull(confirm);

        AddRepairActivity_ order = Robolectric.buildActivity(AddRepairActivity_.class, confirm).setup().get();
        order.submitButton.performClick();
        waitUntil("the order placed and the bill list opened", order::isFinishing);

        QueryRepairBillsActivity_ bills = Robolectric.buildActivity(QueryRepairBillsActivity_.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        waitUntil("the repair among the bills", () -> bills.billAdapter.getCount() == 1);
        View row = bills.billAdapter.getView(0, null, bills.detailList);
        // A new free ticket waits for its worker; no refund was asked for.
        assertEquals("待分配", ((TextView) row.findViewById(R.id.tv_currentState)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_refund_state)).getText().toString());
        bills.detailList.getOnItemClickListener().onItemClick(bills.detailList, row, 1, 0);
        RepairDetailActivity_ detail = Robolectric.buildActivity(RepairDetailActivity_.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        waitUntil("the repair's details", () -> "楼道灯不亮".equals(detail.serviceRemark.getText().toString()));
        draw(detail.progressStep); // its steps, with their icons
    }
}
