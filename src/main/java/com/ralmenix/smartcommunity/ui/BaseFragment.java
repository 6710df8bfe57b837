/*
 * Base for fragments that need Rx streams ended at destroy, one shared loading dialog, and
 * shortcut dialogs built by DialogMaker on the host activity. mLifecycleSubject emits DESTROY
 * once, in onDestroy, which ends every stream composed with getDestroyComposer or bindUntilEvent;
 * the Disposables given to subscribeSubject are disposed in the same call. showProgress,
 * hidProgress and onDestroy share progressDialog, and showMsg posts a ToastAndHideProgress to the
 * UI thread, so a toast plus hiding that dialog can be triggered from a background thread.
 * mContext is set in onCreate, so helpers that use it must not run before that.
 */
package com.ralmenix.smartcommunity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements LifecycleProvider<ActivityEvent> {

    /**
     * Time in ms of the last click accepted by isFastDoubleClick; it starts at 0, so the first
     * check returns false.
     */
    protected long lastClickTime;
    /**
     * Source of lifecycle events for bindUntilEvent; only DESTROY is ever emitted, from onDestroy.
     */
    private final PublishSubject<ActivityEvent> mLifecycleSubject = PublishSubject.create();
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * Disposables registered through subscribeSubject; onDestroy disposes and empties the list.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * The single loading dialog used by showProgress, hidProgress and onDestroy; each showProgress
     * call replaces it.
     */
    private LoadingDialog progressDialog; //进度条

    /**
     * Accepts null and only dismisses a dialog that is currently showing.
     */
    public static void dismissCustomDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭PopupWindow
     */
    public static void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Disposes every registered Disposable, then clears the list so that a second call does
     * nothing.
     */
    private void unSubscribeSubjects() {
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        mDisposables.clear();
    }

    /**
     * Returns true and opens the login screen with "mustAuth" set when no session exists, so
     * callers should stop their action on true; a logged-in user gets false. It uses mContext, so
     * onCreate must have run.
     */
    public boolean checkIsGuest() {
        if (!LoginSession.isLoggedIn()) {
            Intent mIntent = new Intent(mContext, LoginActivity_.class);
            mIntent.putExtra("mustAuth", true);
            startActivity(mIntent);
            return true;
        }
        return false;
    }

    /**
     * Transformer that completes a stream when this fragment emits DESTROY.
     */
    protected ObservableTransformer getDestroyComposer() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Dismisses and drops the dialog only if it is showing; a dialog that exists but is not
     * showing stays referenced.
     */
    public void hidProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Returns true when the last accepted click was under 1000 ms ago. A true result leaves
     * lastClickTime unchanged, so the window runs from the last accepted click: accepted at 1000,
     * calls at 1400 and 1900 return true, and at 2100 the gap is 1100, so it returns false and
     * records 2100. A gap of zero or less, as after the clock moves back, counts as not fast.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {   // 判定这次点击距上次点击间隔是否超过1秒,
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() hands out the subject as a plain Observable, so callers can subscribe but cannot
        // push events.
        return mLifecycleSubject.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity becomes the context for showProgress and checkIsGuest; mContext is
        // null until this runs.
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        // DESTROY goes out first, so bound streams end before the registered Disposables are
        // disposed and before the fragment is torn down.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        unSubscribeSubjects();
        super.onDestroy();

        // Same dismissal as hidProgress, done after super.onDestroy.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    protected CustomDialog showAlertDialog(String title, String message) {
        return DialogMaker.showMessageDialog(getActivity(), title, message);
    }

    protected CustomDialog showConfirmDialog(String title, String message, String positiveButtonName, DialogInterface.OnClickListener listener,
                                             String negativeButtonName, DialogInterface.OnClickListener negativeListener) {
        return DialogMaker.showTwoButtonDialog(getActivity(), title, message, positiveButtonName, listener, negativeButtonName, negativeListener);
    }

    protected CustomDateDialog showDateDialog(String title, CustomDateDialog.OnDateSelectedListener listener, int year, int month, int day) {
        return DialogMaker.showDatePicker(getActivity(), listener, year, month, day);
    }

    protected CustomDateDialog showDateDialogWithHeadButton(String title, String buttonText, CustomDateDialog.OnDateSelectedListener listener, int year, int month, int day) {
        return DialogMaker.showDatePickerWithTitle(getActivity(), buttonText, listener, year, month, day);
    }

    /**
     * 显示默认的选择dialog
     */
    public CustomDialog showDefaultConfirmDialog(String title, String message, final DialogInterface.OnClickListener listener) {
        return DialogMaker.showOkCancelDialog(getActivity(), title, message, listener);
    }

    /**
     * 显示 获取图形验证码
     */
    public GetGraphicsRandomCodeDialog showGetGraphicsRandomCodeDialog(Context context, String title, String message, boolean hadImg, DialogInterface.OnClickListener positiveListener,
                                                                       DialogInterface.OnClickListener negativeListener) {
        return DialogMaker.showCountdownDialog(getActivity(), title, message, hadImg, positiveListener, negativeListener);
    }

    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener listener) {
        return DialogMaker.showInputDialog(getActivity(), title, hint, listener);
    }

    /**
     * Can be called from a background thread, because the toast and the hiding of progress run on
     * the UI thread; getActivity() must be non-null when it is called.
     */
    public void showMsg(String msg) {
        getActivity().runOnUiThread(new ToastAndHideProgress(this, msg));
    }

    /**
     * Dismisses any dialog that is still showing, then creates and shows a new cancelable
     * LoadingDialog with the given text. Android throws BadTokenException when the window token is
     * no longer valid; it is caught and printed so the call does not crash.
     */
    public void showProgress(String message) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        progressDialog = new LoadingDialog(mContext, R.style.Dialog, message);
        progressDialog.setCancelable(true);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    protected CustomTimeDialog showTimeDialog(CustomTimeDialog.OnTimeSetListener listener, int hour, int minute) {
        return DialogMaker.showTimePicker(getActivity(), listener, hour, minute);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens ChatActivity, passing the target's "jid" and "alias" as extras.
     */
    public void startChatActivity(String targetJid, String alias) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("jid", targetJid);
        intent.putExtra("alias", alias);
        // No history is left out: the chat starts the camera and the gallery for a result.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags ORs NEW_TASK in and keeps the CLEAR_TOP that setFlags set, while setFlags
        // replaced any earlier flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Registers a Disposable for disposal in onDestroy; one that is already in the list is not
     * added twice.
     */
    protected final void subscribeSubject(Disposable subscri) {
        if (!mDisposables.contains(subscri)) {
            mDisposables.add(subscri);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The returned transformer ends streams once mLifecycleSubject emits the given event.
        return RxLifecycle.bindUntilEvent(this.mLifecycleSubject, event);
    }

    /**
     * The shorter overloads lead to the seven-argument one, passing -1 as maxLength when none is
     * given, and inputType 0 in this shortest form.
     */
    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener listener, String positiveButtonName, String negativeButtonName) {
        return showInputDialog(title, hint, listener, positiveButtonName, negativeButtonName, -1, 0);
    }

    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener listener,
                                           String positiveButtonName, String negativeButtonName, int inputType) {
        return showInputDialog(title, hint, listener, positiveButtonName, negativeButtonName, -1, inputType);
    }

    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener listener,
                                           String positiveButtonName, String negativeButtonName, int maxLength, int inputType) {
        return DialogMaker.showInputDialogFull(getActivity(), title, hint, listener,
                positiveButtonName, negativeButtonName, maxLength, inputType);
    }

    /**
     * Works like showProgress(String) but lets the caller decide whether the back key can cancel
     * the dialog.
     */
    public void showProgress(String message, boolean canBackPressed) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        progressDialog = new LoadingDialog(mContext, R.style.Dialog, message);
        progressDialog.setCancelable(canBackPressed);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

}
