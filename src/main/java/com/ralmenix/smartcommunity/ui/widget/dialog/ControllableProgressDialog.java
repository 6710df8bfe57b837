/*
 * Shows a non-cancelable, untitled DialogFragment with a title, a progress bar and a percentage
 * hint, which callers update through setProgress. The title text, the bar value and the hint text
 * are written to the saved-state bundle and read back in onCreateView, so they survive the
 * fragment being recreated.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class ControllableProgressDialog extends DialogFragment {
    private final String TAG = ControllableProgressDialog.class.getSimpleName();

    TextView titleView;
    TextView hintView;
    ProgressBar progressBar;

    private final String KEY_TITLE = "Saved_Instance_State_Title";
    private final String KEY_PROGRESS = "Saved_Instance_State_Progress";
    private final String KEY_PROGRESS_HINT = "Saved_Instance_State_Progress_hint";

    /**
     * Default title. setTitleText only changes this field, so it has to be called before
     * onCreateView for the new title to appear.
     */
    private String titleText = "上传图片中…";

    public ControllableProgressDialog() {
    }

    /**
     * Requires onCreateView to have run, since the views are null before then; for example, 40
     * sets the bar to 40 and the hint to the prefix followed by 40%.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        hintView.setText("当前进度：" + progress + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches can't close it, so whoever shows it must dismiss it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_controllable_progress, null);
        titleView = (TextView) view.findViewById(R.id.title);
        hintView = (TextView) view.findViewById(R.id.progressHint);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        if (savedInstanceState != null) {
            // A saved title replaces the field, and the current field value is the fallback when
            // the key is absent.
            titleText = String.valueOf(savedInstanceState.getCharSequence(KEY_TITLE, titleText));
            hintView.setText(savedInstanceState.getCharSequence(KEY_PROGRESS_HINT, ""));
            progressBar.setProgress(savedInstanceState.getInt(KEY_PROGRESS, 0));
        }
        titleView.setText(titleText);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads straight from the views, so this relies on onCreateView having created them.
        outState.putCharSequence(KEY_TITLE, titleView.getText());
        outState.putInt(KEY_PROGRESS, progressBar.getProgress());
        outState.putCharSequence(KEY_PROGRESS_HINT, hintView.getText());
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
