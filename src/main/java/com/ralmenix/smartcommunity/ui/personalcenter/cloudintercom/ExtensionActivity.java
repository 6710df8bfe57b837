/*
 * Shows a 250 dp square QR code built from the "qrcCodeData" intent extra. It also adds an "other
 * method" label to the custom title bar; tapping it goes through ExtensionToAddClickListener with
 * the area phone extra. Tapping the link text opens OptionTipsActivity_.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.UiUtils;

@EActivity(R.layout.activity_extension)
public class ExtensionActivity extends SlideBaseActivity {

    final private String TAG = ExtensionActivity.class.getSimpleName();

    @ViewById(R.id.img_qrcode)
    ImageView qrCodeImage;

    private String qrCodeData;
    String householdSerial;

    /**
     * Converts 250 dp to pixels for both sides. If no bitmap comes back, the image view is left
     * unchanged.
     */
    private void showQrCode() {
        DebugLog.error(TAG, "二维码内容： " + qrCodeData);
        Bitmap bitmap = ImageUtils.createQrCode(qrCodeData, UiUtils.dpToPx(this, 250), UiUtils.dpToPx(this, 250));
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    @AfterViews
    void initViews() {
        setCustomTitle("添加分号");

        Intent intent = getIntent();
        String householdSerial = intent.getStringExtra("householdSerial");
        qrCodeData = intent.getStringExtra("qrcCodeData");
        final String areaPhone = intent.getStringExtra("areaPhone");
        // If the extra is missing, the field keeps its previous value instead of being set to
        // null.
        if (null != householdSerial) {
            this.householdSerial = householdSerial;
        }
        final TextView adddevice = new TextView(this);
        adddevice.setText("其它方式");
        adddevice.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) getResources().getDimension(R.dimen.NormalPadding);
        // Adds the label to the inherited custom title area, with a right margin of the standard
        // padding dimension.
        titleCustom.addView(adddevice, params);
        adddevice.setOnClickListener(new ExtensionToAddClickListener(this, areaPhone));

        showQrCode();
    }


    @Click(R.id.txt_link)
    public void openOptionTips() {
        Intent intent = new Intent(this, OptionTipsActivity_.class);
        startActivity(intent);
    }
}
