/*
 * Builds a dialog whose content is a horizontal row holding a progress bar and a message text,
 * padded on every side.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带转圈和提示文字的等待框，点返回键可以取消
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels by screen density; for example, density 2 gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        // Left padding only, which separates the text from the progress bar.
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
