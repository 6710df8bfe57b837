/*
 * Builds a bottom-anchored, full-width dialog with two cyclic wheels for hour (0–23) and minute
 * (0–59). The Builder collects the start time and a listener, then create() inflates the layout,
 * sets up the wheels, and hands the wheels and the dialog to the confirm and cancel click
 * listeners. Call setHour, setMinute and setOnTimeSetListener before create(), since create()
 * reads them only once. The returned dialog still has to be shown by the caller.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.NumericWheelAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

/**
 * 描述: 自定义滚动时间选择器
 */

public class CustomTimeDialog extends Dialog {
    private static final String TAG = "CustomTimeDialog";

    public CustomTimeDialog(Context context) {
        super(context);
    }

    public CustomTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 弹出提示框按钮触发器
     */
    public interface OnTimeSetListener {
        /**
         * @param hour   the hour that was set
         * @param minute the minute that was set
         */
        void onTimeSet(int hour, int minute);
    }

    /**
     * Holds the start time and the listener; hour and minute default to 0, so a builder with
     * neither set starts the wheels at 00:00.
     */
    public static class Builder {
        private Context context;
        private int hour = 0;
        private int minute = 0;
        OnTimeSetListener listener = null;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        /**
         * Only the first non-null listener sticks; once one is set, later calls are ignored, so
         * the listener cannot be replaced on the same builder.
         */
        public void setOnTimeSetListener(OnTimeSetListener listener) {
            if (null == this.listener) {
                this.listener = listener;
            }
        }

        @SuppressLint("InflateParams")
        public CustomTimeDialog create() {
            final CustomTimeDialog dialog = new CustomTimeDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.time_picker_layout, null);
            final WheelView wvHour = (WheelView) view.findViewById(R.id.hour);
            // The adapter starts at 0, so the wheel index equals the hour and setCurrentItem(hour)
            // selects it directly, e.g. 14 selects 14.
            wvHour.setAdapter(new NumericWheelAdapter(0, 23));
            wvHour.setCyclic(true);
            wvHour.setCurrentItem(hour);

            final WheelView wvMins = (WheelView) view.findViewById(R.id.mins);
            // Minutes are zero-padded to two digits, so 5 shows as 05.
            wvMins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
            wvMins.setCyclic(true);
            wvMins.setCurrentItem(minute);

            // Converts 16dp to pixels for both wheels, e.g. 32 px at a density of 2.
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            wvHour.textSize = textSize;
            wvMins.textSize = textSize;
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_finish);
            // The confirm listener is given this builder, both wheels and the dialog.
            tvConfirm.setOnClickListener(new CustomTimeConfirmListener(this, wvHour, wvMins, dialog));
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new CustomTimeCancelListener(this, dialog));
            dialog.setContentView(view);
            int dialogWidth;
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            // Uses the full default display width so the dialog spans the screen along the bottom
            // edge.
            dialogWidth = d.getWidth();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            window.setAttributes(lp);
            return dialog;
        }


    }

}
