package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;

/**
 * Dialog button listener that dismisses the dialog and then opens the talkback-binding screen.
 */
final class BindTalkbackClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		context.startActivity(new Intent(context, BindTalkbackActivity_.class));
	}
	/**
	 * The same context serves as the Intent's origin and as the starter of the activity.
	 */
	Context context;
	BindTalkbackClickListener(Context context) {
		this.context = context;
	}
}
