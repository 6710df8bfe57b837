/*
 * Opens the full activity list through SpecialJumpHelper with the captured context whenever the
 * attached view is clicked, passing an empty first argument and "1".
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final IndexActivityJustBinder binder;
    final Context context;

    MoreClickListener(IndexActivityJustBinder binder, Context context) {
        this.binder = binder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openAllActivities(context, "", "1");
    }
}
