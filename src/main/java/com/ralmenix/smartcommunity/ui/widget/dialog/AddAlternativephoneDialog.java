/*
 * Builds a phone-number entry dialog in one of two modes, chosen by the builder's type field. Type
 * 1 is mobile: it hides the area-code field and the separator view and caps input at 12
 * characters, while any other type keeps them and caps the number at 8. The Builder collects the
 * title, type and listener, then create inflates the layout, wires the cancel and confirm buttons
 * to listener objects that receive the builder itself, and sizes the window to 80% of the display
 * width. validatePhone and showToast are package-visible so those listeners can check input
 * against InputValidator and report errors.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.InputValidator;

public class AddAlternativephoneDialog extends Dialog {

    private Context context;

    /**
     * Only the protected three-argument constructor sets these two; the other constructors leave
     * cancelable false and the listener null.
     */
    private boolean cancelable = false;
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Values for Builder.setType; validatePhone tests only for TYPE_MOBILE, so any other value
     * takes the landline check there.
     */
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_LANDLINE = 2;

    public interface OnPhoneInputListener {
        void onPhoneInput(String phone);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Package-visible, like listener, so the click listeners built in create can read them;
         * type defaults to 0, which both create and validatePhone treat as the landline case.
         */
        int type;
        OnPhoneInputListener listener;
        final String TAG = Builder.class.getSimpleName();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setListener(OnPhoneInputListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new AddAlternativephoneDialog(context, R.style.Dialog);

            // Inflated with a null parent so the layout params given to addContentView decide its
            // size.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_add_alternativephone, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleView = (TextView) layout.findViewById(R.id.title);

            EditText areaCode = (EditText) layout.findViewById(R.id.edtTxt_areaCode);
            View lineView = layout.findViewById(R.id.tv_line);
            EditText phone = (EditText) layout.findViewById(R.id.edtTxt_phone);
            // Mobile mode needs no area code, so its field and the separator are set to GONE and
            // leave the layout rather than just turning invisible.
            if (type == 1) {
                areaCode.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                titleView.setText("填写备用电话号码");
                phone.setHint("请填写手机号");
                phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            } else {
                titleView.setText("请填固定电话号码");
                phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            }

            Button cancel = (Button) layout.findViewById(R.id.btn_negative);
            Button confirm = (Button) layout.findViewById(R.id.btn_positive);
            // Both listeners get this builder, which gives them validatePhone, showToast and the
            // listener field; confirm also gets both input fields so it can read their text.
            cancel.setOnClickListener(new AddAlternativePhoneCancelListener(this, dialog));
            confirm.setOnClickListener(new AddAlternativePhoneConfirmListener(this, phone, areaCode, dialog));
            dialog.setContentView(layout);

            // Width is 80% of the default display width, e.g. 1080 px gives (int) (0.8 * 1080) =
            // 864; the height is left to the window's own attributes.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (0.8 * width);
            window.setAttributes(lp);
            return dialog;
        }

        /**
         * Returns true only when the text is non-empty and the InputValidator check for the
         * current type throws nothing. Null or empty text fails before any validator runs, and a
         * thrown exception's message is shown as a toast before false is returned.
         */
        final boolean validatePhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                showToast("电话号码不能为空！");
            } else {
                if (type == TYPE_MOBILE) {
                    try {
                        InputValidator.checkPhone(phone);
                        return true;
                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                } else {
                    try {
                        InputValidator.checkFixedPhone(phone);
                        return true;
                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                }
            }
            return false;
        }

        /**
         * Short toast on the builder's context, used for every validation failure above.
         */
        final void showToast(String s) {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
    }

    public AddAlternativephoneDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AddAlternativephoneDialog(@NonNull Context context,
                                     @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AddAlternativephoneDialog(@NonNull Context context,
                                        boolean cancelable,
                                        @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
    }
}
