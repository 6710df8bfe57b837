/*
 * Clickable text span for the registration screen that opens the privacy policy from the activity
 * when tapped. It keeps the base span styling but removes the underline and draws the link in RGB
 * 252, 145, 83, the same color as the registration user-agreement span.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

class RegisterPrivacySpan extends ClickableSpan {
    final RegisterUserActivity activity;

    RegisterPrivacySpan(RegisterUserActivity activity) {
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
        ds.setColor(Color.rgb(252, 145, 83));
    }
}
