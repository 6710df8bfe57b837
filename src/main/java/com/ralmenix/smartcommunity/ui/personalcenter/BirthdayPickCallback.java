/*
 * Receives the date picked in a CustomDateDialog. If that date is before the activity's
 * zodiacIndex bound, it becomes the user's birthday: it is written to preferences and sent through
 * AvatarManager. Otherwise the user sees an error toast.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.Toast;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class BirthdayPickCallback implements CustomDateDialog.OnDateSelectedListener {
    final PersonalInformationActivity activity;

    BirthdayPickCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        // Packs the picked date into one int through RepairComplaintHelper so that a single
        // comparison can test it.
        int selectedDate = RepairComplaintHelper.toDateInt(
                activity.mContext, year, month, dayOfMonth);
        // Strict less-than, so a date equal to zodiacIndex is also rejected.
        if(selectedDate < activity.zodiacIndex) {
            // Zero-padded text in the form year-month-day, with month used as passed: 1990, 3, 7
            // gives 1990-03-07.
            String date = String.format("%d-%02d-%02d", year, month, dayOfMonth);
            DebugLog.debug("DatePickerDialog", date);
            // Skips both writes when the picked date matches the saved birthday.
            if(!date.equals(activity.userInfo.getObj().getBirthday())) { //选择的日期和已保存的生日不相同
                PreferenceUtil.putString(activity.context, "Birthday", date);
                AvatarManager.getInstance(activity).updateUserInfoField(1, date);
            }
        } else {
            // The toast says the birth date was entered incorrectly.
            Toast.makeText(activity.mContext, "出生日期输入错误", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
