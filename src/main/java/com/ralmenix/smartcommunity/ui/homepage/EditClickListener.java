/*
 * On click, toggles MessageGroupActivity between edit mode and normal mode, first dismissing its
 * property-phone dialog.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class EditClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        DebugLog.verbose(MessageGroupActivity.TAG, "\u7F16\u8F91");
        // Dismissal happens before the toggle on every click, whether edit mode is being opened or
        // closed.
        BaseActivity.dismissCustomDialog(activity.propertyPhoneDialog);
        if (activity.editMode)
            activity.closeEditMode();
        else
            activity.openEditMode();
    }

    final MessageGroupActivity activity;

    EditClickListener(MessageGroupActivity messagegroupactivity)
    {
        activity = messagegroupactivity;
    }
}
