/*
 * Tests binding scanned terminals to an owner's room and showing them. addScannedTerminal fills
 * the add form as a scan would and saves it, and listedAs waits for the device list to hold just
 * that device. detailsFromTheList taps that device to open its details. Each test owns a room
 * through ownRoom, so the one device it adds is the list's one row.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntelligentDeviceTest extends Ui2TestSupport {

    @After
    public void resetFlag() {
        // needRefresh is static and outlives each test's activities, so it is cleared for the next
        // test.
        IntelligentDeviceActivity.needRefresh = false;
    }

    /**
     * Opens the device list of the signed-in owner and waits for its one row named as given.
     */
    private ListAdapter listedAs(IntelligentDeviceActivity list, String name) throws Exception {
        // The device list's adapter is a HeaderViewListAdapter; the wrapped adapter holds only the
        // device rows, so getCount and getItem(0) skip the header views.
        ListAdapter rows = ((HeaderViewListAdapter) list.deviceList.getAdapter()).getWrappedAdapter();
        waitUntil("the device listed as " + name, () -> rows.getCount() == 1
                && name.equals(((IntelligentDeviceListBean.IntelligentDevice) rows.getItem(0)).getTerminalName()));
        return rows;
    }

    /**
     * The add form as a scan opens it for a terminal of the subtype (2 a multimedia terminal, 3 a
     * WeChat photo frame), saved under the name.
     */
    private void addScannedTerminal(String serial, String code, String subType, String name) throws Exception {
        Intent intent = new Intent(MerchantApp.getInstance(), IntelligentDeviceAddActivity.class)
                .putExtra("householdSerial", serial).putExtra("type", true)
                .putExtra("terminalSerial", code).putExtra("terminalSubType", subType);
        IntelligentDeviceAddActivity add = Robolectric.buildActivity(IntelligentDeviceAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.tv_intelligent_device_name)).setText(name);
        add.findViewById(R.id.btn_save_intelligent_device).performClick();
        // Saving binds the terminal on the server; the form finishes once that is done.
        waitUntil("the terminal bound and the form closed", add::isFinishing);
    }

    /** The details of the named device, opened by tapping it in the device list. */
    private IntelligentDeviceDetailActivity detailsFromTheList(String name) throws Exception {
        IntelligentDeviceActivity list = Robolectric.buildActivity(IntelligentDeviceActivity.class).setup().get();
        // The tap starts the details screen; its intent is the next activity the list started.
        listedAs(list, name).getView(0, null, list.deviceList).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertNotNull(details);
        return Robolectric.buildActivity(IntelligentDeviceDetailActivity.class, details).setup().get();
    }

    @Test
    public void scannedTerminalIsAddedThenRenamedFromTheList() throws Exception {
        String serial = ownRoom("13944440007");
        // A scanned 32-character device code: model HL05 at 8..11 is a multimedia terminal (subtype 2).
        addScannedTerminal(serial, "4A0C11D2HL050000000000000000A001", "2", "客厅终端");

        IntelligentDeviceDetailActivity detail = detailsFromTheList("客厅终端");
        ((EditText) detail.findViewById(R.id.tv_intelligent_device_detail_name)).setText("卧室终端");
        // Clicks the menu item hori_menu_just_text, which saves the edited name.
        shadowOf(detail).clickMenuItem(R.id.hori_menu_just_text);
        waitUntil("the new name saved and the details closed", detail::isFinishing);

        // A new list screen, loaded again, shows the device under its new name.
        listedAs(Robolectric.buildActivity(IntelligentDeviceActivity.class).setup().get(), "卧室终端");
    }

    @Test
    public void scannedTerminalWithAShortCodeIsAdded() throws Exception {
        String serial = ownRoom("13944440008");
        // an 8-character device code holds no model at 8..11
        addScannedTerminal(serial, "4A0C11D2", "2", "门厅终端");
        listedAs(Robolectric.buildActivity(IntelligentDeviceActivity.class).setup().get(), "门厅终端");
    }

    @Test
    public void aWeChatPhotoFrameShowsItsTypeInItsDetails() throws Exception {
        String serial = ownRoom("13944440032");
        // Subtype 3 is a WeChat photo frame, as the add helper's comment gives; the details must
        // show its type as 微信相框.
        addScannedTerminal(serial, "4A0C11D3", "3", "相框");
        IntelligentDeviceDetailActivity detail = detailsFromTheList("相框");
        assertEquals("微信相框", ((TextView) detail.findViewById(R.id.tv_intelligent_device_detail_type)).getText().toString());
    }
}
