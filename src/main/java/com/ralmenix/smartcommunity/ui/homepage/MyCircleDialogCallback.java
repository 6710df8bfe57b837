/*
 * Links a CustomDialog input prompt to MyCircleFragment.createChatRoom, passing the dialog and the
 * entered text through untouched.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.app.Dialog;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class MyCircleDialogCallback
    implements CustomDialog.OnInputListener
{

    @Override
    public void onInput(Dialog dialog, String s)
    {
        fragment.createChatRoom(dialog, s);
    }

    final MyCircleFragment fragment;

    MyCircleDialogCallback(MyCircleFragment mycirclefragment)
    {
        fragment = mycirclefragment;
    }
}
