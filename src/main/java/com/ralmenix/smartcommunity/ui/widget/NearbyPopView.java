/*
 * PopupWindow assembled by its nested Builder and shown at the bottom of an Activity's window. The
 * builder collects a content layout or view, a background color and an animation style. Its build
 * returns a full-width, content-height, focusable popup, and listeners for child views are
 * attached through the builder once a content view is set. show anchors the popup to the
 * Activity's decor view, and getViewById finds child views later. The builder keeps the last popup
 * it built so that its dismiss can close it.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class NearbyPopView extends PopupWindow {

    private Context context;


    public NearbyPopView(Context context) {
        super(context);
        this.context = context;
    }

    public static class Builder {
        private int backgroundColor = 0;
        private boolean focusable = true;
        private int animationStyle;
        private int layoutId;
        private View contentView;
        private Context context;
        private NearbyPopView popup;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置弹出框布局
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }


        /**
         * 设置弹出框布局
         */
        public Builder setContentLayout(int layoutId) {
            this.layoutId = layoutId;
            contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
            return this;
        }

        /**
         * 设置弹出框背景颜色（空则默认透明）
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }


        /**
         * 设置动画
         */
        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置弹出框点击事件
         */
        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            // A content view must be set first through setContentView or setContentLayout, and the
            // id must exist inside it, because findViewById runs on that view.
            contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        /**
         * 销毁弹出框
         */
        public void dismiss() {
            if (popup != null) {
                popup.dismiss();
            }
        }


        public NearbyPopView build() {

            // Each build replaces the stored popup, so the builder's dismiss closes only the
            // latest one.
            popup = new NearbyPopView(context);

            popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            // 设置弹出窗体的布局
            if (contentView != null) {
                popup.setContentView(contentView);
            }

            // Every int is a color, so any value is applied, 0 as a transparent background.
            ColorDrawable dw = new ColorDrawable(backgroundColor);
            popup.setBackgroundDrawable(dw);

            // 设置弹出窗口可获取焦点
            popup.setFocusable(true);

            // A negative style skips the call and leaves the popup's own animation setting in
            // place; the default 0 is passed on like any other non-negative value.
            if (animationStyle >= 0) {
                popup.setAnimationStyle(animationStyle);
            }

            return popup;
        }

    }

    /**
     * 展示弹出框
     */
    public NearbyPopView show() {
        // Returning early while the popup is showing keeps repeated show calls from running
        // showAtLocation a second time.
        if (this.isShowing()) {
            return this;
        }

        // 获取Activity的根视图作为第一级父级布局（即Root）
        Window window = ((Activity) context).getWindow();
        View rootView = window.getDecorView();
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        return this;
    }

    /**
     * 销毁弹出框
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 再次获取弹出框里的控件
     */
    public View getViewById(int viewId) {
        // Searches the popup's content view, so it works only after build has set one.
        return getContentView().findViewById(viewId);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
