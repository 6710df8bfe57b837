/*
 * Relays each click from the view it listens on to MallMapActivity_.onClick, with the clicked view
 * passed through as is.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.view.View;

class MallMapFourthClickListener
    implements View.OnClickListener
{

    final MallMapActivity_ activity;

    MallMapFourthClickListener(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
