/*
 * Builds a confirmation dialog for a cash-out action that sits at the bottom of the screen and
 * spans its full width. Callers chain Builder setters to record text, nickname, avatar URL, logo
 * type and a click listener, then call build(). build() inflates the layout, fills only the views
 * whose values were set and configures the window. The returned dialog must still be shown by the
 * caller, and values left unset keep whatever the layout defines.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

public class ConfirmCashOutDialog extends Dialog {

    private static final String TAG = ConfirmCashOutDialog.class.getSimpleName();
    public ConfirmCashOutDialog(Context context) {
        super(context);
    }

    public ConfirmCashOutDialog(Context context, int theme) {

        super(context,theme);
    }

    /**
     * Holds configuration until build(). Fields are read only there, so setters called after
     * build() do not change a dialog that is already built.
     */
    public static class Builder {

        private Context context;
        private View.OnClickListener clickListener;
        private String buttonText;
        private String nickname;
        private String title;
        private String avatarUrl;
        /**
         * Only the value 1 swaps the logo to the ic_wechat_cash drawable. The default 0 and any
         * other value keep the layout's logo.
         */
        private int logoType;


        public Builder(Context context) {

            this.context = context;
        }
        public Builder setClickListener(View.OnClickListener clickListener) {

            this.clickListener = clickListener;
            return this;
        }

        public Builder setButtonText(String str) {

            this.buttonText = str;
            return this;
        }

        public Builder setNickname(String str) {

            this.nickname = str;
            return this;
        }

        public Builder setTitle(String str) {

            this.title = str;
            return this;
        }

        public Builder setLogoType(int type) {

            this.logoType = type;
            return this;
        }

        public Builder setAvatarUrl(String url) {

            this.avatarUrl = url;
            return this;
        }

        public ConfirmCashOutDialog build() {

            // Each build() call inflates a fresh layout and creates a new dialog, so one Builder
            // can produce several independent dialogs.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            ConfirmCashOutDialog dialog = new ConfirmCashOutDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_confirm_cash_out, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView mContentTv = (TextView) layout.findViewById(R.id.tv_tips);
            TextView mNicknameTv = (TextView) layout.findViewById(R.id.tv_nickname);
            ImageView mAvatarImg = (ImageView) layout.findViewById(R.id.iv_avatar);
            ImageView mLogoImg = (ImageView) layout.findViewById(R.id.iv_logo);
            Button mButton = (Button) layout.findViewById(R.id.btn_cash_out);

            // set the cash out button, it works only once and then closes the dialog
            if (clickListener != null) {
                // The caller's listener runs before the handler is cleared and the dialog
                // cancelled, so it can still read the dialog's views. Without a listener no
                // handler is set here, so a tap neither calls back nor closes the dialog.
                mButton.setOnClickListener(v -> {

                    clickListener.onClick(v);
                    mButton.setOnClickListener(null);
                    dialog.cancel();
                });
            }

            //设置内容
            if(title != null) {
                mContentTv.setText(title);
            }

            //加载头像
            if(avatarUrl != null) {
                // The avatar goes through ImageLoaderUtil's loadMalePhoto. With no URL, the
                // layout's own image stays.
                ImageLoaderUtil.getInstance(context).loadMalePhoto(mAvatarImg, avatarUrl);
            }

            //显示昵称
            if(nickname != null) {
                mNicknameTv.setText(nickname);
            }

            //设置按钮文字
            if(buttonText != null) {
                mButton.setText(buttonText);
            }

            //设置logo图标
            if(logoType == 1){
                mLogoImg.setImageResource(R.drawable.ic_wechat_cash);
            }

            dialog.setContentView(layout);
            // Touching outside the window cancels the dialog, the same end state as a button tap
            // but without calling the listener.
            dialog.setCanceledOnTouchOutside(true);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The default display's width is in pixels and is written into the window attributes
            // below. The dialog spans the screen width while its height follows the layout's
            // WRAP_CONTENT.
            int screenWidth = windowManager.getDefaultDisplay().getWidth();

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.PopupAnimation);
            // Bottom gravity anchors the window to the screen's bottom edge. The PopupAnimation
            // style applies when the window appears and disappears.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = screenWidth;// 宽度
            dialogWindow.setAttributes(p);

            return dialog;
        }
    }
}
