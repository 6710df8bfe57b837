/*
 * Clickable span that opens the privacy policy from the activity when tapped. Unlike the
 * registration screen's span, it draws pure blue, RGB 0, 0, 255, and it still drops the underline
 * after the base styling is applied.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

class SynopsisPrivacySpan extends ClickableSpan {
    final SynopsisActivity activity;

    SynopsisPrivacySpan(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        ActivityStackManager.getInstance().openPrivacyPolicy((Context) activity);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.rgb(0, 0, 255));
    }
}
