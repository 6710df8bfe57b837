/*
 * Builds, in code, a full-width bar holding an eye icon and a label, shown as a popup. Tapping the
 * bar starts a call through VdoorController with the "monitor" argument and the number given by
 * setNumber, then closes the popup. The constructor only builds the view and leaves showing it to
 * the caller.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.util.DebugLog;

public class PopupDoorPhoneWatch extends PopupWindow implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Null until setNumber is called. onClick passes whatever value it holds at the moment of the
     * tap.
     */
    private String mNumber;
    private Context mContext;

    public PopupDoorPhoneWatch(Context context, View view, int offset) {
        super(context);
        mContext = context;
        init(context, view, offset);
    }

    private void init(Context context, View view, int offset) {
        LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);
        parent.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setBackgroundColor(Color.parseColor("#555152"));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.SmallPadding);
        parent.setPadding(padding, padding, padding, padding);
        // The whole bar is the click target, so a tap on the icon or the label also reaches
        // onClick.
        parent.setOnClickListener(this);

        //眼睛
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_door_phone_eye));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        parent.addView(imageView);

        //字
        TextView textView = new TextView(context);
        textView.setText("监控");
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.addView(textView);

        setContentView(parent);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, and outside touches are delivered to it so it
        // can close when the user taps elsewhere.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupDoorPhoneAnimation);

        // A background drawable with color 0 keeps the popup's own background transparent, so only
        // the bar's own color shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(TAG, "number = " + mNumber);
        VdoorController.startCall(mContext, "monitor", mNumber);
        // The popup closes right after the call is started, so one shown popup starts at most one
        // call.
        dismiss();
    }

    public void setNumber(String number) {
        mNumber = number;
    }


}
