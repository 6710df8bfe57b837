/*
 * Opens the owner's current source item through SpecialJumpHelper when the fallback image is
 * tapped. showFallback attaches this listener only when sourceBean is non-null.
 */
package com.ralmenix.smartcommunity.widget.ttad;

import android.view.View;

import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class TTAdClickListener implements View.OnClickListener {
    final TTAdView owner;

    TTAdClickListener(TTAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openSource(owner.context,owner.sourceBean);
    }
}
