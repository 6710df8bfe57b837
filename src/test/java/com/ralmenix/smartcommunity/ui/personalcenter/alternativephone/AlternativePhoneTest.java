/*
 * Adds an alternate phone through the add form opened from the list screen, then checks a newly
 * built list screen shows exactly one entry. It also checks that a room with no alternate phones
 * shows its empty view and closes its loading dialog.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlternativePhoneTest extends Ui2TestSupport {

    @Test
    public void alternatePhoneAddedIsListedForTheRoom() throws Exception {
        ownRoom("13944440010");
        AlternativePhoneActivity_ phones = Robolectric.buildActivity(AlternativePhoneActivity_.class).setup().get();
        phones.findViewById(R.id.btn_add_alternative).performClick();
        AddAlternativePhoneActivity_ add = Robolectric.buildActivity(AddAlternativePhoneActivity_.class,
                shadowOf(phones).getNextStartedActivity()).setup().get();
        add.phoneText.setText("13944449991");
        add.remarkEdit.setText("妈妈");
        add.findViewById(R.id.btn_add).performClick();
        // The form finishing is the sign the add went through.
        waitUntil("the phone added and the form closed", add::isFinishing);

        // A new list screen is built rather than reusing the first, so its entries come from a
        // fresh load.
        ListView list = (ListView) Robolectric.buildActivity(AlternativePhoneActivity_.class).setup().get().findViewById(R.id.lv);
        waitUntil("the phone listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void aRoomWithNoPhonesShowsItsEmptyListAndNoLongerLoads() throws Exception {
        ownRoom("13944440011");
        AlternativePhoneActivity_ phones = Robolectric.buildActivity(AlternativePhoneActivity_.class).setup().get();
        waitUntil("the empty list shown", () -> phones.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // Both waits must pass, so a load that shows the empty view but leaves its dialog up
        // fails.
        waitUntil("the loading dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
