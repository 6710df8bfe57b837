package com.ralmenix.smartcommunity.ui.myproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends Ui2TestSupport {

    @Test
    public void aPhotoAttachedToARefundIsSentWithIt() throws Exception {
        String phone = "13944440018";
        String serial = ownRoom(phone);
        String charged = await(uums.queryPropertyServices()).getChargeServiceList().get(0).getId();
        String id = await(uums.addRepairsBill("9栋", "业主", phone, serial, "水管漏水", new ArrayList<FileListUnit>(),
                "翠苑物业", "50", "50", charged, "水电维修", "2030-01-01")).getBillsId();
        MerchantApp app = MerchantApp.getInstance();
        // the file server's address, as MainService keeps it after login
        PreferenceUtil.putString(app, "fileServerUrl", ServerConfigDAO.getInstance(app).queryValue("fileServerUrl"));

        // opened from the bill's details, as ServiceRefundClickListener does
        RefundActivity_ refund = Robolectric.buildActivity(RefundActivity_.class, new Intent()
                .putExtra("intent_Key_id", id).putExtra("intent_key_current_price", "50")
                .putExtra("intent_key_return_type", "0")).setup().get();
        // the user adds a photo from the album
        refund.pictureGrid.performItemClick(null, 0, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(refund).getNextStartedActivityForResult().intent;
        File picked = new File(app.getFilesDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getAbsolutePath());
        shadowOf(refund).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("ImageBrower_intent_key_result", chosen));
        refund.priceInput.setText("20");
        refund.descriptionInput.setText("师傅未上门");
        refund.submitButton.performClick();
        waitUntil("the refund submitted", refund::isFinishing);

        List<JsonObject> repairs = ReflectionHelpers.getField(server.store(), "repairs");
        JsonObject bill = repairs.stream().filter(b -> id.equals(b.get("id").getAsString())).findFirst().get();
        FileListUnit[] sent = GsonUtil.fromJson(bill.getAsJsonObject("refund").get("fileUrls").getAsString(), FileListUnit[].class);
        assertEquals(1, sent.length);
        assertTrue(sent[0].getFileUrl().contains("/files/"));
    }
}
