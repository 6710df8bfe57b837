/*
 * Shows a picture code loaded from a URL, together with an input box and confirm and cancel
 * buttons, and reloads the picture when it is tapped. The views, the key, the URL and the loading
 * flags are static, so the Builder, the click and load listeners, refreshCode and showImage all
 * share them, and only the most recently created dialog is wired to them. create() must run before
 * refreshCode or showImage, because those methods touch the views without null checks. refreshCode
 * asks the server for a new picture under the stored key and handles the result on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;

public class GetGraphicsRandomCodeDialog extends Dialog {
    private final static String TAG = "GetGraphicsRandomCodeDialog";
    /**
     * Created lazily by obtainBuilder; it is separate from the Builder that created this dialog.
     */
    private Builder builder;

    private void setContext(Context context) {
        GetGraphicsRandomCodeDialog.context = context;
    }

    /**
     * Each constructor overwrites this, so it holds the context of the latest dialog.
     */
    static Context context;
    private static String picRandomKey;
    private static String imageUrl;
    static ImageView imageView;
    static EditText editText;
    private static ProgressBar progressBar;
    private static Button confirmButton;
    private static Button cancelButton;
    /**
     * True from refreshCode until showImage; the Builder constructor clears it.
     */
    static boolean loading;
    /** Set once any picture load has completed; a later failure then keeps the shown picture. */
    static boolean imageLoaded;

    public GetGraphicsRandomCodeDialog(Context context) {
        super(context);
        setContext(context);
    }

    public GetGraphicsRandomCodeDialog(Context context, int theme) {
        super(context, theme);
        setContext(context);
    }

    public Builder obtainBuilder(Context context) {
        if (builder == null) {
            builder = new Builder(context);
        }
        return builder;
    }

    public static class Builder {
        Context context;
        DialogInterface.OnClickListener confirmListener;
        DialogInterface.OnClickListener cancelListener;

        /**
         * Resets loading and the URL, so setImageUrl must be called after the builder is made.
         */
        public Builder(Context context) {
            this.context = context;
            loading = false;
            imageUrl = null;
        }
        /**
         * Stored statically and used by refreshCode as the key for a new picture.
         */
        public void setRandomKey(String randomKey) {
            GetGraphicsRandomCodeDialog.picRandomKey = randomKey;
        }

        public void setImageUrl(String imageUrl) {
            GetGraphicsRandomCodeDialog.imageUrl = imageUrl;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public GetGraphicsRandomCodeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GetGraphicsRandomCodeDialog dialog = new GetGraphicsRandomCodeDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_get_graphics_random_code, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The static views are rebound on every create(), so earlier dialogs lose them.
            editText = (EditText) layout.findViewById(R.id.editText);
            progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
            imageView = (ImageView) layout.findViewById(R.id.imageView);
            confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
            cancelButton = (Button) layout.findViewById(R.id.btn_cancal);
            confirmButton.setOnClickListener(new PositiveClickListener(this, dialog));
            cancelButton.setOnClickListener(new NegativeClickListener(this, dialog));

            imageView.setOnClickListener(new ReloadClickListener(this));

            // A null or empty URL skips the load and leaves the image view as it was inflated.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoaderUtil.getInstance(context).loadPhotoWithListener(imageView, imageUrl, new GraphicsCodeLoadingListener(this));
            }
            dialog.setContentView(layout);

            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            final int width = d.getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the display, e.g. 864 px on a 1080 px screen.
            lp.width = (int) (width * 0.8);
            window.setAttributes(lp);
            return dialog;
        }

        /**
         * Does nothing until create() has bound the input; ShowDialogTask posts this call to the
         * main thread.
         */
        public void focusInput() {
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * Starts the request first, then clears the input and swaps the picture for a progress bar and
     * a plain placeholder until showImage runs. Failures go to FailContinuation with a toast
     * listener, also on the UI thread.
     */
    public static void refreshCode() {
        MerchantApp.getInstance().getUums().getPicRandomServlet(picRandomKey).onSuccess(new GraphicsCodeFetchContinuation(), Task.UI_THREAD_EXECUTOR)
                .continueWith(new FailContinuation(0, new PlatformExceptionToastListener()), Task.UI_THREAD_EXECUTOR);
        editText.setText("");
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_mid_white));
    }

    /**
     * Returns null before any create(); otherwise returns the text of the most recently bound
     * input.
     */
    public String getInputCode() {
        if (editText == null) {
            return null;
        }
        return editText.getText().toString();
    }

    /**
     * Ends the loading state and swaps the progress bar back for the picture.
     */
    static void showImage() {
        loading = false;
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

}
