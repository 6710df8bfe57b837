/*
 * Handles the server reply to a request sent from NotOwnerIdentityVerifyActivity. An ok reply is
 * turned into a non-cancellable alert dialog that depends on the result code and is stored in the
 * activity's dialog field. A reply that is not ok throws ResponseException, so the task chain sees
 * a faulted task instead of a dialog.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.Html;
import android.text.Spanned;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class ApplyResultContinuation implements Continuation<ResponseJson, Void> {
    final NotOwnerIdentityVerifyActivity activity;

    ApplyResultContinuation(
            NotOwnerIdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override // bolts.Continuation
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson result = task.getResult();
        // Codes other than 0 and 1 return without showing anything and leave the activity's dialog
        // field unchanged.
        if (result.ok()) {
            switch (result.getCodeInt()) {
                case 0:
                    Spanned spannableStringFromHtml = Html.fromHtml("你的申请已发送<font color='#ff661b'>[成功]</font>，请等待对方确认。");
                    NotOwnerIdentityVerifyActivity activity = this.activity;
                    // For code 0 the button listener is NotOwnerDismissDialogListener, which is
                    // given this continuation; code 1 below uses DialogDismissListener, which only
                    // dismisses the dialog.
                    this.activity.dialog = activity
                            .showAlertDialogWithBtnCantCancel("", spannableStringFromHtml, "知道了", new NotOwnerDismissDialogListener(this));
                    return null;
                case 1:
                    Spanned spannableStringFromHtml2 = Html.fromHtml("你的申请发送<font color='#ff661b'>[失败]</font>，请重新发送。");
                    NotOwnerIdentityVerifyActivity activity2 = this.activity;
                    this.activity.dialog = activity2
                            .showAlertDialogWithBtnCantCancel("", spannableStringFromHtml2, "知道了", new DialogDismissListener(this));
                    return null;
                default:
                    return null;
            }
        } else {
            throw new ResponseException(result.getReason());
        }
    }
}
