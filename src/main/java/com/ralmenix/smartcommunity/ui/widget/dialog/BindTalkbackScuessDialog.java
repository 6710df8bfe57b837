/*
 * Builds a dialog with a title, two optional labelled text sections and one button, sized as a
 * fraction of the display. The Builder's chained setters only record values; create() inflates
 * dialog_bind_talkback_scuess, fills the views and sets the window size, and showing the dialog is
 * left to the caller. A section's label and text are hidden when its text is null or empty.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * 绑定对讲成功弹窗
 */

public class BindTalkbackScuessDialog extends Dialog {

    public BindTalkbackScuessDialog(Context context) {
        super(context);
    }

    public BindTalkbackScuessDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Holds the values until create() reads them; each setter returns the builder for chaining.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String positiveText;
        DialogInterface.OnClickListener positiveListener;
        private String bindContent = null;
        private String noBindContent = null;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context and cast to String.
         */
        public Builder setTitle(int title) {
            this.title = (String)context.getText(title);
            return this;
        }

        public Builder setBindContent(String content) {
            this.bindContent = content;
            return this;
        }

        public Builder setNoBindContent(String content) {
            this.noBindContent = content;
            return this;
        }


        public Builder setPositiveButton(int positiveTextId, DialogInterface.OnClickListener listener) {
            this.positiveText = (String)context.getText(positiveTextId);
            this.positiveListener = listener;
            return this;
        }


        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public BindTalkbackScuessDialog create() {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BindTalkbackScuessDialog dialog = new BindTalkbackScuessDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_bind_talkback_scuess, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_title = layout.findViewById(R.id.tv_title);
            tv_title.setText(this.title);

            TextView tv_haveBindTitle = layout.findViewById((R.id.tv_haveBindTitle));
            TextView tv_noBindTitle = layout.findViewById((R.id.tv_noBindTitle));
            TextView tv_haveBindContent = layout.findViewById((R.id.tv_haveBindContent));
            TextView tv_noBindContent = layout.findViewById((R.id.tv_noBindContent));
            tv_haveBindContent.setText(noBindContent);
            // A null or empty bindContent hides both its label and its text view; otherwise the
            // label is made visible and the text set.
            if (TextUtils.isEmpty(bindContent)) {
                tv_haveBindTitle.setVisibility(View.GONE);
                tv_haveBindContent.setVisibility(View.GONE);
            } else {
                tv_haveBindTitle.setVisibility(View.VISIBLE);
                tv_haveBindContent.setText(this.bindContent);
            }
            // The same rule applies to the second section, which is driven by noBindContent.
            if (TextUtils.isEmpty(noBindContent)) {
                tv_noBindTitle.setVisibility(View.GONE);
                tv_noBindContent.setVisibility(View.GONE);
            } else {
                tv_noBindTitle.setVisibility(View.VISIBLE);
                tv_noBindContent.setText(noBindContent);
            }

            // The label and click handler are set only when a listener was given; otherwise the
            // button keeps the layout's text and gets no handler here.
            Button pcb =  layout.findViewById(R.id.positiveButton);
            if (this.positiveListener != null) {
                pcb.setText(this.positiveText);
                if (this.positiveListener != null) {
                    // BindTalkbackSuccessListener receives the builder, which holds
                    // positiveListener, and the dialog.
                    pcb.setOnClickListener(new BindTalkbackSuccessListener(this, dialog));
                }
            }

            dialog.setContentView(layout);

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080 x 1920 display gives an 864 x 1440 window, truncated to int.
            lp.width = (int)(((double)width) * 0.8);
            lp.height = (int)(((double)height) * 0.75);
            window.setAttributes(lp);
            return dialog;
        }



    }
}
