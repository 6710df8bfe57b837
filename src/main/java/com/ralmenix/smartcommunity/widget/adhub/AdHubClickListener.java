/*
 * Click handler for AdHubView's image; it opens the view's source bean through SpecialJumpHelper,
 * reading the field at click time.
 */
package com.ralmenix.smartcommunity.widget.adhub;

import android.view.View;

import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class AdHubClickListener implements View.OnClickListener {
    final AdHubView adHubView;
    AdHubClickListener(AdHubView adHubView){
        this.adHubView = adHubView;
    }
    @Override
    public void onClick(View view) {
        SpecialJumpHelper.openSource(view.getContext(), adHubView.sourceBean);
    }
}
