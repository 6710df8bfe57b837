/*
 * Shows a bottom-anchored reply input dialog with a send button. The host activity, or failing
 * that the parent fragment, becomes the ReplyInputListener in onAttach and receives the current
 * text when the dialog is dismissed. Each resume schedules the keyboard to appear after a short
 * delay and each pause cancels that, while stop and dismiss hide it. showWithText stores the
 * starting text so the dialog's onCreate can fill it in, or fills it in directly if the dialog
 * already exists.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;

import java.util.Timer;

public class ReplyInputPanel extends DialogFragment {
    private String text;
    /**
     * Holds the pending keyboard timer between onResume and onPause; null when none is pending.
     */
    private Timer timer;
    /**
     * Set in onAttach; stays null if neither the activity nor the parent fragment implements the
     * interface.
     */
    ReplyInputListener listener;

    /**
     * Does nothing before the dialog exists; otherwise it hides the keyboard for the input field's
     * window.
     */
    private void hideKeyboard() {
        if (getDialog() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((InputDialog) getDialog()).inputView.getWindowToken(), 0);
        }
    }

    /**
     * SHOW_FORCED asks for the keyboard even if the user did not touch the field.
     */
    final void showKeyboard() {
        if (getDialog() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(((InputDialog) getDialog()).inputView, InputMethodManager.SHOW_FORCED);
        }
    }

    public void clearInput() {
        if (getDialog() != null) {
            ((InputDialog) getDialog()).inputView.setText("");
        }
    }

    /**
     * The reply dialog itself: an input field and a send button, pinned to the bottom of the
     * screen.
     */
    class InputDialog extends Dialog {
        final ReplyInputPanel panel = ReplyInputPanel.this;
        EditText inputView;
        View sendView;

        public InputDialog(@NonNull Context context) {
            super(context, R.style.AppKit_Dialog);
        }

        @Override
        public void dismiss() {
            hideKeyboard();
            super.dismiss();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_input_stuff);
            sendView = findViewById(R.id.input_panel_send);
            sendView.setOnClickListener(new ReplySendClickListener(this));
            inputView = (EditText) findViewById(R.id.input_panel_input);
            inputView.addTextChangedListener(new InputTextWatcher(this));
            // Puts the cursor after the starting text; with null text the field is empty and the
            // cursor at 0.
            int selectIndex = text == null ? 0 : text.length();
            inputView.setText(text);
            inputView.setSelection(selectIndex);

            setCanceledOnTouchOutside(true);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Applied on each start so the dialog sits at the bottom at full width.
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is preferred when both it and the parent fragment implement the listener.
        if (context instanceof ReplyInputListener) {
            listener = (ReplyInputListener) context;
        } else if (getParentFragment() instanceof ReplyInputListener ){
            listener = (ReplyInputListener) getParentFragment();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new InputDialog(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Reports whatever is in the field at dismissal, including an empty string.
            listener.onDismissed(((InputDialog) dialog).inputView.getText().toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume schedules ShowKeyboardTask to run once after 200 ms.
        timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops a keyboard task still waiting on the timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard when the fragment stops.
        hideKeyboard();
    }

    public void showWithText(String initText, FragmentTransaction beginTransaction, String replyPanelTag) {
        // show only commits a transaction, so the dialog is built later and its onCreate still
        // sees the text assigned on the next line.
        show(beginTransaction, replyPanelTag);
        text = initText;

        // When the dialog already exists, the text and cursor are updated in place.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            InputDialog inputDialog = (InputDialog) dialog;
            int selectIndex = text == null ? 0 : text.length();
            inputDialog.inputView.setText(text);
            inputDialog.inputView.setSelection(selectIndex);
        }
    }

    public interface ReplyInputListener {
        void onSend(String input);
        void onDismissed(String input);
    }
}
