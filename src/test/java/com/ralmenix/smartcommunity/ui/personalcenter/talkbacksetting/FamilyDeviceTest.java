/*
 * Checks the family intercom screens against the test server. A device number entered in the add
 * form must show up both among the indoor-unit accounts and in the family-machine list. The
 * call-setting list must reload on resume without listing its accounts twice. Each screen is built
 * on its own with Robolectric, and every server-backed check is polled with waitUntil.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.personalcenter.familymachine.FamilyMachineActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FamilyDeviceTest extends Ui2TestSupport {

    @Test
    public void familyMachineAddedByItsNumberIsListedAmongTheIndoorUnits() throws Exception {
        ownRoom("13944440008");
        String deviceNo = "0123456789abcdef0123456789abcdef";
        AddFamilyExtensionActivity_ add = Robolectric.buildActivity(AddFamilyExtensionActivity_.class).setup().get();
        add.phoneEdit.setText(deviceNo);
        add.findViewById(R.id.btn_one).performClick();
        waitUntil("the machine bound and the form closed", add::isFinishing);

        AddIndoorUnitActivity_ units = Robolectric.buildActivity(AddIndoorUnitActivity_.class).setup().get();
        // The indoor-unit screen keeps its accounts in subAccounts; the poll passes once any
        // account equals the number typed in.
        waitUntil("the machine among the indoor units", () -> {
            for (SubAccount account : units.subAccounts) {
                if (deviceNo.equals(account.getSubAccount())) {
                    return true;
                }
            }
            return false;
        });
        // The family machines list it too.
        ListView machines = (ListView) Robolectric.buildActivity(FamilyMachineActivity_.class).setup().get().findViewById(R.id.lv);
        // Exactly one machine is expected: the one bound above.
        waitUntil("the machine among the family machines", () -> machines.getAdapter() != null && machines.getAdapter().getCount() == 1);
    }

    @Test
    public void callSettingListsEachAccountOnceAfterTheScreenIsReturnedTo() throws Exception {
        ownRoom("13944440009");
        ActivityController<CallSettingActivity_> screen = Robolectric.buildActivity(CallSettingActivity_.class).setup();
        ListView list = screen.get().settingsList;
        waitUntil("the accounts listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first adapter is kept so that the reload can be detected by identity, because resume
        // sets a new adapter rather than changing this one.
        ListAdapter first = list.getAdapter();
        int count = first.getCount();
        screen.pause().resume();
        waitUntil("the accounts listed again", () -> list.getAdapter() != first);
        // Equal counts mean the reload replaced the accounts instead of adding them a second time.
        assertEquals(count, list.getAdapter().getCount());
    }
}
