/*
 * An ImageEditText whose field masks its input and whose trailing image starts hidden. Taps on the
 * image are wired to PasswordVisibilityClickListener and text changes to PasswordTextWatcher.
 * These settings run after the superclass has applied XML attributes, so they override any
 * inputType given there.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 显示密码的输入框，自带右边可见图标
 */

public class ImagePasswordEditText extends ImageEditText {
    static final String TAG = "ImagePasswordEditText";


    public ImagePasswordEditText(Context context) {
        this(context, null);
    }

    public ImagePasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置EditText
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        arrowView.setOnClickListener(new PasswordVisibilityClickListener(this));
        arrowView.setVisibility(INVISIBLE);
        editText.addTextChangedListener(new PasswordTextWatcher(this));
    }

}
