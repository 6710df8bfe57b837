/*
 * Builds a reward dialog by inflating a fixed outer layout and placing a caller-chosen inner
 * layout inside its container. The builder collects an optional title icon and an optional share
 * action. create() inflates both layouts, wraps them in an AwardDialog and then wires the buttons;
 * the sure button dismisses the dialog through AwardSureListener. Setters take effect only if they
 * are called before create(), because the views are bound there.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

public class AwardDialog extends Dialog {
    /**
     * Holds the inner layout rather than the outer frame, so lookups only reach the caller's own
     * views.
     */
    private View contentView;

    public AwardDialog(Context context, View view) {
        super(context, R.style.Dialog);
        contentView = view;
    }

    public View findContentViewById(int i) {
        View view = contentView;
        return  view.findViewById(i);
    }

    public static class AwardDialogBuilder {
        private Button sureButton;
        private Button shareButton;
        private ImageView titleIcon;
        /**
         * -1 means no icon was set, and the layout's own image is kept.
         */
        private int iconRes = -1;
        private View innerView;
        private Context context;
        private int layoutRes;
        private View.OnClickListener shareListener;
        private LinearLayout container;
        private View contentView;

        /**
         * Needs contentView from create(). It reads iconRes and shareListener as they stand at
         * that moment.
         */
        private void bindViews() {
            sureButton = (Button) contentView.findViewById(R.id.dialog_award_sure_btn);
            shareButton = (Button) contentView.findViewById(R.id.dialog_award_share_btn);
            titleIcon = (ImageView) contentView.findViewById(R.id.dialog_award_title_iv);
            if (iconRes != -1) {
                titleIcon.setImageResource(iconRes);
            }

            // The share button is only shown when a share action is set
            if (shareListener != null) {
                // Without a listener the button keeps its layout-defined visibility.
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setOnClickListener(shareListener);
            }
        }

        private void bindSureListener(AwardDialog awardialog) {
            sureButton.setOnClickListener(new AwardSureListener(this, awardialog));
        }

        public AwardDialog create() {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_award_layout, null);
            container = (LinearLayout) contentView.findViewById(R.id.dialog_award_contanier_layout);
            // Inflated with no parent and then added to the container by hand.
            innerView = LayoutInflater.from(context).inflate(layoutRes, null);
            container.addView(innerView);
            AwardDialog awardialog = new AwardDialog(context, innerView);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the frame fills the width and wraps
            // its height.
            awardialog.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            bindViews();
            bindSureListener(awardialog);
            return awardialog;
        }

        public AwardDialogBuilder setShareListener(android.view.View.OnClickListener onclicklistener)
        {
            shareListener = onclicklistener;
            return this;
        }

        public AwardDialogBuilder setTitleIcon(int i) {
            iconRes = i;
            return this;
        }

        public AwardDialogBuilder(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }


    }

}
