/*
 * Clickable span for the privacy-policy link in the account login fragment; a tap asks
 * ActivityStackManager to open the privacy policy with the fragment's mContext.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralmenix.smartcommunity.controller.ActivityStackManager;

class PrivacyAgreementSpan extends ClickableSpan {
    final AccountLoginFragment fragment;

    PrivacyAgreementSpan(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ActivityStackManager.getInstance().openPrivacyPolicy(fragment.mContext);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The default link style set by super is kept except that the underline is removed and the
        // colour is forced to RGB (252, 145, 83).
        ds.setUnderlineText(false);
        ds.setColor(Color.rgb(252, 145, 83));
    }
}
