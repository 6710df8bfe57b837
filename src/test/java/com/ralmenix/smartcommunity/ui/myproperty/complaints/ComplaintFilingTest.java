/*
 * Drives the complaint screens against the test server and checks what each leaves behind. A
 * complaint typed on the add screen and sent must show up in the server's bill query, and then on
 * the detail screen opened with that bill's id. A voice recording handed to the add screen through
 * its activity-result path must survive a recreate of the screen, and its file must not be
 * deleted. When the file server turns down one of two photos, no bill may be created, and the
 * screen stays open with its submit button usable.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.myproperty.GetAudioActivity;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ComplaintFilingTest extends Ui2TestSupport {

    @Test
    public void complaintFiledOnItsScreenIsFollowedInItsDetails() throws Exception {
        ownRoom("13944440006");
        AddComplaintsActivity_ add = Robolectric.buildActivity(AddComplaintsActivity_.class).setup().get();
        add.descriptionEdit.setText("楼下夜里施工太吵");
        add.findViewById(R.id.btn_one).performClick();
        // A one-element array lets the polling lambda pass the last query result out, since a
        // lambda can only capture effectively final locals.
        QueryComplaintBillsUnit[] bills = new QueryComplaintBillsUnit[1];
        waitUntil("the complaint on the server", () -> {
            bills[0] = await(uums.queryComplaintBills(10, 1, "", "", "", "", ""));
            // The condition asks for exactly one bill, so this owner must have filed no other
            // complaint before, or the wait is never met.
            return bills[0].getTotalCount() == 1;
        });
        assertEquals("楼下夜里施工太吵", bills[0].getList().get(0).getServiceRemark());

        // The detail screen is opened directly with the bill's id under the extra key it reads,
        // without going through a list screen.
        Intent follow = new Intent(MerchantApp.getInstance(), ComplaintsDetailActivity_.class)
                .putExtra("define_detail_id", bills[0].getList().get(0).getId());
        ComplaintsDetailActivity_ detail = Robolectric.buildActivity(ComplaintsDetailActivity_.class, follow).setup().get();
        waitUntil("the complaint's details", () -> "楼下夜里施工太吵".equals(detail.tvComplaintRemark.getText().toString()));
        draw(detail.progressStep); // its steps, with their icons
    }

    @Test
    public void aRecordingAddedBeforeTheScreenTurnsIsStillThereAfter() throws Exception {
        ownRoom("13944440046");
        ActivityController<AddComplaintsActivity_> screen = Robolectric.buildActivity(AddComplaintsActivity_.class).setup();
        // The fake recording is written into the screen's own temp voice directory, so the exists
        // check after the recreate shows the rebuilt screen left it in place.
        File voice = new File(screen.get().tempVoiceDir, "voice.amr");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        screen.get().onActivityResult(GetAudioActivity.REQUEST_CODE_RECORD, Activity.RESULT_OK,
                new Intent().putExtra("key_path", voice.getAbsolutePath()).putExtra("key_len", 3));

        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // list entry has to come through that rebuild.
        AddComplaintsActivity_ turned = screen.recreate().get();
        assertEquals(voice.getAbsolutePath(), turned.voiceList.get(0).getFileUrl());
        assertTrue(voice.exists());
    }

    @Test
    public void aPhotoTheFileServerTurnsDownStopsTheComplaintThoughALaterPhotoIsStored() throws Exception {
        ownRoom("13944440047");
        AddComplaintsActivity_ add = Robolectric.buildActivity(AddComplaintsActivity_.class).setup().get();
        add.descriptionEdit.setText("楼道堆满杂物");
        // two photos come with it, ahead of the add cell; the file server lists no stored file for
        // the first, then stores the second
        ArrayList<FileListUnit> photos = new ArrayList<>();
        AtomicInteger answered = new AtomicInteger();
        HttpServer files = fileServerTurningDownFirstOfTwoPhotos(photos, answered);
        add.pictureList.addAll(0, photos);
        try {
            add.submitButton.performClick();
            waitOutTheUploadFailure(answered);
        } finally {
            // The stop sits in finally, so a failed wait still frees the local file server's port
            // for later tests.
            files.stop(0);
        }
        // Zero bills shows the complaint text was never sent once the first photo failed, even
        // though the second photo was stored.
        assertEquals(0, await(uums.queryComplaintBills(10, 1, "", "", "", "", "")).getTotalCount());
        assertFalse(add.isFinishing());
        // An enabled button after the failure lets the owner send again without reopening the
        // screen.
        assertTrue(add.submitButton.isEnabled());
    }
}
