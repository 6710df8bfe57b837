/*
 * Main-thread callback posted by AddGroupThread once addRosterGroup returns. It shows the
 * group-added string as a toast.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class AddGroupSuccessRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // The context is read through the thread's fragment when this runs, not when the thread
        // was created.
        Context mContext = owner.fragment.mContext;
        ToastUtil.show(mContext, mContext.getString(R.string.add_group_succeed), 0);
    }

    final AddGroupThread owner;

    AddGroupSuccessRunnable(AddGroupThread addgroupthread)
    {
        owner = addgroupthread;
    }
}
