/*
 * Builds a wrap-content dialog, themed by R.style.SendedDialog, with an optional message and an
 * optional negative button. The Builder stores texts and listeners, but create() applies only the
 * negative button and the message. A null value for either hides the matching view instead of
 * showing empty text. The negative click goes to a listener object given this Builder and the
 * dialog. No window width is set, so the size follows the layout and the style.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * 对话框的内容提示
 */
public class SendedDialog extends Dialog {
    public SendedDialog(Context context) {
        super(context);
    }

    public SendedDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener secondaryListener;
        private String title;

        private String positiveText;
        private String negativeText;
        private String message;

        DialogInterface.OnClickListener negativeListener;

        private String actionText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set only by setAction, together with actionText.
         */
        private ActionCallback actionCallback;

        /**
         * 设置title
         */
        public Builder setTitle(int titleID) {
            title = (String) context.getText(titleID);
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(int messageID) {
            message = (String) context.getText(messageID);
            return this;
        }

        /**
         * 设置cancel按钮
         */
        public Builder setNegativeButton(int titleID, DialogInterface.OnClickListener listener) {
            negativeText = (String) context.getText(titleID);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String title, DialogInterface.OnClickListener listener) {
            negativeText = title;
            negativeListener = listener;
            return this;
        }

        /**
         * Stores the label and the callback as a pair, so a later call replaces both.
         */
        public Builder setAction(String title, ActionCallback listener) {
            actionText = title;
            actionCallback = listener;
            return this;
        }

        /**
         * 产生dialog对象
         */
        public SendedDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            SendedDialog dialog = new SendedDialog(context, R.style.SendedDialog);
            View layout = inflater.inflate(R.layout.sended_dialog, null);
            // Both dimensions wrap content, so the dialog takes the size its layout asks for.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Button btnNegative = (Button) layout.findViewById(R.id.negativeButton);

            // Visibility depends on the text alone. With text but no listener, the button shows
            // and has no click handler. With a listener but null text, the button is hidden and
            // the listener can never fire.
            if (negativeText != null) {
                btnNegative.setText(negativeText);
                if (negativeListener != null) {
                    btnNegative.setOnClickListener(new SendedNegativeListener(this, dialog));
                }
            } else {
                btnNegative.setVisibility(View.GONE);
            }

            // A null message sets the text view to GONE, so it takes no space in the layout.
            if (message != null) {
                TextView msg = (TextView) layout.findViewById(R.id.textView);
                msg.setText(message);
            } else {
                TextView msg = (TextView) layout.findViewById(R.id.textView);
                msg.setVisibility(View.GONE);
            }


            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * The callback receives the dialog and a string item.
     */
    public interface ActionCallback {
        void onAction(Dialog dialog, String item);
    }
}
