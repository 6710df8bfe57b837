/*
 * Links a CustomDialog input prompt to group creation in MyCircleFragment. The fragment reference
 * is fixed at construction, so every input reaches the same fragment.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.app.Dialog;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class MyCircleDialogListener
    implements CustomDialog.OnInputListener
{

    @Override
    public void onInput(Dialog dialog, String s)
    {
        // Passes the dialog and the entered text unchanged to createGroup.
        fragment.createGroup(dialog, s);
    }

    final MyCircleFragment fragment;

    MyCircleDialogListener(MyCircleFragment mycirclefragment)
    {
        fragment = mycirclefragment;
    }
}
