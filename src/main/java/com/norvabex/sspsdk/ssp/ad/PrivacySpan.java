/*
 * Clickable span for the privacy text of a TrueViewAd. A tap shows the owner's privacyDialog when
 * one is set, and the text is drawn white with no underline.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class PrivacySpan extends ClickableSpan {
    final TrueViewAd owner;

    PrivacySpan(TrueViewAd outer) {
        owner = outer;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        if (owner.privacyDialog != null) {
            owner.privacyDialog.show();
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // super runs first so the underline and colour set after it override the link style that
        // ClickableSpan applies.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.WHITE);
    }
}
