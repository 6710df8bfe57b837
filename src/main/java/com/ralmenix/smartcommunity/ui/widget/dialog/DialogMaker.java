/*
 * Static helpers that build, show and mostly return the app's dialogs: message and button dialogs
 * on CustomDialog, selection lists, time and date pickers, input boxes, and coupon, phone, QR,
 * payment, talkback and picture code dialogs. Each helper makes a fresh builder, copies its
 * arguments in, then calls create() and show(), so callers get a dialog that is already on screen.
 * Only the loading dialog keeps state: one static instance that showLoading replaces and
 * dismissLoading clears. Some helpers catch WindowManager.BadTokenException from show() and still
 * return the dialog, while others let it reach the caller.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.CouponUnit;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

/**
 * 显示各种Diaolog的工具类。
 */
public class DialogMaker {
    private final static String TAG = "DialogMaker";

    /**
     * The one loading dialog shown at a time; it holds a reference to its activity until it is
     * dismissed through dismissLoading or replaced.
     */
    private static LoadingDialog loadingDialog;

    public static void showLoading(Activity activity, String message) {
        // Passes true, so the user can close the loading dialog with the back key.
        showLoadingDialog(activity,message,true);
    }


    /**
     * A dialog that is still showing is dismissed before the new one is made; one that is no
     * longer showing is simply dropped from the field.
     */
    private static void showLoadingDialog(Activity activity,String message,boolean cancelable) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        //每种类型的dialog只会显示一个。
        loadingDialog = new LoadingDialog(activity, R.style.Dialog,message);
        loadingDialog.setCancelable(cancelable);
        // Any show() failure, such as a window token that is no longer valid, is printed and
        // swallowed, and the field is left pointing at the unshown dialog.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog is absent or already hidden; in the hidden case the field keeps
     * its reference until the next showLoading.
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Sets only a title and a message, with no buttons; if the window token is invalid, the
     * unshown dialog is still returned.
     */
    public static CustomDialog showMessageDialog(Context context, String title, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        final CustomDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * showConfirmDialog with the app's "ok" text on its button.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener) {
        return showConfirmDialog(context, title, message, context.getString(R.string.ok), clickListener);
    }

    /**
     * A single button that does not close on back or outside taps; the name the personal
     * information screen uses for showCancelableDialog.
     */
    public static CustomDialog showSingleButtonDialog(Context context, String title, String message, String operation, DialogInterface.OnClickListener clickListener) {
        return showCancelableDialog(context, title, message, operation, clickListener);
    }

