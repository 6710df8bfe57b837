/*
 * Handles the result of the account closure request. A successful HttpStatus shows a one-button
 * notice that closure was submitted and takes 3-5 working days of review. An error shows a retry
 * message, and onFinal hides the progress indicator.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

class PersonalInformationDeleteSubscriber extends HttpResultSubscriber<HttpStatus> {
    final PersonalInformationActivity activity;

    PersonalInformationDeleteSubscriber(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpStatus result) {
        // A reply that arrives but is not successful shows nothing here, apart from the progress
        // being hidden in onFinal.
        if (result.isSuccess()) {
            //弹窗
            DialogMaker.showSingleButtonDialog(activity, "", "账号注销操作已提交成功，将在3-5个工作日内完成审核通过后生效！", "知道了",
                    new PersonalInformationDialogDismissListener(this));
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        activity.showMsg("注销失败，请重试。");
    }

    @Override
    public void onFinal() {
        activity.hidProgress();
    }
}
