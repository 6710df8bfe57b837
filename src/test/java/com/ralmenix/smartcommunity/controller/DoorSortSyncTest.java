/*
 * Checks that door orders saved for two areas, once uploaded, come back for both areas when the
 * local copy is emptied and fetched again. The DAO and controller singletons are rebuilt first,
 * two rows are inserted and uploaded, and the test waits until none of the account's rows is
 * pending. The local store is then cleared and a fetch is run.
 */
package com.ralmenix.smartcommunity.controller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGroupSortDAO;
import com.ralmenix.smartcommunity.model.bean.DoorGroupSortBean;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;
import com.ralmenix.smartcommunity.util.InputValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DoorSortSyncTest extends Ui3TestSupport {

    @Test
    public void aSyncStoresTheDoorOrderOfEveryArea() throws Exception {
        signIn("13955551001");
        // Clearing both static instances makes the next getInstance calls build new objects for
        // the current MerchantApp rather than reuse ones left by an earlier test.
        ReflectionHelpers.setStaticField(DoorGroupSortDAO.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DoorGroupSortController.class, "instance", null);
        DoorGroupSortController controller = DoorGroupSortController.getInstance(MerchantApp.getInstance());
        DoorGroupSortDAO sorts = DoorGroupSortDAO.getInstance(MerchantApp.getInstance());
        // the orders of two areas, edited on another phone and uploaded from there
        for (String area : new String[]{"A001", "A002"}) {
            DoorGroupSortBean sort = new DoorGroupSortBean();
            sort.setAccount("13955551001");
            sort.setAreaSerial(area);
            sort.setSort("2:1");
            // Marks the row as not yet uploaded, so it belongs among the account's pending uploads
            // until a sync takes it.
            sort.setNeedUpload(1);
            sorts.insertSort(sort);
        }
        controller.uploadDoorSort(sorts.findSort("13955551001", "A001"));
        // Only A001's row is passed in, but this wait asks for no pending row of the account at
        // all, so A002's row must stop being pending too.
        waitFor("the orders uploaded", () -> InputValidator.isEmpty(sorts.getPendingUploads("13955551001")));

        // this phone has none yet and downloads them
        controller.clearLocalSort();
        // Proves the clear worked, so any A002 row seen later can only come from the fetch.
        assertNull(sorts.findSort("13955551001", "A002"));
        controller.fetchDoorSort();
        waitFor("the first area's order", () -> sorts.findSort("13955551001", "A001") != null);
        // The test waits only for A001, so this check passes only if A002 is stored no later than
        // A001.
        assertNotNull(sorts.findSort("13955551001", "A002"));
    }
}
