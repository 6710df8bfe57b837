/*
 * Text button for direct-download ads. Once setup has styled it as centered white text on a
 * rounded background, it reports its state and click URL from an attached DownloadHelper.
 */
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.ssp.download.DownloadHelper;

/**
 * 直接下载类广告的按钮，状态由 DownloadHelper 给出
 */
public final class DownloadButton extends android.widget.TextView {
    private DownloadHelper helper;

    public DownloadButton(Context context) {
        super(context);
    }

    public void setButtonTextSize(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Styling happens here and not in the constructor, so setup has to be called explicitly.
     */
    public void setup() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.qy_player_button_corners_bg);
    }

    public void setDownloadHelper(DownloadHelper helper) {
        this.helper = helper;
    }

    public int getState() {
        // With no helper attached the state is 0 and the URL is null, so the button can be queried
        // before setDownloadHelper is called.
        return helper == null ? 0 : helper.getState();
    }

    public String getClickUrl() {
        return helper == null ? null : helper.getUrl();
    }
}
