/*
 * Normalises text typed into a MoneyInputEditText as an amount. It removes a leading dot, drops
 * one leading zero before a second digit, and keeps at most two digits after the dot, then writes
 * the result back with the cursor at the end. The result is stored in formattedText before
 * setText, so the afterTextChanged call that setText triggers matches it and returns.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class MoneyInputWatcher implements TextWatcher {
    final MoneyInputEditText editText;

    MoneyInputWatcher(MoneyInputEditText moneyInputEditText) {
        editText = moneyInputEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 双文本监听实现免除无限循环递归调用
        if (this.editText.formattedText.equals(s.toString())) {
            return;
        }
        String str = s.toString();

        if(str.length() == 0){
            return;
        }
        // Only positions 0 and 1 are examined, on the string as already changed: "05" becomes "5",
        // "00" becomes "0", ".5" becomes "5", and "0.5" is kept.
        for(int i=0;i<str.length();i++){
            char c = str.charAt(i);
            if(i == 0){
                if('.' == c){
                    str = str.replaceFirst(".","").trim();
                }
            }
            if(i == 1){
                if(c == '0'){
                    if(str.charAt(0) == '0'){
                        str = str.substring(1);
                    }
                }else{
                    if('.' != c){
                        if(str.charAt(0) == '0'){
                            str = str.substring(1);
                        }
                    }
                }
            }
        }

        this.editText.formattedText = str;

        // The fraction is trimmed only when the dot has at least one character before it.
        if(editText.formattedText.indexOf(".")>0){
            if(editText.formattedText.substring(editText.formattedText.indexOf(".")+1).length()>2){
                // Digits beyond the second decimal are dropped, so "1.234" becomes "1.23".
                editText.formattedText = editText.formattedText.substring(0,editText.formattedText.indexOf(".")+3);
            }
        }

        editText.setText("" + editText.formattedText);
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            // After setText, the cursor is moved to the end of the new text.
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }
}
