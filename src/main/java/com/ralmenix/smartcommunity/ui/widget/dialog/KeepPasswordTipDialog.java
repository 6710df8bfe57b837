/*
 * Builds a dialog asking whether to keep the saved password, with a checkbox, a confirm button and
 * a cancel button. The constructor inflates the layout and wires four small listener classes that
 * read and write the package-visible fields passwordCheckBox, keepPassword and confirmListener. It
 * then sizes the window. Callers set a ConfirmListener and, when it fires, read isKeepPassword;
 * dismissing after confirm is up to them.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

/**
 *提示是否保留已保存的密码
 */

public class KeepPasswordTipDialog extends Dialog {
    private Context context;
    private Button negativeButton, positiveButton;
    private View dialogView;
    /**
     * Changes only when the checkbox state changes; until then it keeps this default whatever the
     * layout's initial checked state.
     */
    boolean keepPassword = true;//是否保留密码
    ConfirmListener confirmListener;
    CheckBox passwordCheckBox;
    private LinearLayout checkLayout;
    public KeepPasswordTipDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;

        // initViews must run first, because bindListeners and configureWindow dereference the
        // views it finds.
        initViews();

        bindListeners();

        configureWindow();
    }

    private void configureWindow() {
        addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 80% of the display width, e.g. 1080 px gives 864 px; the height stays at the window's
        // default.
        params.width = (int) (width * 0.8);

        dialogWindow.setAttributes(params);
    }

    private void initViews() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_keep_password_layout, null);
        negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
        positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        passwordCheckBox = (CheckBox) dialogView.findViewById(R.id.dialog_keep_pwd_cb);
        checkLayout = (LinearLayout)dialogView.findViewById(R.id.dialog_keep_pwd_cb_layout);
    }

    private void bindListeners() {
        negativeButton.setOnClickListener(new KeepPasswordDismissListener(this));
        positiveButton.setOnClickListener(new KeepPasswordConfirmListener(this));
        // The whole row is clickable, not just the box, and toggles through
        // CheckToggleClickListener.
        checkLayout.setOnClickListener(new CheckToggleClickListener(this));
        passwordCheckBox.setOnCheckedChangeListener(new KeepPasswordCheckListener(this));
    }
    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    public boolean isKeepPassword(){
        return keepPassword;
    }

    /**
     * Notified when the positive button is tapped; it takes no arguments, so the choice must be
     * read through isKeepPassword.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
