/*
 * Robolectric tests of the refund screen for a paid repair bill. openRefund creates the bill over
 * the API and opens RefundActivity_ asking 20 of 50 back, pickPhotos adds photos through the
 * album's result, submit taps submit and waits for the screen to finish, and sentPhotos reads the
 * fileUrls the server stored with the bill's refund. billId is set by openRefund and read by
 * sentPhotos, so openRefund must run first in each test. One test sends a photo through the file
 * server named in the server config; the other starts a local HttpServer that fails one upload,
 * removes that photo and checks that only the other is sent.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends Ui2TestSupport {

    /**
     * Set in each test by openRefund; sentPhotos uses it to find the bill in the server store.
     */
    private String billId;

    @Test
    public void aPhotoAttachedToARefundIsSentWithIt() throws Exception {
        MerchantApp app = MerchantApp.getInstance();
        RefundActivity_ refund = openRefund("13944440018");
        // the file server's address, as MainService keeps it after login
        PreferenceUtil.putString(app, "fileServerUrl", ServerConfigDAO.getInstance(app).queryValue("fileServerUrl"));
        pickPhotos(refund, "receipt.jpg");
        submit(refund);

        FileListUnit[] sent = sentPhotos();
        assertEquals(1, sent.length);
        // The stored url must be a path on the file server, not the local path the photo was
        // picked from.
        assertTrue(sent[0].getFileUrl().contains("/files/"));
    }

    @Test
    public void aPhotoRemovedAfterItsUploadFailedLeavesTheOtherToBeSent() throws Exception {
        RefundActivity_ refund = openRefund("13944440020");
        pickPhotos(refund, "blurred.jpg", "receipt.jpg");
        // the file server fails on the first photo and stores the second
        String failing = new File(refund.photoList.get(0).getFileUrl()).getName();
        AtomicInteger answered = new AtomicInteger();
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> {
            // The body is decoded as ISO-8859-1 so each image byte maps to one char and the
            // filename header can be found in it.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            boolean fails = body.contains("filename=\"" + failing + "\"");
            byte[] data = "{\"result\":\"0\",\"list\":[{\"o_path\":\"http://127.0.0.1/files/receipt.jpg\"}]}".getBytes(StandardCharsets.UTF_8);
            // A failure answers 500 with length -1, meaning no body; a success answers 200 with
            // the JSON whose o_path becomes the stored url.
            ex.sendResponseHeaders(fails ? 500 : 200, fails ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(fails ? new byte[0] : data);
            }
            // Counted after the reply is written, so answered reaching 2 means both uploads have
            // had their answer.
            answered.incrementAndGet();
        });
        files.start();
        try {
            PreferenceUtil.putString(MerchantApp.getInstance(), "fileServerUrl", "http://127.0.0.1:" + files.getAddress().getPort());
            refund.submitButton.performClick();
            // The removal waits until both replies are sent, the failure toast shows and
            // uploadingCount reads 1.
            waitUntil("the failure shown and the second photo stored", () -> answered.get() == 2
                    && "上传失败，\n请检查网络再试!".equals(ShadowToast.getTextOfLatestToast())
                    && (int) ReflectionHelpers.getField(refund, "uploadingCount") == 1);
            // the user removes the photo that failed and submits again
            refund.pictureGrid.getOnItemLongClickListener().onItemLongClick(refund.pictureGrid, null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            submit(refund);
        } finally {
            // stop(0) closes the local server at once, even if something inside the try fails.
            files.stop(0);
        }

        FileListUnit[] sent = sentPhotos();
        assertEquals(1, sent.length);
        // The one photo sent is the second, with the url the local server answered for it.
        assertEquals("http://127.0.0.1/files/receipt.jpg", sent[0].getFileUrl());
    }

    /**
     * A paid repair of the signed-in owner, its refund screen opened from the bill's details as
     * ServiceRefundClickListener does, and 20 of its 50 asked back.
     */
    private RefundActivity_ openRefund(String phone) throws Exception {
        String serial = ownRoom(phone);
        // The first chargeable property service supplies the service id the repair bill is charged
        // under.
        String charged = await(uums.queryPropertyServices()).getChargeServiceList().get(0).getId();
        // The bill's two amounts of 50 match the current price of 50 passed to the screen, of
        // which 20 is asked back.
        billId = await(uums.addRepairsBill("9栋", "业主", phone, serial, "水管漏水", new ArrayList<FileListUnit>(),
                "翠苑物业", "50", "50", charged, "水电维修", "2030-01-01")).getBillsId();
        RefundActivity_ refund = Robolectric.buildActivity(RefundActivity_.class, new Intent()
                .putExtra("intent_Key_id", billId).putExtra("intent_key_current_price", "50")
                .putExtra("intent_key_return_type", "0")).setup().get();
        refund.priceInput.setText("20");
        refund.descriptionInput.setText("师傅未上门");
        return refund;
    }

    /**
     * The user taps the add-picture cell, chooses the album and picks these photos there.
     */
    private static void pickPhotos(RefundActivity_ refund, String... names) throws Exception {
        // The add-picture cell sits at photoList.size()-1, so photoList holds it as its last
        // entry.
        refund.pictureGrid.performItemClick(null, refund.photoList.size() - 1, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The album request is taken so its result can be delivered back to the same request.
        Intent album = shadowOf(refund).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : names) {
            File picked = new File(refund.getFilesDir(), name);
            // Each photo is a real 120x160 JPEG on disk, so the screen has a file it can read and
            // upload.
            ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", picked);
            chosen.add(picked.getAbsolutePath());
        }
        // The chosen paths come back under ImageBrower_intent_key_result with RESULT_OK, as an
        // album pick returns them.
        shadowOf(refund).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("ImageBrower_intent_key_result", chosen));
    }

    private static void submit(RefundActivity_ refund) throws Exception {
        refund.submitButton.performClick();
        // The screen finishing is the sign that the refund went through.
        waitUntil("the refund submitted", refund::isFinishing);
    }

    /**
     * The photos the server keeps with the bill's refund.
     */
    private FileListUnit[] sentPhotos() {
        List<JsonObject> repairs = ReflectionHelpers.getField(server.store(), "repairs");
        // get() throws NoSuchElementException if no stored bill has billId.
        JsonObject bill = repairs.stream().filter(b -> billId.equals(b.get("id").getAsString())).findFirst().get();
        // fileUrls is stored as a JSON string, so it is parsed again into FileListUnit objects.
        return GsonUtil.fromJson(bill.getAsJsonObject("refund").get("fileUrls").getAsString(), FileListUnit[].class);
    }
}
