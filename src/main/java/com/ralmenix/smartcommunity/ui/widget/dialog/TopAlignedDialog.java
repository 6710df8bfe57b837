/*
 * Shows a dialog pinned to the top of the screen, with position and size derived from the
 * Activity's screen size in pixels, measured at construction. Each show method sets top gravity, a
 * vertical offset and a width, and sometimes a height, on the window attributes before calling
 * Dialog.show. TopAlignedDialogBuilder inflates a frame layout, places the caller's content layout
 * inside it, applies the button, color and close-icon settings and returns the dialog. getView
 * lets callers find views inside that content layout.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;

public class TopAlignedDialog extends Dialog {

    /**
     * The caller's content layout, not the surrounding frame; getView searches only within it.
     */
    private View contentView;
    /**
     * Measured once in the constructor and never refreshed here, so show calls after a rotation
     * still use the old size.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    public View getView(int resId) {
        return contentView.findViewById(resId);
    }
    @Override
    public void show() {
        // Places the window an eighth of the screen down at 70% width: on a 1080 x 1920 screen, y
        // = 240 and width = 756.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.TOP;
        int top = screenHeight;
        params.y = top/8;
        params.width = (int)(screenWidth*0.7);
        dialogWindow.setAttributes(params);
        super.show();

    }

    public void showAtTopWithWidth(float ratio){

        // Like show, but a sixth of the screen down: y = 1920/6 = 320, and width is the screen
        // width times ratio, e.g. 0.9 of 1080 = 972.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.TOP;
        int top = screenHeight;
        params.y = top/6;
        params.width = (int)(screenWidth*ratio);

        dialogWindow.setAttributes(params);
        super.show();
    }

    public void showAtOffsetWithWidth(float ratio,float offset){

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.TOP;
        // offset is in tenths of the screen: 0.4 gives divisor 4 and y = 1920/4 = 480. The float
        // is truncated, so 0.25 gives divisor 2 (y = 960), and any offset below 0.1 gives divisor
        // 0, which maps to y = 0 instead of dividing.
        int divisor = (int)(10*offset);
        int yOffset = divisor == 0 ? 0 : screenHeight/divisor;
        params.y =yOffset;
        params.width = (int)(screenWidth*ratio);
        dialogWindow.setAttributes(params);
        super.show();
    }

    /**
     * Keeps the content's own height: only the width ratio and the top offset are given.
     */
    public void showWithSize(float widthRatio, float offset) {
        showWithSize(widthRatio, 0f, offset);
    }

    public void showWithSize(float widthRatio,float heightRatio,float offset){

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.TOP;
        // This is float division: offset 0.4 gives 1920/4.0 = 480 and offset 0.25 gives 768,
        // unlike the truncated divisor in showAtOffsetWithWidth.
        params.y = (int) (screenHeight/(10*offset));
        // A ratio of 0 leaves that dimension as the window already has it.
        if(heightRatio!=0)
            params.height = (int)(screenHeight*heightRatio);
        if(widthRatio!=0)
            params.width = (int)(screenWidth*widthRatio);

        dialogWindow.setAttributes(params);
        super.show();
    }

    /**
     * context must be an Activity, because initScreenSize casts it.
     */
    public TopAlignedDialog(Context context, View contentView) {
        super(context, R.style.Dialog);
        this.contentView = contentView;
        initScreenSize(context);
    }

    private void initScreenSize(Context context){
        // A context that is not an Activity throws ClassCastException here.
        Activity a = (Activity) context;
        WindowManager wm = a.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        screenWidth = dm.widthPixels;
    }

    public int getScreenHeight(){
        return screenHeight;
    }



    public static class TopAlignedDialogBuilder {

        private LinearLayout containerLayout;
        private RelativeLayout titleLayout;
        private RelativeLayout rootLayout;
        private LinearLayout frameContainer;
        private Button positiveButton;
        private ImageView closeButton;

        private String buttonText;
        private View dialogView;
        private View contentView;
        private View.OnClickListener positiveListener;
        private boolean hasPositiveButton = false;
        private Context context;
        private int layoutRes;
        private String title;
        private int textColor;
        private View.OnClickListener negativeListener;
        private boolean showClose = true;
        private int closeIconRes;
        /**
         * -1 marks backgroundColor, topMargin and closeIconRes as unset. As a color int, -1 is
         * also opaque white, so setContainerColor with white counts as unset.
         */
        private int backgroundColor = -1;
        private int topMargin = -1;
        /**
         * A color value, not a resource id, because it goes to setTextColor.
         */
        private int positiveTextColor=Color.WHITE;
        private int positiveBgRes = R.drawable.btn_red_selector;
        private int negativeBgRes = R.drawable.btn_lightgray_selector;
        private boolean autoDismiss = true;
        /**
         * Only stores settings; the views are inflated later, when build runs.
         */
        public TopAlignedDialogBuilder(Context context, int contentLayoutResId) {
            this.context = context;
            layoutRes = contentLayoutResId;
            textColor = R.color.textColor_A3;
            closeIconRes = -1;
            backgroundColor = -1;
        }

        private void applyTopMargin(int topMargin) {

            // The cast requires rootLayout to sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            int oldTopMargin = ((ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams()).topMargin;
            // Moves the root up from its current margin: an existing margin of 60 px with
            // setTopMargin(20) becomes 40 px. A value larger than the existing margin gives a
            // negative margin.
            params.setMargins(0, oldTopMargin - topMargin, 0, 0);//4个参数按顺序分别是左上右下
            rootLayout.setLayoutParams(params);
        }

        public TopAlignedDialogBuilder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public TopAlignedDialogBuilder setCloseIcon(int resId) {
            this.closeIconRes = resId;
            return this;
        }

        public TopAlignedDialogBuilder setTopMargin(int distance) {
            this.topMargin = distance;
            return this;
        }

        private void applyViewState() {
            // Without a positive button only the button is hidden; containerLayout keeps the
            // visibility set in its layout.
            if (hasPositiveButton) {
                containerLayout.setVisibility(View.VISIBLE);
                positiveButton.setText(buttonText);
                positiveButton.setOnClickListener(positiveListener);
                positiveButton.setBackgroundResource(positiveBgRes);
                positiveButton.setTextColor(positiveTextColor);
            }
            else {
                positiveButton.setVisibility(View.GONE);
            }

            if (backgroundColor != -1) {
                containerLayout.setBackgroundColor(backgroundColor);
            }

            if (closeIconRes != -1) {
                closeButton.setImageResource(closeIconRes);
            }

            // Hiding the close button also hides the whole title bar.
            if (!showClose) {
                closeButton.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Private because build() is the entry point; build adds the top margin and close handler
         * once these views exist.
         */
        private TopAlignedDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            dialogView = inflater.inflate(R.layout.dialog_floating_layout, null);

            frameContainer = (LinearLayout)dialogView.findViewById(R.id.dialog_frame_container);
            containerLayout = (LinearLayout)dialogView.findViewById(R.id.dialog_container);
            rootLayout = (RelativeLayout)dialogView.findViewById(R.id.dialog_frame_root);
            positiveButton = (Button)dialogView.findViewById(R.id.dialog_frame_positiveButton);
            closeButton = (ImageView)dialogView.findViewById(R.id.dialog_frame_close_btn);

            titleLayout = (RelativeLayout)dialogView.findViewById(R.id.dialog_frame_title_layout);

            // Inflated with no parent, so the content root's own layout_ attributes are dropped
            // and frameContainer applies its default params.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            frameContainer.addView(contentView);

            // The dialog keeps this contentView for getView.
            final TopAlignedDialog dialog = new TopAlignedDialog(context, contentView);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Runs after the views are found. Each build re-inflates and rebinds the builder's
            // view fields, so they refer to the most recent dialog.
            applyViewState();

            return dialog;
        }

        /**
         * Keeps the default red selector background and white text.
         */
        public TopAlignedDialogBuilder setPositiveButton(String text, View.OnClickListener onClickListener) {
            buttonText = text;
            positiveListener = onClickListener;
            hasPositiveButton = true;
            return this;
        }
        /**
         * textColor is a color value for setTextColor; bgRes is a drawable resource for the
         * background.
         */
        public TopAlignedDialogBuilder setPositiveButtonStyle(String btnText, int textColor,int bgRes, View.OnClickListener onClickListener) {
            buttonText = btnText;
            positiveListener = onClickListener;
            positiveTextColor = textColor;
            positiveBgRes = bgRes;
            hasPositiveButton = true;
            return this;
        }
        public TopAlignedDialogBuilder setContainerColor(int color) {
            backgroundColor = color;
            return this;
        }

        public TopAlignedDialog build() {
            TopAlignedDialog popDialog = create();

            // Applied after create, because rootLayout only exists once create has inflated the
            // frame.
            if (topMargin != -1) {
                applyTopMargin(topMargin);
            }

            // The close button gets its handler on every build, even when showClose has hidden it.
            closeButton.setOnClickListener(new CloseClickListener(this, popDialog));
            return popDialog;
        }

    }
}
