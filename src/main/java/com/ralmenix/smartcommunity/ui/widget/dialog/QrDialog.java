/*
 * Builds a dialog from a fixed layout whose whole content area takes one click listener, can be
 * cancelled by a touch outside, and is sized to 80% of the screen width. The Builder stores a
 * context and a text, and create() does all of the view work after the setters have run.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralmenix.smartcommunity.R;

/**
 * 对话框的内容提示
 */
public class QrDialog extends Dialog {
    private static final String TAG = "QrDialog";
    public QrDialog(Context context) {
        super(context);
    }

    public QrDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置title
         */
        public Builder setText(int textId) {
            text = (String) context.getText(textId);
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * 产生dialog对象
         */
        public QrDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            // The dialog is styled by R.style.Dialog; its layout is inflated without a parent, so
            // its size comes from the params given to addContentView.
            QrDialog dialog = new QrDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_qr, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            // The listener is given both this Builder and the new dialog, so it can reach the
            // exact dialog it belongs to.
            layout.setOnClickListener(new QrDialogCloseListener(this, dialog));
            dialog.setContentView(layout);
            // A touch outside the window cancels the dialog, in addition to whatever the content
            // click listener does.
            dialog.setCanceledOnTouchOutside(true);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For a 720 px wide display this gives (int) (0.8 * 720) = 576 px.
            lp.width = (int) (0.8 * width);
            window.setAttributes(lp);
            return dialog;
        }
    }
}
