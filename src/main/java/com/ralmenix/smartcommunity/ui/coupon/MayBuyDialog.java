/*
 * Shows a centered, dimmed dialog with a text line, a search button and a close icon. setText must
 * run before the dialog is first shown, because onCreate copies the text into the view once; later
 * calls only change the field. Taps are handled by MayBuyDialogSearchListener and
 * MayBuyDialogDismissListener.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class MayBuyDialog extends Dialog {


    public MayBuyDialog(@NonNull Context context) {
        super(context, R.style.Dialog);

    }

    private ImageView closeView;
    private TextView searchNowView, mayBuyView;

    /**
     * Defaults to empty so onCreate never shows null text.
     */
    String text = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maybuy);
        closeView = findViewById(R.id.close);
        searchNowView = findViewById(R.id.searchnow);
        mayBuyView = findViewById(R.id.maybutext);
        mayBuyView.setText(text);

        searchNowView.setOnClickListener(new MayBuyDialogSearchListener(this));
        closeView.setOnClickListener(new MayBuyDialogDismissListener(this));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content size with 0.6 dim behind; the first constructor also applies the
        // R.style.Dialog theme, while the other constructors use the caller's theme or the
        // default.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.6f;
        window.setAttributes(params);
    }

    public MayBuyDialog setText(String text) {
        this.text = text;
        return this;
    }

    public MayBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MayBuyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
