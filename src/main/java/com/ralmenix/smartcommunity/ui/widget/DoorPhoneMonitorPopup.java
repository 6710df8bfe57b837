/*
 * Full-width popup bar with an eye icon and a monitor label. Tapping it sends a start-call
 * broadcast of type "monitor" for the door phone number set earlier, then closes the popup. The
 * constructor only builds the view and the window settings and does not show the popup, so the
 * caller calls setNumber and shows it. The context is kept because onClick needs it for the
 * broadcast.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 门口机监控
 */
public class DoorPhoneMonitorPopup extends PopupWindow implements View.OnClickListener {

    private final String TAG = DoorPhoneMonitorPopup.class.getSimpleName();

    private Context context;
    /**
     * Stays null until setNumber is called; onClick passes whatever value it holds at click time.
     */
    private String number;

    public DoorPhoneMonitorPopup(Context context, View onView, int dx) {
        super(context);
        this.context = context;
        initView(context, onView, dx);
    }

    //初始化视图
    private void initView(Context context, View onView, int dx) {
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(lp);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.parseColor("#555152"));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.SmallPadding);
        container.setPadding(padding, padding, padding, padding);
        // The listener sits on the whole container and the icon and label have no listeners of
        // their own, so a tap anywhere on the bar reaches onClick.
        container.setOnClickListener(this);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_door_phone_eye));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);

        TextView textView = new TextView(context);
        textView.setText("监控");
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(textView);

        setContentView(container);
        //宽度和容器一致
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高度自适应
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获取焦点
        setFocusable(true);
        //点外围可消失
        setOutsideTouchable(true);
        //设置显示、隐藏动画
        setAnimationStyle(R.style.PopupDoorPhoneAnimation);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        DebugLog.verbose(TAG, "number = " + number);
        // The number is read when the tap happens, so calling setNumber between shows changes the
        // target without rebuilding the popup.
        VdoorManager.sendStartCallBroadcast(context, "monitor", number);
        // Dismissing right after sending means each tap starts one monitor request, and the popup
        // has to be shown again before another.
        this.dismiss();
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
