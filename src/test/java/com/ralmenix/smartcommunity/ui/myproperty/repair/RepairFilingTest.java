/*
 * Files free repairs through the app's screens or straight through the client, then checks the
 * bill list, the detail screen and the booking form against the test server. bookFreeRepair walks
 * the services grid and the booking form and returns the intent for the order screen.
 * fileFreeRepair skips the screens and returns a bill id for the detail-screen cases. Some cases
 * reach into the server's in-memory store by reflection, to remove a repair behind the screen's
 * back or to prove none was stored. File-server failures use a local HTTP server that is stopped
 * in a finally block after each use.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RepairFilingTest extends Ui2TestSupport {

    @Test
    public void freeRepairBookedFromTheServicesIsFollowedInItsDetails() throws Exception {
        String phone = "13944440015";
        ownRoom(phone);
        Intent confirm = bookFreeRepair(phone, "楼道灯不亮");
        // A null here would mean the form started no screen when sent.
        assertNotNull(confirm);

        AddRepairActivity_ order = Robolectric.buildActivity(AddRepairActivity_.class, confirm).setup().get();
        order.submitButton.performClick();
        // The order screen finishing is the sign the order went through; the bill-list intent it
        // started is picked up next.
        waitUntil("the order placed and the bill list opened", order::isFinishing);

        QueryRepairBillsActivity_ bills = Robolectric.buildActivity(QueryRepairBillsActivity_.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        waitUntil("the repair among the bills", () -> bills.billAdapter.getCount() == 1);
        // Asking the adapter for a view with a null convert view gives a fresh row to read without
        // laying out the list.
        View row = bills.billAdapter.getView(0, null, bills.detailList);
        // A new free ticket waits for its worker; no refund was asked for.
        assertEquals("待分配", ((TextView) row.findViewById(R.id.tv_currentState)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_refund_state)).getText().toString());
        // The click listener is called directly, with position 1 and id 0 for the only bill, and
        // the detail intent it starts is read from the bills screen.
        bills.detailList.getOnItemClickListener().onItemClick(bills.detailList, row, 1, 0);
        RepairDetailActivity_ detail = Robolectric.buildActivity(RepairDetailActivity_.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        waitUntil("the repair's details", () -> "楼道灯不亮".equals(detail.serviceRemark.getText().toString()));
        draw(detail.progressStep); // its steps, with their icons
    }

    @Test
    public void repairDetailsShowWhenItsStepWasHandledToTheSecond() throws Exception {
        String phone = "13944440019";
        String id = fileFreeRepair(phone, "水管漏水");
        // The expected time is the server's own handle time of the first schedule step, so the
        // check does not depend on the clock.
        String handled = await(uums.queryRepairBillsInfo(id)).getDetail().getScheduleList().get(0).getHandleTime();

        RepairDetailActivity_ detail = Robolectric.buildActivity(RepairDetailActivity_.class,
                new Intent().putExtra("intent_Key_id", id)).setup().get();
        // Exactly one step item must load before its row view is built and read.
        waitUntil("the repair's step", () -> detail.progressAdapter.getCount() == 1);
        View step = detail.progressAdapter.getView(0, null, detail.progressListView);
        // e.g. "2030-01-01 08:15:42", seconds and all, as the server wrote it
        assertEquals(handled, ((TextView) step.findViewById(R.id.tv_handle_time)).getText().toString());
    }

    /** A free repair filed straight with the server for the user's own room; gives its id. */
    private String fileFreeRepair(String phone, String remark) throws Exception {
        // ownRoom gives the room serial the bill is filed against.
        String serial = ownRoom(phone);
        // The bill is filed under the first free service, so the server must offer at least one.
        String free = await(uums.queryPropertyServices()).getFreeServiceList().get(0).getId();
        // The bill is filed with no photos; the bills id in the result is what the detail screen
        // takes as its id.
        return await(uums.addRepairsBill("9栋", "业主", phone, serial, remark, new ArrayList<FileListUnit>(),
                "翠苑物业", "0", "0", free, "公共设施报修", "2030-01-01")).getBillsId();
    }

    @Test
    public void cancellingARepairTheServerNoLongerHasTakesTheProgressAway() throws Exception {
        String phone = "13944440033";
        String id = fileFreeRepair(phone, "门锁坏了");
        RepairDetailActivity_ detail = Robolectric.buildActivity(RepairDetailActivity_.class,
                new Intent().putExtra("intent_Key_id", id)).setup().get();
        // Waiting for the loading dialog to close as well ensures the detail load has finished
        // before the store is changed under it.
        waitUntil("the repair's details", () -> detail.progressAdapter.getCount() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        // the property office has taken the ticket off meanwhile
        List<JsonObject> repairs = ReflectionHelpers.getField(server.store(), "repairs");
        // removeIf matches the store's JSON repair records on their id field, so only this bill is
        // taken away.
        repairs.removeIf(b -> id.equals(b.get("id").getAsString()));
        detail.cancelBillButton.performClick();
        // The cancel asks for confirmation first; its positive button is what sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The server's error text must reach a toast, and the loading dialog must close in spite
        // of the failure.
        waitUntil("the failure shown and the progress gone", () -> "报修单不存在".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookingAServiceNoLongerOfferedSaysSoInsteadOfCrashing() throws Exception {
        String phone = "13944440016";
        ownRoom(phone);
        // a service the list showed earlier, taken off since: its details cannot be loaded
        Intent open = new Intent().putExtra("intent_Key_id", "gone").putExtra("intent_key_title", "疏通下水道");
        AppointmentRepairActivity_ form = Robolectric.buildActivity(AppointmentRepairActivity_.class, open).setup().get();
        waitUntil("the failed load", () -> "服务不存在".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        form.descriptionEdit.setText("下水道堵了");
        form.peopleNameEdit.setText("业主");
        form.phoneEdit.setText(phone);
        form.sendButton.performClick();
        // The send is refused at once with a toast, and no order screen is started.
        assertEquals("服务信息未加载，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // After the refusal the screen tries the load again; the wait is for that attempt's dialog
        // to close.
        waitUntil("the load tried again", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPhotoTheFileServerTurnsDownStopsTheOrderThoughALaterPhotoIsStored() throws Exception {
        String phone = "13944440017";
        ownRoom(phone);
        Intent booked = bookFreeRepair(phone, "窗户玻璃碎了");
        // two photos of the damage come with the order; the file server lists no stored file for
        // the first, then stores the second
        ArrayList<FileListUnit> photos = new ArrayList<>();
        AtomicInteger answered = new AtomicInteger();
        HttpServer files = fileServerTurningDownFirstOfTwoPhotos(photos, answered);
        // The photos ride along in the booking intent under the extra the order screen reads.
        Intent confirm = booked.putExtra("intent_key_image_list", photos);
        try {
            AddRepairActivity_ order = Robolectric.buildActivity(AddRepairActivity_.class, confirm).setup().get();
            order.submitButton.performClick();
            waitOutTheUploadFailure(answered);
            List<JsonObject> repairs = ReflectionHelpers.getField(server.store(), "repairs");
            // The store's repairs are matched by phone, since an order that failed has no id to
            // look for.
            assertTrue(repairs.stream().noneMatch(b -> phone.equals(b.get("phone").getAsString())));
            assertFalse(order.isFinishing());
            // The order screen stays open with its button enabled, so the owner can send again.
            assertTrue(order.submitButton.isEnabled());
        } finally {
            files.stop(0);
        }
    }

    /**
     * The owner opens the property services, taps the first free one and sends its form; gives the
     * order confirmation the form starts.
     */
    private static Intent bookFreeRepair(String phone, String description) throws Exception {
        PropertyServicesActivity_ services = Robolectric.buildActivity(PropertyServicesActivity_.class).setup().get();
        // The grid fills asynchronously, so both a set adapter and at least one item are needed
        // before the tap.
        waitUntil("the free services", () -> services.freeGrid.getAdapter() != null && services.freeGrid.getAdapter().getCount() > 0);
        // performItemClick with a null view taps the first free service.
        services.freeGrid.performItemClick(null, 0, 0);

        AppointmentRepairActivity_ form = Robolectric.buildActivity(AppointmentRepairActivity_.class,
                shadowOf(services).getNextStartedActivity()).setup().get();
        // serviceInfo being set means the service details have loaded; a send before that is
        // refused, as the gone-service case shows.
        waitUntil("the service and its contact", () -> form.serviceInfo != null);
        form.descriptionEdit.setText(description);
        form.peopleNameEdit.setText("业主");
        form.phoneEdit.setText(phone);
        form.sendButton.performClick();
        // Returns the intent the form started on send, or null if it started none.
        return shadowOf(form).getNextStartedActivity();
    }
}
