/*
 * Forwards each click it receives to the fragment's onClick2, so every view given this listener
 * shares that one handler.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class ZakerHomeClickDelegate implements View.OnClickListener {
    final ZakerHomeFragment_ fragment;

    ZakerHomeClickDelegate(ZakerHomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick2(view);
    }
}
