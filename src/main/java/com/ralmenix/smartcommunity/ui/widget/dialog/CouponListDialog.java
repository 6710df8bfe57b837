/*
 * Builds a dialog that lists coupons in a ListView backed by CouponAdapter, with a title and a
 * single button whose text and click handling the caller supplies. The Builder setters store the
 * title, coupon list, button text and listener. create then inflates the layout, binds these
 * values, blocks dismissal by outside touch and sizes the window to 85% of the display width. The
 * height is fixed at 70% of the display height once there are more than four coupons. The button's
 * click goes to CouponListConfirmListener, which receives the builder, and through it
 * getButtonListener, along with the dialog.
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
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.CouponAdapter;
import com.ralmenix.smartcommunity.uums.response.CouponUnit;

import java.util.List;

public class CouponListDialog extends Dialog {

    private static final String TAG = "CouponListDialog";

    public CouponListDialog(Context context) {
        super(context);
    }

    public CouponListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private String title;
        DialogInterface.OnClickListener buttonListener;
        /**
         * Null by default. create passes it to CouponAdapter unchanged, and the height rule in
         * create treats null as no coupons.
         */
        private List<CouponUnit.CouponBean> coupons = null;
        private String buttonText;
        private Context context;
        private ListView listView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public List<CouponUnit.CouponBean> getCoupons() {
            return coupons;
        }

        public DialogInterface.OnClickListener getButtonListener() {
            return buttonListener;
        }

        public void setButtonListener(DialogInterface.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
        }

        public String getButtonText() {
            return buttonText;
        }

        /**
         * The resource must be unstyled text, since getText returns a CharSequence that is cast to
         * String here.
         */
        public Builder setTitleRes(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public void setCoupons(List<CouponUnit.CouponBean> coupons) {
            this.coupons = coupons;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public CouponListDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CouponListDialog dialog = new CouponListDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_coupon_list, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            Button confirm = (Button) layout.findViewById(R.id.btn);
            confirm.setText(buttonText);
            confirm.setOnClickListener(new CouponListConfirmListener(this, dialog));

            // Kept on the builder, so each create call replaces it with the newest dialog's list.
            listView = (ListView) layout.findViewById(R.id.listview);
            CouponAdapter adapter = new CouponAdapter(context, coupons, R.layout.item_coupon_list_dialog);
            listView.setAdapter(adapter);
            dialog.setContentView(layout);

            // Only outside touches are blocked; cancelability itself is not changed here.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the display width, e.g. 1080 px gives 918.
            lp.width = (int) (0.85 * width);
            // Only lists of five or more coupons get a fixed height of 70% of the display, e.g.
            // 1920 px gives 1344. With four or fewer, or null, no height is set here.
            if (coupons != null && !coupons.isEmpty() && coupons.size() > 4) {
                lp.height = (int) (0.7 * height);
            }
            window.setAttributes(lp);
            return dialog;
        }
    }
}
