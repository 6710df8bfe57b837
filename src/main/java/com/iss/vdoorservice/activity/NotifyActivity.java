/*
 * Each launch shows at most one popup: onCreate rejects other notify types before any layout is
 * set, so the receiver exists only for a real popup, and onDestroy unregisters it only when it was
 * registered. A tap on either button and the finish broadcast both close the screen, whichever
 * comes first.
 */
package com.iss.vdoorservice.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;

/**
 * Call-waiting popup (VdoorNotify 32): CallManager parks a second call that arrives during a call
 * and starts this screen with its number. Answer or reject goes to CallManager's state machine;
 * the screen closes after the choice, or on ACTION_POPUP_FINISH when the parked call ends first or
 * is taken. Any other notify type shows nothing.
 */
public class NotifyActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "NotifyActivity";

    private PopupFinishReceiver popupFinishRec;

    class PopupFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "popup finish broadcast received, so finish");
            // Any broadcast with this action closes the popup; its extras are not read.
            NotifyActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1 and closes the screen at once.
        int nType = getIntent().getIntExtra(Constants.VdoorNotify, -1);
        Logger.debug(TAG, "onCreate with nType=" + nType);
        if (nType != Constants.DIALOG_TYPE_CALLIN_POPUP) {
            finish();
            return;
        }
        // The window feature must be requested before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.callwaitlayout);

        TextView callerNumTextView = (TextView) findViewById(R.id.caller_num_textview);
        // A missing "callNum" extra leaves the number blank.
        callerNumTextView.setText(getIntent().getStringExtra("callNum"));
        findViewById(R.id.callwait_answer_button).setOnClickListener(this);
        findViewById(R.id.callwait_reject_button).setOnClickListener(this);

        popupFinishRec = new PopupFinishReceiver();
        registerReceiver(popupFinishRec, new IntentFilter(Constants.ACTION_POPUP_FINISH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early for a wrong type, so there is nothing to unregister.
        if (popupFinishRec != null) {
            unregisterReceiver(popupFinishRec);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.callwait_answer_button) {
            Logger.info(TAG, "answer the waiting call");
            CallManager.getInstance().callWaitExecute(Constants.CALLWAIT_ANSWERNEWCALL);
        } else if (v.getId() == R.id.callwait_reject_button) {
            Logger.info(TAG, "reject the waiting call");
            CallManager.getInstance().callWaitExecute(Constants.CALLWAIT_REJECTNEWCALL);
        }
        // Closes after either choice; an ACTION_POPUP_FINISH arriving before onDestroy only calls
        // finish again.
        finish();
    }
}
