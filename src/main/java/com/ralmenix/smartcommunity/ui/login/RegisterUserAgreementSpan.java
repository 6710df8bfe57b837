/*
 * Clickable text span for the registration screen that opens the service agreement through
 * ActivityStackManager. The drawing override applies the base styling first, then drops the
 * underline and sets RGB 252, 145, 83, so only the color marks the link.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

class RegisterUserAgreementSpan extends ClickableSpan {
    final RegisterUserActivity activity;

    RegisterUserAgreementSpan(RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        ActivityStackManager.getInstance().openServiceAgreementA(activity);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.rgb(252, 145, 83));
    }
}
