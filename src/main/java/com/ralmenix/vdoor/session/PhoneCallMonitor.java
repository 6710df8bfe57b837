/*
 * Watches phone call state from construction onward and shows a door-call popup over other apps.
 * Every state change is recorded for isInCall and forwarded to the CallErrorListener before any
 * filtering. Only numbers that AppUtils.isAcceptableCallee accepts go further: ringing shows the
 * popup, and off-hook or idle removes it. showDoorPopup and removeFloatingView share the view and
 * windowManager fields, which are null whenever no popup is shown.
 */
package com.ralmenix.vdoor.session;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.signal.CallErrorListener;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.contacts.CallerIdResolver;

public class PhoneCallMonitor extends PhoneStateListener {
    /**
     * Stores the latest telephony state for any call, not just door calls; isInCall reads it.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;

    private Context context;
    private String callNumber = null;
    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private CallErrorListener phoneListener;

    public PhoneCallMonitor(Context ctx, CallErrorListener callErrorListener) {
        this.context = ctx;
        phoneListener = callErrorListener;
        listenForCalls();
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);

        VdoorLog.printf("Incoming telephone call event, state=" + state + ", number=" + phoneNumber);

        // Recorded before the number checks, so isInCall also covers calls that are filtered out
        // below.
        this.callState = state;

        if (phoneListener != null) {
            phoneListener.onPhoneStateChanged(state, phoneNumber);
        }

        // With no number, only the idle state is acted on, so a popup still closes when the call
        // ends.
        if (TextUtils.isEmpty(phoneNumber)) {
            VdoorLog.printf("Incoming telephone number is null");
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                hideView();
            }
            return;
        }

        if (!AppUtils.isAcceptableCallee(phoneNumber)) {
            return;
        }

        // Kept for showDoorPopup, which resolves the caller name from this field rather than from
        // a parameter.
        callNumber = phoneNumber;

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                hideView();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                onCallAnswered(callNumber);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                this.handleDoorCall(callNumber);
                break;
            default:
                break;
        }

    }

    private void hideView() {
        this.removeFloatingView();
    }

    public boolean isInCall() {
        return this.callState != TelephonyManager.CALL_STATE_IDLE;
    }

    private void handleDoorCall(String phoneNumber) {
        VdoorLog.printf("The telephone call " + phoneNumber + " is a door call");

        // From Android M the overlay needs the draw-over-apps permission; without it the ring is
        // only logged and no popup is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                VdoorLog.printf("The telephone call " + phoneNumber + " is a door call[END by no permission]");
                return;
            }
        }

        showDoorPopup();
    }

    private void onCallAnswered(String phoneNumber) {
        VdoorLog.printf("The telephone door call is answered.");
        removeFloatingView();
    }

    private void listenForCalls() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * Removes any popup already shown before setting view and windowManager to the new one.
     */
    private void showDoorPopup() {
        removeFloatingView();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_call_incoming_layout, null);

        TextView textView = (TextView) view.findViewById(R.id.call_name_textview);
        ImageView closeView = (ImageView) view.findViewById(R.id.close_button);

        String callName = CallerIdResolver.getInstance().resolveCaller(callNumber);
        textView.setText(callName);

        closeView.setOnClickListener(new CloseClickListener(this));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE lets the popup appear above other apps. The flags leave focus and outside
        // touches with the apps underneath, while keeping the screen on and showing over the lock
        // screen.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBX_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        layoutParams.gravity = Gravity.TOP;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = screenWidth;
        // The popup spans the full width and the top third of the display; for example, a
        // 1080×1920 screen gives 1080×640.
        layoutParams.height = screenHeight / 3;

        VdoorLog.printf("height = " + layoutParams.height + ", width = " + layoutParams.width);

        windowManager.addView(view, layoutParams);
    }

    final void removeFloatingView() {
        // view != null is important.
        if (windowManager != null && view != null) {
            windowManager.removeView(view);
            windowManager = null;
            view = null;
        }
    }
}
