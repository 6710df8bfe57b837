/*
 * Shows a loading message in a fixed layout. The text is stored on construction and applied when
 * onCreate inflates the view.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class LoadingDialog extends AlertDialog {
    private TextView messageView;
    private String message;
    public LoadingDialog(Context context, String s) {
    	super(context);
    	message = null;
    	message = s;
    	// Back presses and outside touches do not close it, so callers must dismiss it themselves.
    	setCancelable(false);
	}

	public LoadingDialog(Context context, int i, String s)
    {
        super(context, i);
        message = null;
        message = s;
        setCancelable(false);
    }

    /**
     * messageView is only assigned in onCreate, so this relies on the dialog having been created
     * first.
     */
    public LoadingDialog setMessage(String s)
    {
        message = s;
        messageView.setText(message);
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.view_tips_loading);
        messageView = (TextView)findViewById(R.id.tips_loading_msg);
        messageView.setText(message);
    }

    /**
     * Resolves the string resource and goes through setMessage, so it has the same requirement
     * that the dialog has been created.
     */
    public LoadingDialog setMessageRes(int i)
    {
        setMessage(getContext().getResources().getString(i));
        return this;
    }
}
