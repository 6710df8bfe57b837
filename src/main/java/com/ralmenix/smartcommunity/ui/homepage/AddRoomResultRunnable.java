/*
 * Reports a room-creation result from CreateRoomThread as a toast. It chooses the success or
 * failure string by whether a MultiUserChat was produced.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

import org.jivesoftware.smackx.muc.MultiUserChat;

class AddRoomResultRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Null is the only failure signal checked; any non-null MultiUserChat counts as success.
        if (multiUserChat != null)
        {
            Context mContext = owner.fragment.mContext;
            ToastUtil.show(mContext, mContext.getString(R.string.add_room_succeed));
        } else
        {
            Context mContext = owner.fragment.mContext;
            ToastUtil.show(mContext, mContext.getString(R.string.add_room_fail));
        }
    }

    final CreateRoomThread owner;
    final MultiUserChat multiUserChat;

    AddRoomResultRunnable(CreateRoomThread thread, MultiUserChat multiuserchat)
    {
        owner = thread;
        multiUserChat = multiuserchat;
    }
}
