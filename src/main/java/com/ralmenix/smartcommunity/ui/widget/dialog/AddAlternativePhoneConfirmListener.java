/*
 * Builds one phone string from the dialog's input fields when confirm is clicked and checks it
 * with the builder's validatePhone. Only a number that passes is handed to the builder's listener,
 * and only then is the dialog dismissed. A failed check leaves the dialog open so the user can
 * correct the number.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralmenix.smartcommunity.util.DebugLog;

class AddAlternativePhoneConfirmListener implements android.view.View.OnClickListener {
    final AddAlternativephoneDialog.Builder builder;
    final Dialog dialog;
    final EditText phoneEdit;
    final EditText areaCodeEdit;

    AddAlternativePhoneConfirmListener(AddAlternativephoneDialog.Builder builder, EditText phoneEdit1, EditText areaCodeEdit1, Dialog dialog1) {
        this.builder = builder;
        this.phoneEdit = phoneEdit1;
        this.areaCodeEdit = areaCodeEdit1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        // Appending to an empty builder turns the Editable text into a String.
        String phone = (new StringBuilder()).append("").append(phoneEdit.getText()).toString();
        // Type 2 is a landline number, which needs an area code prefix
        if(builder.type == 2 || areaCodeEdit.getVisibility() == View.VISIBLE) {
            String code = (new StringBuilder()).append("").append(areaCodeEdit.getText()).toString();
            // An empty area code stops here with a toast, before the number field is checked.
            if(TextUtils.isEmpty(code)) {
                builder.showToast("\u533A\u53F7\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
                return;
            }
            if(TextUtils.isEmpty(phone)) {
                builder.showToast("\u56FA\u8BDD\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
                return;
            }
            // The area code and number are joined with a hyphen, e.g. "12" and "345" give
            // "12-345".
            phone = code + "-" + phone;
        }
        DebugLog.error(builder.TAG, "phone : " + phone);
        // Outside the area-code branch an empty number gets no toast here and is left to
        // validatePhone.
        if(builder.validatePhone(phone)) {
            builder.listener.onPhoneInput(phone);
            dialog.dismiss();
        }
    }
}
