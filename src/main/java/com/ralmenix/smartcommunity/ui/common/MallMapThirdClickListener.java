/*
 * Routes each click on the view it is attached to into MallMapActivity_.onClick, giving that
 * method the clicked view.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.view.View;

class MallMapThirdClickListener
    implements View.OnClickListener
{

    final MallMapActivity_ activity;

    MallMapThirdClickListener(MallMapActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