    /**
     * Unlike showButtonDialog, show() is not wrapped here, so a BadTokenException reaches the
     * caller.
     */
    public static CustomDialog showConfirmDialog(Context context, String title, String message, String operation, DialogInterface.OnClickListener clickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(operation, clickListener);
        CustomDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, which
     * leaves the button as the way out.
     */
    public static CustomDialog showCancelableDialog(Context context, String title, String message, String operation, DialogInterface.OnClickListener clickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(operation, clickListener);
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Pairs the given action with a cancel button whose listener only dismisses the dialog.
     */
    public static CustomDialog showDismissableDialog(Context context, String title, String message, String operation, DialogInterface.OnClickListener clickListener) {
        return showTwoButtonDialog(context, title, message, operation, clickListener, context.getString(R.string.cancel), new DismissableDialogCancelListener());
    }

    /**
     * Has the same single positive button as showConfirmDialog, but a BadTokenException from
     * show() is caught and the dialog is still returned.
     */
    public static CustomDialog showButtonDialog(Context context, String title, String message, String operation, DialogInterface.OnClickListener clickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(operation, clickListener);
        CustomDialog dialog = builder.create();
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Shows the items with multiple choice switched on; the dialog is not returned, so the caller
     * cannot dismiss it directly.
     */
    public static void showSelectionDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        SelectionDialog.Builder builder = new SelectionDialog.Builder(context);
        builder.setTitle(title)
                .setItems(items)
                .setMultiChoice()
                .setItemListener(listener);
        SelectionDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the list without calling setMultiChoice, then shows it and returns it so the caller
     * can dismiss it.
     */
    public static SelectionDialog createSelectionDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        SelectionDialog.Builder builder = new SelectionDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items);
        builder.setItemListener(listener);
        SelectionDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Passing 0 for either field takes that field from the current clock, e.g. hour 0 and minute
     * 30 at 14:05 start the wheels at 14:30; use showTimePickerSimple to preselect an explicit 0.
     */
    public static CustomTimeDialog showTimePicker(Context context, CustomTimeDialog.OnTimeSetListener listener, int hour, int minute) {
        CustomTimeDialog.Builder builder = new CustomTimeDialog.Builder(context);
        Calendar calendar = Calendar.getInstance();
        if (hour == 0) {
            builder.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            builder.setHour(hour);
        }
        if (minute == 0) {
            builder.setMinute(calendar.get(Calendar.MINUTE));
        } else {
            builder.setMinute(minute);
        }
        builder.setOnTimeSetListener(listener);
        CustomTimeDialog dialog = builder.create();
        dialog.show();
        return dialog;

    }

    public static CustomDialog showOkCancelDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        // The OK and cancel texts come from string resources, and the cancel button uses a
        // DismissClickListener.
        return showTwoButtonDialog(context, title, message, context.getString(R.string.ok), onClickListener, context.getString(R.string.cancel), new DismissClickListener());
    }

    /**
     * Takes a CharSequence message so styled text can be passed; both buttons are set, and a
     * BadTokenException from show() is swallowed.
     */
    public static CustomDialog showTwoButtonDialog(Context context, String title, CharSequence
            message, String operation, DialogInterface.OnClickListener
                                                           confirmClickListener, String negativeButton, DialogInterface.OnClickListener cancelClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(operation, confirmClickListener);
        builder.setNegativeButton(negativeButton, cancelClickListener);
        CustomDialog dialog = builder.create();
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Works like showTwoButtonDialog but also passes gravity to setMessageAlignment for the
     * message text.
     */
    public static CustomDialog showSpannedDialog(Context context, String title, Spanned
            message, int gravity, String operation, DialogInterface.OnClickListener
                                                         confirmClickListener, String negativeButton, DialogInterface.OnClickListener cancelClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setMessageAlignment(gravity);
        builder.setPositiveButton(operation, confirmClickListener);
        builder.setNegativeButton(negativeButton, cancelClickListener);
        CustomDialog dialog = builder.create();
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * One button with a Spanned message; it is not cancelable, so back presses and outside taps do
     * not close it.
     */
    public static CustomDialog showSpannedConfirmDialog(Context context, String title, Spanned message, String operation, DialogInterface.OnClickListener clickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(operation, clickListener);
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        try {
            dialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Two buttons with their own backgrounds and text colours; the colours are passed to the
     * builder as strings, and the hint message is set alongside the message. show() is not wrapped
     * here.
     */
    public static CustomDialog showRichDialog(Context context, String title, String message,
                                              String hintMessage, String operation, String operationColor, Drawable opbg, DialogInterface.OnClickListener
                                                      confirmClickListener, String negativeButton, String negativeButtonColor, Drawable nebg, DialogInterface.OnClickListener cancelClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setHintMessage(hintMessage);
        builder.setTitle(title);
        builder.setPositiveButton(operation, confirmClickListener);
        builder.setNegativeButton(negativeButton, cancelClickListener);
        builder.setPositiveBackground(opbg);
        builder.setNegativeBackground(nebg);
        builder.setPositiveTextColor(operationColor);
        builder.setNegativeTextColor(negativeButtonColor);
        CustomDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the picture code dialog, then a one-shot Timer runs ShowDialogTask 200 ms later to
     * focus the code input on the main thread and open the keyboard; the task cancels its own
     * timer. setRandomKey and setImageUrl write static fields of the dialog class, and the Builder
     * constructor resets the URL, so both must be set after new Builder and before create().
     */
    public static GetGraphicsRandomCodeDialog showCountdownDialog(Context context, String imageUrl, String random, boolean cancelable, DialogInterface.OnClickListener confirmClickListener, DialogInterface.OnClickListener cancelClickListener) {
        final GetGraphicsRandomCodeDialog.Builder builder = new GetGraphicsRandomCodeDialog.Builder(context);
        builder.setConfirmListener(confirmClickListener)
                .setCancelListener(cancelClickListener);
        builder.setRandomKey(random);
        builder.setImageUrl(imageUrl);
        final GetGraphicsRandomCodeDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();


        Timer timer = new Timer();
        ShowDialogTask showDialogTask = new ShowDialogTask(builder, timer);
        timer.schedule(showDialogTask, 200L);
        return dialog;
    }



    public static CustomDialog showInputDialog(Context context, String title, String
            operation, CustomDialog.OnInputListener inputListener) {
        // Delegates with no default text or hint.
        return showInputDialogWithButtons(context, title, operation, inputListener, null, null);
    }

    /**
     * Keeps inputType -1 and maxLength 0 while letting the caller set the default text and the
     * hint.
     */
    public static CustomDialog showInputDialogWithButtons(Context context, String title, String operation, CustomDialog.OnInputListener
            inputListener, String defaultInput, String hintMessage) {
        return showInputDialogFull(context, title,operation,inputListener, defaultInput,hintMessage,-1,0);
    }

    /**
     * Same as showInputDialogWithButtons, but forwards the caller's maxLength.
     */
    public static CustomDialog showInputDialogWithTextSize(Context context, String title, String operation, CustomDialog.OnInputListener
            inputListener, String defaultInput, String hintMessage, int maxLength) {
        return showInputDialogFull(context, title,operation,inputListener, defaultInput,hintMessage,-1,maxLength);
    }

    /**
     * Each input setting is forwarded to CustomDialog.Builder as given, and setInputListener ties
     * the input listener to the operation button. show() is not wrapped.
     */
    public static CustomDialog showInputDialogFull(Context context, String title, String operation, CustomDialog.OnInputListener
            inputListener, String defaultInput, String hintMessage, int inputType, int maxLength) {

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setInputListener(operation, inputListener);
        builder.setInputDefault(defaultInput);
        builder.setInputHint(hintMessage);
        builder.setInputType(inputType);
        builder.setInputMaxLength(maxLength);
        CustomDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }



    /**
     * Same build as createSelectionDialog, but the dialog is not returned.
     */
    public static void showSelectionAlert(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        SelectionDialog.Builder builder = new SelectionDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items);
        builder.setItemListener(listener);
        SelectionDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A coupon list with a title and one button; the list is handed to the builder as given.
     */
    public static CouponListDialog showCouponDialog(Context context, String title, List<CouponUnit.CouponBean> coupons, String buttonTitle, DialogInterface.OnClickListener listener) {
        CouponListDialog.Builder builder = new CouponListDialog.Builder(context);
        builder.setTitle(title);
        builder.setCoupons(coupons);
        builder.setButtonText(buttonTitle);
        builder.setButtonListener(listener);
        CouponListDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static PropertyPhoneListDialog showPhoneListDialog(Context context, AdapterView.OnItemClickListener listener) {
        PropertyPhoneListDialog.Builder builder = new PropertyPhoneListDialog.Builder(context);
        PropertyPhoneListDialog dialog = builder.create();
        builder.setItemClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * A 0 means today for any field. selectedMonth is 1-based and is shifted to Calendar's 0-based
     * month, e.g. 3 becomes 2 for March, while the current month from Calendar is already 0-based
     * and is passed as is; year and day are used unchanged.
     */
    public static CustomDateDialog showDatePicker(Context context, CustomDateDialog.OnDateSelectedListener listener, int selectedYear, int selectedMonth, int selectedDay) {
        CustomDateDialog.Builder builder = new CustomDateDialog.Builder(context);
        Calendar now = Calendar.getInstance();
        if (selectedYear == 0) {
            builder.setYear(now.get(Calendar.YEAR));
        } else {
            builder.setYear(selectedYear);
        }
        if (selectedMonth == 0) {
            builder.setMonth(now.get(Calendar.MONTH));
        } else {
            builder.setMonth(selectedMonth - 1);
        }
        if (selectedDay == 0) {
            builder.setDay(now.get(Calendar.DAY_OF_MONTH));
        } else {
            builder.setDay(selectedDay);
        }
        builder.setListener(listener);
        CustomDateDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows only the year column: month and day are hidden and not set here, and 0 means the
     * current year.
     */
    public static CustomDateDialog showYearPicker(Context context, CustomDateDialog.OnDateSelectedListener listener, int selectedYear) {
        CustomDateDialog.Builder builder = new CustomDateDialog.Builder(context);
        Calendar now = Calendar.getInstance();
        if (selectedYear == 0) {
            builder.setYear(now.get(Calendar.YEAR));
        } else {
            builder.setYear(selectedYear);
        }
        builder.setShowMonth(false);
        builder.setShowDay(false);

        builder.setListener(listener);
        CustomDateDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Uses the same zero defaults and month shift as showDatePicker, and also shows a head with
     * the title.
     */
    public static CustomDateDialog showDatePickerWithTitle(Context context, String title, final CustomDateDialog.OnDateSelectedListener listener, int selectedYear, int selectedMonth, int selectedDay) {
        CustomDateDialog.Builder builder = new CustomDateDialog.Builder(context);
        builder.setShowHead(true);
        builder.setTitle(title);
        Calendar now = Calendar.getInstance();
        if (selectedYear == 0) {
            builder.setYear(now.get(Calendar.YEAR));
        } else {
            builder.setYear(selectedYear);
        }
        if (selectedMonth == 0) {
            builder.setMonth(now.get(Calendar.MONTH));
        } else {
            builder.setMonth(selectedMonth - 1);
        }
        if (selectedDay == 0) {
            builder.setDay(now.get(Calendar.DAY_OF_MONTH));
        } else {
            builder.setDay(selectedDay);
        }
        builder.setListener(listener);
        CustomDateDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Passes hour and minute unchanged, so 0 selects 00 rather than the current time.
     */
    public static CustomTimeDialog showTimePickerSimple(Context context, CustomTimeDialog.OnTimeSetListener listener, int selectedHour, int minute) {
        CustomTimeDialog.Builder builder = new CustomTimeDialog.Builder(context);
        builder.setHour(selectedHour);
        builder.setMinute(minute);
        builder.setOnTimeSetListener(listener);
        CustomTimeDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a QR dialog from a default builder; nothing is configured before create().
     */
    public static Dialog showQrDialog(Context context) {
        QrDialog.Builder builder = new QrDialog.Builder(context);

        Dialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    public static PaymentDialog showPaymentDialog(Context context, String title, String price, String positiveBtnText, DialogInterface.OnClickListener
            positiveBtnListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(context);
        builder.setTitle(title);
        // Appends the yuan character to the price, e.g. "12.5" becomes "12.5元", so callers pass
        // the bare amount.
        builder.setPrice(price+"元");
        builder.setPositiveButton(positiveBtnText, positiveBtnListener);
        builder.setNegativeButton(negativeBtnText, negativeBtnListener);
        PaymentDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
    /**
     * A success dialog with bound and unbound content texts and a single positive button.
     */
    public static BindTalkbackScuessDialog showTalkbackSuccessDialog(Context context, String title, String bindContent,
                                                                String noBindContent, String positiveBtnText, DialogInterface.OnClickListener positiveBtnListener) {
        BindTalkbackScuessDialog.Builder builder = new BindTalkbackScuessDialog.Builder(context);
        builder.setTitle(title);
        builder.setBindContent(bindContent);
        builder.setNoBindContent(noBindContent);
        builder.setPositiveButton(positiveBtnText, positiveBtnListener);
        BindTalkbackScuessDialog dialog = builder.create();
        dialog.show();
        return dialog;

    }

}
