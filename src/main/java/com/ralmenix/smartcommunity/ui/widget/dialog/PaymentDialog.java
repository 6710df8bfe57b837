/*
 * Builds a dialog that shows a title, a price and two buttons, sized to 80% of the screen width.
 * The Builder setters only store strings and listeners. No view is touched until create(), which
 * inflates the layout, copies the stored values into it and wires the buttons. Each button click
 * goes to a listener object built from this Builder and the new dialog. Call every setter before
 * create(), because later setter calls do not change a dialog that already exists.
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
 * 对话框的内容提示
 */
public class PaymentDialog extends Dialog {

    private static boolean showing = false;

    public PaymentDialog(Context context) {
        super(context);
    }


    public PaymentDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Fields hold plain values until create() reads them, so one Builder can create several
     * dialogs with the same settings.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String price;

        private String positiveText;
        private String negativeText;

        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        /**
         * 设置title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置title
         */
        public Builder setTitle(int titleID) {
            title = (String) context.getText(titleID);
            return this;
        }

        /**
         * 设置ok按钮
         */
        public Builder setPositiveButton(int titleID, DialogInterface.OnClickListener listener) {
            // The resource-id overloads resolve their text right away through the stored context,
            // not at create() time.
            positiveText = (String) context.getText(titleID);
            positiveListener = listener;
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

        public Builder setPositiveButton(String title, DialogInterface.OnClickListener listener) {
            this.positiveText = title;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String title, DialogInterface.OnClickListener listener) {
            negativeText = title;
            negativeListener = listener;
            return this;
        }

        /**
         * 产生dialog对象
         */
        public PaymentDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // R.style.Dialog supplies the window theme; the layout is inflated with no parent, so
            // its size comes from the LayoutParams passed to addContentView.
            PaymentDialog dialog = new PaymentDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_payment, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView txtTitle = (TextView) layout.findViewById(R.id.tv_title);
            txtTitle.setText(title);

            TextView txtPrice = (TextView) layout.findViewById(R.id.tv_price);
            txtPrice.setText(price);

            Button btnPositive = (Button) layout.findViewById(R.id.positiveButton);
            Button btnNegative = (Button) layout.findViewById(R.id.negativeButton);

            // When no positive listener was set, the positive button keeps its layout text and
            // gets no click handler, and any positive text is ignored.
            if (positiveListener != null) {
                btnPositive.setText(positiveText);
                if (positiveListener != null) {
                    btnPositive.setOnClickListener(new PaymentPositiveListener(this, dialog));
                }
            }

            // The negative text is applied even when no listener was given, so a null text leaves
            // the button with an empty label.
            btnNegative.setText(negativeText);
            if (negativeListener != null) {
                btnNegative
                        .setOnClickListener(new PaymentNegativeListener(this, dialog));
            }
            dialog.setContentView(layout);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Width example: a 1080 px display gives lp.width = (int) (0.8 * 1080) = 864 px; only
            // the width attribute is changed.
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (0.8 * width);
            window.setAttributes(lp);
            return dialog;
        }
    }
}
