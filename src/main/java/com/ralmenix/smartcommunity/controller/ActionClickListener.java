package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final PrizeAwardManager owner;
    final Context context;

    ActionClickListener(PrizeAwardManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // dialog and response are read at click time, so the values current on the owner are used.
        owner.checkSharePermission(context, owner.dialog, owner.response);
    }
}
