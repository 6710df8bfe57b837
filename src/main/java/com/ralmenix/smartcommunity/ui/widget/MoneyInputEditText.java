/*
 * An EditText that configures its own soft keyboard for decimal numbers and attaches a
 * MoneyInputWatcher, passing the watcher this field, as the last step of construction.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框，输入内容由 MoneyInputWatcher 规整为最多两位小数
 */
public class MoneyInputEditText extends EditText {

    /**
     * 上一次规整后的文本，用来识别 setText 引起的重入
     */
    String formattedText = "";

    public MoneyInputEditText(Context context) {
        this(context, null);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle attribute keeps the standard EditText look; a
        // defStyleAttr of 0 would drop it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Number class plus the decimal flag offers digits and a decimal point; without the signed
        // flag no minus sign is offered.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new MoneyInputWatcher(this));
    }
}
