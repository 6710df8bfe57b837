/*
 * Dialog styled with R.style.Dialog and assembled by its nested Builder. The caller gives the
 * builder a layout id or a view, attaches click listeners to views inside it, then calls build to
 * get a dialog anchored to the bottom and as wide as the default display. The builder keeps the
 * last dialog it built so that its own dismiss can close it.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralmenix.smartcommunity.R;

public class NearbyPopDialog extends Dialog {

    private Context context;


    public NearbyPopDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static class Builder {
        private int layoutId;
        private View contentView;
        private Context context;
        private NearbyPopDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置弹出框布局
         */
        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
            return this;
        }

        /**
         * 销毁弹出框
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * 设置弹出框布局
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置弹出框点击事件
         */
        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            // A content view must already be set through setLayout or setContentView, and the id
            // must exist inside it, because findViewById runs on that view.
            contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public NearbyPopDialog build() {


            // Each build makes a new dialog and replaces the stored one, so the builder's dismiss
            // reaches only the most recent build.
            dialog = new NearbyPopDialog(context);

            dialog.setContentView(contentView);

            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            int width = d.getWidth();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation); //添加动画
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is forced to the display width; the height stays whatever the window
            // attributes already hold.
            lp.width = width;
            window.setAttributes(lp);
            return dialog;
        }

    }

}
