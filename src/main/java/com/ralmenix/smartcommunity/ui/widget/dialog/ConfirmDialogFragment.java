/*
 * Shows the dialog_custom layout as the fragment's view, inflated into the given container, and
 * sets no text or listeners on it.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;

public class ConfirmDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom, container);

        return view;
    }


}
