/*
 * Shows a themed dialog built from the dialog_bind_talkback_fail layout, whose title, content and
 * two button labels are gathered through a chained Builder and applied in create. Text can be
 * given as strings or as resource ids, which are resolved through the context when the setter is
 * called. create inflates the layout, fills the text views, wires each button only if it has a
 * listener, and sizes the window to 80% of the display width. The dialog is returned unshown, so
 * the caller must call show. Button handlers receive the dialog and the button constant, but
 * nothing here dismisses the dialog, so a listener that wants it closed must close it itself.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * 通用对话框
 */
public class BindTalkbackFailDialog extends Dialog {
    public BindTalkbackFailDialog(Context context) {
        super(context);
    }

    public BindTalkbackFailDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the values until create. Each setter returns the same builder so calls can be chained,
     * and a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String mContent = null;
        private String mPostiveButtonText;
        private String mNegtiveButtonText;
        private DialogInterface.OnClickListener mPostiveButtonClickListener;
        private DialogInterface.OnClickListener mNegtiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // The resource text is cast to String, so the resource should hold plain, unstyled
            // text; the same holds for every resource-id setter here.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 直接可以setContent，也可以在app/res/values/strings.xml里面配置，方便国际化
         */
        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setContent(int content) {
            mContent = (String) context.getText(content);
            return this;
        }

        /**
         * The label only takes effect when a listener is given; a null listener leaves the button
         * with the layout's own text and no handler.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mPostiveButtonText = (String) context.getText(positiveButtonText);
            this.mPostiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mPostiveButtonText = positiveButtonText;
            this.mPostiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegtiveButton(int negtiveButtonText, DialogInterface.OnClickListener listener) {
            this.mNegtiveButtonText = (String) context.getText(negtiveButtonText);
            this.mNegtiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegtiveButton(String negtiveButtonText, DialogInterface.OnClickListener listener) {
            this.mNegtiveButtonText = negtiveButtonText;
            this.mNegtiveButtonClickListener = listener;
            return this;
        }

        public BindTalkbackFailDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final BindTalkbackFailDialog dialog = new BindTalkbackFailDialog(context, R.style.Dialog);
            // The view is inflated without a parent, and its layout params are supplied when it is
            // attached on the next line.
            View layout = inflater.inflate(R.layout.dialog_bind_talkback_fail, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            // set the content
            ((TextView) layout.findViewById(R.id.tv_content)).setText(mContent);
            // set the confirm button
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            // Button text and click handler are applied together, so without a listener the label
            // stored for this button is ignored.
            if (mPostiveButtonClickListener != null) {
                positiveButton.setText(mPostiveButtonText);
                if (mPostiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The click reports BUTTON_POSITIVE with this dialog.
                            mPostiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            // set the cancel button
            Button negtiveButton = (Button) layout.findViewById(R.id.negativeButton);
            if (mNegtiveButtonClickListener != null) {
                negtiveButton.setText(mNegtiveButtonText);
                if (mNegtiveButtonClickListener != null) {
                    negtiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The click reports BUTTON_NEGATIVE with this dialog; as with the
                            // positive button, the dialog stays open unless the listener closes
                            // it.
                            mNegtiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            dialog.setContentView(layout);


            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The width is the default display's width in pixels; for example, a 1080 px wide
            // screen gives a dialog width of 864 px.
            int width = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();
            Window dialogWindow = dialog.getWindow();
            // Only the width is changed; the height keeps whatever the window attributes already
            // hold.
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) ((double) width * 0.8); // 宽度设置为屏幕的0.8
            dialogWindow.setAttributes(p);

            return dialog;
        }
    }
}
