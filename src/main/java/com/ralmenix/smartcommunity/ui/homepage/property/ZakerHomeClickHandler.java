/*
 * Passes every click on to the fragment's onClick2, which keeps the click handling for the views
 * wired here in one method.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class ZakerHomeClickHandler implements View.OnClickListener {
    final ZakerHomeFragment_ fragment;

    ZakerHomeClickHandler(ZakerHomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick2(view);
    }
}
